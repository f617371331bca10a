/*
 * Static helpers for the FENMEVIK_CLOUD content source: content-provider URL prefixes for detail
 * queries, a small time-limited query cache, a vendor-id to source-name lookup, a lazily read
 * build date and a login report URI builder. For the cache, callers look up a QueryIdentifier with
 * tryGetCachedItem, and on null they compute the result and store it with addToCache.
 * clearQueryCache and clearSelectCachedItem drop entries. Every member is static, so all callers
 * in the process share one cache and the same lists.
 */
package com.ju.vod.main.detail.vod;

import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.vod.main.detail.vod.data.QueryIdentifier;
import com.ju.vod.main.detail.vod.data.VodDataContract;
import com.ju.vod.main.detail.vod.data.VodSourcePlayerContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiddlewareFenmevikCloudSourcePlugin {

    /**
     * While false, every log call in tryGetCachedItem is skipped.
     */
    private static final Boolean DEBUG = false;
    private static final String TAG = MiddlewareFenmevikCloudSourcePlugin.class.getSimpleName();

    public static final String PAY_ACCOUNT = "";
    public static final int ACCOUNT_VERSION_CODE = 2165;
    public static final class EventType {
        public static final int FINISH = 2;
        public static final int CLICK = 3;
    }

    /**
     * Each base URL ends in programSeriesId=, so the caller appends the series id directly; the
     * URLs differ only in the type parameter, which the program detail URL leaves out.
     */
    static final String mBaseProgramDetailURL = "" + VodDataContract.AUTHORITY_URI + "/content_detail?source=FENMEVIK_CLOUD&programSeriesId=";
    static final String mBaseShortDetailURL = "" + VodDataContract.AUTHORITY_URI + "/content_detail?source=FENMEVIK_CLOUD&type=shortVideo&programSeriesId=";

    public static final String mDetailUrl = mBaseProgramDetailURL;
    public static final String mShortDetailUrl = mBaseShortDetailURL;

    static final String mBaseShortCategoryURL = "" + VodDataContract.AUTHORITY_URI + "/content_detail?source=FENMEVIK_CLOUD&type=shortCategory&programSeriesId=";
    public static final String mShortCategoryUrl = mBaseShortCategoryURL;

    static final String mBaseShortRelatedDetailURL = "" + VodDataContract.AUTHORITY_URI + "/content_detail?source=FENMEVIK_CLOUD&type=shortRelated&programSeriesId=";
    public static final String mShortRelatedUrl = mBaseShortRelatedDetailURL;

    /**
     * Unlike the other URLs, this one holds a %s for the series id and ends in query=, so the id
     * is filled in with String.format and the query text goes after the trailing query=.
     */
    static final String mBaseVoiceShortURL = "" + VodDataContract.AUTHORITY_URI + "/content_detail?source=FENMEVIK_CLOUD&type=voiceShort&programSeriesId=%s&query=";
    public static final String mShortVoiceUrl = mBaseVoiceShortURL;


    /*热点列表*/
    public static ArrayList<Long> sHotMediaIdList = new ArrayList<>();
    public static final HashMap<String, String> sCollectionIdForVip = new HashMap<>();

    // 查询结果缓存
    static final LinkedHashMap<QueryIdentifier, CacheItem> mQueryCache = new LinkedHashMap< QueryIdentifier, CacheItem> () {

        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<QueryIdentifier, CacheItem> eldest) {
                return size() > 10;
            }
    };

    /**
     * Each item expires one hour after it is created. The time is measured on elapsedRealtime,
     * which keeps counting through device sleep and ignores wall-clock changes.
     */
    static class CacheItem {
        CacheItem(QueryIdentifier identifier, Object cachedObject) {
            mCachedObject = cachedObject;
            mIdentifier = identifier;
            mExpiredTime = SystemClock.elapsedRealtime() + 3600000L;
        }
        final Object mCachedObject;
        final QueryIdentifier mIdentifier;
        final long mExpiredTime;
    }

    /**
     * Empties the whole cache; any exception is printed rather than thrown.
     */
    public static void clearQueryCache() {
        try {
            LinkedHashMap<QueryIdentifier, CacheItem> cache = mQueryCache;
            if (null != cache && cache.size() > 0) {
                cache.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null identifier is ignored. Removal matches on QueryIdentifier equals/hashCode, so an
     * equal identifier removes the stored entry.
     */
    public static void clearSelectCachedItem(QueryIdentifier queryIdentifier) {
        LinkedHashMap<QueryIdentifier, CacheItem> cache = mQueryCache;
        if (null != cache && null != queryIdentifier) {
            cache.remove(queryIdentifier);
        }
    }

    // 尝试从缓存中获取Cached结果.
    public static Object tryGetCachedItem(QueryIdentifier q) {

        CacheItem cachedItem = mQueryCache.get(q);
        Object cachedQ = null;
        if (null != cachedItem) {
            if (SystemClock.elapsedRealtime() > cachedItem.mExpiredTime) {
                cachedQ = null;
                if (DEBUG) Log.d(TAG, "cache expired " + q);
            } else {
                cachedQ = cachedItem.mCachedObject;
            }
            if (null != cachedQ) {
                if (DEBUG) Log.d(TAG, "cache hits for " + q);
            } else {
                if (DEBUG) Log.d(TAG, "!!!cache hits for " + q + " but object is released");
            }
        } else {
            if (DEBUG) Log.d(TAG, "cache not hit for " + q);
        }
        return cachedQ;
    }
    /**
     * Putting an existing key replaces its item and restarts the one-hour clock. Putting a new key
     * may evict the oldest entry.
     */
    public static void addToCache(QueryIdentifier q, Object object) {
        CacheItem item = new CacheItem(q, object);
        mQueryCache.put(q, item);
    }

    /**
     * Maps each listed vendor id to one SOURCE value string; any other id returns null. The cases
     * are not in numeric order.
     */
    public static String getVendorNameByVendorId(int vendorId) {
        switch (vendorId) {
            case 1001:
                return VodSourcePlayerContract.SOURCE.SOHU.getValue();
            case 1002:
                return VodSourcePlayerContract.SOURCE.IQIYI.getValue();
            case 1009:
                return VodSourcePlayerContract.SOURCE.LETV.getValue();
            case 1003:
                return VodSourcePlayerContract.SOURCE.KU6.getValue();
            case 1004:
                return VodSourcePlayerContract.SOURCE.CNTV.getValue();
            case 1005:
                return VodSourcePlayerContract.SOURCE.LEKAN.getValue();
            case 1006:
                return VodSourcePlayerContract.SOURCE.PPTV.getValue();
            case 1007:
                return VodSourcePlayerContract.SOURCE.YOUKU.getValue();
            case 1008:
                return VodSourcePlayerContract.SOURCE.VOOLE.getValue();
            case 1011:
                return VodSourcePlayerContract.SOURCE.TENCENT.getValue();
            case 1012:
                return VodSourcePlayerContract.SOURCE.IFENG.getValue();
            case 1013:
                return VodSourcePlayerContract.SOURCE.MANGO.getValue();
            case 1025:
                return VodSourcePlayerContract.SOURCE.KURAN.getValue();
            case 1016:
                return VodSourcePlayerContract.SOURCE.URL.getValue();
            case 1015:
                return VodSourcePlayerContract.SOURCE.WASU.getValue();
            case 1018:
                return VodSourcePlayerContract.SOURCE.WANGSU.getValue();
            case 1017:
                return VodSourcePlayerContract.SOURCE.SKGARDEN.getValue();
            case 1026:
                return VodSourcePlayerContract.SOURCE.FENGXING.getValue();
            case 1027:
                return VodSourcePlayerContract.SOURCE.TVB.getValue();
            default:
                return null;
        }
    }

    private static String sCompileDate;

    /**
     * Reads ro.build.date.utc on the first call and keeps the raw string. If the property comes
     * back empty, it is read again on the next call, because isEmpty is still true.
     */
    public static String getCompileDate() {
        if(TextUtils.isEmpty(sCompileDate))
            return sCompileDate = SystemProperties.get("ro.build.date.utc");
        return sCompileDate;
    }

    /**
     * A null or empty licence or type is replaced by an empty string before being added as a query
     * parameter; aoVodId goes in unchanged as collectionId.
     */
    public static void reportLoginAccount(String aoVodId, String type) {
        VodDataContract.JournalReport.JOURNAL_REPORT_URI.buildUpon()
                .appendQueryParameter("source", "FENMEVIK_CLOUD")
                .appendQueryParameter("scensetype", "UI_LOGIN")
                .appendQueryParameter("collectionId", aoVodId)
                .appendQueryParameter("licence", TextUtils.isEmpty(LicenseHelper.LICENSE) ? "" : LicenseHelper.LICENSE)
                .appendQueryParameter("logintype", TextUtils.isEmpty(type) ? "" : type)
        ;
    }

    public static void sendTencentLog(JSONObject json, String regionIdentifier, int eventType) throws JSONException {
    }
    /**
     * Defaults eventType to EventType.CLICK.
     */
    public static void sendTencentLog(JSONObject json, String regionIdentifier) throws JSONException {
        sendTencentLog(json, regionIdentifier, EventType.CLICK);
    }

}
