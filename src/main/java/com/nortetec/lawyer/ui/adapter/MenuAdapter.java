/*
 * Shows one menu from the shared MENUS table as a list of text rows and forwards taps as menu
 * codes. setType picks the table row, can mark one position with a checked color, and redraws.
 * Each entry is an Object array read as code, label and color flag. The label is either a String
 * or a string resource id, and the flag picks grey or red-orange. Until setType is called with a
 * type other than -1, the list is empty.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.IImproveUserInfoMenuCode;

public class MenuAdapter extends BaseAdapter implements IImproveUserInfoMenuCode {
    /**
     * Holds -1 until a menu has been chosen.
     */
    private int mType = -1; // Menu type
    private Object[][] mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnMenuClickListener mListener;

    private int mInitChecked = -1; // if a item should be drawn checked status.
    private int mCheckedColor = 0;// the color of checked status

    public MenuAdapter(Context context, OnMenuClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    /**
     * A type of -1 is ignored and the current menu is kept; any other value indexes MENUS
     * directly.
     */
    public void setType(int type, int initChecked, int checkedColor) {
        if (type == -1)
            return;

        mType = type;
        mData = MENUS[type];
        mInitChecked = initChecked;
        mCheckedColor = checkedColor;
        notifyDataSetChanged();
    }

    /**
     * Turns off the checked override by passing initChecked -1 and color 0.
     */
    public void setType(int type) {
        setType(type, -1, 0);
    }

    @Override
    public int getCount() {
        return (mData == null || mData.length == 0) ? 0 : mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_menu, null);

            holder = new ViewHolder();

            holder.text = (TextView) convertView.findViewById(R.id.menu_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object[] object = mData[position];
        // Labels that are not Strings are cast to Integer and resolved as string resources.
        if (object[1] instanceof String) {
            String text = (String) object[1];
            holder.text.setText(text);
        } else {
            holder.text.setText(mContext.getString(((Integer) object[1])
                    .intValue()));
        }
        Integer textColor = (Integer) object[2];
        // The override applies only when both a position and a color are set; for example,
        // setType(t, 2, 3) draws row 2 in science blue whatever its own flag says. Color codes 1,
        // 2 and 3 give grey, red-orange and blue. Any other nonzero code, and any flag other than
        // 1 or 2, leaves the current text color untouched.
        if (mInitChecked != -1 && mCheckedColor != 0 && mInitChecked == position) {
            if (mCheckedColor == 1) {
                holder.text.setTextColor(mContext.getResources().getColor(
                        R.color.davys_grey));
            } else if (mCheckedColor == 2) {
                holder.text.setTextColor(mContext.getResources().getColor(
                        R.color.red_orange));
            } else if (mCheckedColor == 3) {
                holder.text.setTextColor(mContext.getResources().getColor(
                        R.color.science_blue));
            }
        } else if (textColor.intValue() == 1) {
            holder.text.setTextColor(mContext.getResources().getColor(
                    R.color.davys_grey));
        } else if (textColor.intValue() == 2) {
            holder.text.setTextColor(mContext.getResources().getColor(
                    R.color.red_orange));
        }

        // The code is read at bind time and captured, so a tap reports the entry this view is
        // currently showing.
        final Integer menu = (Integer) object[0];
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onMenuClick(menu);
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public TextView text;
    }

    public interface OnMenuClickListener {
        public void onMenuClick(int menuCode);
    }
}
