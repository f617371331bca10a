package com.ju.middleware.ui.uitemplate.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算
 */
public class DoubleOperationUtil {

    /**
     * 除法运算精度
     */
    private static final int DIV_SCALE = 10;

    private DoubleOperationUtil() {
    }

    /**
     * 精确除法，结果保留10位小数，四舍五入
     */
    public static double div(double v1, double v2) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
