/*
 * Gathers common request parameters: account values come from the AccountManage singleton, device
 * values from DeviceAbility, and putAllCommonParams copies them, along with licence, version, time
 * and language, into a CommonRequest. The string constants are key names. CUSTOMERID here is
 * "customerId", which matches Params.CUSTOMERID_NEW rather than Params.CUSTOMERID.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.SDKUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.video.util.SystemTime;
import com.ju.vod.main.detail.bean.CommonRequest;
import com.ju.vod.main.detail.manage.AccountManage;

import java.util.Map;

public class ParamUtil {

	public static final String ACCESSTOKEN = "accessToken";
	public static final String APPVERSION = "appVersion";
	public static final String AUTH_DATA = "authData";
	public static final String CUSTOMERID = "customerId";
	public static final String DEVICEID = "deviceId";
	public static final String FROM_PACKAGE = "from";
	public static final String KEY_PARAM_REDIRECTURL = "redirectUrl";
	public static final String LICENSE = "license";
	public static final String MODE = "mode";
	public static final String ONLINE = "onLine";
	public static final String SUBSCRIBERID = "subscriberId";
	public static final String TYPE_CODE = "typeCode";

	private static final String TAG = "ParamUtil";
	private static String mDeviceId = "";
	
	public static Map<String, String> getCommonParams(Context context){
		return HttpCommonParam.getCommonParamsV2(context);
	}

	public static String getDeviceId(){
		return mDeviceId;
	}

	/**
	 * Falls back to a fixed default id when the account's customer id is null or empty. When the
	 * id is non-empty, the account is read a second time to return it.
	 */
	public static String getCustomerId(Context context) {
		return TextUtils.isEmpty(AccountManage.getInstance().getCustomerId()) ? "5989126" : AccountManage.getInstance().getCustomerId();
	}

	public static String getToken(Context context) {
		return AccountManage.getInstance().getToken();
	}
	
	 /**
	  * Fills the fields in order. If any step throws, the exception is printed and swallowed, so
	  * fields after the failing one keep their previous values and the caller gets no signal.
	  */
	 public static void putAllCommonParams(CommonRequest request, Context context){
		try {
            request.license = SysParamsManager.getInstance().getLicense_code();
            request.version = UIHelp.getVersionName(context);
            // Seconds, truncated by integer division: 1999 ms gives 1.
            request.timeStamp = SystemTime.currentTimeMillis() / 1000L;
            request.languageId = SDKUtil.getLocaleLanguage();
            request.sourceType = 1;
            request.deviceId = DeviceAbility.INFO.getDeviceId(context);
            request.serialNo = DeviceAbility.INFO.getSerialTVNo(context);
            request.accessToken = getToken(context);
            request.appPackageName = context.getPackageName();
            request.appVersion = MainPageConstants.getApiVersion();
            // Raw account value, without the fallback that getCustomerId applies.
            request.customerId = AccountManage.getInstance().getCustomerId();
            request.subscriberId = AccountManage.getInstance().getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
	 }
}
