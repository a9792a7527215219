// Stand-in for the SMS verification SDK's result handler.
package cn.smssdk;

public class EventHandler {
    /** event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR; data: the phone number or the error. */
    public void afterEvent(int event, int result, Object data) {
    }
}
