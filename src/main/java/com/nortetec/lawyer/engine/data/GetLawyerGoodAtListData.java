/*
 * Wraps the list of LawyerGoodAt specialities; getResult returns the stored ArrayList itself.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing the lawyer specialities.
 */
public class GetLawyerGoodAtListData extends CommonData {
    private ArrayList<LawyerGoodAt> result;

    public ArrayList<LawyerGoodAt> getResult() {
        return result;
    }
}
