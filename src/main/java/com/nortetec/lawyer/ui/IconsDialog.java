/*
 * Shows a list of image URLs as a four-column grid of icons loaded with Glide and passes the
 * tapped URL to a listener. setDatas swaps the list the adapter reads and refreshes it, so it
 * works before or after the dialog is shown. A tap with no listener set does nothing.
 */
package com.nortetec.lawyer.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of business icons; a tap reports the icon's URL.
 */
public class IconsDialog extends Dialog {
    private List<String> mDatas = new ArrayList<>();
    private OnIconsClickListener listener;
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mDatas.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as it is, since every cell is an ImageView.
            ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
            // This is 56 dp in pixels, e.g. 112 at density 2.0; the cast drops any fraction.
            int size = (int) (56 * getContext().getResources().getDisplayMetrics().density);
            image.setLayoutParams(new GridView.LayoutParams(size, size));
            Glide.with(getContext()).load(mDatas.get(position)).into(image);
            return image;
        }
    };

    public IconsDialog(Context context) {
        super(context);
    }

    public void setOnIconsClickListener(OnIconsClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<String> datas) {
        // The given list is kept, not copied, so the caller's later changes show in the grid after
        // the next refresh; null becomes an empty list.
        mDatas = datas == null ? new ArrayList<String>() : datas;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图标");
        GridView grid = new GridView(getContext());
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position indexes straight into the current list, matching what getView
                    // drew.
                    listener.onClick(mDatas.get(position));
                }
            }
        });
        setContentView(grid);
    }

    public interface OnIconsClickListener {
        void onClick(String url);
    }
}
