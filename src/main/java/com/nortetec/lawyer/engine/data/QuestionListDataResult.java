/*
 * Wraps one page of legacy questions; getItems hands back the stored list itself, or null if it
 * was never set.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * One page of legacy questions.
 */
public class QuestionListDataResult {
    private ArrayList<QuestionDataBody> Items;

    public ArrayList<QuestionDataBody> getItems() {
        return Items;
    }
}
