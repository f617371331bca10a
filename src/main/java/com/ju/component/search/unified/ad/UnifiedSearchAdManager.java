/*
 * Manages search-page ads. It builds a per-mode ad code and timeout from the platform's static
 * ad-search config. It requests an ad through AdHelper under a caller-chosen request tag, stores
 * each result (or an empty placeholder) in a concurrent map, and notifies a listener. Callers then
 * poll isAdDataReady or getWaitTime and read the ad with getADItem or convertAContent. On a
 * background thread it also compares saved search history against fresh word lists, rewriting each
 * history entry's ad-code info and passing changed entries to an IHistoryHelper. destroy clears
 * state and marks the config for reload on the next request.
 */
package com.ju.component.search.unified.ad;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.component.search.hotWord.OriginWordResp;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.history.SearchHistory;
import com.ju.component.search.unified.interfaces.IHistoryHelper;
import com.ju.component.search.unified.origin.OriginAdItem;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.models.UrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc:搜索广告
 */

public class UnifiedSearchAdManager {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed instance.
     */
    private static volatile UnifiedSearchAdManager sInstance;
    private static final String SEARCH_AD_TAG = "SearchAdTAG";
    /**
     * Ad code of the mode last accepted by isNeedUpdateAd; getAdContent sends it in the request.
     */
    private String mAdCode;

    public static final String VOD_DETAIL_START_TIME = "${VOD_DETAIL_START_TIME}";
    public static final String CMP_H5_VIDEO_URL = "${CMP_H5_VIDEO_URL}";
    public static final String CMP_H5_VIDEO_START_TIME = "${CMP_H5_VIDEO_START_TIME}";
    /**
     * Timeout in milliseconds, used when a mode's configured wait time is zero or negative.
     */
    public static final int SEARCH_AD_DEFAULT_TIMEOUT = 500;
    /**
     * 默认超时时间500ms
     */
    private int mTimeout = SEARCH_AD_DEFAULT_TIMEOUT;
    /**
     * elapsedRealtime taken when the last request started and the base for getWaitTime; it stays 0
     * until the first request.
     */
    private long mRequestTime = 0;
    /**
     * Becomes true once any mode passes isNeedUpdateAd; only destroy sets it back to false.
     */
    private boolean isNeedShowAd = false;
    /**
     * Keyed by request tag. Presence of a key means the request finished, successfully or not;
     * failures store an empty AdContentInfo. Entries are removed only by destroy.
     */
    private ConcurrentHashMap<Long, AdContentInfo> mAdRequestMap = new ConcurrentHashMap<>(); //存放广告数据
    private SearchAdListener mSearchAdListener;

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock after the instance
     * exists.
     */
    public static UnifiedSearchAdManager getInstance() {
        if (sInstance == null) {
            synchronized (UnifiedSearchAdManager.class) {
                if (sInstance == null) {
                    sInstance = new UnifiedSearchAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Config is loaded once here; later reloads happen only after destroy sets isNeedResetConfig.
     */
    private UnifiedSearchAdManager() {
       initStaticConfig();
    }
    /**
     * Keyed by the mode names that getAdSceneCodeByMode returns; a mode has an entry only if its
     * config carried a non-empty adCode.
     */
    private Map<String, SearchAdConfig> mSearchAdConfig = new HashMap<>();
    private List<SearchHistory> mHistoryList = new ArrayList<>();
    /**
     * Guards checkHistoryAdCodeInfo so only one background comparison runs at a time.
     */
    private boolean isCheckHistoryAdWork = false;
    /**
     * Set by destroy so the next isNeedUpdateAd rebuilds mSearchAdConfig before using it.
     */
    private boolean isNeedResetConfig = false;
    /**
     * Clears the reset flag first, then copies each of the six mode configs that has a non-empty
     * adCode into mSearchAdConfig. If the service or its config is null, the map is left as it is,
     * which is empty after destroy. The map is not cleared here, so entries from an earlier load
     * remain.
     */
    private void initStaticConfig() {
        isNeedResetConfig = false;
        IVipStaticDataService service = SearchApiImp.getPlatService(IVipStaticDataService.class);
        if (service != null) {
            StaticSceneResp.PageParamsFV.AdSearchFV adSearchFV = service.getAdSearchConfig();
            if (adSearchFV != null) {
                LogUtil.d(SEARCH_AD_TAG, "adSearchFV :", adSearchFV);
                /**
                 * 教育屏配置
                 */
                if (adSearchFV.edu != null &&
                        !TextUtils.isEmpty(adSearchFV.edu.adCode)) {
                    mSearchAdConfig.put("edu", setConfig(adSearchFV.edu));
                }
                /**
                 * 教育屏-聚视伴学配置
                 */
                if (adSearchFV.educ != null &&
                        !TextUtils.isEmpty(adSearchFV.educ.adCode)) {
                    mSearchAdConfig.put("educ", setConfig(adSearchFV.educ));
                }
                /**
                 * 普通模式配置
                 */
                if (adSearchFV.normal != null &&
                        !TextUtils.isEmpty(adSearchFV.normal.adCode)) {
                    mSearchAdConfig.put("normal", setConfig(adSearchFV.normal));
                }
                /**
                 * 简洁模式配置
                 */
                if (adSearchFV.terse != null &&
                        !TextUtils.isEmpty(adSearchFV.terse.adCode)) {
                    mSearchAdConfig.put("terse", setConfig(adSearchFV.terse));
                }
                /**
                 * 普通模式-音乐屏配置
                 */
                if (adSearchFV.normalMusic != null &&
                        !TextUtils.isEmpty(adSearchFV.normalMusic.adCode)) {
                    mSearchAdConfig.put("normalMusic", setConfig(adSearchFV.normalMusic));
                }
                /**
                 * 普通模式-APP屏配置
                 */
                if (adSearchFV.normalApp != null &&
                        !TextUtils.isEmpty(adSearchFV.normalApp.adCode)) {
                    mSearchAdConfig.put("normalApp", setConfig(adSearchFV.normalApp));
                }

            } else {
                LogUtil.e(SEARCH_AD_TAG, "adSearchFV null!");
            }
        } else {
            LogUtil.e(SEARCH_AD_TAG, "service null!");
        }
    }

    private SearchAdConfig setConfig(StaticSceneResp.PageParamsFV.AdSearchFV.AdConfig info) {
        SearchAdConfig config = new SearchAdConfig();
        config.adCode = info.adCode;
        // Example: adWaitingTime 0 or -3 gives 500; adWaitingTime 800 stays 800.
        config.timeOut = info.adWaitingTime <= 0 ? SEARCH_AD_DEFAULT_TIMEOUT : info.adWaitingTime;
        return config;
    }

    /**
     * On success this selects the mode's ad code and timeout for the coming request and turns
     * isNeedShowAd on. Every false return leaves mAdCode and mTimeout as they were.
     */
    private boolean isNeedUpdateAd(String searchMode) {
        if(isNeedResetConfig){
            initStaticConfig();
        }
        // A mode absent from the config, such as one whose adCode was empty, makes upAdContent
        // skip the request.
        if (!mSearchAdConfig.containsKey(searchMode)) {
            LogUtil.e(SEARCH_AD_TAG, "no support mode :", searchMode);
            return false;
        }
        SearchAdConfig searchAdConfig = mSearchAdConfig.get(searchMode);
        if (searchAdConfig == null) {
            LogUtil.e(SEARCH_AD_TAG, "searchAdConfig null！");
            return false;
        }
        if (TextUtils.isEmpty(searchAdConfig.adCode)) {
            LogUtil.e(SEARCH_AD_TAG, "upAdContent ad empty!");
            return false;
        }
        mAdCode = searchAdConfig.adCode;
        mTimeout = searchAdConfig.timeOut;
        isNeedShowAd = true;
        return true;
    }

    private void mockAdConfig() {
        SearchAdConfig testSearchAdConfig = new SearchAdConfig();
        testSearchAdConfig.adCode = "ad_recmd_search_top";
        testSearchAdConfig.timeOut = SEARCH_AD_DEFAULT_TIMEOUT;
        mSearchAdConfig.put("normal", testSearchAdConfig);
        mSearchAdConfig.put("edu", testSearchAdConfig);
        mSearchAdConfig.put("educ", testSearchAdConfig);
        mSearchAdConfig.put("terse", testSearchAdConfig);
        mSearchAdConfig.put("normalMusic", testSearchAdConfig);
    }

    /**
     * 获取剩余等待时间
     */
    public long getWaitTime() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the wait.
        long nowTime = SystemClock.elapsedRealtime();
        // Example: request at 10,000 with timeout 500. At 10,200 the result is 300; at 10,700 it
        // is -200, and a negative value means the wait has already run out. Before any request
        // mRequestTime is 0, so the result is usually negative.
        long restTime = (mRequestTime + mTimeout) - nowTime;
        // Caps the result at mTimeout.
        if (restTime > mTimeout) {
            return mTimeout;
        }
        return restTime;
    }

    /**
     * True as soon as the callback has stored anything for the tag, including the empty
     * placeholder from a failure; use isHasAdContent to tell whether the ad is usable.
     */
    public boolean isAdDataReady(long requestTag) {
        if (mAdRequestMap.containsKey(requestTag)) {
            return true;
        }
        LogUtil.i(SEARCH_AD_TAG, "isAdDataReady false wait,requestTag:", requestTag);
        return false;
    }

    public boolean isNeedShowAd() {
        return isNeedShowAd;
    }

    private String searchMode;
    /**
     * 获取广告数据
     */
    public void upAdContent(Context context, String searchMode, long requestTag) {
        LogUtil.i(SEARCH_AD_TAG,"searchMode:",searchMode,",requestTag:",requestTag);
        this.searchMode = searchMode;
        if (TextUtils.isEmpty(searchMode)) {
            return;
        }
        if (!isNeedUpdateAd(searchMode)) {
            return;
        }
        getAdContent(context, searchMode, requestTag);
    }

    /**
     * False both while the request is pending and when the stored entry fails isAdContentValid,
     * for example the empty placeholder.
     */
    public boolean isHasAdContent(long requsetTag){
        if (mAdRequestMap.get(requsetTag) == null || !isAdContentValid(mAdRequestMap.get(requsetTag))) {
            LogUtil.i(SEARCH_AD_TAG,"isHasAdContent false!");
            return false;
        }
        return true;
    }

    /**
     * Returns null for a missing or invalid entry; otherwise a new OriginAdItem wrapping the
     * stored info. The entry stays in the map.
     */
    public OriginAdItem getADItem(long requestTag) {
        if (mAdRequestMap.get(requestTag) == null || !isAdContentValid(mAdRequestMap.get(requestTag))) {
            LogUtil.e(SEARCH_AD_TAG, "getADItem no request ad data!");
            return null;
        }
        OriginAdItem item = new OriginAdItem();
        item.setAdContentInfo(mAdRequestMap.get(requestTag));
        return item;
    }

    /**
     * 获取广告内容
     */
    private void getAdContent(Context context, String posterCode, final long requestTAG) {
        // posterCode carries the search mode name; codeType 5 and the object id are fixed for
        // every search ad request.
        AdContentRequestParam param = new AdContentRequestParam();
        param.setAdCode(mAdCode);
        param.setCodeType(5);
        param.setObjectId("com.ju.tv.vod");
        param.setSearchMode(posterCode);
        // The timestamp is taken before the asynchronous call, so getWaitTime counts from the
        // moment the request starts.
        mRequestTime = SystemClock.elapsedRealtime();
        LogUtil.i(SEARCH_AD_TAG, "getAdContent start!");
        // Each callback writes under the tag captured for this call, so overlapping requests with
        // different tags keep separate results.
        AdHelper.getInstance(context).getAdContent(param, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adInfo) {
                LogUtil.d(SEARCH_AD_TAG, "onResourceReady requestTAG:", requestTAG, ",adInfo:", adInfo);
                if (adInfo != null) {
                    mAdRequestMap.put(requestTAG, adInfo);
                } else {
                    // A null result is stored as an empty AdContentInfo, so isAdDataReady turns
                    // true and waiting callers stop, while isAdContentValid still rejects it.
                    mAdRequestMap.put(requestTAG, new AdContentInfo());
                }
                notifyAdReady(requestTAG);
            }

            @Override
            public void onLoadFailed() {
                LogUtil.e(SEARCH_AD_TAG, "onLoadFailed requestTAG:", requestTAG);
                mAdRequestMap.put(requestTAG, new AdContentInfo());
                notifyAdReady(requestTAG);
            }
        });
    }

    public void setSearchAdListener(SearchAdListener searchAdListener) {
        mSearchAdListener = searchAdListener;
    }

    private void notifyAdReady(long requestTAG) {
        // The listener is read once into a local, so a concurrent setSearchAdListener(null) or
        // destroy cannot null it between the check and the call.
        SearchAdListener listener = mSearchAdListener;
        if (listener != null) {
            listener.onSearchAdRequestFinish(requestTAG);
        }
    }


    /**
     * Replaces the list under its own lock, the same lock extracted uses for its snapshot. A null
     * or empty argument leaves the list empty.
     */
    public void setHistory(List<SearchHistory> list) {
        try {
            synchronized (mHistoryList) {
                mHistoryList.clear();
                if (list == null || list.isEmpty()) {
                    return;
                }
                mHistoryList.addAll(list);
            }
        } catch (Throwable e) {
            LogUtil.e(SEARCH_AD_TAG, "setHistory error:", e.getMessage());
        }
    }

    /**
     * The busy flag is checked and set on the calling thread before the worker starts, so a second
     * call that arrives first returns at once. extracted catches Throwable, so the worker always
     * reaches the line that clears the flag.
     */
    public void checkHistoryAdCodeInfo(List<? extends Object> datas) {
        LogUtil.d(SEARCH_AD_TAG, "checkHistoryAdCodeInfo 0!");
        if (isCheckHistoryAdWork) {
            LogUtil.d(SEARCH_AD_TAG, "checkHistoryAdCodeInfo 1!");
            return;
        }
        if (datas == null || datas.isEmpty()) {
            LogUtil.d(SEARCH_AD_TAG, "checkHistoryAdCodeInfo 2!");
            return;
        }
        if (mHistoryList == null || mHistoryList.isEmpty()) {
            LogUtil.d(SEARCH_AD_TAG, "checkHistoryAdCodeInfo 3!");
            return;
        }
        isCheckHistoryAdWork = true;
        JuThread juThread = new JuThread(new Runnable() {
            @Override
            public void run() {
                isCheckHistoryAdWork = true;
                extracted(datas);
                isCheckHistoryAdWork = false;
            }
        }, "checkHistoryAdCodeInfo");
        juThread.start();
    }

    /**
     * For each history entry, finds the first word whose name equals the entry's value.
     * isAdCodeSame may rewrite that entry's ad-code info, and rewritten entries are collected and
     * sent to the helper. Example: history "abc" has stored info X and the word "abc" now carries
     * info Y. The entry is set to Y's JSON and included in the update.
     */
    private void extracted(List<? extends Object> datas) {
        try {
            if (datas == null || datas.isEmpty()) {
                LogUtil.d(SEARCH_AD_TAG, "extracted 1!");
                return;
            }
            if (mHistoryList == null || mHistoryList.isEmpty()) {
                LogUtil.d(SEARCH_AD_TAG, "extracted 2!");
                return;
            }
            LogUtil.d(SEARCH_AD_TAG, "extracted 3!");
            List<SearchHistory> differHistoryList = new ArrayList<>();
            List<SearchHistory> historySnapshot;
            // Copies under the lock so setHistory can run at the same time without the loop seeing
            // the list change.
            synchronized (mHistoryList) {
                historySnapshot = new ArrayList<>(mHistoryList);
            }
            for (SearchHistory history : historySnapshot) {
                if (history == null) {
                    continue;
                }
                for (Object object : datas) {
                    if (object == null) {
                        continue;
                    }
                    if (TextUtils.equals(history.getValue(), getWordName(object))) {
                        if (!isAdCodeSame(history, object)) {
                            differHistoryList.add(history);
                        }
                        // Only the first word with a matching name is compared for each history
                        // entry.
                        break;
                    }
                }
            }
            if (!differHistoryList.isEmpty()) {
                LogUtil.i(SEARCH_AD_TAG, "extracted 1!:", differHistoryList);
                upHistoryAdInfo(differHistoryList);
            }
        } catch (Throwable e) {
            LogUtil.e(SEARCH_AD_TAG, "extracted error:", e.getMessage());
        }

    }

    /**
     * Returns "" for null or unrecognised types. A history entry with an empty value could then
     * match such an object, but isAdCodeSame returns true for unrecognised types, so that entry is
     * never collected.
     */
    private String getWordName(Object object) {
        if (object == null) {
            return "";
        }
        if (object instanceof OriginWordResp.OriginWord) {
            OriginWordResp.OriginWord data = (OriginWordResp.OriginWord) object;
            return data.getWordName();
        }
        if (object instanceof SuggestionWordResp.SuggestionWord) {
            SuggestionWordResp.SuggestionWord data = (SuggestionWordResp.SuggestionWord) object;
            return data.getWordName();
        }
        return "";
    }

    /**
     * Returns false only after it has changed history. Unrecognised type, both sides empty, or an
     * exception during the comparison all return true. Stored info with no current info clears the
     * stored info. Otherwise the current info is serialised, and any difference, including empty
     * stored info, replaces the stored string.
     */
    private boolean isAdCodeSame(SearchHistory history, Object cur) {
        String localAdCodeInfo = history.getAdCodeInfo();
        SearchAdCodeInfo curAdCodeInfo;
        if (cur instanceof OriginWordResp.OriginWord) {
            OriginWordResp.OriginWord data = (OriginWordResp.OriginWord) cur;
            curAdCodeInfo = data.adCodeInfo;
        } else if (cur instanceof SuggestionWordResp.SuggestionWord) {
            SuggestionWordResp.SuggestionWord data = (SuggestionWordResp.SuggestionWord) cur;
            curAdCodeInfo = data.adCodeInfo;
        } else {
            return true;
        }
        if (TextUtils.isEmpty(localAdCodeInfo) && curAdCodeInfo == null) {
            return true;
        }
        try {
            //从有到无
            if (!TextUtils.isEmpty(localAdCodeInfo) && curAdCodeInfo == null) {
                history.setAdCodeInfo("");
                return false;
            }
            //透传数据
            String curAdCodeInfoString = JsonUtil.serialize(curAdCodeInfo);
            LogUtil.i(SEARCH_AD_TAG, "isAdCodeSame local adCodeInfo:", localAdCodeInfo, ",origin:", curAdCodeInfoString);
            if (!TextUtils.equals(curAdCodeInfoString, localAdCodeInfo)) {
                history.setAdCodeInfo(curAdCodeInfoString);
                return false;
            }
        } catch (Throwable e) {
            LogUtil.e(SEARCH_AD_TAG, "isAdCodeSame error:", e.getMessage());
        }
        return true;
    }

    private IHistoryHelper mHistoryHelper;

    public void setHistoryHelper(IHistoryHelper helper) {
        mHistoryHelper = helper;
    }

    /**
     * Persisting the changed entries is left to the helper; with no helper set, the in-memory
     * changes are all that remain.
     */
    private void upHistoryAdInfo(List<SearchHistory> list) {
        IHistoryHelper helper = mHistoryHelper;
        if (helper != null) {
            helper.updateHistory(list);
        }
    }

    /**
     * Clears the per-session state and marks the config for rebuild. mAdCode, mTimeout,
     * mRequestTime, searchMode and mHistoryList keep their values, and the singleton itself
     * survives.
     */
    public void destroy(){
        LogUtil.i(SEARCH_AD_TAG,"manager destroy！");
        try{
            isNeedShowAd = false;
            mAdRequestMap.clear();
            mSearchAdListener = null;
            mSearchAdConfig.clear();
            isCheckHistoryAdWork = false;
            mHistoryHelper = null;
            isNeedResetConfig = true;
        } catch (Throwable e){
            LogUtil.e(SEARCH_AD_TAG,e.getMessage(),"destroyed");
        }
    }

    /**
     * An ad is usable only with a non-empty policyId and a positive adId. This is what separates
     * the empty placeholder from a real result.
     */
    private boolean isAdContentValid(AdContentInfo adContentInfo){
        if(adContentInfo == null){
            return false;
        }
        if(TextUtils.isEmpty(adContentInfo.getPolicyId())){
            return false;
        }
        if(adContentInfo.getAdId() <= 0){
            return false;
        }
        return true;
    }

    /**
     * Common fields are copied for every ad; media fields depend on adType. Type 4 takes its URLs
     * and duration directly, 5 sets only the image URL, 52 parses a JSON payload, and 14 parses a
     * definition list. Any other type gets only the common fields.
     */
    public SearchAdShowInfo convertAContent(AdContentInfo adInfo){
        if(adInfo == null){
            return null;
        }
        SearchAdShowInfo showInfo = new SearchAdShowInfo();
        showInfo.adCode = adInfo.getAdCode();
        showInfo.adId = adInfo.getAdId();
        showInfo.adType = adInfo.getAdType();
        showInfo.policyId = adInfo.getPolicyId();
        showInfo.clickPath = adInfo.getClickPath();
        if (adInfo.getAdType() == 4) {
            //视频
            showInfo.videoUrl = adInfo.getAdUrl();
            showInfo.shelterUrl = adInfo.getMiniAdUrl();
            showInfo.videoDuration = adInfo.getDuration();
        } else if (adInfo.getAdType() == 5) {
            //图片
            showInfo.shelterUrl = adInfo.getAdUrl();
        } else if (adInfo.getAdType() == 52) {
            //半屏广告
            setSearAdHalfData(showInfo,adInfo);
        } else if (adInfo.getAdType() == 14) {
            //M3U8广告
            setSearMsu8Data(showInfo,adInfo);
        }
        LogUtil.d(SEARCH_AD_TAG,"convertAContent SearchAdShowInfo:",showInfo);
        return showInfo;
    }

    private void setSearAdHalfData(SearchAdShowInfo showInfo, AdContentInfo adInfo) {
        try {
            String patchInfo = adInfo.getAdUrl();
            // The ad URL is parsed as JSON with an "ad" object. getInt and getString throw when a
            // key is missing; the catch below logs this and leaves only the common fields set.
            JSONObject adJson = new JSONObject(patchInfo);
            JSONObject adNode = adJson.getJSONObject("ad");
            int videoAdType = adNode.getInt("videoAdType");
            int dur = adNode.getInt("dur");
            String shelterUrl = adNode.getString("shelterUrl");
            // The value is discarded, but getString still throws when "videoMd5" is absent, so its
            // presence is required.
            adNode.getString("videoMd5");
            String posterUrl = adNode.getString("posterUrl");
            String videoUrl = "";
            // For type 14, "videoUrl" holds a JSON array of definition and URL objects, which is
            // resolved through getAdM3u8Url.
            if (videoAdType == 14) {//HLS
                String videoInfo = adNode.getString("videoUrl");
                /**
                 * 如果m3u8嵌套了m3u8地址,视频地址就是m3u8里面的嵌套地址。
                 */
                HashMap<String, String> patchData = getAdM3u8Url(videoInfo);
                if (patchData != null && !patchData.isEmpty()) {
                    // The first key present in the order "11", "21", "31", "41" supplies the URL;
                    // if none is present, the URL stays empty.
                    if (patchData.containsKey("11")) {
                        videoUrl = patchData.get("11");
                    } else if (patchData.containsKey("21")) {
                        videoUrl = patchData.get("21");
                    } else if (patchData.containsKey("31")) {
                        videoUrl = patchData.get("31");
                    } else if (patchData.containsKey("41")) {
                        videoUrl = patchData.get("41");
                    } else {
                        LogUtil.w(SEARCH_AD_TAG, "setVideoInfo() invalid patch data");
                    }
                }
            } else {
                videoUrl = adNode.getString("videoUrl");
            }
            // All fields are assigned only after parsing succeeds, so a parse failure leaves none
            // of them partly set.
            showInfo.videoUrl = videoUrl;
            showInfo.videoAdType = videoAdType;
            showInfo.shelterUrl = shelterUrl;
            showInfo.posterUrl = posterUrl;
            showInfo.videoDuration = dur;
        } catch (Throwable e) {
            LogUtil.e(SEARCH_AD_TAG, e.getMessage(), "setSearAdHalfData");
        }
    }

    /**
     * Unlike the half-screen path, the preview URL and duration are set before parsing, so they
     * survive a failed parse of the URL list.
     */
    private void setSearMsu8Data(SearchAdShowInfo showInfo, AdContentInfo adInfo) {
        try {
            showInfo.shelterUrl = adInfo.getMiniAdUrl();
            showInfo.videoDuration = adInfo.getDuration();
            String videoInfo = adInfo.getAdUrl();
            String videoUrl = "";
            /**
             * 如果m3u8嵌套了m3u8地址,视频地址就是m3u8里面的嵌套地址。
             */
            HashMap<String, String> patchData = getAdM3u8Url(videoInfo);
            if (patchData != null && !patchData.isEmpty()) {
                if (patchData.containsKey("11")) {
                    videoUrl = patchData.get("11");
                } else if (patchData.containsKey("21")) {
                    videoUrl = patchData.get("21");
                } else if (patchData.containsKey("31")) {
                    videoUrl = patchData.get("31");
                } else if (patchData.containsKey("41")) {
                    videoUrl = patchData.get("41");
                } else {
                    LogUtil.w(SEARCH_AD_TAG, "setVideoInfo() invalid patch data");
                }
            }
            showInfo.videoUrl = videoUrl;
        } catch (Throwable e) {
            LogUtil.e(SEARCH_AD_TAG, e.getMessage(), "setSearMsu8Data");
        }

    }

    /**
     * Parses a JSON array of objects into a map from definition to url. Elements missing either
     * field, or whose definition Tools.isValidDefinition rejects, are skipped. The loop runs from
     * last to first, so with duplicate definitions the earliest element wins. Example:
     * [{definition "21", url "a"}, {definition "21", url "b"}] yields {"21":"a"} if "21" is valid.
     * Empty input or a parse error returns null.
     */
    private HashMap<String, String> getAdM3u8Url(String patch) {
        if (TextUtils.isEmpty(patch)) {
            return null;
        }
        HashMap<String, String> patchList = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(patch);
            for (int index = jsonArray.length() - 1; index >= 0; index--) {
                // optJSONObject returns null for elements that are not objects, and those are
                // skipped.
                JSONObject tempOne = jsonArray.optJSONObject(index);
                if (tempOne == null) {
                    continue;
                }
                UrlInfo urlInfo = new UrlInfo();
                urlInfo.definition = tempOne.optString(PATCH_KEY_DEFINITION);
                urlInfo.length = tempOne.optInt(PATCH_KEY_LENGTH);
                urlInfo.resolution = tempOne.optString(PATCH_KEY_RESOLUTION);
                urlInfo.kbps = tempOne.optString(PATCH_KEY_KBPS);
                urlInfo.url = tempOne.optString(PATCH_KEY_URL);
                if (TextUtils.isEmpty(urlInfo.definition) || TextUtils.isEmpty(urlInfo.url) || !Tools.isValidDefinition(urlInfo.definition)) {
                    LogUtil.e(SEARCH_AD_TAG, "invalid url info: ", urlInfo);
                } else {
                    patchList.put(urlInfo.definition, urlInfo.url);
                }
            }
            return patchList;
        } catch (Exception e) {
            LogUtil.e(SEARCH_AD_TAG, e.getMessage(), "getAdM3u8Url");
        }
        return null;
    }

    private static final String PATCH_KEY_DEFINITION = "definition";
    private static final String PATCH_KEY_LENGTH = "length";
    private static final String PATCH_KEY_RESOLUTION = "resolution";
    private static final String PATCH_KEY_KBPS = "kbps";
    private static final String PATCH_KEY_URL = "url";

    /***
     * 根据播放mode获取广告位
     */
    public static String getAdSceneCodeByMode(int currentTVMode) {
        String sceneCode = "";
        LogUtil.i(SEARCH_AD_TAG,"getAdSceneCodeByMode: currentTVMode = ", currentTVMode);
        switch (currentTVMode) {
            case 0:
            case 3:
            case 4:
                sceneCode = "normal";
                break;
            case 1:
            case 1005:
            case 1006:
                sceneCode = "educ";
                break;
            case 2:
                sceneCode = "terse";
                break;
            case 1007:
                sceneCode = "edu";
                break;
            case 1008:
                sceneCode = "normalApp";
                break;
            default:
                break;
        }
        return sceneCode;
    }

    /**
     * The timeout of the last mode accepted by isNeedUpdateAd, or 500 before any mode has been
     * accepted.
     */
    public long getTimeOut(){
        return mTimeout;
    }

    /**
     * Never null: returns "" before any call to upAdContent or after a call with a null mode.
     */
    public String getSearchMode(){
        return TextUtils.isEmpty(searchMode) ? "" : searchMode;
    }

    public String getSearchAdTag(){
        return SEARCH_AD_TAG;
    }

}
