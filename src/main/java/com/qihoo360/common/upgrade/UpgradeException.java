/*
 * Upgrade error that carries an integer code from Code, plus a lookup of short display strings for
 * some codes.
 */
package com.qihoo360.common.upgrade;

import com.qihoo360.common.base.RepluginException;

import java.util.HashMap;
import java.util.Map;

/**
 * 升级异常
 *
 */
public class UpgradeException extends RepluginException {

    /**
     * UpgradeException code
     */
    public static final class Code {
        public static final int PARAMETER_INVALID = 0;
        public static final int NOT_INITIALIZE = 1;
        public static final int TASK_FAILURE = 2;
        public static final int NOT_SUPPORTED_PLUGIN = 3;
        public static final int PLUGIN_INFO_NOT_SYNC = 4;
        public static final int UPGRADE_IS_NULL = 5;
    }

    /**
     * Only codes 3, 4 and 5 have entries; getUiMessage returns null for 0, 1, 2 or any unknown
     * code.
     */
    static Map<Integer, String> sMessage;

    static {
        sMessage = new HashMap<Integer, String>();
        sMessage.put(Code.NOT_SUPPORTED_PLUGIN, "NOT_SUPPORTED_PLUGIN");
        sMessage.put(Code.PLUGIN_INFO_NOT_SYNC, "PLUGIN_INFO_NOT_SYNC");
        sMessage.put(Code.UPGRADE_IS_NULL, "UPGRADE_IS_NULL");
    }

    public static String getUiMessage(int errorCode) {
        return sMessage.get(errorCode);
    }

    public UpgradeException(int code, String message) {
        super(code, message);
    }

}
