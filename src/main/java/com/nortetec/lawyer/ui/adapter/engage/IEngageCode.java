/*
 * Holds the shared int constants that the engage adapters compare and post: list kinds, engagement
 * states matched against LegalWorkBody.getState(), button codes carried in EngageStateClickEvent,
 * and stage levels. Implementing the interface inherits them, which is why the adapters use the
 * names unqualified.
 */
package com.nortetec.lawyer.ui.adapter.engage;

public interface IEngageCode {

    int ENGAGE_LIST = 1;
    int My_ENGAGE_LIST = 0;

    int ENGAGE_STATE_INVALID = 0;
    int ENGAGE_STATE_CANCEL = -1; // 取消邀请
    int ENGAGE_STATE_UN_DEALL = 1; // 未确认
    int ENGAGE_STATE_UNPAID = 2; // 未付款
    int ENGAGE_STATE_UNENGAGE = 3; // 未会面
    int ENGAGE_STATE_ENGAGED = 4; // 已会面
    int ENGAGE_STATE_FINISH = 5; // 会面结束
    int ENGAGE_STATE_DELETE = 6; // 已删除


    /**
     * Button codes start at 100, so they never overlap the state values, which run from -1 to 6.
     */
    int ENGAGE_BUTTON_INVALID = 100;
    int ENGAGE_BUTTON_DELETE = 101;
    int ENGAGE_BUTTON_DELETE_CONFIRM = 102;
    int ENGAGE_BUTTON_UNDO = 103;
    int ENGAGE_BUTTON_EDIT = 104;
    int ENGAGE_BUTTON_EVALUATION_SERVICE = 105;
    int ENGAGE_BUTTON_EVALUATION_SERVICE_CONFIRM = 106;
    int ENGAGE_BUTTON_PAY = 107;

    int ENGAGE_BUTTON_CALL_PHONE = 108;
    int ENGAGE_BUTTON_GIVE_UP_ENGAGE = 109;
    int ENGAGE_BUTTON_DISCUSS_ENGAGE = 110;
    int ENGAGE_BUTTON_DISCUSS_ENGAGE_POST_SERVER = 111;
    int ENGAGE_BUTTON_CONFIRM_ENGAGE = 112;
    int ENGAGE_BUTTON_ENGAGEED = 113;
    int ENGAGE_BUTTON_PAY_FOR_LAWYER = 114;

    int ENGAGE_STAGE_EARLY = 1;
    int ENGAGE_STAGE_INTERMEDIATE = 2;
    int ENGAGE_STAGE_ADVANCED = 3;
}
