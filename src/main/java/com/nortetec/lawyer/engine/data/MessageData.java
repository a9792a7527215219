package com.nortetec.lawyer.engine.data;

/**
 * Extends CommonData with one MessageListDataResult in result. getResult returns null until
 * setResult has run.
 */
public class MessageData extends CommonData {
    private MessageListDataResult result;

    public MessageListDataResult getResult() {
        return result;
    }

    public void setResult(MessageListDataResult result) {
        this.result = result;
    }

}
