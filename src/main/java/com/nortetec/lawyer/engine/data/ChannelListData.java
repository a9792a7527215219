/*
 * Adds a list of ChannelDataResult entries to the fields inherited from CommonData.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/*
 * *    list  分组  频道信息对象
 */
public class ChannelListData extends CommonData {

    /**
     * Starts empty, so getResult returns null only if setResult was given null.
     */
    private ArrayList<ChannelDataResult> result = new ArrayList<>();

    public ArrayList<ChannelDataResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<ChannelDataResult> result) {
        this.result = result;
    }
}
