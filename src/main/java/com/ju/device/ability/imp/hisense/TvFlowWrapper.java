/*
 * Asks the TV system service for the screen's motor status and maps the answer to portrait,
 * landscape or unknown.
 */
package com.ju.device.ability.imp.hisense;

import android.content.Context;

import com.fenmevik.tv.SystemManager;
import com.ju.common.device.DeviceInfoHelper;
import com.ju.lib.utils.log.LogUtil;

import org.json.JSONObject;

class TvFlowWrapper {

	private static final String TAG = "TvFlowWrapper";

	public static final int ORIENTATION_UNKNOW = -1;
	public static final int ORIENTATION_PORTRAIT = 0;
	public static final int ORIENTATION_LANDSCAPE = 1;
	
	public static int getOrientation(Context context) {
		int orientation = ORIENTATION_UNKNOW;
		DeviceInfoHelper deviceInfo = DeviceInfoHelper.getINSTANCE(context);
		SystemManager systemManager = deviceInfo.getSystemManager();
		// Without a system manager the result stays ORIENTATION_UNKNOW (-1); any failure later in
		// the try also keeps -1.
		if (systemManager == null) return orientation;
		try {
			JSONObject param = new JSONObject();
			param.put("type", 1);
			String result = systemManager.invokeTvMethod("hsTVgetMotoStatus", param.toString());
			LogUtil.i(TAG, "isPortrait  tvflow result is ", result);
			JSONObject jo = new JSONObject(result);
			// Only s32Status 0x101 means portrait; any other value, including a missing field read
			// as 0, means landscape.
			orientation = jo.optInt("s32Status", 0) == 0x101 ? ORIENTATION_PORTRAIT : ORIENTATION_LANDSCAPE;
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
		return orientation;
	}
}
