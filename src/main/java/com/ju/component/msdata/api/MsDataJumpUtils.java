/*
 * Holds one string constant, needLogin, and no state or methods.
 */
package com.ju.component.msdata.api;

public class MsDataJumpUtils {
    public static final String NEED_LOGIN="needLogin";
}
