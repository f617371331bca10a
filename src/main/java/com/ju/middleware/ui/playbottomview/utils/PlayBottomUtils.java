/*
 * Reads user playback settings, builds signed request parameters, converts flat JSON and resolves
 * VIP mark images for the play bottom view. The three settings getters each send a SettingInfo
 * query with a different program id through MiddlewareEnv and read the passback string. The VIP
 * URL getters share one path: they fetch the multi-VIP scene parameters from the host's
 * IVipStaticDataService and pick the array for their kind. getMatchedVipMark then finds the first
 * mark for the combined vendor id and the device licence code. All state is passed in or fetched
 * on each call.
 */
package com.ju.middleware.ui.playbottomview.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ju.api.component.IComponentContext;
import com.ju.lb.scene.jutv.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.imp.HostComponentContext;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.syscommon.helper.LicenceHelper;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayBottomUtils {

    private static final String TAG = "PlayBottomUtils";

    /**
     * Queries setting program "4" and parses its passback as an int; for example, passback "2"
     * returns 2. A null reply, an empty passback or non-numeric text (NumberFormatException,
     * caught below) leaves the result at 0.
     */
    public static int getSkipStatus() {
        int status = 0;
        try {
            SettingInfo settingInfo = new SettingInfo();
            settingInfo.setProductCode("TVUserSetting");
            settingInfo.setContentType("videoPlay");
            settingInfo.setProvider("Hisense");
            settingInfo.setProgramId("4");
            settingInfo = MiddlewareEnv.getInstance().getSettingData(settingInfo);
            if (settingInfo != null) {
                LogUtil.i(TAG, "getSkipStatus passback=", settingInfo.getPassback());
                if (!TextUtils.isEmpty(settingInfo.getPassback())) {
                    status = Integer.parseInt(settingInfo.getPassback());
                }
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "getSkipStatus Exception e:" + e);
        }
        return status;
    }

    /**
     * Queries program "1" and returns the passback unchanged. The default "0" stays only when the
     * reply is null or the query throws, so a reply with a null passback returns null.
     */
    public static String getDisplayStatus() {
        String mDisplayStatusCmd = "0";
        try {
            SettingInfo settingInfo = new SettingInfo();
            settingInfo.setProductCode("TVUserSetting");
            settingInfo.setContentType("videoPlay");
            settingInfo.setProvider("Hisense");
            settingInfo.setProgramId("1");
            settingInfo = MiddlewareEnv.getInstance().getSettingData(settingInfo);
            if (settingInfo != null) {
                LogUtil.i(TAG, "getDisplayStatus passback=", settingInfo.getPassback());
                mDisplayStatusCmd = settingInfo.getPassback();
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "getDisplayStatus Exception e:" + e);
        }
        return mDisplayStatusCmd;
    }
    /**
     * 获取面板清晰度
     * @return

            标清 SD - 11
            高清 SD - 21
            超清 SD - 31
            1080p - 41
            2K - 51
            4K 61
            7K +99
            HDR 91
            自动 0
            杜比 111
            高刷新率 121
     */
    public static String getPlayDefinitio() {
        // Unlike the two getters above, this query is not inside a try block, so an exception from
        // getSettingData reaches the caller.
        SettingInfo settingInfo = new SettingInfo();
        settingInfo.setProductCode("TVUserSetting");
        settingInfo.setContentType("videoPlay");
        settingInfo.setProvider("Hisense");
        settingInfo.setProgramId("2");
        settingInfo = MiddlewareEnv.getInstance().getSettingData(settingInfo);

        String passback = "";
        if (settingInfo != null) {
            LogUtil.i(TAG, "getPlayDefinitionByVender passback=", settingInfo.getPassback());
            passback = settingInfo.getPassback();
        }
        // Default for an absent, null or unrecognised passback. Some values are folded: "61"
        // returns "51" and "99" returns "41", while "111" and "121" return at once and skip the
        // final log.
        String definition = "41";
        if ("11".equals(passback)) {
            definition = "11";
        } else if ("21".equals(passback)) {
            definition = "21";
        } else if ("31".equals(passback)) {
            definition = "31";
        } else if ("41".equals(passback)) {
            definition = "41";
        } else if ("51".equals(passback) || "61".equals(passback)) {
            definition = "51";
        } else if ("99".equals(passback)) {
            definition = "41";
        } else if ("91".equals(passback)) {
            definition = "91";
        } else if ("111".equals(passback)) {
            return "111";
        } else if ("121".equals(passback)) {
            return "121";
        } else {
            LogUtil.i(TAG, "getPlayDefinitionByVender definition=", definition);
        }
        LogUtil.i(TAG, "getPlayDefinitio  definition=", definition);
        return definition;
    }



    //从已传进来的信息中取SP值
    private static SharedPreferences getPlatSharedPreferences(String spName, int mode) {
        // Returns null when ISharedPreferenceService is not registered; otherwise returns the
        // host's preferences for spName and mode.
        ISharedPreferenceService mService = MiddlewareApiImp.getService(ISharedPreferenceService.class);
        SharedPreferences sp = null;
        if (mService != null) {
            sp = mService.getHostSp(spName, mode);
        }
        return sp;
    }

    /**
     * True only when the listener exists, the first frame has started, no ad is playing, and the
     * status is neither UNKOWN nor IDLE. A null listener gives false without any further calls.
     */
    public static boolean isNormalStatus(BottomGetDataListener dataListener) {
        return dataListener != null && dataListener.isFirstFrameStarted() && !dataListener.isAdPlaying() && (dataListener.getStatus() != StatusManager.Status.UNKOWN) && dataListener.getStatus() != StatusManager.Status.IDLE;
    }
    /**
     * 生成签名参数
     *
     * @param params 参数
     * @param signkey 签名的key
     */
    public static Map<String, String> getSignParametersNotEncode(Map<String, String> params, String signkey) {
        // The result always holds a single "Json" entry containing a serialized object; null
        // params give "{}", since nothing is added.
        Map<String, String> urlParameter = new HashMap<String, String>();
        JSONObject jo = new JSONObject();
        String encysign = null;
        if (params != null) {
            List<String> keys = new ArrayList<String>(params.keySet());
            // Sorting makes the signed string independent of map order; e.g. {b=2, a=1} and {a=1,
            // b=2} both yield a=1&b=2.
            Collections.sort(keys);// 按照字母升序排列
            // 拼接字符串,拼接格式page_size=10&page_index=2
            StringBuilder encyptSb = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = params.get(key);
                // Entries with null or empty values are left out of both the JSON and the signed
                // string; "&" is written only before the second and later pairs.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        jo.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String separator = encyptSb.length() > 0 ? "&" : "";
                    encyptSb.append(separator).append(key).append("=").append(value);
                }
                Log.i("PayUtil", "key=" + key + "--value=" + value);
            }
            Log.i("PayUtil", "encyptSb.toString()=" + encyptSb.toString());
            try {
                // Encrypts the joined string with the public key and stores the result under
                // signkey. If encryption throws, the JSON goes out without that key.
                encysign = HiCloudKey.encypt(encyptSb.toString(), HiCloudKey.getPublicKey());
                jo.put(signkey, encysign);
            } catch (UnsupportedEncodingException e) {
                Log.i("PayUtil", "UnsupportedEncodingException=" + e);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("PayUtil", "post sign=" + encysign);
        }
        urlParameter.put("Json", jo.toString());
        return urlParameter;
    }
    /**
     * Copies each top-level key with its value's toString, so nested objects or arrays become JSON
     * text and numbers become strings such as "10". On malformed JSON the constructor throws and
     * the map is returned empty.
     */
    public static Map<String, String> getMap(String json) {
        //将json字符串转换成jsonObject
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            Iterator it = jsonObject.keys();
            //遍历jsonObject数据，添加到Map对象
            while (it.hasNext()) {
                String key = it.next().toString();
                map.put(key, jsonObject.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
    public static String getResolutionVipUrl(String vendorId, String secondLevelVenderId) {
        // Uses the definition marks and returns the matched mark's pic. It returns the empty
        // string when the scene data or a match is missing.
        LogUtil.d(TAG, "getAudioVipUrl vendorId ", vendorId, "secondVendorId ",secondLevelVenderId);
        StaticSceneResp.PageParams pageParams = getMultiVipMark();
        if (pageParams != null) {
            StaticSceneResp.PageParams.CommonMark[] commonMarks = pageParams.definition;
            StaticSceneResp.PageParams.CommonMark commonMark = getMatchedVipMark(getVipVendor(vendorId, secondLevelVenderId), getLicenseCode(), commonMarks);
            return commonMark == null ? "" : commonMark.pic;
        }
        return "";
    }
    /**
     * Follows the same flow as getResolutionVipUrl, but over the soundQuality marks.
     */
    public static String getSoundVipUrl(String vendorId, String secondLevelVenderId) {
        LogUtil.d(TAG, "getAudioVipUrl vendorId ", vendorId, "secondVendorId ",secondLevelVenderId);
        StaticSceneResp.PageParams pageParams =  getMultiVipMark();
        if (pageParams != null) {
            StaticSceneResp.PageParams.CommonMark[] commonMarks = pageParams.soundQuality;
            StaticSceneResp.PageParams.CommonMark commonMark = getMatchedVipMark(getVipVendor(vendorId, secondLevelVenderId), getLicenseCode(), commonMarks);
            return commonMark == null ? "" : commonMark.pic;
        }
        return "";
    }
    /**
     * Follows the same flow as getResolutionVipUrl, but over the pictureQuality marks.
     */
    public static String getPictureVipUrl(String vendorId, String secondLevelVenderId) {
        LogUtil.d(TAG, "getAudioVipUrl vendorId ", vendorId, "secondVendorId ",secondLevelVenderId);
        StaticSceneResp.PageParams pageParams =  getMultiVipMark();
        if (pageParams != null) {
            StaticSceneResp.PageParams.CommonMark[] commonMarks = pageParams.pictureQuality;
            StaticSceneResp.PageParams.CommonMark commonMark = getMatchedVipMark(getVipVendor(vendorId, secondLevelVenderId), getLicenseCode(), commonMarks);
            return commonMark == null ? "" : commonMark.pic;
        }
        return "";
    }
    /**
     * Joins the two ids as vendor-second unless the second is empty or "0". Examples: ("12","3")
     * gives "12-3", ("12","0") gives "12", and (null,"3") gives "-3".
     */
    private static String getVipVendor(String vendorId, String secondLevelVenderId) {
        if (vendorId == null) {
            vendorId = "";
        }
        if (!TextUtils.isEmpty(secondLevelVenderId) && !TextUtils.equals("0", secondLevelVenderId)) {
            vendorId = vendorId + "-" + secondLevelVenderId;
        }
        return vendorId;
    }

    /**
     * Fetches the service from the host component context rather than through MiddlewareApiImp.
     * Returns null when either the context or the service is missing, and logs the missing
     * service.
     */
    private static StaticSceneResp.PageParams getMultiVipMark() {
        IComponentContext iComponentContext = HostComponentContextHolder.get();
        if (iComponentContext == null) {
            return null;
        }
        IVipStaticDataService mService = iComponentContext.getService(IVipStaticDataService.class);
        if (mService != null) {
            StaticSceneResp.PageParams pageParams = mService.getMultiVipMark();
            if (pageParams == null) {
                LogUtil.e(TAG,"getMultiVipMark pageParams is empty");
            }
            return pageParams;
        }
        LogUtil.e(TAG,"getMultiVipMark IVipStaticDataService is null");
        return null;
    }

    /**
     * Returns the first non-null mark whose venderId equals vendorId exactly and whose
     * comma-separated license list contains "-1" or the given license; "-1" therefore matches any
     * licence. Example: license "A,B" matches licence "B". A mark with an empty license never
     * matches, and an empty vendorId or an empty array returns null at once.
     */
    public static StaticSceneResp.PageParams.CommonMark getMatchedVipMark(String vendorId, String license, StaticSceneResp.PageParams.CommonMark[] commonMarks) {
        LogUtil.d(TAG, "getMatchedVipMark vendorId ", vendorId,"license ", license);
        if (TextUtils.isEmpty(vendorId)) {
            return null;
        }
        if (commonMarks == null || commonMarks.length == 0) {
            return null;
        }
        for (StaticSceneResp.PageParams.CommonMark commonMark : commonMarks) {
            if (commonMark != null) {
                LogUtil.d(TAG, " mark venderId = ", commonMark.venderId, " license ", commonMark.license, " pic ", commonMark.pic);
                if (TextUtils.equals(commonMark.venderId, vendorId)) {
                    if (!TextUtils.isEmpty(commonMark.license)) {
                        String[] mlicenses = commonMark.license.split(",");
                        for (String markLicense : mlicenses) {
                            if (TextUtils.equals("-1", markLicense) || TextUtils.equals(license, markLicense)) {
                                LogUtil.i(TAG, " matched mark venderId = ", commonMark.venderId, " license ", commonMark.license, " pic ", commonMark.pic);
                                return commonMark;
                            }
                        }
                    }
                }
            }

        }
        return null;
    }


    /**
     * Licence code of the running application, compared against each mark's license list.
     */
    private static String getLicenseCode() {
        return LicenceHelper.getBaseMedia(HostComponentContext.getInstance().getApplication());
    }
    /**
     * True for exactly seven fixed category codes; every other value gives false.
     */
    public static boolean isVarietyCategory(int categoryCode) {
        return categoryCode == 1002 || categoryCode == 1007 || categoryCode == 1021 || categoryCode == 1025 || categoryCode == 1016 || categoryCode == 1009 || categoryCode == 1017;
    }

}
