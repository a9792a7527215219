package com.nortetec.lawyer.engine.data;

/**
 * Reply of the phone consult confirmation; result is a flag.
 */
public class ReturnConfirmPhone extends ReturnCommonDataResultBoolean {
}
