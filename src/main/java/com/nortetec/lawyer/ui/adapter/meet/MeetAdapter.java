/*
 * Adapts a list of any row type for a list view: it keeps the rows itself and passes the whole
 * list plus a position to a row renderer picked once in the constructor. The row count and row ids
 * come from the list here, while items and row views come from the renderer.
 */
package com.nortetec.lawyer.ui.adapter.meet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter that hands each row to the renderer for its list type: MyMeetListAdapter for
 * My_MEET_LIST, MeetListAdapter otherwise.
 */
public class MeetAdapter<T> extends BaseAdapter implements IMeetCode {
    private List<T> mData;
    private IMeetAdapter<List<T>> mDelegate;

    @SuppressWarnings("unchecked")
    public MeetAdapter(int type, Context context, List<T> data) {
        mData = data;
        // The renderer's row type is not checked here; it must match the element type of the data
        // handed in.
        mDelegate = (IMeetAdapter) (type == My_MEET_LIST ? new MyMeetListAdapter(context)
                : new MeetListAdapter(context));
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        // A null list counts as empty in getCount, so clearing shows no rows and the renderer is
        // never asked for a position.
        mData = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mDelegate.getItem(mData, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mDelegate.getView(mData, position, convertView, parent);
    }
}
