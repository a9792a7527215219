/*
 * The reply's result is a single notice with only its content and an avatar URL.
 */
package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying one notice of a chat group.
 */
public class ReturnImNoticeDetailData extends CommonData {
    private ImNoticeDetailResult result;

    public ImNoticeDetailResult getResult() {
        return result;
    }

    /**
     * The two strings are null when absent; no title or time is held here, unlike
     * ImNoticeListResult.
     */
    public static class ImNoticeDetailResult {
        private String content;
        private String u_avatar;

        public String getContent() {
            return content;
        }

        public String getU_avatar() {
            return u_avatar;
        }
    }
}
