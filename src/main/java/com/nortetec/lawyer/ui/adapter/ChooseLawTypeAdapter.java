/*
 * Lists law-type child entries as radio buttons, of which at most one is checked at a time. Check
 * state lives in the states map, keyed by position as a string, so it survives view recycling. A
 * click clears every entry, records the clicked row, redraws the list and hands that row's bean to
 * the listener. getView reuses the holder tagged on a recycled view or inflates a new one, then
 * bindView applies the text, the click handler and the stored check state.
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
import com.nortetec.lawyer.engine.data.LawyerTypeListData;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class ChooseLawTypeAdapter extends CommonBaseAdapter<LawyerTypeListData.ResultBean.ChildrenBean> {
    /**
     * Maps a position string such as "3" to whether that row is checked; rows not yet bound have
     * no entry.
     */
    public Map<String, Boolean> states = new HashMap<String, Boolean>();

    private OnItemSelectedListener listener;
    public interface OnItemSelectedListener {
        void select(LawyerTypeListData.ResultBean.ChildrenBean bean);
    }

    public ChooseLawTypeAdapter(Context context, OnItemSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void bindView(CommonViewHolder<LawyerTypeListData.ResultBean.ChildrenBean> holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.exceptionSelector.setText(mDatas.get(position).getName());
        viewHolder.exceptionSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows that have already been bound have keys here, which is why bindView
                // stores false for each new row.
                for (String key : states.keySet()) {
                    states.put(key, false);
                }
                states.put(String.valueOf(position), ((RadioButton) view).isChecked());
                // Rebinding every visible row makes each radio button pick up its cleared state
                // from the map.
                notifyDataSetChanged();
                listener.select(mDatas.get(position));
            }
        });

        boolean res = false;
        // A missing entry counts as unchecked and is stored as false, so the reset loop in the
        // click handler reaches this row later.
        if(states.get(String.valueOf(position))==null || states.get(String.valueOf(position))== false){
            res = false;
            states.put(String.valueOf(position),false);
        }
        else {
            res = true;
        }
        viewHolder.exceptionSelector.setChecked(res);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                    .adapter_single_choose_law_type, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(viewHolder, position);
        return convertView;
    }

    static class ViewHolder extends CommonViewHolder<LawyerTypeListData.ResultBean.ChildrenBean> {
        @Bind(R.id.exception_selector)
        RadioButton exceptionSelector;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
