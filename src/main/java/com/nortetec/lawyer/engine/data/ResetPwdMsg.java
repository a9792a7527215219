package com.nortetec.lawyer.engine.data;

/**
 * Reply of the old password reset.
 */
public class ResetPwdMsg extends CommonData {
}
