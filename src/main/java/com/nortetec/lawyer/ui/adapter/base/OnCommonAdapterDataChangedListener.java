package com.nortetec.lawyer.ui.adapter.base;

/**
 * Notifies the listener when the data behind the CommonAdapterData has been modified
 */

public interface OnCommonAdapterDataChangedListener<T> {

    void onDataChanged();

    /**
     * Single-item form: reports which item changed and its position, instead of a full refresh.
     */
    void onDataChanged(T data, int position);

}
