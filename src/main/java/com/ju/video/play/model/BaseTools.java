/*
 * Static helpers for the player model that map native error codes to labels, compare maps, parse
 * numbers with a fallback, and read fields out of string info maps. Each map getter reads one
 * fixed key and returns a default, mostly "0", when the value is absent. Some getters also use the
 * default for an empty string. getPlayType builds on parseInt, and the rest of the methods stand
 * alone.
 */
package com.ju.video.play.model;

import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseTools {
	private static String sAppVersionCode;

	/**
	 * Codes 0 through -10 map to fixed labels, and any other code keeps its number, so 5 gives
	 * "ERR_UNKNOWN:5".
	 */
	public final static String getPlayerErrorString(int key) {
		switch (key) {
		case 0:
			return "ERR_NO";
		case -1:
			return "ERR_NO_SUPPORT";
		case -2:
			return "ERR_OP";
		case -3:
			return "ERR_ARGS";
		case -4:
			return "ERR_NATIVE";
		case -5:
			return "ERR_INIT";
		case -6:
			return "ERR_AUTH";
		case -7:
			return "ERR_LOGIN";
		case -8:
			return "ERR_BUY";
		case -9:
			return "ERR_NET";
		case -10:
			return "ERR_IO";
		default:
			return "ERR_UNKNOWN:" + key;
		}
	}

	
	/**
	 * A null map counts as empty, so null equals null and also equals an empty map. Otherwise the
	 * sizes must match and every left key must map to an equal value on the right.
	 */
	public static final boolean equalsMap(Map lhs, Map rhs) {
        if (lhs == null) {
        	return rhs == null || rhs.isEmpty();
		}

        if (rhs == null) {
			return lhs.isEmpty();
		}

        if (lhs.size() != rhs.size()) {
			return false;
		}

        for (Object lKey : lhs.keySet()) {
			Object lValue = lhs.get(lKey);
			Object rValue = rhs.get(lKey);

			// A null left value passes whenever rhs.get returns null, which also happens when the
			// key is absent on the right.
			if (lValue == null) {
				if (rValue != null) {
					return false;
				}
			} else {
				if (!lValue.equals(rValue)) {
					return false;
				}
			}
		}

		return true;
	}
	
	public static void strToDcReboot() {
		SystemProperties.set("sys.skip_str", "true");
	}
	
	public static boolean isPositMedia(String mediaType) {
		return !TextUtils.equals("EMPTY", mediaType) && !TextUtils.equals("AD", mediaType) && !TextUtils
				.equals("PATCH", mediaType);
		}

	/**
	 * Integer.parseInt throws NumberFormatException for null, empty and non-numeric input, so each
	 * of those returns defValue, for example parseInt("x", 7) gives 7.
	 */
	public static final int parseInt(String s, int defValue){
		try{
			return Integer.parseInt(s);
		}catch(NumberFormatException e){
			return defValue;
		}
}
	
	/**
	 * Follows the same rule as parseInt, so null, empty or out-of-range text returns defValue.
	 */
	public static final long parseLong(String s, long defValue){
		try{
			return Long.parseLong(s);
		}catch(NumberFormatException e){
			return defValue;
		}
	}

	public static final String getVideoId(HashMap<String, String> map){
		String result = map.get("VideoId");
		return result == null?"0":result;
	}
	
	public static final String getEpisodeId(HashMap<String, String> map){
		String result = map.get("EpisodeId");
		return result == null?"0":result;
	}
	
	public static final String getProgramId(HashMap<String, String> map){
		String result = map.get("ProgramId");
		return result == null?"0":result;
	}
	
	public static final String getThirdVideoId(HashMap<String, String> map){
		String result = map.get("ThirdVideoId");
		return result == null?"0":result;
	}

	/**
	 * Unlike the getters above, an empty string here also falls back to "0".
	 */
	public static final String getPackageName(HashMap<String, String> map){
		String result = map.get("PackageName");
		return result == null || "".equals(result)?"0":result;
	}
	
	public static final String getProductName(HashMap<String, String> map){
		String result = map.get("ProductName");
		return result == null || "".equals(result)?"0":result;
	}

	public static final String getScene(HashMap<String, String> map){
		String result = map.get("Scene");
		return result == null?"0":result;
	}
	
	public static final String getHisnseVenderId(HashMap<String, String> map){
		String result = map.get("HisenseVenderId");
		return result == null?"0":result;
	}
	
	public static final String getHisenseProvider(HashMap<String, String> map){
		String result = map.get("HisenseProviderId");
		return result == null?"0":result;
	}
	
	public static final String getVenderId(HashMap<String, String> map){
		String result = map.get("VenderId");
		return result == null?"0":result;
	}
	
	/**
	 * The missing-value default here is "N", not "0".
	 */
	public static final String getVenderName(HashMap<String, String> map){
		String result = map.get("Vender");
		return result == null ? "N":result;
	}

	/**
	 * Joins the parts with '|' and adds "|ad" for ads. For example, 2, "a", "m", "t", "v", true
	 * gives "2|a|m|t|v|ad". Null strings appear as "null".
	 */
	public static final String getStreamId(int definition, String id,String media_id, String third_media_id, String videoId, boolean isAd){
		StringBuilder sb = new StringBuilder();
		sb.append(definition);
		sb.append("|");
		sb.append(id);
		sb.append("|");
		sb.append(media_id);
		sb.append("|");
		sb.append(third_media_id);
		sb.append("|");
		sb.append(videoId);
		if(isAd){
			sb.append("|ad");
		}
		return sb.toString();
	}
	
	/**
	 * A missing or non-numeric playType yields 0 through parseInt.
	 */
	public static final int getPlayType(HashMap<String, String> infos){
		String sType = infos.get("playType");
		int type = parseInt(sType, 0);
		return type;
	}
	
	public static final boolean getIsBuied(HashMap<String, String> infos){
		String isBuied = infos.get("IsBuied");
		// Any value other than null or "0" counts as bought, including the empty string.
		if(isBuied != null && !isBuied.equals("0")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * TextUtils.isEmpty covers both null and "", so either one returns "0".
	 */
	public static String getIsDrm(HashMap<String, String> infos){
		final String isDrm = infos.get("IsDrm");
		if(TextUtils.isEmpty(isDrm)){
			return "0";
		}else{
			return isDrm;
		}
	}
	
	public static final String parseString(String inStr, String defValue){
		if(TextUtils.isEmpty(inStr)){
			return defValue;
		}else{
			return inStr;
		}
	}
	
	/**
	 * The checks run in order, so "12" returns 100 because "1" is found before "2". Only text that
	 * has "2" and no "1" returns 101.
	 */
	public static final int getQiyiDrmType(String qiyiDrmType){
		if(TextUtils.isEmpty(qiyiDrmType)){
			return 100;
		}else if(qiyiDrmType.contains("1")){
			return 100;
		}else if(qiyiDrmType.contains("2")){
			return 101;
		}else{
			return 100;
		}
	}
	
	/**
	 * This getter and the next two treat a null or empty value as "0".
	 */
	public static String getThirdMediaId(HashMap<String, String> infos) {
		String thirdmediaid = infos.get("thirdmediaid");
		return TextUtils.isEmpty(thirdmediaid) ? "0" : thirdmediaid;
	}
	
	public static String getMediaId(HashMap<String, String> infos) {
		String mediaid = infos.get("mediaid");
		return TextUtils.isEmpty(mediaid) ? "0" : mediaid;
	}
	
	public static String getMediaType(HashMap<String, String> infos) {
		String mediatype = infos.get("mediatype");
		return TextUtils.isEmpty(mediatype) ? "0" : mediatype;
	}
	
	/**
	 * This getter and the two after it default only on null, so "" is returned as it is.
	 */
	public static String getSecondVenderId(HashMap<String, String> infos) {
		String info = infos.get("secondvender");
		return info == null ? "0" : info;
	}
	
	public static String getPlaySequenceId(HashMap<String, String> infos) {
		String info = infos.get("playsequenceid");
		return info == null ? "0" : info;
	}
	public static String getIsLocal(HashMap<String, String> infos) {
		String info = infos.get("islocal");
		return info == null ? "0" : info;
	}
}
