/*
 * Fills a list view from the adapter and shows it as a half-screen drop-down. The adapter hands
 * each tapped entry to this window's select, which closes the window and passes the entry to the
 * listener given at construction; setList replaces the entries shown.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nortetec.lawyer.engine.data.LawyerTypeListData;
import com.nortetec.lawyer.ui.adapter.ChooseLawTypeAdapter;

import java.util.List;

/**
 * Drop-down list of law fields; picking one closes it and reports the field.
 */
public class ListPopWindow extends PopupWindow implements ChooseLawTypeAdapter.OnItemSelectedListener {
    private ChooseLawTypeAdapter adapter;
    private ChooseLawTypeAdapter.OnItemSelectedListener listener;

    public ListPopWindow(Context context, ChooseLawTypeAdapter.OnItemSelectedListener listener) {
        super(context);
        this.listener = listener;
        // The window registers itself as the adapter's listener, so every pick goes through select
        // below.
        adapter = new ChooseLawTypeAdapter(context, this);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the display height in pixels, e.g. 960 on a 1920-pixel-tall screen.
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void setList(List<LawyerTypeListData.ResultBean.ChildrenBean> list) {
        adapter.setList(list);
    }

    @Override
    public void select(LawyerTypeListData.ResultBean.ChildrenBean bean) {
        // Closes before forwarding; the stored listener is called without a null check, so the
        // constructor needs a non-null one.
        dismiss();
        listener.select(bean);
    }
}
