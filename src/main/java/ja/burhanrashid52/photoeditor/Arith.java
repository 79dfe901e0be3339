/*
 * Static helpers that run double arithmetic through BigDecimal, so decimal inputs combine as
 * written before the result is turned back into a double.
 */
package ja.burhanrashid52.photoeditor;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Arith {
    // 两个Double数相加
    public static double add(double v1, double v2) {
        // valueOf starts from the double's shortest decimal string, so add(0.1, 0.2) gives 0.3
        // rather than 0.30000000000000004; a NaN or infinite input throws NumberFormatException.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.add(b2).doubleValue();
    }

    // 两个Double数相减
    public static double sub(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.subtract(b2).doubleValue();
    }

    // 两个Double数相乘
    public static double mul(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.multiply(b2).doubleValue();
    }

    // 两个Double数相除
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // The quotient is rounded half-up to scale decimal places, so div(2, 3, 2) gives 0.67; a
        // zero v2 makes divide throw ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
