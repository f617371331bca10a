/*
 * Writes SDK log lines through android.util.Log under the fixed tag HiMsgSdk-HiMqttSdk. Each level
 * method first checks Log.isLoggable for that fixed tag, not the caller's tag. The text is built
 * as caller tag, separator and message parts, and is split into chunks when it is too long.
 */
package com.ju.sdk.message.mqtt.util;

import android.util.Log;

public class HiMqttLog {

	private static final String TAG = "HiMsgSdk-HiMqttSdk";

	/**
	 * 3 * 1024 = 3072 characters per logcat call.
	 */
	private static final int LOGCAT_MESSAGE_MAX_LENGTH = 3 * 1024;

	public static void w(String tag, Object... msg) {
		if (Log.isLoggable(TAG, Log.WARN)) {
			proLogoutMsg(tag, Log.WARN, msg);
		}
	}

	public static void d(String tag, Object... msg) {
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			proLogoutMsg(tag, Log.DEBUG, msg);
		}
	}

	public static void i(String tag, Object... msg) {
		if (Log.isLoggable(TAG, Log.INFO)) {
			proLogoutMsg(tag, Log.INFO, msg);
		}
	}

	public static void e(String tag, Object... msg) {
		if (Log.isLoggable(TAG, Log.ERROR)) {
			proLogoutMsg(tag, Log.ERROR, msg);
		}
	}

	private static void proLogoutMsg(String tag, int level, Object... msg) {
		// The caller's tag and the separator are passed as appender values, so they come first.
		// Tag Foo with parts a and 1 gives Foo => a1.
		String msgString = buildMessage(msg, tag, " => ");
		if (null != msgString) {
			if (msgString.length() <= LOGCAT_MESSAGE_MAX_LENGTH) {
				logoutMsg(msgString, level);
			} else {
				// A 7000-character message goes out as 3072, then 3072, then the remaining 856. A
				// length of 6144 ends with a full 3072-character remainder, which is logged at the
				// requested level.
				int remained = 0;
				do {
					String outMsg = msgString.substring(0, LOGCAT_MESSAGE_MAX_LENGTH);
					Log.d(TAG, outMsg);
					msgString = msgString.substring(LOGCAT_MESSAGE_MAX_LENGTH);
				} while (LOGCAT_MESSAGE_MAX_LENGTH < (remained = msgString.length()));
				if (0 < remained) {
					logoutMsg(msgString, level);
				}
			}
		}
	}

	private static void logoutMsg(String msg, int level) {
		// An unknown level falls back to info.
		switch (level) {
		case Log.DEBUG:
			Log.d(TAG, msg);
			break;
		case Log.ERROR:
			Log.e(TAG, msg);
			break;
		case Log.INFO:
			Log.i(TAG, msg);
			break;
		case Log.WARN:
			Log.w(TAG, msg);
			break;
		default:
			Log.i(TAG, msg);
			break;
		}
	}

	/**
	 * 拼接日志内容
	 * 
	 * @param msg
	 * @param appender
	 * @return
	 */
	private static String buildMessage(Object[] msg, String... appender) {
		String tempMsg = null;
		try {
			// Null or empty parts return null, and proLogoutMsg then writes nothing.
			if (msg == null || msg.length == 0) {
				return tempMsg;
			}
			StringBuilder sb = new StringBuilder();
			if (appender != null && appender.length > 0) {
				for (String ele : appender) {
					sb.append(ele);
				}
			}
			for (Object element : msg) {
				sb.append(element);
			}
			tempMsg = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "error--->>" + e.getMessage());
		}

		return tempMsg;
	}
}
