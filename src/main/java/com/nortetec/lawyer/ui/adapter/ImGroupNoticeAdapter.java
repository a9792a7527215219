/*
 * Maps each group notice onto TextRowAdapter's three texts in adapter_im_text_item: the title, the
 * content, and the create time, which the base class formats as yyyy-MM-dd.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnImNoticeListData;

import java.util.List;

/**
 * A group's notices: title, text and date per row.
 */
public class ImGroupNoticeAdapter extends TextRowAdapter<ReturnImNoticeListData.ImNoticeListResult> {

    public ImGroupNoticeAdapter(Context context, List<ReturnImNoticeListData.ImNoticeListResult> list) {
        // The ids name the title, content and date TextViews, in the same order as the three
        // methods below.
        super(context, list, R.layout.adapter_im_text_item, R.id.tv_title, R.id.tv_content, R.id.tv_date);
    }

    @Override
    protected String title(ReturnImNoticeListData.ImNoticeListResult item) {
        return item.getTitle();
    }

    @Override
    protected String content(ReturnImNoticeListData.ImNoticeListResult item) {
        return item.getContent();
    }

    @Override
    protected String date(ReturnImNoticeListData.ImNoticeListResult item) {
        return item.getCreate_time();
    }
}
