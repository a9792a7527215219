/*
 * RecyclerView adapter for a list of strings, where each item_text row is itself the TextView that
 * shows the string. The click listener is set at bind time. It calls the optional
 * OnRecyclerViewItemClickListener with the view, the string and the bound position; while no
 * listener is set, clicks do nothing.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.lawyer.R;

import java.util.List;

/**
 * Grid of discount labels; a tap reports the label and its position.
 */
public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<String> mDatas;
    private OnRecyclerViewItemClickListener mListener;

    public DiscountAdapter(Context context, List<String> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // data and position are final, so the click listener keeps the values from this bind, and
        // a later rebind replaces the listener.
        final String data = mDatas.get(position);
        holder.text.setText(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View view) {
            super(view);
            // The root of item_text must be a TextView, because the whole item view is cast to
            // one.
            text = (TextView) view;
        }
    }
}
