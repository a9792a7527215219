package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply whose result is a whole number (a count).
 */
public class ReturnCommonDataResInt extends ReturnCommonDataResultInt {
}
