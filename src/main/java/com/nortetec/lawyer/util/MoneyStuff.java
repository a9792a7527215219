/*
 * Formats a decimal string as money: BigDecimal sets the scale with the given rounding, then a
 * DecimalFormat pattern is applied.
 */
package com.nortetec.lawyer.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * for money stuff
 */
public class MoneyStuff {

    public static String getMoney(String money, int newScale, int roundingMode, String pattern) {
        BigDecimal bigDecimal = new BigDecimal(money);
        bigDecimal = bigDecimal.setScale(newScale, roundingMode);

        DecimalFormat decimalFormat = new DecimalFormat(pattern);

        return decimalFormat.format(bigDecimal);
    }

    public static String getMoney(String money, String pattern) {
        // Truncates to two decimals, so "12.349" becomes 12.34 before formatting.
        return getMoney(money, 2, BigDecimal.ROUND_DOWN, pattern);
    }
}
