/*
 * Maps a play flag to a content type string: an all-digit flag is used as is, and anything else
 * gives "1001".
 */
package com.ju.middleware.ui.uitemplate.util;

import android.text.TextUtils;

public class HistoryUtil {

	public static String getContentType(String playFlag){
		String contentType = "1001";
		if (!TextUtils.isEmpty(playFlag) && TextUtils.isDigitsOnly(playFlag)) {
			contentType = playFlag;
		}
		return contentType;
	}
}
