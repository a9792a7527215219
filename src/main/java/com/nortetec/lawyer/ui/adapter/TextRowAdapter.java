/*
 * Base class for list adapters whose rows show three texts. Subclasses supply the layout and the
 * three TextView ids, and implement title, content and date to pick fields from an item. getView
 * inflates the layout only when no view is recycled, looks up the three views by id and fills
 * them. The raw server string from date goes through CommonUtils.changeServerStringToGMTDate.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.util.CommonUtils;

import java.util.List;

/**
 * Rows of three texts: a title, a text and the server date as yyyy-MM-dd, in the given row layout.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mList;
    private int mLayout;
    private int[] mTextIds;

    public TextRowAdapter(Context context, List<T> list, int layout, int titleId, int contentId, int dateId) {
        mContext = context;
        mList = list;
        mLayout = layout;
        // Kept in title, content, date order; getView reads indexes 0, 1 and 2 in that order.
        mTextIds = new int[]{titleId, contentId, dateId};
    }

    protected abstract String title(T item);

    protected abstract String content(T item);

    protected abstract String date(T item);

    /**
     * Returns the held list, the one passed to the constructor.
     */
    public List<T> getDataList() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        }
        T item = mList.get(position);
        ((TextView) convertView.findViewById(mTextIds[0])).setText(title(item));
        ((TextView) convertView.findViewById(mTextIds[1])).setText(content(item));
        ((TextView) convertView.findViewById(mTextIds[2])).setText(
                CommonUtils.changeServerStringToGMTDate(date(item), "yyyy-MM-dd"));
        return convertView;
    }
}
