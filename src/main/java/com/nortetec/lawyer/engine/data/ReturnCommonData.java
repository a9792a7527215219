package com.nortetec.lawyer.engine.data;

/**
 * Reply of the newer calls; result is a plain value read as text (order number ...).
 */
public class ReturnCommonData extends CommonResultData {
}
