/*
 * Thin wrapper over android.util.Log whose methods forward only when DEBUG is true; being a
 * constant true, every call made through this class forwards.
 */
package com.zalmevik.logger;

public final class Log {

	private static final boolean DEBUG = true;

	public static final void v(String tag, String text) {

		if (DEBUG) android.util.Log.v(tag, text);
	}

	public static final void d(String tag, String text) {

		if (DEBUG) android.util.Log.d(tag, text);
	}

	public static final void i(String tag, String text) {

		if (DEBUG) android.util.Log.i(tag, text);
	}

	public static final void w(String tag, String text) {

		if (DEBUG) android.util.Log.w(tag, text);
	}

	public static void w(String tag, String text, Throwable tr) { 

		if (DEBUG) android.util.Log.w(tag, text, tr); 
	}

	public static final void e(String tag, String text) {

		if (DEBUG) android.util.Log.e(tag, text);
	}

	public static final void e(String tag, String text, Throwable tr) {

		if (DEBUG) android.util.Log.e(tag, text, tr);
	}
}
