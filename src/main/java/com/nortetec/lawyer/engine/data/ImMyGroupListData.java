package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Stand-in: reply listing chat groups.
 */
public class ImMyGroupListData extends CommonData {
    private ArrayList<ImMyGroupListResult> result;

    public ArrayList<ImMyGroupListResult> getResult() {
        return result;
    }
}
