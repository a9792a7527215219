/*
 * Lists radio buttons where one can be checked at a time; the row count and the labels come from
 * an ItemChooseListener. The shared states map, keyed by position as a string, records which row
 * is checked. getView reads the map to set each button. A click clears every entry, stores the
 * clicked button's checked state, redraws the list and reports the position through checkend.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.nortetec.lawyer.R;

import java.util.HashMap;
import java.util.Map;

public class SingleChooseAdapter extends BaseAdapter {
    private Context context;
    private ItemChooseListener listener;
    /**
     * Public map from position string to checked flag. Entries are added as rows are drawn, and
     * right after a click at most one of them is true.
     */
    public Map<String, Boolean> states = new HashMap<>();

    public SingleChooseAdapter(Context context, ItemChooseListener itemChooseListener) {
        this.listener=itemChooseListener;
        this.context = context;
    }
    @Override
    public int getCount() {
        // The row count comes straight from the listener. getItem returns null, so callers work
        // with positions only.
        return listener.getCount();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            // Inflated with a null parent, so the layout_ params on the layout's root view are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_single_choose, null);
            viewHolder = new ViewHolder();
            viewHolder.selector = ((RadioButton) view.findViewById(R.id.exception_selector));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.selector.setText(listener.getText(position));
        // The handler captures this call's position, so it is replaced on every draw to keep
        // recycled buttons pointing at their current row.
        viewHolder.selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps a single selection: with 2 checked, a click on 4 sets 2 to
                // false, then stores 4 as true.
                for (String key : states.keySet()) {
                    states.put(key, false);

                }
                states.put(String.valueOf(position), ((RadioButton) view).isChecked());

                // The redraw makes every row read the updated map, which unchecks the button that
                // was checked before.
                SingleChooseAdapter.this.notifyDataSetChanged();
                listener.checkend(position);
            }
        });

        boolean res=false;
        // A missing or false entry is stored as false, so every drawn row has a key that the next
        // click will reset.
        if (states.get(String.valueOf(position))==null||states.get(String.valueOf(position)) == false) {
                res=false;
            states.put(String.valueOf(position), false);

        } else
            res=true;

        viewHolder.selector.setChecked(res);

        return view;


    }


    /**
     * checkend is called only after the map has been updated and the redraw requested.
     */
    public interface ItemChooseListener {
         int getCount();

         void checkend(int position);

         String getText(int position);
         String getNum(int position);
     }

    private static class ViewHolder {
         RadioButton selector;

    }
}
