package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply of the old password reset.
 */
public class ResetPwdMsg extends CommonData {
}
