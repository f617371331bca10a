/*
 * Connects this app to a separate ad service. Every exchange acquires an unstable
 * ContentProviderClient for a content URI, runs a single insert or query, and releases the client
 * in a finally block. A shared singleton holds a weak reference to a Context; getInstance stores
 * it and runs init, which caches whether the ad service is supported, and many calls quietly do
 * nothing without a live context or that support. Query rows carry a Content JSON string that
 * createADDetail maps onto AdContentInfo, and performAdClick routes a clicked ad by its click type
 * to a video, app, H5 or topic launch. Lists fetched per ad code and object id are kept in a map
 * mirrored to a file in the app's files directory, read into memory lazily before the first lookup
 * or save.
 */
package com.ju.lib.adhelper.admanager.impl;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.AdUtils;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.IAdProvider;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdDataUtils;
import com.ju.lib.adhelper.admanager.bean.AdRegisterParam;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.models.UrlInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IAdProvider over the service's content URIs. Timeouts, the support flag and both
 * ad-list maps are plain instance fields with no locking, and register writes the timeouts from a
 * pool thread.
 */
public class AdProviderImpl implements IAdProvider {

    private static final String TAG = "AdProviderImpl";

    /**
     * Fallback returned by getTimeOutByAdCode for any ad code it does not match, null included, in
     * the same unit as the per-code timeouts below.
     */
    public static final int AD_TIME_OUT = 500;
    /**
     * Intent extra keys used by startAdVideo: the first carries the whole AdContentInfo, the
     * second the video url taken from its click path.
     */
    public static final String KeyADContentInfo = "key_ad_content_info";
    public static final String KeyADVideoData = "key_ad_video_data";

    /**
     * JSON keys read from each element of the array passed to getAdM3u8Url; definition and url
     * must both be non-empty for an entry to be kept.
     */
    private static final String PATCH_KEY_DEFINITION = "definition";
    private static final String PATCH_KEY_URL = "url";
    private static final String PATCH_KEY_LENGTH = "length";
    private static final String PATCH_KEY_RESOLUTION = "resolution";
    private static final String PATCH_KEY_KBPS = "kbps";

    /**
     * Held weakly so the singleton does not keep the Context alive. Once it is cleared, the next
     * getInstance call with a non-null context replaces it and runs init again.
     */
    private WeakReference<Context> mContextRef;

    /**
     * Set by init from AdDataUtils.isADServiceSupport and false while no context has been stored.
     * When false, register, initAdTimeOut, both float-ad starts and every report method return
     * without contacting the service.
     */
    private boolean isAdSerViceSupported = false;

    /**
     * Defaults used until initAdTimeOut overwrites them from the service's reply. The four fields
     * are assigned in the same order as the ad codes listed in that request: recmd, topic, float
     * tab, tab.
     */
    private int mRecmdTimeout = 3000;
    private int mTopicTimeout = 500;
    private int mFloatAdTimeout = 4000;
    private int mAdTabTimeout = 5000;

    /**
     * Lists keyed as adCode + ":" + objectId, filled from the cache file by syncAdInfoMapFromFile
     * and written back to it whole by saveAdContentInfos.
     */
    private HashMap<String, List<AdContentInfo>> mAdInfosMap = new HashMap<>();
    /**
     * Lists from getContent(AdContentRequestParam), keyed by the ad code of the last row returned.
     * Kept in memory only, and only lists of two or more entries are stored.
     */
    private HashMap<String, List<AdContentInfo>> mAdContentInfoMap = new HashMap<>();
    /**
     * Becomes true once the cache file has been read. It stays false when the file is missing or
     * reading throws, so the read is tried again on the next lookup or save.
     */
    private boolean hasUpdateAdInfoFromFile = false;

    /**
     * Holder idiom: the JVM creates sInstance when SingletonHolder is first touched, which is
     * inside getInstance, and class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        public static AdProviderImpl sInstance = new AdProviderImpl();
    }

    /**
     * Stores the context only when none is held or the held one was collected, then re-runs init.
     * A null context, or a new context while the old one is still alive, changes nothing, so the
     * returned instance can still lack a context and its calls will then return early.
     */
    public static IAdProvider getInstance(Context context) {
        if (context != null) {
            if (SingletonHolder.sInstance.mContextRef == null || SingletonHolder.sInstance.mContextRef.get() == null) {
                SingletonHolder.sInstance.mContextRef = new WeakReference<Context>(context);
                SingletonHolder.sInstance.init();
            }
        }
        return SingletonHolder.sInstance;
    }

    /**
     * Runs on every context change, so the support flag always reflects the context stored last.
     */
    private void init() {
        if (mContextRef != null && mContextRef.get() != null) {
            isAdSerViceSupported = AdDataUtils.isADServiceSupport(mContextRef.get());
        }
        Log.d(TAG, "init isAdSerViceSupported===>:" + isAdSerViceSupported);
    }

    /**
     * Posts the registration to a pool thread. The row holds a fixed package name, an optional
     * license, and the codes joined by buildAdCodeStr under a column named by the ad type's
     * decimal string: adType 3 with codes [a, b] gives column "3" = "a,b". The row goes to the
     * adregister URI, then initAdTimeOut runs on the same pool thread.
     */
    @Override
    public void register(final int adType, final List<String> adCodeList, final String license) {

        if (!checkContextIsNull()) {
            if (isAdSerViceSupported) {
                Log.d(TAG, "register ===>:start");
                ThreadManager.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        ContentValues cv = new ContentValues();
                        // A fixed package string is sent here, while the list overload sends
                        // AdUtils.getMyPackagename; change them separately.
                        cv.put("packageName", "com.ju.tv.vod");
                        if (!TextUtils.isEmpty(license)) {
                            cv.put("license", license);
                        }
                        //put广告码
                        cv.put(String.valueOf(adType), buildAdCodeStr(adCodeList));
                        // acquireUnstableContentProviderClient returns null when no provider
                        // serves the URI, and the row is then dropped without a log line;
                        // exceptions from the insert are printed and logged.
                        try {
                            Uri uri = Uri.parse("content://com.zalmevik.service.ad/adregister/");
                            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
                            ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                                    .acquireUnstableContentProviderClient(uri);
                            if (contentProviderClient != null) {
                                try {
                                    contentProviderClient.insert(uri, cv);
                                } finally {
                                    contentProviderClient.release();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, "register ===>:exception");
                        }
                        Log.d(TAG, "register ===>:end");
                        // Reached whether or not the insert succeeded, so the service's timeouts
                        // are queried after every attempted registration.
                        initAdTimeOut();
                    }
                });

            }

        }
    }

    /**
     * Delegates to the three-argument form with a null license, so no license column is sent.
     */
    @Override
    public void register(final int adType, final List<String> adCodeList) {
        register(adType, adCodeList, null);
    }

    /**
     * Registers several ad types in one row: each AdRegisterParam adds a column named by its ad
     * type with its comma-joined codes. ContentValues keeps one value per key, so a repeated ad
     * type keeps only its last code list. No support check happens here; initAdTimeOut performs
     * its own afterwards.
     */
    @Override
    public void register(final List<AdRegisterParam> list) {
        // A null or empty list returns before anything is posted, so the timeouts are not
        // refreshed either.
        if (list == null || list.size() < 1) {
            Log.d(TAG, "ad list is null");
            return;
        }
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // The context is checked on the pool thread because the weak reference can be
                // cleared between posting and running.
                if (mContextRef != null && mContextRef.get() != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("packageName", AdUtils.getMyPackagename(mContextRef.get()));
                    for (AdRegisterParam param : list) {
                        List<String> adCodeList = param.getAdCodeList();
                        //put广告码
                        cv.put(param.getAdType(), buildAdCodeStr(adCodeList));
                    }
                    try {
                        Uri uri = Uri.parse("content://com.zalmevik.service.ad/adregister/");
                        //注意，使用后续release了ContentProviderClient才能起引用计数的作用
                        ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                                .acquireUnstableContentProviderClient(uri);
                        if (contentProviderClient != null) {
                            try {
                                contentProviderClient.insert(uri, cv);
                            } finally {
                                contentProviderClient.release();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "register ===>:exception");
                    }
                }
                // Runs even when the context was gone, in which case initAdTimeOut returns at
                // once.
                initAdTimeOut();
            }
        });
    }

    /**
     * Queries the adtimeout URI on the calling thread, passing the JSON request as the selection
     * and "0" as the sort order. It then reads the timeout column of the first row as four
     * comma-separated integers. For example "3000,500,4000,5000" sets the four defaults again,
     * while "3000,500" has two parts and changes nothing.
     */
    private void initAdTimeOut() {
        if (!checkContextIsNull()) {
            if (!isAdSerViceSupported) {
                return;
            }
            JSONObject object = new JSONObject();
            try {
                // Lists the four codes in the order their reply parts are assigned below; changing
                // this order means changing the index mapping too.
                object.put("adCode", "ad_recmd,ad_topic,ad_float_tab,ad_tab");
                if (mContextRef != null && mContextRef.get() != null) {
                    object.put("packageName", AdUtils.getMyPackagename(mContextRef.get()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, "initAdTimeOut ===>:json exception");
            }

            Cursor cursor = null;
            try {
                if (mContextRef != null && mContextRef.get() != null) {
                    Uri uri = Uri.parse("content://com.zalmevik.service.ad/adtimeout/");
                    //注意，使用后续release了ContentProviderClient才能起引用计数的作用
                    ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                            .acquireUnstableContentProviderClient(uri);
                    if (contentProviderClient != null) {
                        try {
                            cursor = contentProviderClient.query(uri, null, object.toString(), null, "0");
                        } finally {
                            contentProviderClient.release();
                        }
                    }
                }
                if (cursor != null && cursor.moveToNext()) {
                    // only the first row carries the timeouts
                    String timeout = cursor.getString(cursor.getColumnIndex("timeout"));
                    // A value without a comma, or one that splits into anything but four parts,
                    // leaves every timeout as it was.
                    if (!TextUtils.isEmpty(timeout) && timeout.contains(",")) {
                        String[] words = timeout.split(",");
                        if (words != null && words.length == 4) {
                            // Parsing stops at the first bad part, and fields parsed before it
                            // keep their new values: with "1,2,x,4" only the recmd and topic
                            // timeouts change.
                            try {
                                mRecmdTimeout = Integer.parseInt(words[0]);
                                mTopicTimeout = Integer.parseInt(words[1]);
                                mFloatAdTimeout = Integer.parseInt(words[2]);
                                mAdTabTimeout = Integer.parseInt(words[3]);
                                Log.d(TAG, "initAdTimeOut ===>:success" + ", timeout = " + timeout + ", mRecmdTimeout = " + mRecmdTimeout +
                                        ", mTopicTimeout = " + mTopicTimeout + ", mFloatAdTimeout = " + mFloatAdTimeout + ", mAdTabTimeout = " + mAdTabTimeout);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Log.d(TAG, "initAdTimeOut ===>:parseInt error");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "initAdTimeOut ===>:exception");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * ad_recmd is matched by prefix, so "ad_recmd_2" also gets mRecmdTimeout, while the other
     * three codes must match exactly. Any other code, null included, gets AD_TIME_OUT (500). The
     * values are the defaults until initAdTimeOut has stored the service's values.
     */
    @Override
    public int getTimeOutByAdCode(String adCode) {
        if (adCode != null && adCode.startsWith("ad_recmd")) {
            return mRecmdTimeout;
        } else if ("ad_topic".equals(adCode)) {
            return mTopicTimeout;
        } else if ("ad_float_tab".equals(adCode)) {
            return mFloatAdTimeout;
        } else if ("ad_tab".equals(adCode)) {
            return mAdTabTimeout;
        } else {
            return AD_TIME_OUT;
        }
    }

    /**
     * 启动悬浮广播消息
     */
    @Override
    public void startFloatAd(String objectId) {
        // Asks the ad service through startService, with an explicit target package, ad code
        // ad_float and codeType 4, passing this app's package and the given objectId. Without a
        // context or service support it returns quietly, and any Exception or other Throwable from
        // startService is caught and printed.
        Log.d(TAG, "startFloatAd-----------");
        try {
            if (checkContextIsNull()) {
                return;
            }
            if (!isAdSerViceSupported) {
                return;
            }

            Intent intent = new Intent();
            intent.setAction("com.zalmevik.hitv.startAD");
            intent.setPackage("com.zalmevik.service.ad");
            intent.putExtra("adCode", "ad_float");
            intent.putExtra("codeType", 4);
            intent.putExtra("packageName", AdUtils.getMyPackagename(mContextRef.get()));
            intent.putExtra("objectId", objectId);
            mContextRef.get().startService(intent);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * 启动悬浮广播消息
     */
    @Override
    public void startTabFloatAd(String objectId) {
        // Same request as startFloatAd but with ad code ad_float_tab, the code for which
        // getTimeOutByAdCode returns mFloatAdTimeout.
        Log.d(TAG, "startTabFloatAd-----------");
        try {
            if (checkContextIsNull()) {
                return;
            }
            if (!isAdSerViceSupported) {
                return;
            }

            Intent intent = new Intent();
            intent.setAction("com.zalmevik.hitv.startAD");
            intent.setPackage("com.zalmevik.service.ad");
            intent.putExtra("adCode", "ad_float_tab");
            intent.putExtra("codeType", 4);
            intent.putExtra("packageName", AdUtils.getMyPackagename(mContextRef.get()));
            intent.putExtra("objectId", objectId);
            mContextRef.get().startService(intent);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Joins codes with commas: [a, b, c] gives "a,b,c", and null or empty gives "". The separator
     * depends on whether the builder is still empty, so an empty first code drops the next comma:
     * ["", b] gives "b".
     */
    private String buildAdCodeStr(List<String> adCodeList) {

        StringBuilder adCodes = new StringBuilder();

        if (adCodeList == null || adCodeList.size() < 1) {
            Log.d(TAG, "ad list is null");
            return adCodes.toString();
        }
        for (String code : adCodeList) {
            if (TextUtils.isEmpty(adCodes)) {
                adCodes.append(code);
            } else {
                adCodes.append(",").append(code);
            }
        }
        return adCodes.toString();
    }

    /**
     * Builds a JSON request (optional strings only when non-empty), queries the adcontent URI on
     * the calling thread, and turns each row into an AdContentInfo. All rows are collected into a
     * list stored by updateAdContentInfoMap, but only the last row's info is returned. No
     * provider, no rows or an exception gives null.
     */
    @Override
    public AdContentInfo getContent(AdContentRequestParam requestParam) {
        if (checkIsNull(requestParam)) {
            return null;
        }
        Log.d(TAG, "getContent ===>:start");
        // JSON errors are caught and logged, so a partly built request is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("adCode", requestParam.getAdCode());
            object.put("packageName", AdUtils.getMyPackagename(mContextRef.get()));
            object.put("codeType", requestParam.getCodeType());
            if (!TextUtils.isEmpty(requestParam.getAspectratio())) {
                object.put("aspectratio", requestParam.getAspectratio());
            }
            if (!TextUtils.isEmpty(requestParam.getObjectId())) {
                object.put("objectId", requestParam.getObjectId());
            }
            if (!TextUtils.isEmpty(requestParam.getTopicId())) {
                object.put("topicId", requestParam.getTopicId());
            }
            if (!TextUtils.isEmpty(requestParam.getProduct())) {
                object.put("product", requestParam.getProduct());
            }
            if (!TextUtils.isEmpty(requestParam.getLabels())) {
                object.put("labels", requestParam.getLabels());
            }
            if (!TextUtils.isEmpty(requestParam.getSearchMode())) {
                object.put("searchMode", requestParam.getSearchMode());
            }
            object.put("isNewArchitecture", requestParam.isNewArchitecture());
            object.put("isNeedDownload", requestParam.isNeedDownload());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getContent ===>:json exception");
        }

        Log.d(TAG, "getContent ===>:" + object.toString());
        Cursor cursor = null;
        List<AdContentInfo> list = new ArrayList<>();
        AdContentInfo info = null;
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/adcontent/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    cursor = contentProviderClient.query(uri, null, object.toString(), null, "0");
                } finally {
                    contentProviderClient.release();
                }
            }
            if (cursor != null) {
                // Starts empty so that a cursor with no rows reaches updateAdContentInfoMap with
                // an empty list, which that method does not store.
                String adCode = "";
                while (cursor.moveToNext()) {
                    //获取广告码和内容，按需解析
                    info = new AdContentInfo();
                    adCode = cursor.getString(cursor.getColumnIndex("adCode"));
                    info.setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
                    info.setAdCode(adCode);
                    String Content = cursor.getString(cursor.getColumnIndex("Content"));
                    Log.d(TAG, "getContent ===> ad content = " + Content);
                    // createADDetail fills the same instance, so the package name and ad code set
                    // just above are kept next to the parsed Content fields.
                    info = createADDetail(info, Content);
                    list.add(info);
                }
                // The map key is the last row's ad code. Lists shorter than two are not stored, so
                // getAdContentInfoList(String) only returns multi-row results.
                updateAdContentInfoMap(adCode, list);
                LogUtil.i(TAG, "getContent ===>:end ", list.size());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getContent ===>:exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.d(TAG, "getContent ===>:end" + (info != null ? info.toString() : "info is null"));
        return info;
    }

    /**
     * Queries by media info with selection JSON from getQueryParams. Each row overwrites info, so
     * the result is the last row's content, or null when nothing came back. No support check is
     * made and nothing is cached.
     */
    @Override
    public AdContentInfo getContent(AdMediaInfo mediaInfo, String adCode) {
        if (checkIsNull(mediaInfo) || TextUtils.isEmpty(adCode)) {
            return null;
        }
        String queryParams = getQueryParams(mContextRef.get(), mediaInfo, adCode);
        LogUtil.d(TAG, "getContent by mediaInfo===>:start,", queryParams);
        Cursor cursor = null;
        AdContentInfo info = null;
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/adcontent/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    cursor = contentProviderClient.query(uri, null, queryParams, null, "0");
                } finally {
                    contentProviderClient.release();
                }
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    //获取广告码和内容，按需解析
                    info = new AdContentInfo();
                    info.setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
                    info.setAdCode(cursor.getString(cursor.getColumnIndex("adCode")));
                    info = createADDetail(info, cursor.getString(cursor.getColumnIndex("Content")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, adCode, ",getContent by mediaInfo ===>:exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.d(TAG, adCode, ",getContent by mediaInfo===>:end", info != null ? info.toString() : "info is null");
        return info;

    }

    /**
     * Reads the Content JSON with opt getters, so missing keys become 0, "" or the given fallback
     * instead of throwing. Only invalid JSON throws, and it fails in the JSONObject constructor
     * before any setter runs, leaving info as passed in. Empty or null Content also returns info
     * unchanged, and a null info is replaced by a new one first.
     */
    private AdContentInfo createADDetail(AdContentInfo info, String Content) {
        if (info == null) {
            info = new AdContentInfo();
        }
        if (!TextUtils.isEmpty(Content)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(Content);
                info.setAdId(jsonObject.optLong("adId"));
                info.setPolicyId(jsonObject.optString("policyId"));
                info.setAdType(jsonObject.optInt("adType"));
                // The service's clickType key is stored through setClicktype; performAdClick later
                // switches on this value.
                info.setClicktype(jsonObject.optInt("clickType"));
                info.setClickPath(jsonObject.optString("clickPath"));
                info.setClickPkgName(jsonObject.optString("clickPkgName"));
                info.setObjectId(jsonObject.optString("objectId"));
                info.setText(jsonObject.optString("text"));
                info.setTextBack(jsonObject.optString("textBack"));
                info.setAdMd5(jsonObject.optString("adMd5"));
                info.setAdUrl(jsonObject.optString("adUrl"));
                info.setAspectratio(jsonObject.optString("aspectratio"));
                info.setBgUrl(jsonObject.optString("bgUrl"));
                info.setMiniAdUrl(jsonObject.optString("miniAdUrl"));
                info.setMiniAdPath(jsonObject.optString("miniAdPath"));
                info.setAdPath(jsonObject.optString("adPath"));
                info.setDuration(jsonObject.optInt("duration", 0));
                info.setMinDur(jsonObject.optInt("minDur", 0));
                info.setExt(jsonObject.optString("ext"));
                info.setDspType(jsonObject.optString("dspType"));
                info.setPlayPosition(jsonObject.optInt("playPosition"));
                info.setInspireDur(jsonObject.optString("inspireDur"));
                info.setInspireUrl(jsonObject.optString("inspireUrl"));
                info.setInspireNum(jsonObject.optInt("inspireNum"));
                info.setInspireType(jsonObject.optInt("inspireType"));
                info.setContentType(jsonObject.optInt("contentType"));
                info.setInteract(jsonObject.optString("interact", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }


    /**
     * Sends one exposure-duration row to the shared adCommonReport URI. Several report methods
     * insert there; they differ in their columns, with businessType either taken from the param or
     * fixed to 3, 5 or 8.
     */
    @Override
    public void reportAdExposeDurationLog(AdReportParam param) {
        if (checkIsNull(param) || !isAdSerViceSupported) {
            return;
        }
        LogUtil.i(TAG, "reportAdExposeDurationLog ===>:", param);
        ContentValues cv = new ContentValues();
        cv.put("packageName", AdUtils.getMyPackagename(mContextRef.get()));
        cv.put("adCode", param.getAdCode());
        cv.put("adId", param.getAdId());
        cv.put("policyId", param.getPolicyId());
        cv.put("showDuration", param.getShowDuration());
        cv.put("playPosition", param.getPlayPosition());
        cv.put("businessType", param.getBusinessType());
        cv.put("objectId", param.getObjectId());
        cv.put("playUrl", param.getPlayUrl());
        cv.put("extraMsg", param.getExtraMsg());
        try {
            if (mContextRef != null && mContextRef.get() != null) {
                Uri uri = Uri.parse("content://com.zalmevik.service.ad/adCommonReport/");
                //注意，使用后续release了ContentProviderClient才能起引用计数的作用
                ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                        .acquireUnstableContentProviderClient(uri);
                if (contentProviderClient != null) {

                    try {
                        contentProviderClient.insert(uri, cv);
                    } finally {
                        contentProviderClient.release();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdExposeDurationLog ===>:exception");
        }

    }

    /**
     * Sends the lag getters under shorter column names: getLagActionDuration goes to duration,
     * getLagEventDuration to lagDuration, getLagEndType to endType. No packageName column is
     * included.
     */
    @Override
    public void reportAdLagEventLog(AdReportParam param) {
        if (checkIsNull(param) || !isAdSerViceSupported) {
            return;
        }
        LogUtil.i(TAG, "reportAdLagEventLog ===>:", param);
        ContentValues cv = new ContentValues();
        cv.put("adCode", param.getAdCode());
        cv.put("adId", param.getAdId());
        cv.put("policyId", param.getPolicyId());
        cv.put("businessType", param.getBusinessType());
        cv.put("reportEventType", param.getLagReportEventType());
        cv.put("playerUuid", param.getLagPlayerUuid());
        cv.put("actionType", param.getLagActionType());
        cv.put("duration", param.getLagActionDuration());
        cv.put("lagDuration", param.getLagEventDuration());
        cv.put("endType", param.getLagEndType());
        cv.put("playUrl", param.getPlayUrl());
        cv.put("extraMsg", param.getExtraMsg());
        try {

            if (mContextRef != null && mContextRef.get() != null) {
                Uri uri = Uri.parse("content://com.zalmevik.service.ad/adCommonReport/");
                //注意，使用后续release了ContentProviderClient才能起引用计数的作用
                ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                        .acquireUnstableContentProviderClient(uri);
                if (contentProviderClient != null) {
                    try {
                        contentProviderClient.insert(uri, cv);
                    } finally {
                        contentProviderClient.release();
                    }
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdLagEventLog ===>:exception");
        }
    }

    // gwp 上报
    @Override
    public void reportGwpEventLog(AdReportParam param) {
        // Uses a fixed businessType of 3 and sends only the track type, name and data alongside
        // it.
        if (checkIsNull(param) || !isAdSerViceSupported) {
            return;
        }
        LogUtil.i(TAG, "reportGwpEventLog ===>:", param);
        ContentValues cv = new ContentValues();
        cv.put("businessType", 3);
        cv.put("trackType", param.getTrackType());
        cv.put("trackName", param.getTrackName());
        cv.put("trackData", param.getTrackData());
        try {

            if (mContextRef != null && mContextRef.get() != null) {
                Uri uri = Uri.parse("content://com.zalmevik.service.ad/adCommonReport/");
                //注意，使用后续release了ContentProviderClient才能起引用计数的作用
                ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                        .acquireUnstableContentProviderClient(uri);
                if (contentProviderClient != null) {
                    try {
                        contentProviderClient.insert(uri, cv);
                    } finally {
                        contentProviderClient.release();
                    }
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportGwpEventLog ===>:exception");
        }
    }

    /**
     * Writes to the adreport URI rather than adCommonReport, on the calling thread, and is the
     * path performAdClick's click report reaches through AdHelper.
     */
    @Override
    public void reportLog(AdReportParam param) {
        if (checkIsNull(param) || !isAdSerViceSupported) {
            return;
        }
        LogUtil.i(TAG, "reportLog ===>:", param);
        ContentValues cv = new ContentValues();
        cv.put("packageName", AdUtils.getMyPackagename(mContextRef.get()));
        cv.put("adCode", param.getAdCode());
        cv.put("adId", param.getAdId());
        cv.put("policyId", param.getPolicyId());
        cv.put("recordType", param.getRecordType());
        cv.put("effectiveDuration", param.getEffectiveDuration());
        cv.put("objectId", param.getObjectId());
        cv.put("extraMsg", param.getExtraMsg());

        // Five ad codes get codeType "7", and for every other code no codeType column is sent at
        // all. This list is kept separately from the one in getCodeType, so editing one does not
        // update the other.
        if (TextUtils.equals("ad_op_seek_bar", param.getAdCode())
                || TextUtils.equals("ad_op_definition", param.getAdCode())
                || TextUtils.equals("ad_vod_portraitview", param.getAdCode())
                || TextUtils.equals("ad_vod_syncscene_off", param.getAdCode())
                || TextUtils.equals("ad_vod_trv_front_pro", param.getAdCode())) {
            cv.put("codeType", "7");
        }
        int outSideAdType = param.getOutSideAdType();
        // With outside ad type 0 the expire and two monitor url columns are left out;
        // upLoadClickLog copies these fields under the same condition.
        if (outSideAdType != 0) {
            cv.put("outsideAdType", outSideAdType);
            cv.put("expire", param.getExpire());
            cv.put("monUrl", param.getMonUrl());
            cv.put("clickMonUrl", param.getClickMonUrl());
        }
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/adreport/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    contentProviderClient.insert(uri, cv);
                } finally {
                    contentProviderClient.release();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "reportLog ===>:exception");
        }


    }

    /**
     * Fixed businessType 5. The client comes from getProviderClient, so a missing context or
     * resolver logs "client null" instead of throwing.
     */
    @Override
    public void reportMonitorSendLog(AdReportParam param) {
        if (checkIsNull(param)) {
            return;
        }
        if (!isAdSerViceSupported) {
            return;
        }
        LogUtil.i(TAG, "reportMonitorSendLog ===>:", param);
        ContentValues cv = new ContentValues();
        cv.put("businessType", 5);
        cv.put("policyId", param.getPolicyId());
        cv.put("adId", param.getAdId());
        cv.put("adCode", param.getAdCode());
        cv.put("actionType", param.getLagActionType());
        cv.put("playType", param.getPlayType());
        cv.put("providerId", param.getProvideId());
        cv.put("reportType", param.getResultType());
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/adCommonReport/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = getProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    contentProviderClient.insert(uri, cv);
                } finally {
                    contentProviderClient.release();
                }
            } else {
                LogUtil.e(TAG, "reportMonitorSendLog client null");
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportMonitorSendLog ===>:exception");
        }
    }

    /**
     * Fixed businessType 8; sends the duration, the result type as reportType, and the url.
     */
    @Override
    public void reportSVGALog(AdReportParam param) {
        if (checkIsNull(param)) {
            return;
        }
        if (!isAdSerViceSupported) {
            return;
        }
        LogUtil.i(TAG, "reportSVGALog ===>:", param);
        ContentValues cv = new ContentValues();
        cv.put("businessType", 8);
        cv.put("policyId", param.getPolicyId());
        cv.put("adId", param.getAdId());
        cv.put("adCode", param.getAdCode());
        cv.put("duration", param.getDuration());
        cv.put("reportType", param.getResultType());
        cv.put("url", param.getUrl());
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/adCommonReport/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = getProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    contentProviderClient.insert(uri, cv);
                } finally {
                    contentProviderClient.release();
                }
            } else {
                LogUtil.e(TAG, "reportSVGALog client null");
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportSVGALog ===>:exception");
        }
    }

    /**
     * businessType comes from the param, and the activity and item ids identify the row; the entry
     * log line leaves the param out.
     */
    @Override
    public void reportFloatLiveLog(AdReportParam param) {
        if (checkIsNull(param)) {
            return;
        }
        if (!isAdSerViceSupported) {
            return;
        }
        LogUtil.i(TAG, "reportFloatLiveLog ===>:");
        ContentValues cv = new ContentValues();
        cv.put("activityId", param.getActivityId());
        cv.put("itemId", param.getItemId());
        cv.put("actionType", param.getLagActionType());
        cv.put("duration", param.getDuration());
        cv.put("extraMsg", param.getExtraMsg());
        cv.put("businessType", param.getBusinessType());
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/adCommonReport/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = getProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    contentProviderClient.insert(uri, cv);
                } finally {
                    contentProviderClient.release();
                }
            } else {
                LogUtil.e(TAG, "reportFloatLiveLog client null");
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportFloatLiveLog ===>:exception");

        }
    }


    /**
     * Sends an error row with the ad, topic, source and error details to the errorreport URI.
     * Exceptions are printed and otherwise ignored.
     */
    @Override
    public void reportErrorLog(AdReportParam param) {
        if (checkIsNull(param) || !isAdSerViceSupported) {
            return;
        }
        LogUtil.d(TAG, "reportMonitorSendLog ===>:", param);
        ContentValues cv = new ContentValues();
        cv.put("packageName", AdUtils.getMyPackagename(mContextRef.get()));
        cv.put("adCode", param.getAdCode());
        cv.put("adType", param.getAdType());
        cv.put("objectId", param.getObjectId());
        cv.put("topicId", param.getTopicId());
        cv.put("errorCode", param.getErrorCode());
        cv.put("errormsg", param.getErrormsg());
        cv.put("sourceType", param.getSourceType());
        cv.put("policyId", param.getPolicyId());
        cv.put("adId", param.getAdId());
        cv.put("errorType", param.getErrorType());
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/errorreport/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    contentProviderClient.insert(uri, cv);
                } finally {
                    contentProviderClient.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends one row of tab commerce details (item, goods, brand and price, cart and benefit
     * results, play, stay and expose times, and the log type) to its own report URI; exceptions
     * are only printed.
     */
    @Override
    public void reportAliCustomerTabLog(AdReportParam param) {
        if (checkIsNull(param) || !isAdSerViceSupported) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("packageName", AdUtils.getMyPackagename(mContextRef.get()));
        cv.put("itemId", param.getItemId());
        cv.put("pid", param.getPid());
        cv.put("resource", param.getResource());
        cv.put("imageURL", param.getImageURL());
        cv.put("videoURL", param.getVideoURL());
        cv.put("title", param.getTitle());
        cv.put("videoPlayTime", param.getVideoPlayTime());
        cv.put("pageStayTime", param.getPageStayTime());
        cv.put("tabExposeDuration", param.getTabExposeDuration());
        cv.put("addCartCode", param.getAddCartCode());
        cv.put("addCartMsg", param.getAddCartMsg());
        cv.put("aliGoodsInfo", param.getAliGoodsInfo());
        cv.put("brand", param.getBrand());
        cv.put("price", param.getPrice());
        cv.put("benefitActivityCode", param.getBenefitActivityCode());
        cv.put("benefitCode", param.getBenefitCode());
        cv.put("benefitMsg", param.getBenefitMsg());
        cv.put("aliLogType", param.getAliLogType());
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/adalitablogreport/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    contentProviderClient.insert(uri, cv);
                } finally {
                    contentProviderClient.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reports why a float ad was not shown: policy id, error message and ad code, sent to the
     * vodfloatadnotshow URI.
     */
    @Override
    public void reportFloatAdNotShowLog(AdReportParam param) {
        if (checkIsNull(param) || !isAdSerViceSupported) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("packageName", AdUtils.getMyPackagename(mContextRef.get()));
        cv.put("policyId", param.getPolicyId());
        cv.put("errormsg", param.getErrormsg());
        cv.put("adCode", param.getAdCode());
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/vodfloatadnotshow/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    contentProviderClient.insert(uri, cv);
                } finally {
                    contentProviderClient.release();
                }
            }
        } catch (Throwable throwable) {
            // Catches Throwable rather than Exception, so errors raised by the insert are also
            // swallowed here.
            throwable.printStackTrace();

        }
    }

    /**
     * Reports the click first, then acts on the click type: 14 plays the ad video full screen, 30
     * starts an app by path, 32 opens the H5 activity, 33 starts the topic path. Any other type
     * returns false although the click was already reported. A null info, no context or an empty
     * click path returns false before reporting.
     */
    @Override
    public boolean performAdClick(AdContentInfo info) {
        if (checkIsNull(info) || TextUtils.isEmpty(info.getClickPath())) {
            return false;
        }
        upLoadClickLog(info);
        int clicktype = info.getClicktype();
        if (clicktype == 14) {
            startAdVideo(info);
            return true;
        } else if (clicktype == 30) {
            String path = info.getClickPath();
            // A non-empty temporary click path wins once and is then cleared, so the next click on
            // the same info uses the regular click path.
            if (!TextUtils.isEmpty(info.getTmpClickPath())) {
                path = info.getTmpClickPath();
                info.setTmpClickPath("");
            }
            if (AdUtils.isSuperApp(mContextRef.get())) {
                StartAppUtil.startApp(mContextRef.get(), path, false);
            } else {
                StartAppUtil.startApp(mContextRef.get(), path, true);
            }
            return true;
        } else if (clicktype == 32) {
            return startH5Activity(info);
        } else if (clicktype == 33) {
            startAdTopicActivity(info);
            return true;
        }
        return false;
    }

    /**
     * Builds the report with trans2AdReportParam(28) and adds the outside-ad fields only when that
     * type is non-zero. It goes through AdHelper rather than calling reportLog directly.
     */
    private void upLoadClickLog(AdContentInfo info) {
        AdReportParam param = info.trans2AdReportParam(28);
        int outSideAdType = info.getOutSideAdType();
        if (outSideAdType != 0) {
            param.setOutSideAdType(outSideAdType);
            param.setExpire(info.getExpire());
            param.setMonUrl(info.getMonUrl());
            param.setClickMonUrl(info.getClickMonUrl());
        }
        AdHelper.getInstance(mContextRef.get()).reportLog(param);
    }

    /**
     * Returns false when no installed activity handles the H5 action, so startActivity is only
     * called with an intent that resolved.
     */
    private boolean startH5Activity(AdContentInfo info) {
        final Intent H5ADIntent = new Intent();
        H5ADIntent.setAction("com.zalmevik.service.ad..intent.action.h5");
        H5ADIntent.putExtra("policyId", info.getPolicyId());
        H5ADIntent.putExtra("adId", info.getAdId());
        H5ADIntent.putExtra("packageName", info.getPackageName());
        H5ADIntent.putExtra("adCode", info.getAdCode());
        H5ADIntent.putExtra("url", info.getClickPath());
        // The stored context need not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from any other context.
        H5ADIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager pm = mContextRef.get().getPackageManager();
        // queryIntentActivities with flags 0 lists every matching activity; an empty result leads
        // to the false return below.
        List<ResolveInfo> receivers = pm.queryIntentActivities(H5ADIntent, 0);
        if (receivers == null || receivers.isEmpty()) {
            Log.e(TAG, "ERROR: NO intent receiver!");
            return false;
        }
        mContextRef.get().startActivity(H5ADIntent);
        Log.i(TAG, "start url=" + info.getClickPath());
        return true;
    }

    /**
     * Passes the whole info and the first non-empty url from its click path to the full-screen
     * video activity; when no url is found the extra is "". No resolve check is made before
     * startActivity here.
     */
    private void startAdVideo(AdContentInfo info) {
        String url = getUrl(info);
        Log.d(TAG, "startAdVideo ===>:" + url);
        Intent intent = new Intent("com.ju.lib.adhelper.ADVideoFullScreenActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KeyADContentInfo, info);
        intent.putExtra(KeyADVideoData, url);
        mContextRef.get().startActivity(intent);
    }

    /**
     * Reads the click path as a JSON array of objects and returns the first non-empty url:
     * [{"url":""},{"url":"x"}] gives "x". It returns "" when no element has a url, when the path
     * is not a JSON array, or when an element is not an object (optJSONObject gives null and the
     * call on it throws).
     */
    private String getUrl(AdContentInfo info) {
        String data = "";
        try {
            String arrayStr = info.getClickPath();
            JSONArray jsonArray = new JSONArray(arrayStr);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                data = jsonArray.optJSONObject(i).optString("url");
                if (!TextUtils.isEmpty(data)) {
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The last StartAppUtil argument is false when the click package equals this app's own
     * package, and true otherwise; a null click package counts as another package.
     */
    private void startAdTopicActivity(AdContentInfo info) {
        String clickPkgName = info.getClickPkgName();
        if (mContextRef.get().getPackageName().equals(clickPkgName)) {
            StartAppUtil.startApp(mContextRef.get(), info.getClickPath(), false);
        } else {
            StartAppUtil.startApp(mContextRef.get(), info.getClickPath(), true);
        }
        return;

    }

    /**
     * True when no context was ever stored or the stored one has been collected.
     */
    private boolean checkContextIsNull() {
        return (mContextRef == null) || (mContextRef.get() == null);
    }

    /**
     * Adds a null check on the argument to checkContextIsNull; callers that pass it then call
     * mContextRef.get() directly.
     */
    private boolean checkIsNull(final Object object) {
        return (object == null) || (mContextRef == null) || (mContextRef.get() == null);
    }

    /**
     * 获取广告SDK查询广告数据库的参数
     * 在广告资源库中，查询匹配该广告资源的广告命中广告策略所需要的参数
     *
     * @param adCode 广告码
     */
    public String getQueryParams(Context context, AdMediaInfo info, String adCode) {
        // Builds the selection JSON for the media-based content query. Empty vendor, bought-VIP
        // and product fields become "-1", an empty vipId becomes "0", and buy flags become "1" or
        // "0". JSON errors are printed and the keys put so far are still returned.
        JSONObject querysObj = new JSONObject();
        try {
            String license = info.license;
            // The carousel license value is sent as providerId in its plain form; any other
            // license passes through unchanged.
            if ("TENCENT_CAROUSEL".equals(info.license)) {
                LogUtil.i(TAG, " query ad params, change LICENSE_TENCENT_CAROUSEL  to LICENSE_TENCENT");
                license = "TENCENT";
            }

            querysObj.put("packageName", context.getPackageName());
            querysObj.put("adCode", adCode);
            querysObj.put("codeType", getCodeType(adCode));
            // Carousel on-demand videos prefix the channel: channel 7, program 12, episode 3 gives
            // "7_12_3", while other videos give "12_3".
            if (info.isCarouselVodVideo()) {
                querysObj.put("objectId", info.channelId + "_" + info.programId + "_" + info.episodeId);
            } else {
                querysObj.put("objectId", info.programId + "_" + info.episodeId);
            }
            querysObj.put("providerId", license);
            querysObj.put("playType", info.type);
            // isPayFlag is "1" when either isVip or isSingle is set, and isSingle is also sent
            // separately as a boolean.
            querysObj.put("isPayFlag", (info.isVip || info.isSingle) ? "1" : "0");
            querysObj.put("isSingle", info.isSingle);
            querysObj.put("isBuyPack", info.isBuy ? "1" : "0");
            querysObj.put("buyedFirstVendorId", TextUtils.isEmpty(info.buyedFirstVendorId) ? "-1" : info.buyedFirstVendorId);
            querysObj.put("buyedSecondVendorId", TextUtils.isEmpty(info.buyedSecondVendorId) ? "-1" : info.buyedSecondVendorId);
            querysObj.put("duration", info.duration);
            querysObj.put("buyedVipId", TextUtils.isEmpty(info.buyedVipId) ? "-1" : info.buyedVipId);
            querysObj.put("firstVendorId", TextUtils.isEmpty(info.firstVendorId) ? "-1" : info.firstVendorId);
            querysObj.put("secondVendorId", TextUtils.isEmpty(info.secondVendorId) ? "-1" : info.secondVendorId);
            querysObj.put("vipId", !TextUtils.isEmpty(info.vipId) ? info.vipId : "0");
            querysObj.put("product", !TextUtils.isEmpty(info.productCode) ? info.productCode : "-1");
            putMediaOtherInfo(info, querysObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return querysObj.toString();
    }

    /**
     * Adds series, videoId and customerId only when non-empty. isNewArchitecture is added only
     * when true, so the service sees the key missing rather than false.
     */
    private void putMediaOtherInfo(final AdMediaInfo info, final JSONObject querysObj) throws JSONException {
        if (info == null || querysObj == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.series)) {
            querysObj.put("series", info.series);
        }
        if (!TextUtils.isEmpty(info.videoId)) {
            querysObj.put("videoId", info.videoId);
        }

        if (!TextUtils.isEmpty(info.customerId)) {
            querysObj.put("customerId", info.customerId);
        }
        if (info.isNewArchitecture) {
            querysObj.put("isNewArchitecture", info.isNewArchitecture);
        }
    }

    /**
     * 广告码对应的CodeType
     */
    private String getCodeType(String adCode) {
        // Four codes get "7", and every other code, null included, gets "5"; TextUtils.equals
        // accepts null on either side.
        if (TextUtils.equals("ad_op_seek_bar", adCode)
                || TextUtils.equals("ad_op_definition", adCode)
                || TextUtils.equals("ad_vod_portraitview", adCode)
                || TextUtils.equals("ad_vod_syncscene_off", adCode)
        ) {
            return "7";
        }
        return "5";
    }

    /**
     * Parses a Content JSON string with no query; empty or invalid JSON gives an AdContentInfo
     * with default field values.
     */
    @Override
    public AdContentInfo getAdContentFromJson(String json) {
        return createADDetail(new AdContentInfo(), json);
    }

    /**
     * Queries the adcontent URI on the calling thread for one ad code and object id (codeType 5,
     * download requested). It builds an info for each row, passes the list to the listener and
     * saves it to the file cache. No support check is made. If onRequestSuccess throws, the catch
     * calls onRequestFail as well.
     */
    @Override
    public void updateAdContentList(String adCode, String objectId, IAdHelper.OnRequestListener listener) {
        if (TextUtils.isEmpty(adCode) || TextUtils.isEmpty(objectId)) {
            LogUtil.w(TAG, "updateAdContentList AdParam is illegal, return!");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("adCode", adCode);
            params.put("packageName", AdUtils.getMyPackagename(mContextRef.get()));
            params.put("objectId", objectId);
            params.put("codeType", 5);
            params.put("isNeedDownload", true);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "updateAdContentList ===>:json exception");
        }
        LogUtil.i(TAG, "updateAdContentList ===> : ", params.toString());
        List<AdContentInfo> list = new ArrayList<>();
        Cursor cursor = null;
        AdContentInfo info;
        try {
            Uri uri = Uri.parse("content://com.zalmevik.service.ad/adcontent/");
            //注意，使用后续release了ContentProviderClient才能起引用计数的作用
            ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (contentProviderClient != null) {
                try {
                    cursor = contentProviderClient.query(uri, null, params.toString(), null, "0");
                } finally {
                    contentProviderClient.release();
                }
            }
            // A null cursor means no provider was reached, and the else branch then reports
            // failure; a cursor with no rows still counts as success with an empty list.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    //获取广告码和内容，按需解析
                    info = new AdContentInfo();
                    info.setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
                    info.setAdCode(cursor.getString(cursor.getColumnIndex("adCode")));
                    String adContentStr = cursor.getString(cursor.getColumnIndex("Content"));
                    info = createADDetail(info, adContentStr);
                    list.add(info);
                }
                if (listener != null) {
                    listener.onRequestSuccess(list);
                }
                //保存到文件
                saveAdContentInfos(adCode, objectId, list);

                LogUtil.i(TAG, "updateAdContentList ===>:end ", list.size());

            } else {
                LogUtil.w(TAG, "updateAdContentList ===> miss AD service ContentProvider!");
                if (listener != null) {
                    listener.onRequestFail();
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onRequestFail();
            }
            LogUtil.e(TAG, e, "updateAdContentList ===>:exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads only from the file-backed map, loading the file first when that has not happened yet:
     * adCode ad_x with objectId 42 looks up "ad_x:42". Empty arguments, an empty map or an unknown
     * key return null, and no service query is made.
     */
    @Override
    public List<AdContentInfo> getAdContentInfoList(String adCode, String objectId) {
        if (TextUtils.isEmpty(adCode) || TextUtils.isEmpty(objectId)) {
            LogUtil.w(TAG, "getAdContentList AdParam is illegal, return null!");
            return null;
        }
        String mapKey = adCode + ":" + objectId;
        syncAdInfoMapFromFile();
        LogUtil.i(TAG, "getAdContentInfoList");
        return getAdInfoListFromLocal(mapKey);
    }

    /**
     * 对比两个CPS广告信息列表是否相同
     *
     * @param oldList 之前的
     * @param newList 新广告信息列表
     */
    @Override
    public boolean checkAdListIsSame(List<AdContentInfo> oldList, List<AdContentInfo> newList) {
        // Both lists must be non-null and the same length, and each pair at the same index must
        // agree on both md5s, policy id, ad url, ad id, click type, ext and click path, so order
        // matters.
        if (oldList == null || newList == null) {
            return false;
        } else if (oldList.size() != newList.size()) {
            return false;
        } else {
            for (int i = 0; i < oldList.size(); i++) {
                AdContentInfo local = oldList.get(i);
                AdContentInfo remote = newList.get(i);
                // A pair with a null entry on either side is skipped, so a null at one index never
                // makes the lists differ.
                if (local == null || remote == null) {
                    continue;
                }
                if (!TextUtils.equals(local.getAdMd5(), remote.getAdMd5()) ||
                        !TextUtils.equals(local.getMiniAdMd5(), remote.getMiniAdMd5()) ||
                        !TextUtils.equals(local.getPolicyId(), remote.getPolicyId()) ||
                        !TextUtils.equals(local.getAdUrl(), remote.getAdUrl()) ||
                        local.getAdId() != remote.getAdId() ||
                        local.getClicktype() != remote.getClicktype() ||
                        !TextUtils.equals(local.getExt(), remote.getExt()) ||
                        !TextUtils.equals(local.getClickPath(), remote.getClickPath())
                        ) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 保存获取到的广告信息表
     */
    private void updateAdContentInfoMap(String adCode, List<AdContentInfo> adContentInfoList) {
        LogUtil.i(TAG, "updateAdContentInfoMap adCode = ", adCode);
        // Lists with fewer than two entries are not stored, so a single-ad reply never replaces an
        // earlier multi-ad list for the same code.
        if (adContentInfoList == null || adContentInfoList.isEmpty() || adContentInfoList.size() < 2) {
            LogUtil.w(TAG, "updateAdContentInfoMap needn't save in mAdContentInfoMap!");
            return;
        }
        mAdContentInfoMap.put(adCode, adContentInfoList);
    }

    /**
     * Memory-only lookup of what getContent(AdContentRequestParam) stored; the map is not
     * persisted, and an unknown code returns null.
     */
    @Override
    public List<AdContentInfo> getAdContentInfoList(String adCode) {
        if (mAdContentInfoMap == null || mAdContentInfoMap.isEmpty()) {
            LogUtil.w(TAG, "getAdContentInfoList mAdContentInfoMap is Empty, return null!");
            return null;
        }
        return mAdContentInfoMap.get(adCode);
    }

    /**
     * Fills the two placeholders in the click path and then performs the click.
     * ${CMP_H5_VIDEO_START_TIME} becomes playPos, so "p?t=${CMP_H5_VIDEO_START_TIME}" with playPos
     * 15 gives "p?t=15". ${CMP_H5_VIDEO_URL} becomes the info's own ad url, URL-encoded.
     */
    @Override
    public void performH5Continuation(AdContentInfo adContentInfo, int playPos, String prerollAdUrl) {
        if (checkIsNull(adContentInfo) || TextUtils.isEmpty(adContentInfo.getClickPath())) {
            return;
        }
        try {
            final String originUrl = adContentInfo.getClickPath();
            if (!TextUtils.isEmpty(originUrl)) {
                String newUrl = originUrl;
                if (originUrl.contains("${CMP_H5_VIDEO_START_TIME}")) {
                    newUrl = originUrl.replace("${CMP_H5_VIDEO_START_TIME}", String
                            .valueOf
                            (playPos));
                }
                if (newUrl.contains("${CMP_H5_VIDEO_URL}")) {
                    String prerollAdUrlTmp = adContentInfo.getAdUrl();
                    String encodeUrl = prerollAdUrlTmp;
                    // URLEncoder form-encodes with UTF-8, escaping reserved characters and turning
                    // spaces into "+"; a null ad url throws here and is caught below.
                    encodeUrl = URLEncoder.encode(encodeUrl, "UTF-8");
                    newUrl = newUrl.replace("${CMP_H5_VIDEO_URL}", encodeUrl);
                }
                // Written back into the info only after both replacements succeed, so any failure
                // leaves the old path. A later call finds no placeholders left.
                adContentInfo.setClickPath(newUrl);
            }
            LogUtil.i(TAG, "performH5Continuation: info = ", adContentInfo);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, throwable, "performH5Continuation Throwable");
        }
        // Runs even when rewriting failed, so the click is still performed with the unchanged
        // path.
        performAdClick(adContentInfo);
    }

    /**
     * Maps each valid definition to its url from a JSON array. An entry needs a non-empty
     * definition and url and a definition that Tools.isValidDefinition accepts. Empty input or
     * invalid JSON returns null, while an array with no valid entries returns an empty map.
     */
    @Override
    public HashMap<String, String> getAdM3u8Url(String urls) {
        HashMap<String, String> urlsMap = new HashMap<>();
        if (TextUtils.isEmpty(urls)) {
            return null;
        }
        try {
            //seat advert jsonString is Array;
            JSONArray array = new JSONArray(urls);
            // Walks from the last element to the first, so when two entries share a definition the
            // earlier one in the array is put last and wins.
            for (int i = array.length() - 1; i >= 0; i--) {
                JSONObject infoJson = array.optJSONObject(i);
                if (infoJson != null) {
                    UrlInfo info = new UrlInfo();
                    info.definition = infoJson.optString(PATCH_KEY_DEFINITION);
                    info.length = infoJson.optInt(PATCH_KEY_LENGTH);
                    info.resolution = infoJson.optString(PATCH_KEY_RESOLUTION);
                    info.kbps = infoJson.optString(PATCH_KEY_KBPS);
                    info.url = infoJson.optString(PATCH_KEY_URL);
                    if (!TextUtils.isEmpty(info.definition) && !TextUtils.isEmpty(info.url) && Tools.isValidDefinition(info.definition)) {
                        urlsMap.put(info.definition, info.url);
                    } else {
                        LogUtil.e(TAG, "invalid url info: ", info);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getAdM3u8Url() Exception");
            return null;
        }
        return urlsMap;
    }

    /**
     * 保存广告信息到本地文件
     */
    private void saveAdContentInfos(String adCode, String objectId, List<AdContentInfo> newAdInfos) {
        // Loads the file cache if needed, then replaces the adCode:objectId entry and rewrites the
        // whole map to the file only when checkAdListIsSame reports a difference. Anything thrown,
        // a write failure included, is logged and dropped.
        try {
            String mapKey = adCode + ":" + objectId;
            syncAdInfoMapFromFile();
            // Skips only when there is no stored entry and nothing new. An empty new list with a
            // stored entry differs from it and is saved over it.
            if (!mAdInfosMap.containsKey(mapKey) && (newAdInfos == null || newAdInfos.isEmpty())) {
                LogUtil.w(TAG, "saveAdContentInfos: new data is null, needn't save and return!");
                return;
            }
            List<AdContentInfo> oldAdInfos = getAdInfoListFromLocal(mapKey);
            boolean isSameList = checkAdListIsSame(oldAdInfos, newAdInfos);
            if (!isSameList) {
                mAdInfosMap.put(mapKey, newAdInfos);
                FileProcess.saveObjectToFile(mAdInfosMap, getCacheFilePath());
                LogUtil.i(TAG, "saveAdContentInfos: saveObjectToFile");
            } else {
                LogUtil.i(TAG, "saveAdContentInfos: same data, needn't update AdContentInfos!");
            }
        } catch (Throwable tr) {
            LogUtil.e(TAG, tr, "saveAdContentInfos() Throwable");
        }
    }

    /**
     * 初始化本地缓存到内存
     */
    private void syncAdInfoMapFromFile() {
            // Reads the file at most until one read succeeds. Both saveAdContentInfos and the
            // two-argument getAdContentInfoList call this first, so file contents are in memory
            // before any entry is read or written.
            if (hasUpdateAdInfoFromFile) {
                return;
            }
            String cacheFilePath = getCacheFilePath();
            File cacheFile = new File(cacheFilePath);
            // A missing file leaves the flag false, so the check repeats on later calls until a
            // save has written the file.
            if (cacheFile.exists()) {
                try {
                    //本地文件中缓存的最新广告信息,并更新查询接口读取到的最新广告信息
                    Type type = new TypeToken<HashMap<String, List<AdContentInfo>>>() {
                    }.getType();
                    // The Type above comes from an anonymous TypeToken subclass, which keeps the
                    // full generic map-of-lists type for the file reader.
                    HashMap<String, List<AdContentInfo>> cacheAdInfos = (HashMap<String, List<AdContentInfo>>) FileProcess.readObjectFromFile(cacheFilePath, type);
                    // Set before the result is checked, so an empty or null result also counts as
                    // loaded and the file is not read again.
                    hasUpdateAdInfoFromFile = true;
                    LogUtil.i(TAG, "readAdInfoMapFromFile===");
                    if (cacheAdInfos == null || cacheAdInfos.isEmpty()) {
                        return;
                    }
                    // The file's contents replace every in-memory entry rather than merging with
                    // them.
                    mAdInfosMap.clear();
                    mAdInfosMap.putAll(cacheAdInfos);
                    LogUtil.i(TAG, "syncAdInfoMapFromFile complete");
                } catch (Throwable throwable) {
                    LogUtil.e(TAG, throwable, "syncAdInfoMapFromFile() Throwable");
                }
            }
    }

    /**
     * Null for an empty map or an absent key; callers treat both the same way.
     */
    private List<AdContentInfo> getAdInfoListFromLocal(String mapKey) {
        if (mAdInfosMap == null || mAdInfosMap.isEmpty()) {
            LogUtil.w(TAG, "getAdInfoListFromLocal: mAdInfosMap is Empty, return null!");
            return null;
        }
        return mAdInfosMap.get(mapKey);
    }

    /**
     * 广告缓存文件地址
     */
    private String getCacheFilePath() {
        // A fixed file name in the app's internal files directory; without a context the path is
        // the empty string.
        return !checkContextIsNull() ? mContextRef.get()
                .getFilesDir() + File.separator + "ad_sdk_helper_ad_content_info" : "";
    }

    /**
     * 火种推荐调用前，将推荐位信息传给广告服务
     *
     * @param url      第一个推荐位url
     * @param x        火种推荐View的locationX坐标
     * @param y        火种推荐View的locationY坐标
     * @param extraMsg 扩展字段
     */
    @Override
    public void notifyMagicRecommendedStart(final String url, final int x, final int y, final String extraMsg) {
        // Sends the first slot url and the view's position to the magicRecommendedStart URI on the
        // calling thread. An empty url is rejected, no support check is made, and anything thrown,
        // errors included, is logged.
        LogUtil.i(TAG, "notifyMagicRecommendedStart() url = ", url, ", x = ", x, ", y = ", y, ", extraMsg = ", extraMsg);
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "notifyMagicRecommendedStart() invalid url");
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("locationX", x);
        cv.put("locationY", y);
        cv.put("url", url);
        cv.put("extraMsg", extraMsg);
        try {
            // A null resolver is checked as well, so the acquire call below has a resolver to run
            // on.
            if (mContextRef != null && mContextRef.get() != null && mContextRef.get()
                    .getContentResolver() != null) {
                Uri uri = Uri.parse("content://com.zalmevik.service.ad/magicRecommendedStart/");
                //注意，使用后续release了ContentProviderClient才能起引用计数的作用
                ContentProviderClient contentProviderClient = mContextRef.get().getContentResolver()
                        .acquireUnstableContentProviderClient(uri);
                if (contentProviderClient != null) {
                    try {
                        contentProviderClient.insert(uri, cv);
                    } finally {
                        contentProviderClient.release();
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "notifyMagicRecommendedStart ===>:exception");
        }
    }

    /**
     * Null-safe acquire: a null uri, a cleared context or a null resolver gives null, which
     * callers log. A non-null client must be released by the caller, as every caller does in a
     * finally block.
     */
    private ContentProviderClient getProviderClient(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (mContextRef != null) {
            Context context = mContextRef.get();
            if (context != null) {
                ContentResolver resolver = context.getContentResolver();
                if (resolver != null) {
                    return resolver.acquireUnstableContentProviderClient(uri);
                }
            }
        }
        return null;
    }
}
