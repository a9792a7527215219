/*
 * Integer codes shared by the meet adapters. Button codes travel in a MeetStateClickEvent to say
 * which button was tapped. State values are matched against MeetBody.getState() to choose each
 * row's status and buttons.
 */
package com.nortetec.lawyer.ui.adapter.meet;

/**
 * Adapter统一使用的Code
 */
public interface IMeetCode {
    int MEET_LIST = 1;
    int My_MEET_LIST = 0;
    int MEET_BUTTON_INVALID = 100;
    int MEET_BUTTON_DELETE = 101;
    int MEET_BUTTON_DELETE_CONFIRM = 102;
    int MEET_BUTTON_UNDO = 103;
    int MEET_BUTTON_EDIT = 104;
    int MEET_BUTTON_EVALUATION_SERVICE = 105;
    int MEET_BUTTON_EVALUATION_SERVICE_CONFIRM = 106;
    int MEET_BUTTON_PAY = 107;
    int MEET_BUTTON_CALL_PHONE = 108;
    int MEET_BUTTON_GIVE_UP_MEET = 109;
    int MEET_BUTTON_DISCUSS_MEET = 110;
    int MEET_BUTTON_DISCUSS_MEET_POST_SERVER = 111;
    int MEET_BUTTON_CONFIRM_MEET = 112;
    int MEET_BUTTON_MEETED = 113;
    int MEET_BUTTON_PAY_FOR_LAWYER = 114;

    /**
     * Neither meet adapter has a case for 0 or 6, so rows in those states show no status text and
     * no buttons.
     */
    int MEET_STATE_INVALID = 0;
    int MEET_STATE_CANCEL = -1;
    int MEET_STATE_UN_DEALL = 1;
    int MEET_STATE_UNPAID = 2;
    int MEET_STATE_UNMEET = 3;
    int MEET_STATE_MEETED = 4;
    int MEET_STATE_FINISH = 5;
    int MEET_STATE_DELETE = 6;
}
