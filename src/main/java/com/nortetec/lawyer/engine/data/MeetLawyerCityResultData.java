package com.nortetec.lawyer.engine.data;

/**
 * Extends CommonData with a single MeetCityListDataResult in result. It reads null until setResult
 * stores one.
 */
public class MeetLawyerCityResultData extends CommonData {
    private MeetCityListDataResult result;

    public MeetCityListDataResult getResult() {
        return result;
    }

    public void setResult(MeetCityListDataResult result) {
        this.result = result;
    }
}
