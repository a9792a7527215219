package com.nortetec.lawyer.ui.adapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: holds the rows in mDatas; subclasses build rows in getView and fill them in bindView.
 * The list stays null until rows are set (callers read a null list as "not loaded yet").
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter implements CommonAdapterData<T> {

    protected Context mContext;
    protected List<T> mDatas;

    public CommonBaseAdapter(Context context) {
        this(context, null);
    }

    public CommonBaseAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public abstract void bindView(CommonViewHolder<T> holder, int position);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public List<T> getList() {
        return mDatas;
    }

    @Override
    public void setList(List<T> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public void add(T t) {
        if (mDatas == null) mDatas = new ArrayList<T>();
        mDatas.add(t);
        notifyDataSetChanged();
    }

    @Override
    public void addList(List<T> list) {
        if (list != null) {
            if (mDatas == null) mDatas = new ArrayList<T>();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int index) {
        mDatas.remove(index);
        notifyDataSetChanged();
    }

    /** Row holder kept in the row view's tag. */
    public static class CommonViewHolder<T> {
    }
}
