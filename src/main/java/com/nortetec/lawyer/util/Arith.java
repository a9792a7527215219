/*
 * Subtracts, multiplies, divides and rounds doubles through BigDecimals built from each double's
 * decimal string. As a result, sub(0.3, 0.1) gives 0.2 rather than 0.19999999999999998.
 */
package com.nortetec.lawyer.util;

import java.math.BigDecimal;

/** Exact decimal arithmetic on doubles, for money. */
public class Arith {
    private static final int DIV_SCALE = 10;

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double div(double v1, double v2) {
        // The quotient is cut to DIV_SCALE (10) decimals, rounding half up; a zero divisor throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Rounds half up to the given number of decimals. */
    public static double round(double v, int scale) {
        // Going through Double.toString rounds 2.675 to 2.68 at scale 2, where new
        // BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
