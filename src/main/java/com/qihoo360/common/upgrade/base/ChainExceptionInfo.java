/*
 * Pairs an error code with a message for display and a separate log message. createLogMessage
 * builds log text by joining a code and a message with the top-level separator. IInfoCreator lets
 * callers build instances from a code, a UI message and arbitrary data.
 */
package com.qihoo360.common.upgrade.base;

public class ChainExceptionInfo {

    /**
     * Separator that createLogMessage puts between the code and the message.
     */
    public static final String LOG_MSG_TOP_SPLIT_FLAG = "&";
    public static final String LOG_MSG_SPLIT_FLAG = ";;";
    public static final String LOG_MSG_KEY_FLAG = "==";

    private int code;
    private String uiMessage;
    private String logMessage;

    public ChainExceptionInfo(int code, String uiMessage, String logMessage) {
        this.code = code;
        this.uiMessage = uiMessage;
        this.logMessage = logMessage;
    }

    public int getCode() {
        return code;
    }

    public String getUiMessage() {
        return uiMessage;
    }

    public String getLogMessage() {
        return logMessage;
    }

    private static final int MAX_MESSAGE_LENGTH = 35;

    @Override
    public String toString() {
        return "ChainExceptionInfo{" +
                "code=" + code +
                ", uiMessage='" + uiMessage + '\'' +
                ", logMessage='" + logMessage + '\'' +
                '}';
    }

    /**
     * Joins the code and the message with "&", so code 3 and "timeout" give "3&timeout". A null
     * message is appended as the text "null".
     */
    public static String createLogMessage(int code, String message) {
        StringBuffer sb = new StringBuffer();
        sb.append(code).append(LOG_MSG_TOP_SPLIT_FLAG).append(message);
        return sb.toString();
    }

    public static interface IInfoCreator {
        public ChainExceptionInfo create(int code, String uiMessage, Object data);
    }
}
