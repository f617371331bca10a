/*
 * Holds only the fully qualified class name of the verify logic.
 */
package com.ju.component.common.verify;

public class VerifyUtil {

    public static final String LOGIC_NAME = "com.ju.component.common.verify.logic.VerifyLogic";
}
