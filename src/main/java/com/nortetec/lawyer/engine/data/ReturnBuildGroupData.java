package com.nortetec.lawyer.engine.data;

/**
 * Reply of creating a chat group; carries the new group.
 */
public class ReturnBuildGroupData extends CommonData {
    private ImMyGroupListResult result;

    public ImMyGroupListResult getResult() {
        return result;
    }
}
