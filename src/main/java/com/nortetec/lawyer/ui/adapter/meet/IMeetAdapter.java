/*
 * Contract for building meet rows from a whole item collection T by position; it also inherits the
 * shared meet codes.
 */
package com.nortetec.lawyer.ui.adapter.meet;

import android.view.View;
import android.view.ViewGroup;

public interface IMeetAdapter<T> extends IMeetCode {
    Object getItem(T items, int position);

    View getView(T items, int position, View convertView, ViewGroup parent);
}
