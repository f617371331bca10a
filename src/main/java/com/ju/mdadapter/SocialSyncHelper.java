/*
 * Mirrors two cloud social settings, auto-accept and allow-stranger, into system properties as the
 * login state changes. sync first requires a non-null context and a social-capable device. On
 * login status 1 it either seeds the properties from the local cache and schedules a delayed
 * refresh (first run), or queries the backend at once. On status 2 or 3 it resets both properties
 * to "1" and clears pending refreshes. Each successful backend callback writes its result to both
 * the cache and the property, and all delayed work goes through one shared main-thread Handler.
 */
package com.ju.mdadapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.social.SocialSyncCacheUtil;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.cloudsocial.bean.GetAllowStrangerSettingBean;
import com.ju.sysmember.cloudsocial.bean.GetAutoAcceptSettingBean;
import com.ju.sysmember.cloudsocial.entity.GetAllowStrangerSettingParam;
import com.ju.sysmember.cloudsocial.entity.GetAllowStrangerSettingResp;
import com.ju.sysmember.cloudsocial.entity.GetAutoAcceptSettingParam;
import com.ju.sysmember.cloudsocial.entity.GetAutoAcceptSettingResp;

import java.util.Iterator;

class SocialSyncHelper {
    private static final String TAG = "SocialSyncHelper";
    private static final String SOCIAL_AUTOACCEPT = "sys.social.allowautojuhome";
    private static final String SOCIAL_ALLOWSTRANGER = "sys.social.allowstrangecall";

    /**
     * Shared by every call; it holds the 60000 ms delayed refresh runnables posted by checkCache,
     * and logout empties its whole queue, so anything else posted here later would be dropped at
     * logout too.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * A loginStatus other than 1, 2 or 3 changes nothing; isFirst is read only when loginStatus is
     * 1.
     */
    static void sync(Context context, int loginStatus, boolean isFirst) {
        LogUtil.i(TAG, "sync()  loginStatus = ", loginStatus, ",  isFirst = ", isFirst);

        if (context == null) {
            LogUtil.e(TAG, "sync()  context is null.");
            return;
        }

        if (!DeviceAbility.INFO.isDeviceType("Social_any")) {
            LogUtil.i(TAG, "sync()  device is not social");
            return;
        }

        if (loginStatus == 1) {
            if (isFirst) {
                checkCache(context);
            } else {
                getAutoAccept(context);
                getAllowStranger(context);
            }
        } else if (loginStatus == 2 || loginStatus == 3) {
            // "1" is also the fallback each success callback uses when the response carries no
            // deciding data, so logout leaves both properties in their default state.
            saveSystemProp(SOCIAL_AUTOACCEPT, "1");
            saveSystemProp(SOCIAL_ALLOWSTRANGER, "1");
            //将未执行的runnable从消息队列中移除，防止在用户退出登录后将login逻辑覆盖
            sHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each setting is handled on its own, so one can come from cache while the other is fetched.
     * Example: slot 10 holds "0" and slot 11 is empty, so the auto-accept property is set to "0"
     * now and refreshed after 60000 ms, while allow-stranger is requested right away.
     */
    private static void checkCache(Context context) {
        //启动时优先读取缓存
        Runnable sendAutoAccept = () -> getAutoAccept(context);
        // Cache slot 10 is the value getAutoAccept's success callback stores; slot 11 below is the
        // one getAllowStranger stores.
        String autoAcceptCache = SocialSyncCacheUtil.getCache(context, 10);
        if (!TextUtils.isEmpty(autoAcceptCache)) {
            saveSystemProp(SOCIAL_AUTOACCEPT, autoAcceptCache);
            //先使用缓存值，60s后再请求一次后台数据
            sHandler.postDelayed(sendAutoAccept, 60000L);
        } else {
            //缓存不存在，直接访问接口
            sendAutoAccept.run();
        }

        Runnable sendAllowStranger = () -> getAllowStranger(context);
        String allowStrangerCache = SocialSyncCacheUtil.getCache(context, 11);
        if (!TextUtils.isEmpty(allowStrangerCache)) {
            saveSystemProp(SOCIAL_ALLOWSTRANGER, allowStrangerCache);
            //先使用缓存值，60s后再请求一次后台数据
            sHandler.postDelayed(sendAllowStranger, 60000L);
        } else {
            //缓存不存在，直接访问接口
            sendAllowStranger.run();
        }
    }

    /**
     * The request is asynchronous; the result arrives in onSuccess, which overwrites cache slot 10
     * and the property. onFailure only logs, so the current property value, possibly from cache,
     * stays in place. Exceptions thrown while building or sending the request are printed and
     * swallowed.
     */
    private static void getAutoAccept(Context context) {
        try {
            GetAutoAcceptSettingBean getAutoAcceptSettingBean = new GetAutoAcceptSettingBean();
            getAutoAcceptSettingBean.onCreate(context);
            getAutoAcceptSettingBean.request2(new GetAutoAcceptSettingParam(), new AbsRequestBean.ICallback<GetAutoAcceptSettingResp>() {
                @Override
                public void onSuccess(GetAutoAcceptSettingResp getAutoAcceptSettingResp) {
                    // Only the first record whose contentType is "AutoAnswer" decides, giving "0"
                    // only when it has a passback whose setRecord is not 1. A null response, empty
                    // records or no such record yield "1". Example: records [X, AutoAnswer with
                    // setRecord 0] gives "0".
                    String setRecord = "1";
                    if (null != getAutoAcceptSettingResp && null != getAutoAcceptSettingResp.records && getAutoAcceptSettingResp.records.size() > 0) {
                        for (GetAutoAcceptSettingResp.Records records : getAutoAcceptSettingResp.records) {
                            LogUtil.i(TAG, "favorite downLoad records contentType =", records.contentType);
                            if ("AutoAnswer".equals(records.contentType)) {
                                if (null != records.passback && 1 != records.passback.setRecord) {
                                    setRecord = "0";
                                    break;
                                }
                                // Reached when the AutoAnswer record has no passback or its
                                // setRecord equals 1.
                                setRecord = "1";
                                break;
                            }
                        }
                    }

                    SocialSyncCacheUtil.saveCache(context, 10, setRecord);
                    saveSystemProp(SOCIAL_AUTOACCEPT, setRecord);
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                    LogUtil.e(TAG, "getAutoAccept-onFailure()  e = ", e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getAutoAccept, but the parameter object is built from the context and the
     * result goes to cache slot 11 and the allow-stranger property.
     */
    private static void getAllowStranger(Context context) {
        try {
            GetAllowStrangerSettingBean getAllowStrangerSettingBean = new GetAllowStrangerSettingBean();
            getAllowStrangerSettingBean.onCreate(context);
            getAllowStrangerSettingBean.request2(new GetAllowStrangerSettingParam(context), new AbsRequestBean.ICallback<GetAllowStrangerSettingResp>() {
                @Override
                public void onSuccess(GetAllowStrangerSettingResp getAllowStrangerSettingResp) {
                    //需注意，"0"和"1"沿用之前的本地定义，"0"为开启，"1"为关闭。这里后台返回0代表关闭，则置1，返回1代表开启，则置0
                    String enable = "1";
                    // Any info entry equal to 1 gives "0"; otherwise the result stays "1".
                    // Example: info [0, 1] gives "0", while [0, 0], an empty list or a null
                    // response give "1".
                    if (null != getAllowStrangerSettingResp && null != getAllowStrangerSettingResp.info && getAllowStrangerSettingResp.info.size() > 0) {
                        for (Integer i : getAllowStrangerSettingResp.info) {
                            if (i == 1) {
                                enable = "0";
                                LogUtil.i(TAG, "getAllowStranger-onSuccess()  i == 1");
                                break;
                            }
                        }
                    }

                    SocialSyncCacheUtil.saveCache(context, 11, enable);
                    saveSystemProp(SOCIAL_ALLOWSTRANGER, enable);
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                    LogUtil.e(TAG, "getAllowStranger-onFailure()  e = ", e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from SystemProperties.set is printed and ignored, so callers get no signal
     * that the property did not change.
     */
    private static void saveSystemProp(String key, String value) {
        LogUtil.i(TAG, "saveSystemProp()  key = ", key, ",  value = ", value);
        try {
            SystemProperties.set(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
