package com.nortetec.lawyer.engine.data;

/**
 * Pairs whatever CommonData holds with one MeetListDataResult stored in result, which stays null
 * until set.
 */
public class MeetData extends CommonData {
    private MeetListDataResult result;

    public MeetListDataResult getResult() {
        return result;
    }

    public void setResult(MeetListDataResult result) {
        this.result = result;
    }

}
