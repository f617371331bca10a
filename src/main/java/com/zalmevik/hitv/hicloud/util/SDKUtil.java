/*
 * Stateless helpers used by DeviceConfig: a URL-safety check, a null/empty test, a locale-to-code
 * mapping, a regex tag extractor and debug logging gated by Log.isLoggable.
 */
package com.zalmevik.hitv.hicloud.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDKUtil {

	public static boolean isAsciiSafe(String str) {
		if (isEmpty(str)) {
			return false;
		}
		try {
			int len = str.length();
			// True only when URL-encoding leaves the string unchanged, meaning it holds just
			// letters, digits and . - * _. A space becomes + and fails.
			String encoding = URLEncoder.encode(str, "UTF-8");
			if (encoding.length() == len && encoding.equals(str)) {
				return true;
			}
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	public static boolean isEmpty(String s) {
		if (s == null || s.equals("")) {
			return true;
		}
		return false;
	}

	public static String getLocaleLanguage() {
		// zh_CN maps to "0" and zh_TW to "8"; by language alone, en is "1", fr "2" and es "6". Any
		// other locale stays "0".
		String result = "0";
		Locale _loc = Locale.getDefault();
		String _locLang = _loc.getLanguage();
		String loc_country = _loc.getCountry();
		String loc_language_country = _locLang + "_" + loc_country;

		if (loc_language_country.equals(Locale.SIMPLIFIED_CHINESE.toString())) {
			result = "0";
		} else if (loc_language_country
				.equals(Locale.TRADITIONAL_CHINESE.toString())) {
			result = "8";
		} else if (_locLang.equalsIgnoreCase(Locale.ENGLISH.toString())) {
			result = "1";
		} else if (_locLang.equalsIgnoreCase(Locale.FRENCH.toString())) {
			result = "2";
		} else if (_locLang.equalsIgnoreCase("es")) {
			result = "6";
		}

		return result;
	}

	public static String getElementValueByName(String inputStr, String name) {
		if (isEmpty(inputStr)) {
			return "";
		}
		// name goes into the regex unescaped. The last match wins, so "<a>1</a><a>2</a>" with name
		// a gives "2", and no match gives null.
		String regEx = "(<" + name + ">)([^>]*)<";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(inputStr);
		String result = null;
		while (m.find()) {
			result = m.group(2);
		}
		return result;
	}
	
	public static void logIfLoggable(String name, String tag) {
		// The first parameter is the log tag and the second is the message.
		if (Log.isLoggable(name, Log.DEBUG)) {
            Log.d(name, "" + tag);
        }
	}

}
