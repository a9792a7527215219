/*
 * Lets an adapter delegate bind and fetch an item by position from a data object of type T.
 */
package com.nortetec.lawyer.ui.adapter.engage;

import android.view.View;
import android.view.ViewGroup;

public interface IEngageAdapter<T> extends IEngageCode {
    Object getItem(T obj, int position);

    View getView(T obj, int position, View convertView, ViewGroup parent);
}
