/*
 * Compares fixed literals, so isAppJUUI always returns false and isAppNewTv always returns true.
 */
package com.ju.component.common;

import android.text.TextUtils;

public class ConfigUtil {
	
	public static boolean isAppJUUI() {
		return TextUtils.equals("NewTv", "JUUI");
	}
	public static boolean isAppNewTv() {
		return TextUtils.equals("NewTv", "NewTv");
	}
}
