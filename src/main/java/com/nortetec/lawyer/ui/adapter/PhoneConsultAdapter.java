/*
 * Shows LawyerGoodAt items as radio buttons, of which at most one can be checked at a time.
 * getView inflates a row or reuses one, then calls bindView. bindView writes the type name,
 * restores the checked state from states and installs a click handler. A click sets every stored
 * state to false, stores the clicked button's state, redraws the list and, when a listener is set,
 * reports the clicked item.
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
import com.nortetec.lawyer.engine.data.LawyerGoodAt;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class PhoneConsultAdapter extends CommonBaseAdapter<LawyerGoodAt> {
    /**
     * Checked state per row, keyed by String.valueOf(position); a missing key counts as unchecked.
     * The map is public, so callers can read or reset the selection.
     */
    public Map<String, Boolean> states=new HashMap<>();
    private OnItemSelectedListener listener;

    public PhoneConsultAdapter(Context context) {
        super(context);

    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(CommonViewHolder<LawyerGoodAt> holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.exceptionSelector.setText(mDatas.get(position).getLawyerTypeName());
        viewHolder.exceptionSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: clear every other selection first
                for (String key: states.keySet()){
                    states.put(key,false);
                }
                // The button's own state is stored after the click. Because the loop above cleared
                // the others first, notifyDataSetChanged redraws every visible row, and the row
                // that was checked before turns off.
                states.put(String.valueOf(position), ((RadioButton) v).isChecked());
                notifyDataSetChanged();
               if (listener!=null){
                   listener.select(mDatas.get(position));
               }
            }
        });
        // A null entry counts as unchecked. For example, on the first bind of row 3 there is no
        // key "3" yet, so the button is shown unchecked.
        viewHolder.exceptionSelector.setChecked(states.get(String.valueOf(position)) == null ? false : states.get(String.valueOf(position)) ? true : false);
        // Stores an explicit false for rows not seen before, so the reset loop in the click
        // handler covers them too; a true entry is left as it is.
        if (states.get(String.valueOf(position)) == null || (states.get(String.valueOf(position)) != null && !states.get(String.valueOf(position)))) {
            states.put(String.valueOf(position), false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view without a holder tag is inflated anew, so the cast in the else branch
        // only sees views this method tagged.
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

    static class ViewHolder extends CommonViewHolder {
        @Bind(R.id.exception_selector)
        RadioButton exceptionSelector;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface OnItemSelectedListener{
        void select(LawyerGoodAt bean);
    }
}
