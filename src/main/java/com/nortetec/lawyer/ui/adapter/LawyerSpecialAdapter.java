/*
 * A single-choice version of the category list: tapping a row makes it the only selection.
 * Selection is keyed by adapter position, so setData clears it together with the list and then
 * redraws. Checked rows differ from unchecked ones only in text color, because the check image is
 * kept invisible in both states. Each tap notifies the listener with the position and the
 * adapter's one-element selection list.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.IImproveUserInfoMenuCode;
import com.nortetec.lawyer.engine.data.LawyerGoodAt;

import java.util.ArrayList;
import java.util.HashMap;

public class LawyerSpecialAdapter extends BaseAdapter implements IImproveUserInfoMenuCode {
    private ArrayList<LawyerGoodAt> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Maps position to category for the current selection; after any tap it holds at most one
     * entry.
     */
    private HashMap mCheckedMap = new HashMap();
    private OnLawyerGoodAtCkeckedListener mListener;
    private ArrayList<LawyerGoodAt> CheckList = new ArrayList<LawyerGoodAt>();

    public LawyerSpecialAdapter(Context context, OnLawyerGoodAtCkeckedListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    /**
     * Clearing here matters because the keys are positions; without it a selection would carry
     * over to whatever item lands at the same position in the new list.
     */
    public void setData(ArrayList<LawyerGoodAt> data) {
        mData = data;
        mCheckedMap.clear();
        CheckList.clear();
        this.notifyDataSetChanged();
    }

    private HashMap<Integer, Object[]> getData() {
        return mCheckedMap;
    }

    @Override
    public int getCount() {
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_good_at, null);

            holder = new ViewHolder();

            holder.text = (TextView) convertView
                    .findViewById(R.id.good_at_text);
            holder.checkImg = (ImageView) convertView
                    .findViewById(R.id.good_at_img_check);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LawyerGoodAt object = mData.get(position);
        holder.text.setText(object.getLawyerTypeName());
        // position is autoboxed to Integer, which matches the keys put on a tap.
        if (mCheckedMap.containsKey(position)) {
            holder.checkImg.setVisibility(View.INVISIBLE);
            holder.text.setTextColor(mContext.getResources().getColor(
                    R.color.science_blue));
        } else {
            holder.checkImg.setVisibility(View.INVISIBLE);
            holder.text.setTextColor(mContext.getResources().getColor(
                    R.color.davys_grey));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: only the clicked item stays checked
                mCheckedMap.clear();
                CheckList.clear();
                // Uses this row's position and item as captured at bind time; getView runs again
                // after every data change, so the click listener is reset with current values.
                mCheckedMap.put(position, object);
                CheckList.add(object);

                notifyDataSetChanged();
                // Passes the CheckList instance itself, which the next tap clears and refills.
                if (mListener != null)
                    mListener.onLawyerGoodAtCkecked(position, CheckList);
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public ImageView checkImg;
        public TextView text;
    }

    /**
     * Called on every tap with the tapped position and the adapter's live selection list.
     */
    public interface OnLawyerGoodAtCkeckedListener {
        public void onLawyerGoodAtCkecked(int position,
                                          ArrayList<LawyerGoodAt> list);
    }
}
