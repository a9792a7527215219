package com.nortetec.lawyer.engine.data;

/**
 * One legal-help engagement; shares the order fields of a meeting (MeetBody).
 */
public class LegalWorkBody extends MeetBody {
    private long LegalWorkId;
    private int Stage;

    public long getLegalWorkId() {
        return LegalWorkId;
    }

    public int getStage() {
        return Stage;
    }
}
