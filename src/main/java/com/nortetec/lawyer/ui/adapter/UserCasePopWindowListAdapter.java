package com.nortetec.lawyer.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Text rows of a popup or drawer list; same as MyCasePopWindowListAdapter.
 */
public class UserCasePopWindowListAdapter extends MyCasePopWindowListAdapter {

    public UserCasePopWindowListAdapter(Context context, List<String> groups) {
        super(context, groups);
    }
}
