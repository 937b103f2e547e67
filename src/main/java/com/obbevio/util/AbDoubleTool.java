/*
 * Multiplies and divides doubles through BigDecimals built from each value's shortest decimal
 * text, so results follow decimal rather than binary rounding.
 */
package com.obbevio.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact double arithmetic through BigDecimal. */
public class AbDoubleTool {

    public static double mul(double a, double b) {
        // Double.toString gives "0.1" rather than its binary expansion, so mul(0.1, 3) returns 0.3
        // instead of 0.30000000000000004.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /** Divides to 10 decimal places. */
    public static double div(double a, double b) {
        // A zero divisor throws ArithmeticException; div(1, 3) rounds half-up to 0.3333333333.
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
