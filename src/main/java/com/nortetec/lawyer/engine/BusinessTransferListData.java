/*
 * Reply type registered for request code 204 in RequestType. Its result is a list of ResultBean
 * entries whose field names match the JSON keys; name, avatar, description and creation time are
 * all kept as strings.
 */
package com.nortetec.lawyer.engine;

import com.nortetec.lawyer.engine.data.CommonData;

import java.util.List;

/**
 * Reply listing business transfers of interest to the lawyer.
 */
public class BusinessTransferListData extends CommonData {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String user_name;
        private String user_avatar;
        private String desc;
        private String create_time;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
