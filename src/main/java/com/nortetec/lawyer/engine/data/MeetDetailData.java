package com.nortetec.lawyer.engine.data;

/**
 * Adds one MeetBody result to CommonData. The field is public, so code may bypass these accessors.
 */
public class MeetDetailData extends CommonData {

    public MeetBody result;

    public MeetBody getResult() {
        return result;
    }

    public void setResult(MeetBody result) {
        this.result = result;
    }
}
