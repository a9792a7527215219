package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Stand-in: one page of legacy questions.
 */
public class QuestionListDataResult {
    private ArrayList<QuestionDataBody> Items;

    public ArrayList<QuestionDataBody> getItems() {
        return Items;
    }
}
