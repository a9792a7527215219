// Stand-in for the SMS SDK's grouped list view: rows under group titles, taps reported as (group, position).
package cn.smssdk.gui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GroupListView extends ListView {

    public interface OnItemClickListener {
        /** position is the row within its group, -1 for the group title. */
        void onItemClick(GroupListView parent, View view, int group, int position);
    }

    /** Each list line as {group, position in group}, position -1 for a title. */
    private final List<int[]> mLines = new ArrayList<int[]>();
    private final List<String> mTitles = new ArrayList<String>();
    private final List<List<String>> mLabels = new ArrayList<List<String>>();
    private OnItemClickListener mListener;

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (mListener != null && index < mLines.size()) {
                    int[] line = mLines.get(index);
                    mListener.onItemClick(GroupListView.this, view, line[0], line[1]);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the groups: titles.get(g) above the labels of labels.get(g). */
    protected void setGroups(List<String> titles, List<List<String>> labels) {
        mTitles.clear();
        mTitles.addAll(titles);
        mLabels.clear();
        mLabels.addAll(labels);
        mLines.clear();
        for (int g = 0; g < titles.size(); g++) {
            mLines.add(new int[]{g, -1});
            for (int p = 0; p < labels.get(g).size(); p++) {
                mLines.add(new int[]{g, p});
            }
        }
        setAdapter(new LinesAdapter());
    }

    private class LinesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mLines.size();
        }

        @Override
        public Object getItem(int index) {
            return mLines.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int index) {
            return mLines.get(index)[1] < 0 ? 0 : 1;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            int[] line = mLines.get(index);
            boolean title = line[1] < 0;
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, title ? 4 : 12,
                    getResources().getDisplayMetrics());
            tv.setPadding(pad * (title ? 4 : 1), pad, pad, pad);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, title ? 13 : 16);
            tv.setTextColor(title ? Color.GRAY : Color.BLACK);
            tv.setBackgroundColor(title ? 0xFFEEEEEE : Color.WHITE);
            tv.setText(title ? mTitles.get(line[0]) : mLabels.get(line[0]).get(line[1]));
            return tv;
        }
    }
}
