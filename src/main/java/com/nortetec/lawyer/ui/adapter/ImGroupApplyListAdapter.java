/*
 * Backs a ListView of join applications in adapter_im_group_apply rows, showing the user name and
 * the group name. The agree and refuse views report the row's position to the Yes and No
 * callbacks. getView calls these callbacks without checking them, so both must be non-null. The
 * adapter itself never changes an entry, so any change to the list after a decision is left to the
 * caller.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnJoinListData;

import java.util.List;

/**
 * Pending join applications: applicant and group per row, with agree and refuse buttons.
 */
public class ImGroupApplyListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReturnJoinListData.JoinListResult> mList;
    private Yes yes;
    private No no;

    public ImGroupApplyListAdapter(Context context, List<ReturnJoinListData.JoinListResult> list, Yes yes, No no) {
        mContext = context;
        mList = list;
        this.yes = yes;
        this.no = no;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views, so the texts and both click listeners are set again
        // to match the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_im_group_apply, parent, false);
        }
        ReturnJoinListData.JoinListResult item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getUser_name());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getGroup_name());
        convertView.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, so the callback must read the entry from the list
                // given to this adapter.
                yes.yesListener(position);
            }
        });
        convertView.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no.noListener(position);
            }
        });
        return convertView;
    }

    public interface Yes {
        void yesListener(int position);
    }

    public interface No {
        void noListener(int position);
    }
}
