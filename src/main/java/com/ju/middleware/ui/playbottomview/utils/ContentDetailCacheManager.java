/*
 * Builds the ordered tab strip for the full-screen bottom panel of a player and keeps a small
 * in-memory cache of column data keyed by path. getDefaultTabData picks a parallel pair of label
 * and id arrays for a content type, walks them, and adds extra tabs along the way: language,
 * speed, recommendation, picture-in-picture and "just see TA". Those extras depend on the play
 * info, stream list, star list, screen data and device checks. One shared instance is reached
 * through getInstance(), so the cache map and mType persist across callers. mType is written by
 * getDefaultTabData and read later by addJustSeeHimTab during the same build.
 */
package com.ju.middleware.ui.playbottomview.utils;

import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.R;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentDetailCacheManager {

    /**
     * Sentinel type value. No lookup branch matches it, so passing it to getDefaultTabData falls
     * through to the short-video label and id pair.
     */
    public static final int INVALITED_TYPE = -1;
    
    private static final String TAG = "ContentDetailCacheManager";
    
    /**
     * Also the starting value of mType, which addJustSeeHimTab reads if getDefaultTabData has not
     * run yet.
     */
    public static final int MOVIE = 2;
    
    /**
     * 短视频或其它类型
     */
    public static final int SHORT_OR_UNKNOWN = 1;
    
    public static final int VIDEO = 3;
    
    public static final int MOVIE_MUSIC = 4;
    
    public static final int VIDEO_MUSIC = 5;
    
    /**
     * 短视频音乐
     */
    public static final int SHORT_MUSIC = 6;
    
    /**
     * 电视台
     */
    public static final int BROADCAST_VIDEO = 7;
    
    /**
     * 少儿播放
     */
    public static final int KID_VIDEO = 8;

    /**
     * 电商播放
     */
    public static final int COMMODITY_CATEGORY = 9;

    /**
     * 少儿电影
     */
    public static final int KID_MOVIE = 10;

    /**
     * 公屏放影室放主
     */
    public static final int PUBLIC_SCREENING_ROOM_OWNER = 11;

    /**
     * 公屏放影室陪同
     */
    public static final int PUBLIC_SCREENING_ROOM_PARTER = 12;

    /**
     * 私屏放影室房主
     */
    public static final int PRIVATE_SCREENING_ROOM_OWNER = 13;

    /**
     * 私屏放影室陪同
     */
    public static final int PRIVATE_SCREENING_ROOM_PARTER = 14;

    /**
     * 健身大类
     */
    public static final int FITNESS_VIDEO = 15;

    /**
     * 知识大类
     */
    public static final int KNOWLEDGE_VIDEO = 16;

    /**
     * 知识电影
     */
    public static final int KNOWLEDGE_MOVIE = 17;

    /**
     * Shares its tab layout with KNOWLEDGE_VIDEO, and isEduBusiness treats both the same way when
     * it places the speed tab.
     */
    public static final int EDU_VIDEO = 18;

    /**
     * 电影视频
     */
    public static final int MOVIE_VIDEO = 19;

    /**
     * 直播播放
     */
    public static final int LIVE_VIDEO = 20;

    /**
     * Counts as a screening room in isScreenRoom, so speed tabs and "just see TA" tabs are never
     * offered for it.
     */
    public static final int LB_SCREENING_ROOM = 21;


    /**
     * 电影放映室
     */
    public static final int CINEMA_LB_SCREENING_ROOM = 22;

   /**
     * 默认列表
     */
    public static final int DEFAULT_LIST = 23;

    /**
     * Owner variant: it gets the fixed YUANXIAN owner arrays with no dependence on hall data.
     */
    public static final int YUANXIN_SCREENING_ROOM_OWNER = 24;

    /**
     * Partner variant: getYuanXianIds and getYuanXianNames pick between two tab sets by the hall
     * type.
     */
    public static final int YUANXIN_SCREENING_ROOM_PARTER = 25;

    /**
     * Reuses the cinema room arrays in both lookups, and supportRecTab refuses a recommendation
     * tab for it.
     */
    public static final int JUUI_LB_SCREENING_ROOM = 26;

    /**
     * 视频健身
     */
    public static final int V_FITNESS_VIDEO = 27;

    /**
     * 音乐MV
     */
    public static final int MUSIC_MV = 28;

    /**
     * 歌词播放器
     */
    public static final int MUSIC_LYRIC = 29;

    /**
     * Has no branch in either default lookup or in getMusicTabData, so each of those falls back to
     * the short-video pair.
     */
    public static final int HISING_PLAY = 30;

    public static final int LISTEN_PLAY = 31;

    /**
     * getMusicTabData gives this type its own single-entry pair. getDefaultTabData has no branch
     * for it and falls back to the short-video pair.
     */
    public static final int HILIVE_PLAY = 32;

    /**
     * 短视频详情页
     */
    public static final int SHORT_VIDEO_DETAIL_PLAY = 33;

    /**
     * Only getThreePartIds and getThreePartNames match this value, at the very end of the dispatch
     * chain.
     */
    public static final int NEWTV_VIDEO = 34;
    
    /**
     * Every *_NAME array is read in step with the *_ID array of the same layout: element i of one
     * labels element i of the other. dealTabIndicatorInfos builds nothing when the two lengths
     * differ, so both arrays must change together.
     */
    private static final String[] VIDEO_TAB_NAME = new String[]{
            "播放列表", "清晰度", "更多"};
    
    /**
     * 108 and 116 get special handling later. After 108, a picture-in-picture tab may follow.
     * Before 116, the language, speed and recommendation tabs are placed.
     */
    private static final int[] VIDEO_TAB_ID = new int []{
            110,108,116};
    
    private static final String[] MOVIE_TAB_NAME = new String[]{
            "相关推荐", "清晰度", "更多"};
    
    private static final int[] MOVIE_TAB_ID = new int []{
            103,108,116};
    
    private static final String[] VIDEO_MUSIC_TAB_NAME = new String[]{
            "播放列表", "清晰度", "单曲循环", "更多"};
    
    private static final int[] VIDEO_MUSIC_TAB_ID = new int []{
            110,108,111,116};
    
    private static final String[] MOVIE_MUSIC_TAB_NAME = new String[]{
            "相关推荐", "清晰度", "单曲循环", "更多"};
    
    private static final int[] MOVIE_MUSIC_TAB_ID = new int []{
            103,108,111,116};
    
    private static final String[] SHORT_MUSIC_TAB_NAME = new String[]{
            "清晰度", "单曲循环", "更多"};
    
    private static final int[] SHORT_MUSIC_TAB_ID = new int []{
            108,111,116};
    
    private static final String[] SHORT_TAB_NAME = new String[]{
            "清晰度", "更多"};
    
    private static final int[] SHORT_TAB_ID = new int []{
            108,116};
    
    private static final String[] BROADCAST_TAB_NAME = new String[]{
            "周边视频", "清晰度", "更多"};
    
    private static final int[] BROADCAST_TAB_ID = new int []{
            104,108, 116};

    /**
     * Ten entries, the longest layout. The 160 entry is dropped at build time on devices that
     * match the device-type check in isNeedContinue.
     */
    private static final String[] KID_TAB_NAME = new String[]{
            "播放列表", "清晰度", "安全保护", "观看时长", "关屏听", "收藏", "单集循环", "屏幕比例", "相关推荐", "不再看TA"};

    private static final int[] KID_TAB_ID = new int []{
            110, 108, 162, 106, 160, 112, 161, 114, 103, 105};

    /**
     * A single entry, and commodity playback is also excluded from the speed and recommendation
     * extras.
     */
    private static final String[] COMMODITY_TAB_NAME = new String[]{
            "相关推荐"};

    private static final int[] COMMODITY_TAB_ID = new int []{
            103};


    private static final String[] KID_MOVIE_TAB_NAME = new String[]{
            "收藏","清晰度", "屏幕比例"};

    private static final int[] KID_MOVIE_TAB_ID = new int []{
            112, 108, 114};

    /**
     * KNOWLEDGE_TAB_ID and EDU_TAB_ID carry the same six pairs, so a change to one layout does not
     * carry over to the other.
     */
    private static final String[] KNOWLEDGE_TAB_NAME = new String[] {
            "播放列表", "清晰度", "关屏听", "单集循环", "收藏", "更多"
    };

    private static final int[] KNOWLEDGE_TAB_ID = new int []{
            110, 108, 160, 161, 112, 116};

    private static final String[] KNOWLEDGE_MOVIE_TAB_NAME = new String[] {
            "清晰度", "关屏听", "收藏", "更多"
    };


    private static final int[] KNOWLEDGE_MOVIE_TAB_ID = new int []{
            108, 160, 112, 116};

    private static final String[] EDU_TAB_NAME = new String[] {
            "播放列表", "清晰度", "关屏听", "单集循环", "收藏", "更多"
    };

    private static final int[] EDU_TAB_ID = new int []{
            110, 108, 160, 161, 112, 116};

    private static final String[] MOVIE_VIDEO_TAB_NAME = new String[]{
            "播放列表", "相关推荐", "清晰度", "更多"};

    private static final int[] MOVIE_VIDEO_TAB_ID = new int []{
            110, 103, 108, 116};

    /**
     * The 124 entry is removed when isDanmaStatus is false, as isNeedContinue checks.
     */
    private static final String[] PUBLIC_SCREENINGROOM_OWNER_TAB_NAME = new String[] {
            "互动", "看单", "弹幕", "邀请", "清晰度", "视频详情"
    };

    private static final int[] PUBLIC_SCREENINGROOM_OWNER_TAB_ID = new int []{
            124, 110, 119, 120, 108, 997};

    private static final String[] PUBLIC_SCREENINGROOM_PARTER_TAB_NAME = new String[] {
            "房主信息", "互动", "弹幕", "邀请", "清晰度", "视频详情"
    };

    private static final int[] PUBLIC_SCREENINGROOM_PARTER_TAB_ID = new int []{
            121, 124, 119, 120, 108, 997};

    /**
     * Used unless the device-type check in getPrivateOwnerIds matches; the _SINGLE pair below is
     * the same list without the 122 entry.
     */
    private static final String[] PRIVATE_SCREENINGROOM_OWNER_TAB_NAME = new String[] {
            "看单", "邀请", "清晰度", "摄像头", "聊天声", "麦克风"
    };

    private static final int[] PRIVATE_SCREENINGROOM_OWNER_TAB_ID = new int []{
            110, 120, 108, 122, 123, 996};

    private static final String[] PRIVATE_SCREENINGROOM_OWNER_TAB_NAME_SINGLE = new String[] {
            "看单", "邀请", "清晰度", "聊天声", "麦克风"
    };

    private static final int[] PRIVATE_SCREENINGROOM_OWNER_TAB_ID_SINGLE = new int []{
            110, 120, 108, 123, 996};

    /**
     * Partner counterpart of the private owner pair; its _SINGLE pair below likewise omits 122.
     */
    private static final String[] PRIVATE_SCREENINGROOM_PARTER_TAB_NAME = new String[] {
            "清晰度", "摄像头", "聊天声", "麦克风"
    };

    private static final int[] PRIVATE_SCREENINGROOM_PARTER_TAB_ID = new int []{
            108, 122, 123, 996};

    private static final String[] PRIVATE_SCREENINGROOM_PARTER_TAB_NAME_SINGLE = new String[] {
            "清晰度", "聊天声", "麦克风"
    };

    private static final int[] PRIVATE_SCREENINGROOM_PARTER_TAB_ID_SINGLE = new int []{
            108, 123, 996};

    private static final String[] FITNESS_TAB_NAME = new String[] {
            "播放列表", "清晰度", "单集循环", "收藏", "更多", "相关推荐"
    };

    private static final int[] FITNESS_TAB_ID = new int []{
            110, 108, 161, 112,116,103};

    private static final String[] LIVE_TAB_NAME = new String[] {
            "清晰度"
    };

    private static final int[] LIVE_TAB_ID = new int []{
            108};

    /**
     * Starts with 121. isSendOwner can relabel that tab with the hall name and owner icon, or drop
     * it when the owner nickname is empty.
     */
    private static final String[] LB_SCREENINGROOM_TAB_NAME = new String[] {
            "房主信息", "互动", "弹幕", "邀请", "清晰度"
    };

    private static final int[] LB_SCREENINGROOM_TAB_ID = new int []{
            121, 124, 119, 120, 108};

    private static final String[] DEFAULT_LIST_NAME = new String[] {
            "播放列表"
    };

    private static final int[] DEFAULT_LIST_ID = new int []{
            110};

    /**
     * Paired with the ids 1003 and 108, shared by the cinema room and JUUI room types.
     */
    private static final String[] CINEMA_LB_SCREENINGROOM_TAB_NAME = new String[] {
            "排片表",  "清晰度"
    };

    private static final int[] CINEMA_LB_SCREENINGROOM_TAB_ID = new int []{
            1003, 108};

    private static final String[] YUANXIAN_SCREENINGROOM_OWNER_TAB_NAME = new String[] {
            "看单", "互动", "弹幕", "邀请", "清晰度", "视频详情"
    };

    private static final int[] YUANXIAN_SCREENINGROOM_OWNER_TAB_ID = new int []{
            110, 124, 119, 120, 108, 997};

    private static final String[] YUANXIAN_SCREENINGROOM_PARTER_TAB_NAME = new String[] {
            "房主信息", "互动", "弹幕", "邀请", "清晰度", "视频详情"
    };

    private static final int[] YUANXIAN_SCREENINGROOM_PARTER_TAB_ID = new int []{
            121, 124, 119, 120, 108, 997};

    /**
     * Partner layout without the 120 entry. It is chosen when the hall type is 1 or 4.
     */
    private static final String[] YUANXIAN_PRIVATE_SCREENINGROOM_PARTER_TAB_NAME = new String[] {
            "房主信息", "互动", "弹幕", "清晰度", "视频详情"
    };

    private static final int[] YUANXIAN_PRIVATE_SCREENINGROOM_PARTER_TAB_ID = new int []{
            121, 124, 119, 108, 997};


    private static final String[] V_FITNESS_TAB_NAME = new String[] {
            "播放列表", "清晰度"
    };

    private static final int[] V_FITNESS_TAB_ID = new int []{
            110, 108};

    /**
     * The music layouts use ids 300 to 304. Only getMusicTabData reads them, so none of the 108 or
     * 116 handling applies.
     */
    private static final String[] MUSIC_MV_TAB_NAME = new String[] {
            "控制台", "清晰度"
    };

    private static final int[] MUSIC_MV_TAB_ID = new int []{
            300, 304};

    private static final String[] HILIVE_MV_TAB_NAME = new String[] {
            "清晰度"
    };

    private static final int[] HILIVE_MV_TAB_ID = new int []{
            304};

    private static final String[] MUSIC_LYRIC_TAB_NAME = new String[] {
            "控制台", "播放器样式", "播放音质", "蝰蛇音效"
    };

    private static final int[] MUSIC_LYRIC_TAB_ID = new int []{
            300, 301, 302, 303};

    /**
     * Layout for the short-video detail type. Its ids match VIDEO_TAB_ID; only the first label
     * differs.
     */
    private static final String[] SHAORT_VIDEO_TAB_NAME = new String[] {
            "选集",  "清晰度", "更多"
    };
    private static final int[] SHAORT_VIDEO_TAB_ID = new int []{
            110, 108, 116};

    private static final String[] NEWTV_VIDEO_TAB_NAME = new String[] {
            "播放列表", "相关推荐",  "清晰度", "更多"
    };

    private static final int[] NEWTV_VIDEO_TAB_ID = new int []{
            110, 103, 108, 116};

    /**
     * Path to column list cache. Lists are stored by reference, so the list a caller puts is the
     * same list later extended in place by putFullScreeBottomRecData.
     */
    private HashMap<String, List<ColumnShowBean>> mCacheMap = new HashMap<>();

    /**
     * Content type of the latest getDefaultTabData call. It starts as MOVIE and is read by
     * addJustSeeHimTab rather than the type passed down the call chain.
     */
    private int mType = 2;
    
    /**
     * Lazy holder idiom: the JVM creates INSTANCE on the first call, once per class loader.
     */
    public static ContentDetailCacheManager getInstance(){
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * Replaces any list already stored under the same path. The mapping is kept until
     * removeFullScreeBottomData is called for that path.
     */
    public void putFullScreeBottomData(String path, List<ColumnShowBean> detailBeans) {
        LogUtil.d(TAG, "putFullScreeBottomData--" ,path);
        mCacheMap.put(path, detailBeans);
    }

    /**
     * Appends only when a non-empty list is already cached for the path. If nothing is cached, or
     * the cached list is empty, the extra beans are not stored at all. For example, cached [a,b]
     * plus [c] becomes [a,b,c] in the same list object.
     */
    public void putFullScreeBottomRecData(String path, List<ColumnShowBean> detailBeans) {
        LogUtil.d(TAG, "putFullScreeBottomRecData--" ,path);
        List<ColumnShowBean> list = getFullScreeBottomData(path);
        if (list != null && list.size() > 0){
            list.addAll(detailBeans);
            // Puts the same list object back. The in-place addAll has already updated it.
            mCacheMap.put(path, list);
        }
    }

    /**
     * Returns null for an unknown path. A path stored with a null value also returns null.
     */
    public List<ColumnShowBean> getFullScreeBottomData(String path) {
        LogUtil.d(TAG, "getFullScreeBottomData--" ,path);
        if (mCacheMap.containsKey(path)) {
            return mCacheMap.get(path);
        } else {
            return null;
        }
    }
    
    public void removeFullScreeBottomData(String path) {
        LogUtil.d(TAG, "removeFullScreeBottomData--" ,path);
        if (mCacheMap.containsKey(path)) {
            mCacheMap.remove(path);
        }
    }
    
    /**
     * Sets mType first, so the "just see TA" step later in this call uses this type. Label and id
     * arrays are chosen separately by parallel dispatch chains, then merged with runtime extras
     * into a new list.
     */
    public ArrayList<TabIndicatorInfo> getDefaultTabData(int type, BasePlayInfo playInfo, List<LanguageInfo> streamList, List<StarInfoPosition> starInfos,
                                                         ScreenFullBottomDataInfo screenBottomDataInfo, BottomGetDataListener getDataListener){
        mType = type;
        LogUtil.d(TAG, "getDefaultTabData--", type);
        ArrayList<TabIndicatorInfo> tabDatas = new ArrayList<>();
        String[] tabNames = getDefaultNames(type, screenBottomDataInfo);
        int[] tabIds = getDefaultIds(type, screenBottomDataInfo);
        dealTabIndicatorInfos(type, playInfo, streamList, starInfos, screenBottomDataInfo, getDataListener, tabDatas, tabNames, tabIds);
        return tabDatas;
    }

    /**
     * First of three chained lookups, split by type ranges. Any type not matched here is passed on
     * to getSecondPartIds, and from there to getThreePartIds.
     */
    private int[] getDefaultIds(int type, ScreenFullBottomDataInfo screenBottomDataInfo){
        int[] ids = null;
        if (type == MOVIE) {
            ids = MOVIE_TAB_ID;
        } else if (type == VIDEO){
            ids = VIDEO_TAB_ID;
        } else if (type == MOVIE_MUSIC){
            ids = MOVIE_MUSIC_TAB_ID;
        } else if (type == VIDEO_MUSIC){
            ids = VIDEO_MUSIC_TAB_ID;
        } else if (type == SHORT_MUSIC){
            ids = SHORT_MUSIC_TAB_ID;
        } else if (type == BROADCAST_VIDEO){
            ids = BROADCAST_TAB_ID;
        } else if (type == KID_VIDEO){
            ids = KID_TAB_ID;
        } else if (type == KID_MOVIE) {
            ids = KID_MOVIE_TAB_ID;
        }else if (type == KNOWLEDGE_VIDEO) {
            ids = KNOWLEDGE_TAB_ID;
        }else if (type == KNOWLEDGE_MOVIE) {
            ids = KNOWLEDGE_MOVIE_TAB_ID;
        } else if (type == EDU_VIDEO) {
            ids = EDU_TAB_ID;
        } else if (type == COMMODITY_CATEGORY) {
            ids = COMMODITY_TAB_ID;
        } else if (type == MOVIE_VIDEO) {
            ids = MOVIE_VIDEO_TAB_ID;
        } else if (type == PUBLIC_SCREENING_ROOM_OWNER) {
            ids = PUBLIC_SCREENINGROOM_OWNER_TAB_ID;
        } else {
            // Every remaining type, including screening rooms, fitness, live and the unmatched
            // music types, is resolved in the next stage.
            ids = getSecondPartIds(type, screenBottomDataInfo);
        }
        return ids;
    }

    private int[] getSecondPartIds(int type, ScreenFullBottomDataInfo screenBottomDataInfo) {
        int[] ids = null;
        if (type == PUBLIC_SCREENING_ROOM_PARTER) {
            ids = PUBLIC_SCREENINGROOM_PARTER_TAB_ID;
        } else if (type == PRIVATE_SCREENING_ROOM_OWNER) {
            ids = getPrivateOwnerIds();
        } else if (type == PRIVATE_SCREENING_ROOM_PARTER) {
            // On devices where isDeviceType matches "Social_1.1", the _SINGLE partner ids are
            // used; elsewhere the full list with 122.
            ids = DeviceAbility.INFO.isDeviceType("Social_1.1")? PRIVATE_SCREENINGROOM_PARTER_TAB_ID_SINGLE: PRIVATE_SCREENINGROOM_PARTER_TAB_ID;
        } else if (type == FITNESS_VIDEO) {
            ids = FITNESS_TAB_ID;
        } else if (type == V_FITNESS_VIDEO) {
            ids = V_FITNESS_TAB_ID;
        } else if (type == LB_SCREENING_ROOM){
            ids = LB_SCREENINGROOM_TAB_ID;
        } else if (type == CINEMA_LB_SCREENING_ROOM){
            ids = CINEMA_LB_SCREENINGROOM_TAB_ID;
        }else if (type == JUUI_LB_SCREENING_ROOM){
            // JUUI room deliberately shares the cinema ids, mirroring the combined branch in
            // getSecondPartNames.
            ids = CINEMA_LB_SCREENINGROOM_TAB_ID;
        } else if (type == LIVE_VIDEO) {
            ids = LIVE_TAB_ID;
        } else if (type == DEFAULT_LIST) {
            ids = DEFAULT_LIST_ID;
        } else if (type == YUANXIN_SCREENING_ROOM_OWNER) {
            ids = YUANXIAN_SCREENINGROOM_OWNER_TAB_ID;
        } else if (type == YUANXIN_SCREENING_ROOM_PARTER) {
            ids = getYuanXianIds(screenBottomDataInfo);
        } else if (type == SHORT_VIDEO_DETAIL_PLAY) {
            ids = SHAORT_VIDEO_TAB_ID;
        } else {
            ids = getThreePartIds(type);
        }
        return ids;
    }

    /**
     * Last stage of the chain: NEWTV_VIDEO gets its own ids, and every other unmatched type, for
     * example SHORT_OR_UNKNOWN or MUSIC_MV, gets SHORT_TAB_ID.
     */
    private int[] getThreePartIds(int type){
        return type == NEWTV_VIDEO? NEWTV_VIDEO_TAB_ID: SHORT_TAB_ID;
    }

    private int[] getPrivateOwnerIds(){
        return DeviceAbility.INFO.isDeviceType("Social_1.1")? PRIVATE_SCREENINGROOM_OWNER_TAB_ID_SINGLE: PRIVATE_SCREENINGROOM_OWNER_TAB_ID;
    }

    /**
     * hallType 1 or 4 selects the private partner layout. Any other hall type, or missing screen
     * or hall data, selects the public partner layout.
     */
    private int[] getYuanXianIds(ScreenFullBottomDataInfo screenBottomDataInfo) {
        int[] ids;
        if (screenBottomDataInfo != null && screenBottomDataInfo.dataHallInfo != null){
            if (screenBottomDataInfo.dataHallInfo.hallType == 1 || screenBottomDataInfo.dataHallInfo.hallType == 4) {
                ids = YUANXIAN_PRIVATE_SCREENINGROOM_PARTER_TAB_ID;
            } else {
                ids = YUANXIAN_SCREENINGROOM_PARTER_TAB_ID;
            }
        } else {
            ids = YUANXIAN_SCREENINGROOM_PARTER_TAB_ID;
        }
        return ids;
    }

    /**
     * Must stay branch-for-branch aligned with getDefaultIds, because the arrays returned by the
     * two chains are zipped by index.
     */
    private String[] getDefaultNames(int type, ScreenFullBottomDataInfo screenBottomDataInfo){
        String[] names = null;
        if (type == MOVIE) {
            names = MOVIE_TAB_NAME;
        } else if (type == VIDEO){
            names = VIDEO_TAB_NAME;
        } else if (type == MOVIE_MUSIC){
            names = MOVIE_MUSIC_TAB_NAME;
        } else if (type == VIDEO_MUSIC){
            names = VIDEO_MUSIC_TAB_NAME;
        } else if (type == SHORT_MUSIC){
            names = SHORT_MUSIC_TAB_NAME;
        } else if (type == BROADCAST_VIDEO){
            names = BROADCAST_TAB_NAME;
        } else if (type == KID_VIDEO) {
            names = KID_TAB_NAME;
        } else if (type == KID_MOVIE) {
            names = KID_MOVIE_TAB_NAME;
        } else if (type == KNOWLEDGE_VIDEO) {
            names = KNOWLEDGE_TAB_NAME;
        } else if (type == KNOWLEDGE_MOVIE) {
            names = KNOWLEDGE_MOVIE_TAB_NAME;
        } else if (type == EDU_VIDEO) {
            names = EDU_TAB_NAME;
        } else if (type == COMMODITY_CATEGORY) {
            names = COMMODITY_TAB_NAME;
        } else if (type == MOVIE_VIDEO) {
            names = MOVIE_VIDEO_TAB_NAME;
        } else if (type == PUBLIC_SCREENING_ROOM_OWNER) {
            names = PUBLIC_SCREENINGROOM_OWNER_TAB_NAME;
        } else  {
            names = getSecondPartNames(type, screenBottomDataInfo);
        }
        return names;
    }

    private String[] getSecondPartNames(int type, ScreenFullBottomDataInfo screenBottomDataInfo) {
        String[] names;
        if (type == PUBLIC_SCREENING_ROOM_PARTER) {
            names = PUBLIC_SCREENINGROOM_PARTER_TAB_NAME;
        } else if (type == PRIVATE_SCREENING_ROOM_OWNER) {
            names = getPrivateOwnerCinemas();
        } else if (type == PRIVATE_SCREENING_ROOM_PARTER) {
            names = DeviceAbility.INFO.isDeviceType("Social_1.1")? PRIVATE_SCREENINGROOM_PARTER_TAB_NAME_SINGLE: PRIVATE_SCREENINGROOM_PARTER_TAB_NAME;
        } else if (type == FITNESS_VIDEO) {
            names = FITNESS_TAB_NAME;
        } else if (type == V_FITNESS_VIDEO) {
            names = V_FITNESS_TAB_NAME;
        } else if (type == LB_SCREENING_ROOM){
            names = LB_SCREENINGROOM_TAB_NAME;
        } else if (type == CINEMA_LB_SCREENING_ROOM || type == JUUI_LB_SCREENING_ROOM){
            names = CINEMA_LB_SCREENINGROOM_TAB_NAME;
        } else if (type == LIVE_VIDEO) {
            names = LIVE_TAB_NAME;
        } else if (type == DEFAULT_LIST) {
            names = DEFAULT_LIST_NAME;
        } else if (type == YUANXIN_SCREENING_ROOM_OWNER) {
            names = YUANXIAN_SCREENINGROOM_OWNER_TAB_NAME;
        } else if (type == YUANXIN_SCREENING_ROOM_PARTER) {
            names = getYuanXianNames(screenBottomDataInfo);
        } else if (type == SHORT_VIDEO_DETAIL_PLAY) {
            names = SHAORT_VIDEO_TAB_NAME;
        } else {
            names = getThreePartNames(type);
        }
        return names;
    }

    private String[] getThreePartNames(int type) {
        return type == NEWTV_VIDEO? NEWTV_VIDEO_TAB_NAME: SHORT_TAB_NAME;
    }

    private String[] getPrivateOwnerCinemas() {
        return DeviceAbility.INFO.isDeviceType("Social_1.1")? PRIVATE_SCREENINGROOM_OWNER_TAB_NAME_SINGLE: PRIVATE_SCREENINGROOM_OWNER_TAB_NAME;
    }

    /**
     * Same hall-type rule as getYuanXianIds, so the names and ids chosen here always match in
     * length.
     */
    private String[] getYuanXianNames(ScreenFullBottomDataInfo screenBottomDataInfo) {
        String[] names;
        if (screenBottomDataInfo != null && screenBottomDataInfo.dataHallInfo != null){
            if (screenBottomDataInfo.dataHallInfo.hallType == 1 || screenBottomDataInfo.dataHallInfo.hallType == 4) {
                names = YUANXIAN_PRIVATE_SCREENINGROOM_PARTER_TAB_NAME;
            } else {
                names = YUANXIAN_SCREENINGROOM_PARTER_TAB_NAME;
            }
        } else {
            names = YUANXIAN_SCREENINGROOM_PARTER_TAB_NAME;
        }
        return names;
    }

    /**
     * Runs only when both arrays exist and have equal length; otherwise tabDatas stays empty and
     * no extras are added. The four flags record which extras were placed inline, so
     * dealOtherTabIndicatorInfos adds each missing one at the end exactly once.
     */
    private void dealTabIndicatorInfos(int type, BasePlayInfo playInfo, List<LanguageInfo> streamList, List<StarInfoPosition> starInfos,
                                       ScreenFullBottomDataInfo screenBottomDataInfo, BottomGetDataListener getDataListener,
                                       ArrayList<TabIndicatorInfo> tabDatas, String[] tabNames, int[] tabIds) {
        if (tabNames != null && tabIds != null && tabNames.length == tabIds.length) {
            boolean supportLanguageTab = false;
            boolean supportSpeedTab = false;
            boolean supportRecTab = false;
            boolean supportPipTab = false;
            for (int i=0;i< tabNames.length;i++) {
                String iconForSendOwner = "";
                String tabName = tabNames[i];
                // For the 121 owner tab with owner data present: an empty nickname drops the tab,
                // otherwise the label becomes the hall name and the icon URL becomes the owner
                // profile URL.
                if (isSendOwner(screenBottomDataInfo, tabIds[i])) {
                    DataCustomerInfo dataCustomerInfo = screenBottomDataInfo.dataHallInfo.ownerCustomerInfo;
                    if (TextUtils.isEmpty(dataCustomerInfo.nickName)) {
                        continue;
                    }
                    tabName = screenBottomDataInfo.dataHallInfo.hallName;
                    iconForSendOwner = dataCustomerInfo.profileUrl;
                }
                // This check comes after the owner relabel. A tab skipped here adds nothing,
                // including the extras that a 116 entry would have placed.
                if(isNeedContinue(screenBottomDataInfo, tabIds[i])){
                    continue;
                }
                // When the "more" entry is reached, the language, speed and recommendation tabs
                // are added before it, so they sit just ahead of 116 in the strip.
                if (tabIds[i] == 116) {
                    //语言切换
                    if (streamList != null && streamList.size() > 0) {
                        supportLanguageTab = true;
                        tabDatas.add(getTabIndicatorInfo(type));
                    }
                    //关屏听
                    supportSpeedTab = isAddSpeekTab(type, playInfo, tabDatas, supportSpeedTab);
                    // The flags are passed in and returned. Each helper returns true once it adds
                    // its tab and otherwise keeps the earlier value.
                    supportRecTab = isAddRecTab(type, getDataListener, tabDatas, supportRecTab);
                }
                // The label is passed in both the first and sixth constructor positions.
                // iconForSendOwner stays empty except for a relabelled owner tab.
                tabDatas.add(new TabIndicatorInfo(tabName, type, tabIds[i], null, null, tabName, null, null, null, iconForSendOwner, null));
                // Picture-in-picture goes right after the 108 tab. It is added again at the end
                // only when no 108 entry produced it.
                if(tabIds[i] == 108 && supportPipTab(screenBottomDataInfo, playInfo)) {
                    supportPipTab = true;
                    tabDatas.add(getInstance().getPipTabIndicatorInfo(type));
                }
            }
            dealOtherTabIndicatorInfos(type, playInfo, streamList, starInfos, screenBottomDataInfo, getDataListener, tabDatas,
                    supportLanguageTab, false, supportSpeedTab, supportRecTab, supportPipTab);
        }
    }

    //计算调换清晰度位置
    public int findBottomTabIndex(ArrayList<TabIndicatorInfo> additionalTabData, int id) {
        if (additionalTabData == null){return 0;}
        int index = -1;
        for (int i=0; i<additionalTabData.size(); i++){
            TabIndicatorInfo tab = additionalTabData.get(i);
            if (tab != null && tab.mTabId == id) {
                index = i;
                break;
            }
        }

        int insertAdditionalTabIndex = index + 1;
        LogUtil.d(TAG, "findTabIndex,insertAdditionalTabIndex=", insertAdditionalTabIndex);

        return index == -1? 0: insertAdditionalTabIndex;
    }

    /**
     * Appends the live studio tab, id 998, when either the play info or the screen data lists live
     * rooms. It returns true in that case and otherwise returns the flag it was given.
     */
    private boolean isAddLiveRoomTab(int type, BasePlayInfo playInfo, ScreenFullBottomDataInfo screenBottomDataInfo, ArrayList<TabIndicatorInfo> tabDatas, boolean supportLiveTab){
        //实时直播
        if (supportLiveRoomTab(playInfo, screenBottomDataInfo)) {
            supportLiveTab = true;
            tabDatas.add(getStudioTabIndicatorInfo(playInfo, type));
        }
        return supportLiveTab;
    }

    /**
     * supportRecTab is called twice, once for the log and once for the decision, so any device
     * checks behind it run twice.
     */
    private boolean isAddRecTab(int type, BottomGetDataListener getDataListener, ArrayList<TabIndicatorInfo> tabDatas, boolean supportRecTab){
        LogUtil.i(TAG, "isAddRecTab addRecTab=", supportRecTab, ", supportRecTab=", supportRecTab(type, getDataListener));
        if (supportRecTab(type, getDataListener)) {
            supportRecTab = true;
            tabDatas.add(getRecTabIndicatorInfo(type));
        }
        return supportRecTab;
    }

    /**
     * Extra guards on top of supportSpeed; the result is true only when supportSpeed is true and
     * the speed list is non-null and non-empty.
     */
    public boolean isSupportSpeed(int type, BasePlayInfo playInfo){
        return supportSpeed(playInfo, type) && playInfo != null &&
                playInfo.getSpeedSupportList() != null &&
                playInfo.getSpeedSupportList().length > 0;
    }

    /**
     * For EDU_VIDEO, KNOWLEDGE_VIDEO, KNOWLEDGE_MOVIE (17) and FITNESS_VIDEO (15), the speed tab
     * is inserted right after the first 108 tab instead of appended. Example: with
     * [110,108,160,161,112] built so far, it lands at index 2. If no 108 exists, it goes to index
     * 0.
     */
    private boolean isAddSpeekTab(int type, BasePlayInfo playInfo, ArrayList<TabIndicatorInfo> tabDatas, boolean supportSpeedTab){
        //关屏听
        if (isSupportSpeed(type, playInfo)) {
            if (isEduBusiness(type) || 17 == type || 15 == type) {
                tabDatas.add(findBottomTabIndex(tabDatas, 108), getSpeekTabIndicatorInfo(type));
            } else {
                tabDatas.add(getSpeekTabIndicatorInfo(type));
            }
            supportSpeedTab = true;
        }
        return supportSpeedTab;
    }

    /**
     * Matches only the 121 tab, and only when the hall data and its owner info are present. The
     * caller can then read ownerCustomerInfo without a null check.
     */
    private boolean isSendOwner(ScreenFullBottomDataInfo screenBottomDataInfo, int tabId){
        return 121 == tabId && screenBottomDataInfo != null && screenBottomDataInfo.dataHallInfo != null && screenBottomDataInfo.dataHallInfo.ownerCustomerInfo != null;
    }

    /**
     * Three skip rules. The 110 tab is dropped for a detail movie that is not a series. The 124
     * tab is dropped when isDanmaStatus is false. The 160 tab is dropped on devices matching the
     * "VidaaBox" type check.
     */
    private boolean isNeedContinue(ScreenFullBottomDataInfo screenBottomDataInfo, int tabId){
        if (tabId == 110 && screenBottomDataInfo != null &&
                screenBottomDataInfo.isDetailMovieType && !screenBottomDataInfo.isSeries) {
            return true;
        } else if (tabId == 124 && screenBottomDataInfo != null && !screenBottomDataInfo.isDanmaStatus) {
            return true;
        } else
            return tabId == 160 && DeviceAbility.INFO.isDeviceType("VidaaBox");
    }

    /**
     * Adds any extra that the main loop did not place, in this order: language, "just see TA",
     * speed, recommendation, picture-in-picture. supportJustSeeHimTab is passed as false by
     * dealTabIndicatorInfos.
     */
    private void dealOtherTabIndicatorInfos(int type, BasePlayInfo playInfo, List<LanguageInfo> streamList, List<StarInfoPosition> starInfos,
                                            ScreenFullBottomDataInfo screenBottomDataInfo, BottomGetDataListener getDataListener,
                                            ArrayList<TabIndicatorInfo> tabDatas, boolean supportLanguageTab, boolean supportJustSeeHimTab,
                                            boolean supportSpeedTab, boolean supportRecTab, boolean supportPipTab) {
        if (!supportLanguageTab && streamList != null && streamList.size() > 0) {
            tabDatas.add(getInstance().getTabIndicatorInfo(type));
        }

        // Runs after the language tab is appended, so if "more" is not the last tab, the "just see
        // TA" tab goes after the language tab.
        tabDatas = addJustSeeHimTab(tabDatas, starInfos, screenBottomDataInfo, supportJustSeeHimTab);
        
        //关屏听
        if (!supportSpeedTab && playInfo != null && playInfo.getSpeedSupportList() != null &&
                playInfo.getSpeedSupportList().length > 0 && supportSpeed(playInfo, type)) {
            tabDatas.add(getInstance().getSpeekTabIndicatorInfo(type));
        }
        if (!supportRecTab && supportRecTab(type, getDataListener)) {
            tabDatas.add(getInstance().getRecTabIndicatorInfo(type));
        }
        //画中画
        if (!supportPipTab && supportPipTab(screenBottomDataInfo, playInfo)) {
            tabDatas.add(getInstance().getPipTabIndicatorInfo(type));
        }
    }

    /**
     * Chooses a fixed pair for MUSIC_MV, MUSIC_LYRIC or HILIVE_PLAY, and the short-video pair for
     * anything else. It adds one tab per label with no extras and no skip rules. The loop is
     * bounded by the label count, so each id array must be at least as long as its label array.
     */
    public ArrayList<TabIndicatorInfo> getMusicTabData(int serviceType){
        ArrayList<TabIndicatorInfo> tabDatas = new ArrayList<TabIndicatorInfo>();
        String[] tabNames;
        int[] tabIds;
        if (serviceType == MUSIC_MV) {
            tabNames = MUSIC_MV_TAB_NAME;
            tabIds = MUSIC_MV_TAB_ID;
        } else if (serviceType == MUSIC_LYRIC) {
            tabNames = MUSIC_LYRIC_TAB_NAME;
            tabIds = MUSIC_LYRIC_TAB_ID;
        }  else if(serviceType == HILIVE_PLAY){
            tabNames = HILIVE_MV_TAB_NAME;
            tabIds = HILIVE_MV_TAB_ID;
        } else {
            tabNames = SHORT_TAB_NAME;
            tabIds = SHORT_TAB_ID;
        }
        for (int i = 0; i < tabNames.length; i++) {
            tabDatas.add(new TabIndicatorInfo(tabNames[i], serviceType, tabIds[i], null, null, tabNames[i], null, null, null, null, null));
        }
        return tabDatas;
    }

    /**
     * Runs only when stars exist, the stored mType is not a screening room, and screen data asks
     * for showJustSeeHim. If the last tab is 116 the new tab goes just before it; otherwise it is
     * appended. Example: five tabs ending in 116 give insert index 4. An empty list gives index 0.
     */
    private ArrayList<TabIndicatorInfo> addJustSeeHimTab(ArrayList<TabIndicatorInfo> tabDatas, List<StarInfoPosition> starInfos, ScreenFullBottomDataInfo screenBottomDataInfo, boolean supportJustSeeHimTab){
        //只看TA
        if (!supportJustSeeHimTab && starInfos != null && starInfos.size() > 0
                && !isScreenRoom(mType) && screenBottomDataInfo != null && screenBottomDataInfo.showJustSeeHim) {
            int curSize = tabDatas.size();
            int lastIndex = curSize - 1;
            boolean moreContains = false;
            TabIndicatorInfo tmpBean = curSize > 0 ? tabDatas.get(lastIndex) : null;
            if (tmpBean != null && 116L == tabDatas.get(lastIndex).mTabId) {
                moreContains = true;
            }
            // The id depends on DeviceUtils.isSupportHisenseJustSeeHim: 139 when it returns false
            // and 138 when it returns true. This differs from the one-argument
            // getJustCareHimTabIndicatorInfo, which uses 991.
            if(!DeviceUtils.isSupportHisenseJustSeeHim()) {
                LogUtil.i(TAG, "getDefaultTabData() columns NOT contains, add hisense just see him");
                tabDatas.add(moreContains ? lastIndex : lastIndex + 1, getInstance()
                        .getJustCareHimTabIndicatorInfo(mType, 139));
            } else {
                LogUtil.i(TAG, "getDefaultTabData() columns NOT contains, add third just see him");
                tabDatas.add(moreContains ? lastIndex : lastIndex + 1,getInstance()
                        .getJustCareHimTabIndicatorInfo(mType, 138));
            }
        } else {
            LogUtil.w(TAG, "getDefaultTabData() NOT has just see him");
        }
        return tabDatas;
    }


    /**
     * Requires screen data and a detail pip code of exactly "1". It then rejects playback that is
     * already in picture-in-picture, in fitness mode or in IMax. It accepts only the page type
     * codes "15017" and "1001".
     */
    public boolean supportPipTab(ScreenFullBottomDataInfo screenBottomDataInfo, BasePlayInfo playInfo) {
        LogUtil.d(TAG, "pageTypeCode==", screenBottomDataInfo == null ? "" : screenBottomDataInfo.pageTypeCode);
        if(screenBottomDataInfo == null || !"1".equals(DeviceUtils.getDetailSportPipRecomCode())){
            return false;
        }
        boolean isMax = playInfo != null && playInfo.isIMax();
        boolean isPip = false;
        boolean isFitnessModel = false;
        // Without playSetDataInfo, both the pip flag and the fitness flag count as false, and only
        // the IMax flag and the page code decide.
        if(screenBottomDataInfo.playSetDataInfo != null){
            isPip = screenBottomDataInfo.playSetDataInfo.isPip;
            isFitnessModel = screenBottomDataInfo.playSetDataInfo.isFitnessModel;
        }
        // 画中画和健身模式不显示，巨幕不显示
        return !isPip && !isFitnessModel && !isMax &&
                (TextUtils.equals("15017", screenBottomDataInfo.pageTypeCode) ||
                        TextUtils.equals("1001", screenBottomDataInfo.pageTypeCode));
    }

    /**
     * Play info live rooms are checked first and the screen data list second. Either non-empty
     * list is enough.
     */
    public boolean supportLiveRoomTab(BasePlayInfo playInfo, ScreenFullBottomDataInfo screenBottomDataInfo){
        List<LiveRoomInfo> liveList = null;
        boolean supportLiveTab = false;
        if(playInfo != null && (liveList = playInfo.getLiveRoomInfos()) != null && liveList.size() > 0) {
            supportLiveTab = true;
        }
        if (!supportLiveTab && screenBottomDataInfo != null && screenBottomDataInfo.liveRoomInfos != null
                && screenBottomDataInfo.liveRoomInfos.size() > 0){
            supportLiveTab = true;
        }
        return supportLiveTab;
    }

    /**
     * Checked in order: the isYuanXian device check, then private and cinema-style rooms, then
     * commodity. Every other type follows DeviceUtils.isShowTosouGuidPic.
     */
    public boolean supportRecTab(int type, BottomGetDataListener getDataListener){
        if(DeviceUtils.isYuanXian()) {
            return false;
        } else if (type == PRIVATE_SCREENING_ROOM_OWNER
                || type == PRIVATE_SCREENING_ROOM_PARTER
                || type == CINEMA_LB_SCREENING_ROOM
                || type == JUUI_LB_SCREENING_ROOM) {
            LogUtil.i(TAG, "private hall return false  ");
            return false;
        } else if ((type == COMMODITY_CATEGORY)){
            return false;
        } else {
            return DeviceUtils.isShowTosouGuidPic();
        }
    }

    /**
     * Speed support also needs isSpeedStatus, and a list made of the single value 100 does not
     * count. Example: [100] gives false; [75,100,125] gives true when the status is on.
     */
    public boolean supportSpeed(BasePlayInfo playInfo, int type) {
        if(playInfo == null) {
            return false;
        }
        if (type == COMMODITY_CATEGORY || isScreenRoom(type)) {
            return false;
        }
        return playInfo != null && playInfo.getSpeedSupportList() != null &&
                playInfo.getSpeedSupportList().length != 0 && playInfo.isSpeedStatus()
                && !(playInfo.getSpeedSupportList().length == 1 && playInfo.getSpeedSupportList()[0] == 100);
    }
    
    /**
     * Each factory below resolves its label from app resources through MiddlewareEnv, so the app
     * context must be available before any tab is built. Each returns a tab with a fixed id, 990
     * in this case.
     */
    public TabIndicatorInfo getTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.language_change);
        return new TabIndicatorInfo(content, type, 990L, null, null, content, null, null, null, null, null);
    }
    
    /**
     * Uses the fixed id 991. addJustSeeHimTab calls the two-argument overload instead, which takes
     * the id as an argument.
     */
    public TabIndicatorInfo getJustCareHimTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.just_see_him);
        return new TabIndicatorInfo(content, type, 991L, null, null, content, null, null, null, null, null);
    }

    public TabIndicatorInfo getJustCareHimTabIndicatorInfo(int type, int justSeeHimId) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.just_see_him);
        return new TabIndicatorInfo(content, type, justSeeHimId, null, null, content, null, null, null, null, null);
    }
    
    public TabIndicatorInfo getSpeekTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.speek_play);
        return new TabIndicatorInfo(content, type, 992L, null, null, content, null, null, null, null, null);
    }

    public TabIndicatorInfo getRecTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.play_set_rec_tab);
        return new TabIndicatorInfo(content, type, 995L, null, null, content, null, null, null, null, null);
    }

    /**
     * The default label is play_set_language_tab. A vendor id of exactly "1011" switches it to
     * play_set_video_tab.
     */
    public TabIndicatorInfo getStudioTabIndicatorInfo(BasePlayInfo playInfo, int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.play_set_language_tab);
        if(playInfo != null && TextUtils.equals(playInfo.getVendorId(), "1011")){
            content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.play_set_video_tab);
        }
        return new TabIndicatorInfo(content, type, 998L, null, null, content, null, null, null, null, null);
    }

    /**
     * Uses 110, the same id as the playlist entries in the static arrays.
     * getDetailtPlayListTabIndicatorInfo and getHiLiveSeriesIndicatorInfo use that id too and
     * differ only in label.
     */
    public TabIndicatorInfo getPlayListTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.movie_list_title);
        return new TabIndicatorInfo(content, type, 110L, null, null, content, null, null, null, null, null);
    }

    public TabIndicatorInfo getDetailtPlayListTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.detail_sereis_title);
        return new TabIndicatorInfo(content, type, 110L, null, null, content, null, null, null, null, null);
    }

    public TabIndicatorInfo getKnowledgePointsTabIndicatorInfo(int type) {
        String title = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_knowledge_points);
        return new TabIndicatorInfo(title, type, 176L, null, null, title, null, null, null, null, null);
    }

    public TabIndicatorInfo getDoubleVoiceTabIndicatorInfo(int type) {
        int titleId = R.string.fitness_voice_control_tab;
        String title = MiddlewareEnv.getInstance().getAppContext().getResources().getString(titleId);
        return new TabIndicatorInfo(title, type, 1000L, null, null, title, null, null, null, null, null);
    }

    public TabIndicatorInfo getEduExercisesTabIndicatorInfo(int type) {
        int titleId = R.string.mdex_ui_edu_exercises;
        String title = MiddlewareEnv.getInstance().getAppContext().getResources().getString(titleId);
        return new TabIndicatorInfo(title, type, 181L, null, null, title, null, null, null, null, null);
    }

    public TabIndicatorInfo getPipTabIndicatorInfo(int type) {
        String title = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.picture_in_picture_tab);
        return new TabIndicatorInfo(title, type, 1002L, null, null, title, null, null, null, null, null);
    }

    /**
     * Returns null when info is null. HDR types 1, 2 and 3 choose the label, and any other type
     * keeps the label type 1 uses.
     */
    public TabIndicatorInfo getDolbyPicTabIndicatorInfo(SpecialStreamInfo info, int type) {
        if(info != null){
            String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.resolution_pic_dolby_version);
            if(info.getHdrType() == 1){
                content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.resolution_pic_dolby_version);
            } else if(info.getHdrType() == 2){
                content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.resolution_pic_dolby_HDR);
            } else if (info.getHdrType() == 3) {
                content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.resolution_pic_dolby_SDR);
            }
            return new TabIndicatorInfo(content, type, 993L, null, null, content, null, null, null, null, null);
        }
        return null;

    }

    /**
     * Always returns a tab, even for null info. The label switches only when isDolbyAudioAtmos is
     * true.
     */
    public TabIndicatorInfo getDolbyAudioTabIndicatorInfo(SpecialStreamInfo info, int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.resolution_dolby_audio);
        if(info != null){
            if(info.isDolbyAudioAtmos()){
                content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.resolution_dolby_atoms);
            }
        }
        return new TabIndicatorInfo(content, type, 994L, null, null, content, null, null, null, null, null);
    }
    
    public TabIndicatorInfo getShareTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_vod_detail_menu_share);
        return new TabIndicatorInfo(content, type, 999L, null, null, content, null, null, null, null, null);
    }

    public TabIndicatorInfo getXDRTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_vod_detail_menu_xdr);
        return new TabIndicatorInfo(content, type, 1001L, null, null, content, null, null, null, null, null);
    }

    public TabIndicatorInfo getRelayServiceTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_vod_detail_menu_relay_service);
        return new TabIndicatorInfo(content, type, 1004L, null, null, content, null, null, null, null, null);
    }
    
    public TabIndicatorInfo getMoreTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.play_more);
        return new TabIndicatorInfo(content, type, 116L, null, null, content, null, null, null, null, null);
    }

    public TabIndicatorInfo getScreenSizeTabIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.screen_size);
        return new TabIndicatorInfo(content, type, 114L, null, null, content, null, null, null, null, null);
    }

    /**
     * The caller supplies the label, and the picture URL is set on mPicUrl after construction.
     */
    public TabIndicatorInfo getVipTabIndicatorInfo(String content, String picUrl, int type) {
        TabIndicatorInfo tabIndicatorInfo = new TabIndicatorInfo(content, type, 1007L, null, null, content, null, null, null, null, null);
        tabIndicatorInfo.mPicUrl=picUrl;
        return tabIndicatorInfo;
    }

    public TabIndicatorInfo getHiLiveSeriesIndicatorInfo(int type) {
        String content = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_multi_cameras);
        return new TabIndicatorInfo(content, type, 110L, null, null, content, null, null, null, null, null);
    }

    /**
     * True only for EDU_VIDEO and KNOWLEDGE_VIDEO. isAddSpeekTab uses it to place the speed tab
     * after the 108 tab.
     */
    public boolean isEduBusiness(int type) {
        return EDU_VIDEO == type || KNOWLEDGE_VIDEO == type;
    }

    /**
     * Eight room types count here. CINEMA_LB_SCREENING_ROOM is not among them, so speed and "just
     * see TA" remain possible for it.
     */
    public boolean isScreenRoom(int type){
        return type == PUBLIC_SCREENING_ROOM_OWNER
                || type == PUBLIC_SCREENING_ROOM_PARTER
                || type == JUUI_LB_SCREENING_ROOM
                || type == PRIVATE_SCREENING_ROOM_OWNER
                || type == PRIVATE_SCREENING_ROOM_PARTER
                || type == YUANXIN_SCREENING_ROOM_OWNER
                || type == YUANXIN_SCREENING_ROOM_PARTER
                || type == LB_SCREENING_ROOM;
    }

    /**
     * The nested class is initialized on first access, which creates the single instance lazily
     * under the JVM's class-initialization guarantee.
     */
    private static class SingletonHolder {
        private static final ContentDetailCacheManager INSTANCE = new ContentDetailCacheManager();
    }
}
