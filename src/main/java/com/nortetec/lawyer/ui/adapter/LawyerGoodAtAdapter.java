/*
 * Shows a list of legal practice categories and lets the user check up to selectSize of them,
 * which is 3 unless changed. Checked state is kept in mCheckedMap, keyed by category type id, and
 * mirrored in CheckList in the order items were checked. Each click updates both together, and
 * setCheckedMap rebuilds both together. After every change the listener receives the touched type
 * id and the CheckList instance itself, not a copy. setData does not redraw, so callers need a
 * following setCheckedMap or notifyDataSetChanged.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.IImproveUserInfoMenuCode;
import com.nortetec.lawyer.engine.data.LawyerGoodAt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LawyerGoodAtAdapter extends BaseAdapter implements IImproveUserInfoMenuCode {
    private ArrayList<LawyerGoodAt> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Maps type id to category for every checked item, with insertion order following the order of
     * selection.
     */
    private LinkedHashMap mCheckedMap = new LinkedHashMap();
    private OnLawyerGoodAtCkeckedListener mListener;
    /**
     * Holds the same selections as mCheckedMap as a list, which is handed straight to the
     * listener.
     */
    private ArrayList<LawyerGoodAt> CheckList = new ArrayList<LawyerGoodAt>();
    private int selectSize = 3;

    public LawyerGoodAtAdapter(Context context, OnLawyerGoodAtCkeckedListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    public void setSelectSize(int selectSize) {
        this.selectSize = selectSize;
    }

    public void setData(ArrayList<LawyerGoodAt> data) {
        mData = data;
    }

    /**
     * Adopts the caller's map by reference, so later clicks add to and remove from that same map.
     * When a different map is passed, the previous one is emptied first, which also empties it for
     * any other code holding it.
     */
    public void setCheckedMap(LinkedHashMap<Integer, LawyerGoodAt> data) {
        if (mCheckedMap != data)
            mCheckedMap.clear();
        mCheckedMap = data;
        CheckList.clear();
        // Rebuilds the list in the map's iteration order; for example, ids put as 5 then 2 give
        // the list [category 5, category 2].
        Iterator<Map.Entry<Integer, LawyerGoodAt>> iter = data.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, LawyerGoodAt> entry = iter.next();
            CheckList.add(entry.getValue());
        }
        // Reports type id 0 here because no single item was touched.
        if (mListener != null)
            mListener.onLawyerGoodAtCkecked(0, CheckList);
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

            holder.text = (TextView) convertView.findViewById(R.id.good_at_text);
            holder.checkImg = (ImageView) convertView.findViewById(R.id.good_at_img_check);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LawyerGoodAt object = mData.get(position);
        holder.text.setText(object.getLawyerTypeName());
        // Checked state is looked up by type id, not by position, so it stays attached to the
        // right category if mData is reordered.
        if (mCheckedMap.containsKey(object.getLawyerTypeId())) {
            holder.checkImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_grzx_icon6));
            holder.text.setTextColor(mContext.getResources().getColor(R.color.science_blue));
        } else {
            holder.checkImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_grzx_icon5));
            holder.text.setTextColor(mContext.getResources().getColor(R.color.new_text_blackcolor));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckedMap.containsKey(object.getLawyerTypeId())) {
                    // The limit is checked only when adding. With selectSize 3 and three items
                    // checked, a fourth tap shows a toast stating the limit and changes nothing,
                    // while unchecking still works.
                    if (mCheckedMap.size() == selectSize) {
                        Toast.makeText(mContext, "最多只能选择" + selectSize + "个类别", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mCheckedMap.put(object.getLawyerTypeId(), object);
                    CheckList.add(object);
                } else {
                    mCheckedMap.remove(Integer.valueOf(object.getLawyerTypeId()));
                    // Removes the list entry as well, keeping the list in step with the map.
                    if (CheckList.size() == 1)
                        CheckList.clear();
                    else
                        CheckList.remove(object);
                }
                // Makes every visible row run getView again so its icon and text color reflect the
                // new selection.
                notifyDataSetChanged();
                if (mListener != null)
                    mListener.onLawyerGoodAtCkecked(object.getLawyerTypeId(), CheckList);
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public ImageView checkImg;
        public TextView text;
    }

    /**
     * Called with the touched type id, or 0 from setCheckedMap, and the adapter's live selection
     * list.
     */
    public interface OnLawyerGoodAtCkeckedListener {
        public void onLawyerGoodAtCkecked(long lawyerTypeId, ArrayList<LawyerGoodAt> list);
    }
}
