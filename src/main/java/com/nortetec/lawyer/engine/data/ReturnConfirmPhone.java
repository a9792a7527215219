package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply of the phone consult confirmation; result is a flag.
 */
public class ReturnConfirmPhone extends ReturnCommonDataResultBoolean {
}
