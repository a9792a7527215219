/*
 * Renders a user's case list for a ListView. Each row shows the price, city, creation date and an
 * optional phone fee, then picks its text and which action controls appear from the case type (1,
 * 3, 17 or 19) and its state code. Row views are inflated once, and their child lookups are cached
 * in a ViewHolder stored as the view's tag, so recycled rows skip findViewById. Delete, edit, open
 * and comment taps are not handled here: each is forwarded with the row position to one of four
 * callbacks supplied at construction. setData swaps the list and triggers a redraw.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class UserCaseListAdapter extends BaseAdapter {

    /**
     * Stores the given list reference without copying it. The four callbacks are called on click
     * with no null check, so a null one throws NullPointerException when its control is tapped.
     */
    public UserCaseListAdapter(Context context, ArrayList<ReturnUserCaseDataResult> datas,
                               DeleteCase deleteCase, EditCase editCase, OpenBtn OpenBtn, Comment comment) {
        mList = datas;
        mContext = context;
        this.deleteCase = deleteCase;
        this.editCase = editCase;
        this.openBtn = OpenBtn;
        this.comment = comment;
    }

    /**
     * Replaces the backing list by reference and asks attached views to rebuild. Passing null
     * makes getCount report zero rows.
     */
    public void setData(ArrayList<ReturnUserCaseDataResult> datas) {
        mList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before data arrives. getItem and
        // getView index mList directly and are only reached when the count is above zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever setData reorders items.
        return position;
    }

    /**
     * 由位置索引编辑
     */

    private DeleteCase deleteCase;
    private EditCase editCase;
    private OpenBtn openBtn;
    private Comment comment;

    /**
     * Each of these four interfaces receives only the row position. The caller resolves the case
     * from its own list, so that list must match the one given to this adapter.
     */
    public interface DeleteCase {
        void deleteListener(int position);
    }

    public interface EditCase {
        void editListener(int position);
    }

    public interface OpenBtn {
        void OpenBtnListener(int position);
    }

    public interface Comment {
        void CommentListener(int position);
    }

    protected ImageLoader mImageLoader;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent. The holder built below is cached as the tag, so later
            // recycles only cast it back.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_new_user_case, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.edit = (TextView) convertView.findViewById(R.id.edit);
            holder.title_state = (TextView) convertView.findViewById(R.id.title_state);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.delete);
            holder.cancel_edit_ll = (LinearLayout) convertView.findViewById(R.id.cancel_edit_ll);
            holder.comment = (TextView) convertView.findViewById(R.id.comment);
            holder.successful_ll = (LinearLayout) convertView.findViewById(R.id.successful_ll);
            holder.is_open = (TextView) convertView.findViewById(R.id.is_open);
            holder.no_open = (TextView) convertView.findViewById(R.id.no_open);
            holder.openbtn_rl = (RelativeLayout) convertView.findViewById(R.id.openbtn_rl);
            holder.city = (TextView) convertView.findViewById(R.id.city);
            holder.phone_price = (TextView) convertView.findViewById(R.id.phone_price);
            holder.phone_tag = (TextView) convertView.findViewById(R.id.phone_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mResult is a shared field overwritten on every call and is only meaningful during this
        // bind. That is why the click listeners below capture position rather than the case.
        mResult = mList.get(position);
        // Concatenating with an empty string makes the argument a String, so the text overload of
        // setText is used rather than the resource-id one.
        holder.money.setText(mResult.getPrice() + "");
        holder.city.setText(mResult.getCity_name());
        // CommonUtils reformats the server timestamp into a year-month-day string.
        holder.time.setText(CommonUtils.changeServerStringToGMTDate(mResult.getCreate_time(), "yyyy-MM-dd"));

        // The phone fee line appears only for a positive fee. For example, 30 displays 电话30元,
        // while 0 or a negative value hides the view.
        if (mResult.getPhonePrizeUser() > 0) {
            holder.phone_price.setVisibility(View.VISIBLE);
            holder.phone_price.setText("电话" + mResult.getPhonePrizeUser() + "元");
        } else {
            holder.phone_price.setVisibility(View.GONE);
        }
        //判断是否是电话法律咨询，是就显示另一种子布局
        if (mResult.getType() == 1 || mResult.getType() == 3) {//普通法律支持
            holder.title.setText(mResult.getType_name());
            holder.content.setVisibility(View.VISIBLE);
            holder.phone_tag.setVisibility(View.GONE);
            holder.content.setText(mResult.getBrief_info());
        } else if (mResult.getType() == 17) {
            holder.title.setText(mResult.getType_name());
            holder.content.setVisibility(View.GONE);
            holder.phone_tag.setVisibility(View.VISIBLE);
            // Type 17 labels the row with the business name and falls back to the brief info only
            // when that name is null. An empty name is still shown as it is.
            if (mResult.getBussinessName() == null) {
                holder.phone_tag.setText(mResult.getBrief_info());
            } else {
                holder.phone_tag.setText(mResult.getBussinessName());
            }
            holder.openbtn_rl.setVisibility(View.GONE);
            holder.cancel_edit_ll.setVisibility(View.GONE);
        } else if (mResult.getType() == 19) {
            // Type 19 uses the plain content layout like types 1 and 3, but, like type 17, hides
            // the open button and the cancel/edit container.
            holder.title.setText(mResult.getType_name());
            holder.content.setVisibility(View.VISIBLE);
            holder.phone_tag.setVisibility(View.GONE);
            holder.content.setText(mResult.getBrief_info());
            holder.openbtn_rl.setVisibility(View.GONE);
            holder.cancel_edit_ll.setVisibility(View.GONE);
        }
        // Type 1 state codes: -1, 1 and 2 keep the cancel/edit container visible, with the edit
        // button shown only for -1 and 1. States 3 to 6 hide every action, and 7 and 8 show the
        // completed layout. The delete button is hidden in every listed state. A state outside
        // these cases sets no label or visibility, so the recycled row's values remain.
        if (mResult.getType() == 1) {
            switch (mResult.getState()) {
                case -1:// 已撤单
                    holder.title_state.setText("已撤单");
                    holder.cancel_edit_ll.setVisibility(View.VISIBLE);
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.successful_ll.setVisibility(View.GONE);
                    holder.comment.setVisibility(View.GONE);
                    holder.openbtn_rl.setVisibility(View.GONE);
                    break;
                case 1:// 未付款
                    holder.title_state.setText("未付款");
                    holder.cancel_edit_ll.setVisibility(View.VISIBLE);
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.successful_ll.setVisibility(View.GONE);
                    holder.comment.setVisibility(View.GONE);
                    holder.openbtn_rl.setVisibility(View.GONE);
                    break;
                case 2:// 未接单
                    holder.title_state.setText("未接单");
                    holder.cancel_edit_ll.setVisibility(View.VISIBLE);
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.edit.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    holder.comment.setVisibility(View.GONE);
                    holder.openbtn_rl.setVisibility(View.GONE);
                    break;
                case 3:// 待解决
                    holder.title_state.setText("待解决");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.edit.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    holder.comment.setVisibility(View.GONE);
                    holder.openbtn_rl.setVisibility(View.GONE);
                    break;
                case 4:// 已解答
                    holder.title_state.setText("已解答");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.edit.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    holder.comment.setVisibility(View.GONE);
                    holder.openbtn_rl.setVisibility(View.GONE);
                    break;
                case 5:// 待评价
                    holder.title_state.setText("待评价");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.edit.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    holder.comment.setVisibility(View.GONE);
                    holder.openbtn_rl.setVisibility(View.GONE);
                    break;
                case 6:// 未分配
                    holder.title_state.setText("未分配");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.edit.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    holder.comment.setVisibility(View.GONE);
                    holder.openbtn_rl.setVisibility(View.GONE);
                    break;
                case 7:// 已解决
                    holder.title_state.setText("已解决");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.edit.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.VISIBLE);
                    // The comment button is offered only until the case has been commented.
                    if (mResult.isCommented()) {
                        holder.comment.setVisibility(View.GONE);
                    } else {
                        holder.comment.setVisibility(View.VISIBLE);
                    }
                    holder.openbtn_rl.setVisibility(View.VISIBLE);
                    // Exactly one of is_open and no_open is visible, chosen by isPublic, inside
                    // the open button area made visible just above.
                    if (mResult.isPublic()) {
                        holder.is_open.setVisibility(View.VISIBLE);
                        holder.no_open.setVisibility(View.GONE);
                    } else {
                        holder.no_open.setVisibility(View.VISIBLE);
                        holder.is_open.setVisibility(View.GONE);
                    }
                    break;
                // State 8 produces the same row as state 7, label included.
                case 8:// 已解决
                    holder.title_state.setText("已解决");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.edit.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.VISIBLE);
                    if (mResult.isCommented()) {
                        holder.comment.setVisibility(View.GONE);
                    } else {
                        holder.comment.setVisibility(View.VISIBLE);
                    }
                    holder.openbtn_rl.setVisibility(View.VISIBLE);
                    if (mResult.isPublic()) {
                        holder.is_open.setVisibility(View.VISIBLE);
                        holder.no_open.setVisibility(View.GONE);
                    } else {
                        holder.no_open.setVisibility(View.VISIBLE);
                        holder.is_open.setVisibility(View.GONE);
                    }
                    break;
            }

        } else if (mResult.getType() == 3) {
            switch (mResult.getState()) {
                case 0:// 未付款
                    holder.title_state.setText("未付款");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    break;
                case 1:// 已支付未接单
                    holder.title_state.setText("已支付未接单");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    break;
                case 2:// 已接单
                    holder.title_state.setText("已接单");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    break;
                case 3:// 律师处理中
                    holder.title_state.setText("律师处理中");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    break;
                case 4:// 等待用户确认
                    holder.title_state.setText("等待用户确认");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    break;
                case 5:// 已确认
                    holder.title_state.setText("已确认");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    break;
                case 10:// 完成
                    holder.title_state.setText("完成");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    break;
                case 99:// 撤单
                    holder.title_state.setText("撤单");
                    holder.cancel_edit_ll.setVisibility(View.GONE);
                    holder.successful_ll.setVisibility(View.GONE);
                    break;
            }
            // Placed outside the switch, so the open button is hidden for every type 3 state,
            // including unlisted ones.
            holder.openbtn_rl.setVisibility(View.GONE);
        } else if (mResult.getType() == 17 || mResult.getType() == 19) {
            switch (mResult.getState()) {
                case -1:// 已撤单
                    holder.title_state.setText("已撤单");
                    break;
                case 1:// 未付款
                    holder.title_state.setText("未付款");
                    break;
                case 2:// 未接单
                    holder.title_state.setText("未接单");
                    break;
                case 3:// 待解决
                    holder.title_state.setText("待解决");
                    break;
                case 4:// 已解答
                    holder.title_state.setText("已解答");
                    break;
                case 5:// 待评价
                    holder.title_state.setText("待评价");
                    break;
                case 6:// 未分配
                    holder.title_state.setText("未分配");
                    break;
                case 7:// 已解决
                    holder.title_state.setText("已解决");
                    break;
                case 8:// 已解决
                    holder.title_state.setText("已解决");
                    break;
            }
            // Hidden regardless of state, so even an unlisted state leaves no completed or
            // cancel/edit container over from a recycled row.
            holder.successful_ll.setVisibility(View.GONE);
            holder.cancel_edit_ll.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled view reports its current position
        // rather than the one it was created for. A view set to GONE cannot be tapped, so the
        // visibility chosen above decides which callbacks can fire.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCase.deleteListener(position);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCase.editListener(position);
            }
        });
        holder.openbtn_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBtn.OpenBtnListener(position);
            }
        });
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment.CommentListener(position);
            }
        });
        return convertView;
    }

    /**
     * Caches the child views of one inflated row. The fields are filled once per inflation and
     * read on every rebind.
     */
    class ViewHolder {
        public TextView title;
        public TextView content;
        public TextView money;
        public TextView tvDelete;
        public TextView edit;
        public TextView title_state;
        public TextView time;
        public LinearLayout cancel_edit_ll;
        public TextView comment;
        public LinearLayout successful_ll;
        public TextView is_open;
        public TextView no_open;
        public RelativeLayout openbtn_rl;
        public TextView city;
        public TextView phone_price;
        public TextView phone_tag;

    }

    /**
     * Scratch reference reassigned at the start of each getView. The initial empty instance is
     * replaced before it is ever read.
     */
    private ReturnUserCaseDataResult mResult = new ReturnUserCaseDataResult();
    private Context mContext;
    /**
     * Backing list. It may be null, which getCount treats as empty.
     */
    private ArrayList<ReturnUserCaseDataResult> mList;
}
