/*
 * Backs a ListView whose data lives entirely in the ItemSelectListener. getCount, getItem and the
 * row text all call back into it, so the caller changes the list by changing its own state and
 * then calling notifyDataSetChanged. Each row is item_content with its tv_content text. The click
 * listener is replaced on every bind, so a recycled row reports its current position.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.R;

/**
 * Right-hand column of a two-column chooser. Count and labels come from the listener; a tap on a
 * row reports its position.
 */
public class ContentAdapter extends BaseAdapter {
    private Context context;
    private ItemSelectListener listener;

    public ContentAdapter(Context context, ItemSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return listener.getCount();
    }

    @Override
    public Object getItem(int position) {
        return listener.getText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only the text and the click listener are bound
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_content, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(listener.getText(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position);
            }
        });
        return convertView;
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);

        int getCount();

        String getText(int position);
    }
}
