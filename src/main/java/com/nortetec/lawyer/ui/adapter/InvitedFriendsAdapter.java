/*
 * Shows invited friends as rounded, stacked rows held in mDatas of CommonBaseAdapter. Each row
 * displays an avatar, name, a lawyer or user label, and three progress check boxes: registration,
 * lawyer authentication and service purchase. getView inflates or reuses a row with its cached
 * ViewHolder and then calls bindView. bindView picks the row's background by position, fills the
 * fields and attaches a click handler. The handler passes the friend's user id to the
 * OnItemClickListener given at construction.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.FriendsData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;
import com.nortetec.lawyer.ui.widget.CircleImageView;

/**
 * Description :邀请好友Adapter
 */
public class InvitedFriendsAdapter extends CommonBaseAdapter<FriendsData.ResultBean> {

    /**
     * Receives the user id of the clicked row; the constructor takes it, and it is called from
     * each row's click handler.
     */
    private OnItemClickListener listener;

    public InvitedFriendsAdapter(Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void bindView(CommonViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The first row gets top rounded corners, the last row bottom corners, and the rest plain
        // borders. Position 0 is tested first, so with a single item that row gets the top-corner
        // drawable. setBackground needs JELLY_BEAN (API 16), so on older devices no background is
        // set here.
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.gray_stroke_white_solid_top_corner_selector));
            }
        } else if (position == mDatas.size() - 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.gray_stroke_white_solid_bottom_corner_selector));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.gray_stroke_white_solid_selector));
            }
        }

        Glide.with(mContext)
                .load(mDatas.get(position).getAvatar())
                .error(R.drawable.zx_icon_8)
                .into(viewHolder.civAvatar);
        viewHolder.tvName.setText(mDatas.get(position).getTrueName());
        // Role 3 marks a lawyer: the label reads 律师 and the authentication section is shown; any
        // other role reads 用户 and hides it.
        if (3 == mDatas.get(position).getRole()) {
            viewHolder.tvType.setText("律师");
            viewHolder.llAuthenticate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvType.setText("用户");
            viewHolder.llAuthenticate.setVisibility(View.GONE);
        }
        // Registration is always checked, since every listed friend is taken as registered.
        viewHolder.cbCompleteRegister.setChecked(true);
        // The purchase box is checked only when spend parses to a number above zero. For example,
        // "12.5" shows 已购买服务12.5元 and checks the box. Null or "0" hides the amount with INVISIBLE,
        // keeping its space, and unchecks it.
        if (mDatas.get(position).getSpend() == null || !(Float.valueOf(mDatas.get(position).getSpend()) > 0.0F)) {
            viewHolder.tvBuyServiceMoney.setVisibility(View.INVISIBLE);
            viewHolder.cbBuyService.setChecked(false);
        } else {
            viewHolder.tvBuyServiceMoney.setText("已购买服务" + mDatas.get(position).getSpend() + "元");
            viewHolder.tvBuyServiceMoney.setVisibility(View.VISIBLE);
            viewHolder.cbBuyService.setChecked(true);
        }
        // Authentication is checked only for a lawyer whose ACLawyerState is "2"; every other case
        // clears the box so recycled rows do not keep a previous tick.
        if (mDatas.get(position).getRole() == 3) {
            if (mDatas.get(position).getACLawyerState().equals("2")) {
                viewHolder.cbAuthentication.setChecked(true);
            } else {
                viewHolder.cbAuthentication.setChecked(false);
            }
        } else {
            viewHolder.cbAuthentication.setChecked(false);
        }
        // A new listener is set on every bind, so a recycled row reports the user id of the item
        // it now shows, using the captured final position.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(mDatas.get(position).getUserId());
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view without a tag holder is inflated again too, so the cast in the else branch only
        // runs on rows set up here.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating against parent without attaching lets the row use the list's layout params
            // while the list adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invited_friends_list_adapter, parent, false);
            holder = new ViewHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.civAvatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.cbCompleteRegister = (CheckBox) convertView.findViewById(R.id.cb_register);
            holder.cbAuthentication = (CheckBox) convertView.findViewById(R.id.cb_authenticate);
            holder.cbBuyService = (CheckBox) convertView.findViewById(R.id.cb_buy);
            holder.tvBuyServiceMoney = (TextView) convertView.findViewById(R.id.tv_spending);
            holder.llAuthenticate = (LinearLayout) convertView.findViewById(R.id.ll_authenticate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    /**
     * Fields are private to the inner class but still reachable from the enclosing adapter's
     * bindView and getView.
     */
    class ViewHolder extends CommonViewHolder<FriendsData> {
        private CircleImageView civAvatar;
        private TextView tvName;
        private TextView tvType;
        private CheckBox cbCompleteRegister;
        private CheckBox cbAuthentication;
        private CheckBox cbBuyService;
        private TextView tvBuyServiceMoney;
        private RelativeLayout itemLayout;
        private LinearLayout llAuthenticate;

    }

    /**
     * Callback through which the screen receives the user id of the friend whose row was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int userId);
    }
}
