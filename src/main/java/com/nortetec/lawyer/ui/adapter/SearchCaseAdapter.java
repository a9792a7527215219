/*
 * Maps each search result onto TextRowAdapter in the adapter_his_case_list layout: the type as
 * title, the description as text, and the create time as the yyyy-MM-dd date.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.SerachCaseReturnData;

import java.util.List;

/**
 * Case search results: type, description and date per row, like the history case rows.
 */
public class SearchCaseAdapter extends TextRowAdapter<SerachCaseReturnData.ResultBean> {

    public SearchCaseAdapter(Context context, List<SerachCaseReturnData.ResultBean> list) {
        // The ids name the title, description and time views of that layout, in the order title,
        // content, date.
        super(context, list, R.layout.adapter_his_case_list, R.id.my_title, R.id.my_desc, R.id.my_time);
    }

    @Override
    protected String title(SerachCaseReturnData.ResultBean item) {
        return item.getType();
    }

    @Override
    protected String content(SerachCaseReturnData.ResultBean item) {
        return item.getDesc();
    }

    @Override
    protected String date(SerachCaseReturnData.ResultBean item) {
        return item.getCreate_time();
    }
}
