/*
 * Holds shared constants: a product code, a status value and a page size.
 */
package com.ju.sysonline.detail.liveedu;

/**
 * liveedu的工具类
 */
public class ParamUtils {
    public static final String PRODUCT_CODE_LIVEEDU = "edulive";
    public static final int STATUS_ALL = 2;
    public static final int PAGE_SIZE = 100;
}
