package com.nortetec.lawyer.engine.data;

/**
 * 优惠券 data
 */

public class CouponData {
}
