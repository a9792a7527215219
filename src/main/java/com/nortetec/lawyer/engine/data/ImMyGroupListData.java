/*
 * Wraps a list of ImMyGroupListResult groups; getResult returns the stored ArrayList, not a copy.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing chat groups.
 */
public class ImMyGroupListData extends CommonData {
    private ArrayList<ImMyGroupListResult> result;

    public ArrayList<ImMyGroupListResult> getResult() {
        return result;
    }
}
