/*
 * Defines how an adapter's backing list of items is read, replaced, appended to and trimmed by
 * index.
 */
package com.nortetec.lawyer.ui.adapter.base;

import java.util.List;

public interface CommonAdapterData<T> {

    List<T> getList();

    void setList(List<T> list);

    void add(T t);

    void addList(List<T> list);

    void removeItem(int index);
}
