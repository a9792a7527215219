package com.nortetec.lawyer.ui.adapter;

import android.content.Context;

import com.nortetec.lawyer.engine.data.ImCaseBankResultData;

import java.util.List;

/**
 * Case-bank rows: the QuestionAdapter rows over a list shared with the caller.
 */
public class ImCaseAdapter extends QuestionAdapter {

    public ImCaseAdapter(Context context, List<ImCaseBankResultData> datas) {
        super(context);
        setList(datas);
    }

    public List<ImCaseBankResultData> getDataList() {
        return getList();
    }
}
