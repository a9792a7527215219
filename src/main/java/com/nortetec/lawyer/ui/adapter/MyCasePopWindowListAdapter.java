package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.nortetec.lawyer.R;

import java.util.List;

/**
 * One text row per entry of a popup or drawer list.
 */
public class MyCasePopWindowListAdapter extends ArrayAdapter<String> {

    public MyCasePopWindowListAdapter(Context context, List<String> groups) {
        super(context, R.layout.item_text, groups);
    }
}
