/*
 * Lists comment records in rows that show an avatar, author name, content, timestamp, score and a
 * title built from lawyer type and original text. Each row's reply button reports the record's
 * action id to the OnClickListener given at construction. Data arrives through setData, which
 * replaces the list, or addList, which appends to it, and both redraw all rows. Avatars load
 * through Glide bound to the supplied Fragment.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.MyCommentListData;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyReplyListAdapter extends BaseAdapter {
    /**
     * Starts empty so addList works before any setData; after setData it holds the caller's list,
     * so later appends also change that list.
     */
    private List<MyCommentListData.ResultBean> mDatas = new ArrayList<>();
    private Context mContext;
    private int index;
    private Fragment fragment;
    private OnClickListener listener;


    public MyReplyListAdapter(Context context, Fragment fragment, OnClickListener listener) {
        mContext = context;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void setData(List<MyCommentListData.ResultBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addList(List<MyCommentListData.ResultBean> list) {
        // A null list adds nothing, but the view is still redrawn.
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Host callback for the per-row reply button; it receives the record's action id.
     */
    public interface OnClickListener {
        void onReplyClick(int actionId);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows with no tag are inflated fresh; tagged rows reuse their cached views.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_reply_list, null);
            new ViewHolder();
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.civAvatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvGood = (TextView) convertView.findViewById(R.id.tv_good);
            holder.btnRepley = (Button) convertView.findViewById(R.id.btn_repley);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Glide ties the request to the fragment's lifecycle and shows default_pic if loading
        // fails; loading into the same view on each bind replaces a recycled row's earlier
        // request.
        Glide.with(fragment).load(mDatas.get(position).getHeadUrl())
                .error(R.drawable.default_pic)
                .into(holder.civAvatar);
        holder.tvName.setText(mDatas.get(position).getAuthorName());
        holder.tvContent.setText(mDatas.get(position).getContent());
        holder.tvDate.setText(CommonUtils.changeServerStringToGMTDate(mDatas.get(position).getActionDate(), "yyyy-MM-dd HH:mm:ss"));
        // Appending an empty string turns the numeric score into text, e.g. 12 becomes "12".
        holder.tvGood.setText(mDatas.get(position).getScore() + "");
        // With a lawyer type "X" and original text "Y" the title reads "X:Y"; an empty type sets
        // an empty title so a recycled row does not keep the previous one.
        if (!TextUtils.isEmpty(mDatas.get(position).getLawyer_type())) {
            holder.tvTitle.setText(mDatas.get(position).getLawyer_type() + ":" + mDatas.get(position).getOriginalTxt());
        } else {
            holder.tvTitle.setText("");
        }
        // The listener is replaced on every bind so a recycled row reports the action id of the
        // item it currently shows.
        holder.btnRepley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(mDatas.get(position).getActionId());
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views; it is stored as the row's tag for reuse.
     */
    private class ViewHolder {
        CircleImageView civAvatar;
        Button btnRepley;
        TextView tvName, tvContent, tvDate, tvGood, tvTitle;
    }
}
