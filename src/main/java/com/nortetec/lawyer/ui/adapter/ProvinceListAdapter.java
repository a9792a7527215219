/*
 * Lists LawyerOnListData.ResultBean entries by name as radio buttons, of which at most one can be
 * checked. The clicked entry's city list is passed to the listener given at construction. getView
 * inflates or reuses a row and calls bindView, which restores each row's checked state from
 * states. A click sets every stored state to false, stores the clicked one's state and redraws, so
 * the previous choice is unchecked.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CityListBean;
import com.nortetec.lawyer.engine.data.LawyerOnListData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceListAdapter extends CommonBaseAdapter<LawyerOnListData.ResultBean> {
    /**
     * Checked state per row, keyed by String.valueOf(position); a missing key counts as unchecked.
     */
    private Map<String, Boolean> states = new HashMap<>();
    /**
     * Called on every click without a null check, so the constructor must receive a non-null
     * listener.
     */
    private OnItemSelectedListener listener;

    public ProvinceListAdapter(Context context, OnItemSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void bindView(CommonViewHolder<LawyerOnListData.ResultBean> holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.exceptionSelector.setText(mDatas.get(position).getName());
        viewHolder.exceptionSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: clear every other selection first
                for (String key : states.keySet()) {
                    states.put(key, false);
                }
                // The button's own state is stored after the click. The reset loop above runs
                // first, so the redraw turns off whichever row was checked before.
                states.put(String.valueOf(position), ((RadioButton) v).isChecked());
                notifyDataSetChanged();
                // getCity_list of the clicked entry is handed over, not the entry itself.
                listener.select(mDatas.get(position).getCity_list());
            }
        });
        // A null entry counts as unchecked. For example, the first bind of row 2 finds no key "2"
        // and shows the button unchecked.
        viewHolder.exceptionSelector.setChecked(states.get(String.valueOf(position)) == null ? false : states.get(String.valueOf(position)) ? true : false);
        // Stores an explicit false for rows not seen before, so the reset loop covers them; an
        // existing true entry is kept.
        if (states.get(String.valueOf(position)) == null || (states.get(String.valueOf(position)) != null && !states.get(String.valueOf(position)))) {
            states.put(String.valueOf(position), false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view without a holder tag is inflated anew, so the cast below only reads tags
        // this method set.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_single_choose_law_type, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, position);
        return convertView;
    }

    public interface OnItemSelectedListener {
        void select(List<CityListBean> list);
    }

    static class ViewHolder extends CommonViewHolder<LawyerOnListData.ResultBean> {
        @Bind(R.id.exception_selector)
        RadioButton exceptionSelector;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
