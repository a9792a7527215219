/*
 * Popup that is both the province list's selection listener and the city list's choice listener.
 * setList fills the provinces; choosing a province passes that province's cities to select, which
 * fills the right-hand list; choosing a city arrives in cityChoose, which dismisses the popup and
 * forwards the city to the listener set by setListener. The popup is half the screen high, as wide
 * as its parent allows, and both lists share its width equally.
 */
package com.nortetec.lawyer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nortetec.lawyer.engine.data.CityListBean;
import com.nortetec.lawyer.engine.data.LawyerOnListData;
import com.nortetec.lawyer.ui.adapter.CityListAdapter;
import com.nortetec.lawyer.ui.adapter.ProvinceListAdapter;

import java.util.List;

/**
 * Drop-down with provinces on the left and the chosen province's cities on the right; picking a
 * city closes it and reports the city.
 */
public class DoubleListPopWindow extends PopupWindow
        implements ProvinceListAdapter.OnItemSelectedListener, CityListAdapter.OnCityChooseListener {
    private ProvinceListAdapter provinceAdapter;
    private CityListAdapter cityAdapter;
    private CityListAdapter.OnCityChooseListener listener;

    public DoubleListPopWindow(Context context) {
        super(context);
        // Both adapters get this popup as their listener, so their clicks arrive in select and
        // cityChoose.
        provinceAdapter = new ProvinceListAdapter(context, this);
        cityAdapter = new CityListAdapter(context, this);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        ListView provinces = new ListView(context);
        provinces.setAdapter(provinceAdapter);
        ListView cities = new ListView(context);
        cities.setAdapter(cityAdapter);
        // A width of 0 with weight 1 on both lists gives each one half of the row.
        layout.addView(provinces, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        layout.addView(cities, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height; on a 1920 pixel high screen the popup is 960 pixels tall.
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        // Being focusable with outside touches on lets a tap outside or the back key dismiss the
        // popup.
        setOutsideTouchable(true);
        // A half-transparent black background; older platform versions also need a background
        // drawable before outside touches dismiss a popup.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void setListener(CityListAdapter.OnCityChooseListener listener) {
        this.listener = listener;
    }

    public void setList(List<LawyerOnListData.ResultBean> list) {
        provinceAdapter.setList(list);
    }

    @Override
    public void select(List<CityListBean> list) {
        // Replaces the city list each time a province is chosen; cities from the previous province
        // are not kept.
        cityAdapter.setList(list);
    }

    @Override
    public void cityChoose(CityListBean cityListBean) {
        // Dismissed before forwarding, so the popup is closed even when no listener is set.
        dismiss();
        if (listener != null) {
            listener.cityChoose(cityListBean);
        }
    }
}
