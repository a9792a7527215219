/*
 * Lists purchasable services, each with a price, name, icon and check box, and keeps at most one
 * box checked. Selection lives in the states map keyed by row position, not in the views: checking
 * a box clears every entry, marks that row and redraws, and each bind then restores the box from
 * the map. Tapping a row checks its box and reports the row's bean to the registered
 * OnItemSelectListener. clearSelect unchecks everything.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.BussinessInfosBean;
import com.nortetec.lawyer.ui.adapter.base.CommonBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class ChooseBusinessAdapter extends CommonBaseAdapter<BussinessInfosBean> {

    /**
     * Keys are positions as strings, e.g. "2"; a missing key counts as unchecked and is filled
     * with false the first time that row is bound.
     */
    private Map<String, Boolean> states = new HashMap<>();
    private OnItemSelectListener itemSelectListener;

    public ChooseBusinessAdapter(Context context) {
        super(context);
    }

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void clearSelect() {
        // Only existing keys are reset, which covers every row bound so far, because bindView adds
        // a key for each row it binds.
        for (String key : states.keySet())
            states.put(key, false);
        notifyDataSetChanged();
    }

    @Override
    public void bindView(final CommonViewHolder<BussinessInfosBean> holder, final int position) {
        final BussinessInfosBean data = mDatas.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvPrice.setText(data.getPrice() + "元");
        viewHolder.tvYwName.setText(data.getBussinessName());
        viewHolder.tvYwName.setTextColor(mContext.getResources().getColor(R.color.new_text_blackcolor));
        Glide.with(mContext).load(data.getIcon()).into(viewHolder.ivIcon);
        viewHolder.rlBusinessItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the box drives the selection change through its listener; the callback
                // then reports the bean, and it is skipped when no listener is set.
                viewHolder.checkBox.setChecked(true);
                if (itemSelectListener != null)
                    itemSelectListener.select(mDatas.get(position));
            }
        });
        // The listener is replaced on every bind, so a reused box always refers to its current
        // position. It is attached before the restore below, so restoring a checked row runs it
        // too; that keeps the same single selection and asks for another redraw. Unchecking is
        // ignored, because only a new check changes the selection.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (String key : states.keySet())
                        states.put(key, false);
                    states.put(String.valueOf(position), isChecked);
                    notifyDataSetChanged();

                }
            }
        });

        boolean res = false;
        // A null entry and false both count as unchecked.
        if (states.get(String.valueOf(position)) == null || !(states.get(String.valueOf(position)))) {
            res = false;
            states.put(String.valueOf(position), false);
        } else
            res = true;

        viewHolder.checkBox.setChecked(res);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A view without a holder tag is inflated anew, which keeps the cast below valid.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bussiness_adapter_choose, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    public interface OnItemSelectListener {
        void select(BussinessInfosBean item);
    }

    static class ViewHolder extends CommonViewHolder {
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_yw_name)
        TextView tvYwName;
        @Bind(R.id.check_box)
        CheckBox checkBox;
        @Bind(R.id.rl_business_item)
        RelativeLayout rlBusinessItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
