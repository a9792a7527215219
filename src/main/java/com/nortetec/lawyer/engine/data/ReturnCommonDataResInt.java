package com.nortetec.lawyer.engine.data;

/**
 * Reply whose result is a whole number (a count).
 */
public class ReturnCommonDataResInt extends ReturnCommonDataResultInt {
}
