/*
 * Formats numbers for display. It turns Unix seconds into dates, prices in hundredths (分) into
 * yuan text, and second counts into hh:mm:ss. The money methods share formatMoneyNoChineseWord,
 * and toInt turns null or bad text into a default instead of throwing.
 */
package com.ju.component.rights.ui.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UnifiedForMatUtil {
	/**
	 * time is in seconds and is multiplied by 1000 as a long. The date uses the device's default
	 * time zone.
	 */
	public static String formatTime2Date(long time,String splitYmd, String splitMd) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + splitYmd + "MM" + splitMd + "dd");
		String dateString = sdf.format(new Date(time * 1000l));
		return dateString;
	}
	public static String formatTime2Lineymd(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = sdf.format(new Date(time * 1000l));
		return dateString;
	}
	public static String formatMoney(String money){
		// Null or unparseable text becomes 0 through toInt, so "abc" gives "0元".
		return formatMoney(null, toInt(money), "元");
	}
	/**
	 * 将价格转化为例如 2.10
	 * 
	 * @param price
	 *            价格，单位为分
	 */
	public static String formatMoneyNoUnit(String price) {
		// Null or non-numeric input stays 0 and gives "0.00". 210 gives "2.10".
		int p = 0;
		try {
			p = Integer.valueOf(price);
		} catch (NumberFormatException E) {
			E.printStackTrace();
		}
		StringBuffer s = new StringBuffer();
		s.append(p / 100 + ".");
		s.append(p % 100 / 10).append(p % 100 % 10);
		return s.toString();
	}
	/**
	 * 格式化价格
	 */
	public static String formatMoney(String pref, long money, String post) {
		StringBuilder builder = new StringBuilder().append("");
		if (!TextUtils.isEmpty(pref)) {
			builder.append(pref);
		}
		builder.append(formatMoneyNoChineseWord(money));
		if (!TextUtils.isEmpty(post)) {
			builder.append(post);
		}
		return builder.toString();
	}
	/**
	 * 
	 * @Description: 格式化价格  
	 */
	public static String formatMoneyNoChineseWord(long money) {
		// Trailing zeros are dropped: 200 gives "2", 210 gives "2.1", and 205 gives "2.05".
		String result = (money / 100) + "";
		if (money % 100 > 0) {
			result += "." + (money % 100) / 10;
			if ((money % 100) % 10 > 0){
				result += (money % 100) % 10;
			}
		}
		return result;
	}

	public static int toInt(String value) {
		return toInt(value, 0);
	}

	public static int toInt(String value, int defaultValue) {
		if(value==null) return defaultValue;
		int result;
		try {
			result = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			result = defaultValue;
		}
		return result;
	}
	/**
	 * 将秒转换成时分秒
	 *
	 * @param time    输入的秒值
	 * @return 时:分:秒 的字符串
	 */
	public static String timeConvert(long time) {
		// 3725 is 1 h with 125 s left, which is 2 min 5 s, so it gives "01:02:05". 125 gives
		// "00:02:05". Hours above 99 print without padding.
		if (time < 0) return "";
		long hour = 0L;
		long min = 0L;
		long sec = 0L;
		long m = time % 3600L;
		if (time >= 3600L) {
			hour = time / 3600L;
			if (m != 0L) {
				if (m >= 60L) {
					min = m / 60L;
					m = m % 60L;
					if (!(m == 0L)) {
						sec = m;
					}
				} else {
					sec = m;
				}
			}
		} else {
			min = time / 60L;
			m = time % 60L;
			if (!(m == 0L)) {
				sec = m;
			}
		}
		String returnTime = (hour < 10L ? "0" + hour : hour) + ":";
		returnTime += (min < 10L ? "0" + min : min) + ":";
		returnTime += sec < 10L ? "0" + sec : sec;
		return returnTime;
	}
	
}
