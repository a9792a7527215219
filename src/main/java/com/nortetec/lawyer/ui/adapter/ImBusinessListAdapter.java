/*
 * Maps each business post onto TextRowAdapter's three texts in adapter_im_text_item: the title,
 * the description, and the create time, which the base class formats as yyyy-MM-dd.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnImBusinessListData;

import java.util.List;

/**
 * A group's business posts: title, description and date per row.
 */
public class ImBusinessListAdapter extends TextRowAdapter<ReturnImBusinessListData.ImBusinessListResult> {

    public ImBusinessListAdapter(Context context, List<ReturnImBusinessListData.ImBusinessListResult> list) {
        // The three ids are the title, content and date TextViews, in the same order as the title,
        // content and date methods below.
        super(context, list, R.layout.adapter_im_text_item, R.id.tv_title, R.id.tv_content, R.id.tv_date);
    }

    @Override
    protected String title(ReturnImBusinessListData.ImBusinessListResult item) {
        return item.getTitle();
    }

    @Override
    protected String content(ReturnImBusinessListData.ImBusinessListResult item) {
        return item.getDesc();
    }

    @Override
    protected String date(ReturnImBusinessListData.ImBusinessListResult item) {
        return item.getCreate_time();
    }
}
