/*
 * Gives callers one entry point to the ad SDK: almost every public method passes its arguments
 * unchanged to an IAdHelper backed by AdHelperImpl and returns that result. Building an AdHelper
 * also initialises RewardAdManager with the same context. Beyond forwarding, it keeps three values
 * in memory: a tab index and two gwp parameter strings, which only their setters and
 * checkSaveGwpParam change. checkSaveGwpParam parses an ad click path and may store the expose gwp
 * parameter that getExposeGwpParam later returns.
 */
package com.ju.lib.adhelper.admanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.adhelper.adReward.RewardAdManager;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.adhelper.admanager.bean.AdRegisterParam;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.admanager.impl.AdHelperImpl;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告调度类，
 * 对外接口使用
 */
public class AdHelper {

    private static final String TAG = AdHelper.class.getName();

    /**
     * Created lazily by getInstance and never reset, so it lives as long as the process.
     */
    private static AdHelper sInstance;

    /**
     * The first call builds the instance with its context; later calls return that instance and
     * ignore their argument. The first context passed is therefore the one handed to AdHelperImpl
     * and RewardAdManager.
     */
    public static AdHelper getInstance(Context context) {

        if (sInstance == null) {
            sInstance = new AdHelper(context);
        }
        return sInstance;
    }

    private IAdHelper mAdHelper;


    /**
     * Because this constructor is public, callers can also create instances outside getInstance.
     * Each such instance builds its own AdHelperImpl and repeats the RewardAdManager
     * initialisation.
     */
    public AdHelper(Context context) {
        mAdHelper = new AdHelperImpl(context);
        RewardAdManager.getInstance().initRaData(context);
    }

    public void register(int uiType, List<String> adTags) {
        mAdHelper.register(uiType, adTags);
    }

    public void startFloatAdTimer(String adTag) {
        mAdHelper.startFloatAdTimer(adTag);
    }

    public void stopFloatAdTimer() {
        mAdHelper.stopFloatAdTimer();
    }

    public void setFloatShowTime(long time) {
        mAdHelper.setFloatShowTime(time);
    }

    public void startTabFloatAdTimer(String adTag) {
        mAdHelper.startTabFloatAdTimer(adTag);
    }

    public void stopTabFloatAdTimer() {
        mAdHelper.stopTabFloatAdTimer();
    }

    public void setTabFloatShowTime(long time) {
        mAdHelper.setTabFloatShowTime(time);
    }


    public void registerTabFloatAD(String adTag) {
        mAdHelper.registerTabFloatAD(adTag);
    }

    public boolean performAdClick(AdContentInfo adContentInfo) {
        return mAdHelper.performAdClick(adContentInfo);
    }

    /**
     * 注册广告，只有注册的广告才会去取对应的广告数据
     */
    public void register(List<AdRegisterParam> adRegisterParams) {
        mAdHelper.register(adRegisterParams);
    }

    public void getAdContent(AdContentRequestParam adContentRequestParam, IAdHelper.OnLoadingListener
            onLoadingListener) {
        mAdHelper.getAdContent(adContentRequestParam, onLoadingListener);
    }

    public void reportLog(AdReportParam adReportParam) {
        mAdHelper.reportLog(adReportParam);
    }


    public void checkShowFloatAd(AdEntity adEntity, View selectedView) {
        mAdHelper.checkShowFloatAd(adEntity, selectedView);
    }

    public AdContentInfo getAdContentFromJson(String data) {
        return mAdHelper.getAdContentFromJson(data);
    }


    public void updateAdContentList(String adCode, String extendId, int majorVersion, long adDuration) {
        mAdHelper.updateAdContentList(adCode, extendId, majorVersion, adDuration);
    }

    public List<AdContentInfo> getAdContentInfoList(String tag) {
        return mAdHelper.getAdContentInfoList(tag);
    }

    public List<AdContentInfo> getAdContentInfoList(String extendTag, String adTag) {
        return mAdHelper.getAdContentInfoList(extendTag, adTag);
    }

    public boolean checkAdListIsSame(List<AdContentInfo> oldList, List<AdContentInfo> newList) {

        return mAdHelper.checkAdListIsSame(oldList, newList);

    }

    public void performH5Continuation(AdContentInfo adContentInfo, int delay, String position) {
        mAdHelper.performH5Continuation(adContentInfo, delay, position);
    }

    public HashMap<String, String> getAdM3u8Url(String h5Url) {
        return mAdHelper.getAdM3u8Url(h5Url);
    }

    public void notifyMagicRecommendedStart(String adId, int type, int provider, String extraMsg) {
        mAdHelper.notifyMagicRecommendedStart(adId, type, provider, extraMsg);
    }

   /**
    * A plain holder that starts at 0; nothing in this class links it to the tab float timer
    * methods above.
    */
   private int mTabIndex;

    public int getTabIndex() {
        return mTabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.mTabIndex = tabIndex;
    }

    /**
     * Both start as null. mExposeGwpParam is written by setExposeGwpParam, including from
     * checkSaveGwpParam; mBootAdGwpParam is written only by its own setter. Nothing here clears
     * either one.
     */
    private String mExposeGwpParam;
    private String mBootAdGwpParam;

    public String getExposeGwpParam() {
        return mExposeGwpParam;
    }

    public void setExposeGwpParam(String exposeGwpParam) {
        LogUtil.i(TAG, "setExposeGwpParam()--->>", exposeGwpParam);
        this.mExposeGwpParam = exposeGwpParam;
    }

    public String getBootAdGwpParam() {
        return mBootAdGwpParam;
    }

    public void setBootAdGwpParam(String bootAdGwpParam) {
        LogUtil.i(TAG, "setBootAdGwpParam()--->>", bootAdGwpParam);
        this.mBootAdGwpParam = bootAdGwpParam;
    }

    /**
     * 判断是否是拉起到其他应用的广告 如果是则判断是否需要保存expose GwpParam 字段
     * @param context
     * @param  clickPath
     */
    public void checkSaveGwpParam(Context context, String clickPath) {
        //{"startupUrl":"[{\"key\":\"\",\"value\":\"\"}]",
        // "startupWay":"SCHEMA://tvos/openDetail://"}
        LogUtil.i(TAG,"checkSaveGwpParam() clickPath = ",clickPath);
        // An empty click path or a null context skips all work and leaves the stored expose
        // parameter unchanged.
        if (!TextUtils.isEmpty(clickPath) && null != context) {
            try {
                String superAppParam = null;
                String packageName = null;
                String gwpParamStr = null;
                String typeNameStr = null;
                // The expected shape is an object whose startupUrl field is itself a JSON string
                // holding an array of key/value objects, so parsing happens twice. optString
                // returns an empty string when startupUrl is missing, which makes the array null
                // and skips the loop.
                JSONObject mClickJsonObject = new JSONObject(clickPath);
                String startupUrl = mClickJsonObject.optString("startupUrl");
                JSONArray startupUrlJsonArray = TextUtils.isEmpty(startupUrl) ? null : new JSONArray(startupUrl);
                if (null != startupUrlJsonArray && startupUrlJsonArray.length() > 0) {
                	// Only the keys superAppParam and packageName are kept, and a repeated key
                	// takes its last value. getJSONObject throws on an element that is not an
                	// object, which ends the whole method in the catch block.
                	for (int i = 0; i < startupUrlJsonArray.length(); i++) {
                        JSONObject item = startupUrlJsonArray.getJSONObject(i);
                        if (null != item) {
                        	String key = item.optString("key");
                            if (TextUtils.equals(key,"superAppParam")) {
                                superAppParam = item.optString("value");
                            } else if(TextUtils.equals(key,"packageName")) {
                                packageName = item.optString("value");
                            }
                        }
                    }
                }
                // Compares against the raw context package name, not the mapped name from
                // AdUtils.getMyPackagename, so the click must name this same app for anything to
                // be saved.
                if (TextUtils.equals(context.getPackageName(), packageName)
                        && !TextUtils.isEmpty(superAppParam)) {
                    // Trace: a superAppParam of {"typeName":"gwp","gwpParam":"p1"} stores p1. A
                    // typeName of "x", or an empty gwpParam, stores nothing.
                    JSONObject item = new JSONObject(superAppParam);
                    typeNameStr = item.optString("typeName");
                    gwpParamStr = item.optString("gwpParam");
                    LogUtil.i(TAG,"checkSaveGwpParam() typeName = ",typeNameStr,", gwpParam = ",gwpParamStr);
                    if(TextUtils.equals("gwp", typeNameStr)
                            && !TextUtils.isEmpty(gwpParamStr)) {
                    	setExposeGwpParam(gwpParamStr);
                    }
                }
            } catch (Throwable e) {
                // Any failure, such as malformed JSON at either level, is only logged. No partial
                // value is saved, because the setter call is the last step.
                LogUtil.e(TAG, e, "checkSaveGwpParam() Throwable");
            }
        }
    }
    
  
}
