/*
 * Pushes companion-screen notices for videos played on double-screen devices, and drives two
 * separate flows from one shared singleton. In the first flow, getPointData fetches play-point
 * columns and the callback caches them by product code and media id. Each new playback second,
 * sendPointInfo sends a recommendation notice when a cached column's point matches that second. It
 * also picks the sidebar tile whose timeline starts earliest in the current frequency window,
 * fetches that actor's detail, and sends one random tile per visit. In the second flow, player
 * state, buffering, first-frame and position callbacks broadcast throttled play-progress data
 * under broadcast code 12. Notices use broadcast code 7.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.device.ability.LinkTvSystemProperties;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.data.social.VideoPlayProgressData;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.logreport.ProductCode;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.homepage.entity.DataActorInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.entity.middle.ActorDetailShowBean;
import com.ju.vod.main.detail.screenpoint.NoticeData;
import com.ju.vod.main.manage.VodBuildConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All fields are plain instance state of the one shared instance, so every caller works on the
 * same caches and throttling counters. Only onStateChanged, onBufferingChanged and
 * sendPauseOrAutoBroadCast are synchronized.
 */
public class ScreenPointUtils {
    public static final String POINT_SCENE_CODE = "vodPlayPoint";
    public static final String TAG = "ScreenPointUtils";
    // 内容类型-剧集
    private static final String TV_PLAY_TYPE = "1001";
    // 子内容类型-儿童
    private static final String TV_CHILD_TYPE = "1012";
    // 子内容类型-资讯
    private static final int SUB_TYPE_INFORMATION = 125;
    // 子内容类型-关联明星
    private static final int SUB_TYPE_ASSOCIATED_ACTOR = 126;
    // Point 默认接收频率（单位/秒）
    private static final int DEFAULT_DOUBLE_SCREEN_FREQUENCE = 120;

    /**
     * Two-level cache: product code to media id to play-point columns. It is filled by the code-13
     * branch of RecommendDataCallback, read by sendRecommendPointInfo, and emptied by resetData.
     */
    private HashMap<String, Map<String, List<ColumnShowBean>>> mCacheMap = new HashMap<>();
    /**
     * Actor id to the tiles of that actor not yet sent. Each send removes one tile from the stored
     * list, so a tile is not repeated until the list runs out.
     */
    private HashMap<String, List<TileShowBean>> mActorInfoMap = new HashMap<>();
    // key is actorId, value is actor's name
    private HashMap<String, String> mActorNameMap = new HashMap<>();
    // 下一个明星出现的时间点
    private long mCurrentActorPositionTime;
    /**
     * Empty means no actor is selected. It is overwritten by each timeline scan and is also the
     * key under which asynchronous actor-detail results are stored, whatever id it holds when the
     * response arrives.
     */
    private String mCurrentActorId = "";
    /**
     * Last accepted position in milliseconds, used only for the whole-second duplicate check in
     * sendPointInfo.
     */
    private long mPosition;
    private RecommendDataCallback mCallback = new RecommendDataCallback();
    /**
     * Holds whether the last state was pause (6), so that a play state (5) sends a resume
     * broadcast only after a pause.
     */
    private boolean mIsPause = false;
    /**
     * Starts true so that onFirstFrameStart does not broadcast until onBufferingChanged has
     * reported that buffering ended.
     */
    private boolean mBufferingStart = true;
    private boolean mIsFirstFrameStart;
    private boolean mIsAd = true;
    // 轮询进度间隔（单位/毫秒）
    private int mInterval;
    // 上一次的点播进度
    private int mLastTime;

    // 最小获取点播进度时间间隔
    private final static int MIN_INTERVAL = 5000;
    // 最大获取点播进度时间间隔
    private final static int MAX_INTERVAL = 120000;

    /**
     * Holder-class idiom: the JVM creates INSTANCE on first access to getInstance, lazily and
     * once.
     */
    private static class SingletonHolder {
        private static final ScreenPointUtils INSTANCE = new ScreenPointUtils();
    }

    public static ScreenPointUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Clears only the three caches; mCurrentActorId, mPosition and the progress-throttling fields
     * keep their values.
     */
    public void resetData() {
        mCacheMap.clear();
        mActorInfoMap.clear();
        mActorNameMap.clear();
    }

    /**
     * Starts the asynchronous point-data fetch for one media item. The response comes back to
     * RecommendDataCallback with request code 13 and is cached there.
     */
    public void getPointData(Context aContext, ProductCode productCode, String mediaId) {
        LogUtil.i(TAG, "getPointData==", productCode.getType(), "-mediaId-", mediaId);
        // Continues only when the system type is 2 or the device matches one of the three listed
        // device types; any other device returns here.
        if (LinkTvSystemProperties.getType() != 2
                && !DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova")
                && !DeviceAbility.INFO.isDeviceType("100L9")
                && !DeviceAbility.INFO.isDeviceType("U9GPro")) {
            LogUtil.i(TAG, "getPointData== is not double screen nova");
            return;
        }
        // Resets the duplicate check for the new media. Note that a first position below 1000 ms
        // still gives second 0 and is dropped as the same second.
        mPosition = 0;
        Map<String, String> map = new HashMap<>();
        map.put("productCode", productCode.getType());
        map.put("sceneCode", POINT_SCENE_CODE);
        map.put("id", mediaId);
        // Request code 13 is the value the callback switches on, and the map passed here is read
        // back through getParam to key the cache.
        BusinessRequest request = new BusinessRequest(13, map, null, null, mCallback);
        try {
            BusinessLogicManager.getInstance(aContext)
                    .get("com.ju.vod.main.detail.vod.detail.videodetail.JuVideoDetailBusinessLogic", request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point called with the play position in milliseconds. It runs both notice flows at most
     * once per change of the whole second.
     */
    public void sendPointInfo(Context context, String productCode, String mediaId, String oldPrice, String newPrice, int position, ResponseSideBar mSideBar) {
        LogUtil.i(TAG, " sendPointInfo==", productCode, "-mediaId-", mediaId, "-duration-", position);
        if (LinkTvSystemProperties.getType() != 2
                && !DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova")
                && !DeviceAbility.INFO.isDeviceType("100L9")
                && !DeviceAbility.INFO.isDeviceType("U9GPro")) {
            LogUtil.i(TAG, "sendPointInfo== is not double screen nova");
            return;
        }
        // Integer division compares whole seconds: 12300 and 12900 both give 12, so the second
        // call returns without sending.
        if (position / 1000 == mPosition / 1000) {
            LogUtil.i(TAG, "is same second");
            return;
        }
        mPosition = position;
        sendRecommendPointInfo(context, productCode, mediaId, oldPrice, newPrice, position);
        sendVcaPointInfo(mSideBar, position,productCode);
    }

    /**
     * Scans the cached columns for the media and, at the first column whose vodPlayPoint equals
     * the current second, sends that column's first tile as a type-1 notice with the prices. If
     * the matching column has no tiles, it returns without trying later columns.
     */
    private void sendRecommendPointInfo(Context aContext, String productCode, String mediaId, String oldPrice, String newPrice, int position) {
        Map<String, List<ColumnShowBean>> recommendMap = mCacheMap.get(productCode);
        List<ColumnShowBean> recommendList;
        if (recommendMap != null && recommendMap.get(mediaId) != null && (recommendList = recommendMap.get(mediaId)) != null && recommendList.size() > 0) {
            for (ColumnShowBean columnShowBean : recommendList) {
                TileShowBean[] aTiles = columnShowBean.getTiles();
                if (columnShowBean.getVodPlayPoint() == position / 1000) {
                    LogUtil.i(TAG, "duration is same");
                    if (aTiles == null || aTiles.length <= 0) {
                        return;
                    }
                    TileShowBean aBean = aTiles[0];
                    String imgUrl = "";
                    if (aBean.getShowInfo() != null) {
                        imgUrl = aBean.getShowInfo().getFrontPic();
                    }
                    sendPointInfoToUi(aContext, imgUrl, aBean.getParams(), oldPrice, newPrice, 1, "");
                    return;
                }
            }
        }

    }

    /**
     * Selects and sends actor notices. Either it reuses an actor chosen earlier whose start second
     * has now been reached, or at each multiple of the frequency it scans the next window for a
     * new actor.
     */
    private void sendVcaPointInfo(ResponseSideBar shortCategotyPlayInfo, int position, String productCode) {
        LogUtil.i(TAG, "sendVcaPointInfo");
        // 明星ID存在 && 明星时间点等于当前时间点，则直接使用上一次的明星
        if (!TextUtils.isEmpty(mCurrentActorId)
                && mCurrentActorPositionTime > 0
                && mCurrentActorPositionTime == position / 1000){
            getActorInfoToSend(mCurrentActorId,productCode);
            return;
        }
        // Only the tiles of the first sidebar column are scanned.
        if (shortCategotyPlayInfo == null || shortCategotyPlayInfo.getColumns() == null || shortCategotyPlayInfo.getColumns().length == 0 || shortCategotyPlayInfo.getColumns()[0] == null) {
            LogUtil.i(TAG, "shortCategotyPlayInfo is null");
            return;
        }
        TileShowBean[] videoInfos = shortCategotyPlayInfo.getColumns()[0].getTiles();
        if (videoInfos == null || videoInfos.length <= 0) {
            LogUtil.i(TAG, "videoInfos is null");
            return;
        }
        // Frequency is in seconds and comes back as at least DEFAULT_DOUBLE_SCREEN_FREQUENCE.
        int frequence = getDoubleScreenPointFrequence();
        position = position / 1000;
        if (frequence <= 0) {
            LogUtil.i(TAG, "frequence is 0");
            return;
        }
        // Example with frequency 120 and position 240000 ms: position becomes 240, aMod is 0 and i
        // is 2, so max is 360 and the window is [240, 360).
        int aMod = position % frequence;
        int i = position / frequence;
        if (aMod == 0 && i >= 0) {
            int max = (i + 1) * frequence;
            String starId = getMeetTheRequirementRandomTimeLine(videoInfos, position, max);
            LogUtil.i(TAG, "starId==", starId);
            // Sends immediately only if the chosen start equals the boundary second. Otherwise the
            // id and time stay stored, and the reuse branch above sends them once playback reaches
            // that second, for example at second 300.
            if (!TextUtils.isEmpty(starId) && mCurrentActorPositionTime == position)
                getActorInfoToSend(starId,productCode);
        } else {
            LogUtil.i(TAG, "position is not frequence or multiple");
        }
    }

    /**
     * Both callers pass the current actor id, so the cache key and the fetched id agree. With no
     * cached list, the detail is fetched asynchronously and sent from callback code 1001. With a
     * cached list, the next random tile is sent directly.
     */
    private void getActorInfoToSend(String aStarId,String productCode) {
        List<TileShowBean> shallowActorTiles = mActorInfoMap.get(mCurrentActorId);
        if (shallowActorTiles == null) {
            LogUtil.i(TAG, "sendVcaPointInfo tiles is null");
            getActorDetail(aStarId,productCode);
        } else {
            setActorInfoToSend(shallowActorTiles);
        }
    }

    /**
     * Clears the selected actor, then keeps the tile whose timeline start in [min, max) is
     * smallest and takes that tile's first actor id. On equal starts the earlier tile wins. If the
     * earliest tile has no actor, the time is still updated while the id keeps the value from an
     * earlier tile or stays empty.
     */
    private String getMeetTheRequirementRandomTimeLine(TileShowBean[] dataTiles, int min, int max) {
        LogUtil.i(TAG, "getMeetTheRequirementRandomTimeLine==", min, "==max==", max);
        long currentTime = 0;
        mCurrentActorPositionTime = 0;
        mCurrentActorId = "";
        if (dataTiles == null || dataTiles.length <= 0) {
            LogUtil.i(TAG, "videoInfo is null");
            return mCurrentActorId;
        }
        for (TileShowBean dataTile : dataTiles) {
            currentTime = getGoodsTimeFromDataTile(dataTile, min, max);
            LogUtil.i(TAG, "currentTime==", currentTime);
            if (currentTime > 0) {
                // A later tile replaces the stored choice only when it starts strictly earlier.
                if (mCurrentActorPositionTime != 0 && currentTime >= mCurrentActorPositionTime) {
                    LogUtil.i(TAG, "use pre time");
                } else {
                    mCurrentActorPositionTime = currentTime;
                    if (dataTile != null && dataTile.getActorInfos() != null && dataTile.getActorInfos().size() > 0) {
                        DataActorInfo actorInfo = dataTile.getActorInfos().get(0);
                        if (actorInfo != null) {
                            mCurrentActorId = actorInfo.getId();
                        }
                    } else {
                        LogUtil.i(TAG, "dataTile is invalid");
                    }
                }
            }else{
                LogUtil.i(TAG, "currentTime is 0");
            }
        }
        return mCurrentActorId;
    }

    /**
     * Returns the first timeline start in [min, max), or 0 when there is none. Example: starts
     * 100, 250 and 400 with window [240, 360) give 250; with window [120, 240), 250 is at or past
     * max, so 0 is returned. A real start of 0 is indistinguishable from no match.
     */
    private long getGoodsTimeFromDataTile(TileShowBean dataTile, int min, int max) {
        if (dataTile == null || dataTile.getVcaTagInfo() == null) {
            LogUtil.i(TAG, "dataTile is null");
            return 0;
        }
        List<VodStringUtil.TimeLine> timeLines = VodStringUtil.splitTimeLine(dataTile.getVcaTagInfo().timeline, ",", ":");
        if (timeLines == null || timeLines.size() <= 0) {
            LogUtil.i(TAG, "timeLines is null");
            return 0;
        }
        for (VodStringUtil.TimeLine timeLine : timeLines) {
            //这块有坑，必须从小到大排好的,所以就取第一个>=min的
            if (timeLine != null && timeLine.start >= min && timeLine.start < max) {
                return timeLine.start;
            } else if (timeLine != null && timeLine.start >= max) {
                return 0;
            }
            LogUtil.i(TAG, "timeLine time not in");
        }
        return 0;
    }

    /**
     * Builds the notice with fixed priority 2, jump type 2 and delay type 1. Prices are copied
     * only when non-empty, so the actor paths, which pass "", leave them unset. noticeType is 1
     * for recommendation points, 9 for tiles of type code 1008, and 2 for other actor tiles.
     */
    private void sendPointInfoToUi(Context aContext, String aImgUrl, String aJsonContent, String aOldPrice, String aNewPrice, int noticeType, String noticeMessage) {
        LogUtil.i(TAG, " send point info ==", aImgUrl, "--", aJsonContent);
        NoticeData pointData = new NoticeData();
        pointData.logAppName = aContext.getPackageName();
        pointData.priorityLevel = 2;
        pointData.imgUrl = aImgUrl;
        pointData.jsonContent = aJsonContent;
        pointData.jumpType = 2;
        pointData.isDelayType = 1;
        pointData.noticeType = noticeType;
        pointData.textContent = noticeMessage;
        if (!TextUtils.isEmpty(aOldPrice)) {
            pointData.oldPrice = aOldPrice;
        }
        if (!TextUtils.isEmpty(aNewPrice)) {
            pointData.newPrice = aNewPrice;
        }
        sendPointByRpc(aContext, pointData);
    }

    /**
     * Notices are serialized to JSON and sent with broadcast code 7, while progress data uses code
     * 12.
     */
    private void sendPointByRpc(Context aContext, NoticeData data) {
        if (data == null) {
            LogUtil.i(TAG, "data is null");
            return;
        }
        String aJSON = JsonUtil.serialize(data);
        LogUtil.i(TAG, "data is==", aJSON);
        SocialJump.getInstance().sendSmallScreenBroadcast(aContext,
                7, aJSON);
    }

    /**
     * Shared callback for both request kinds. Code 13 caches point columns from getPointData, and
     * code 1001 turns actor detail from getActorDetail into a notice. Failures are only logged, so
     * nothing is cached or sent.
     */
    private class RecommendDataCallback implements ICallback<Object> {
        @Override
        public void onSuccess(Object object, IRequest iRequest) {
            int code = iRequest.getRequestCode();
            switch (code) {
                case 13:
                    LogUtil.i(TAG, "onsuccess and code is RecommendBusinessLogic.GetRequestCode.GET_KID_RELATIVE_DATA");
                    if (object instanceof RecommendResultShowBean) {
                        LogUtil.i(TAG, "object instanceof BrainRecommendResultBean");
                        RecommendResultShowBean aBean = (RecommendResultShowBean) object;
                        // Reads back the id and productCode that getPointData put in the request
                        // map; if either is empty, the response is dropped.
                        Map param = (Map) iRequest.getParam();
                        String id = (String) param.get("id");
                        String productCode = (String) param.get("productCode");
                        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(productCode)) {
                            return;
                        }
                        LogUtil.i(TAG, "id==", id, "-productCode-", productCode);
                        // Merges into the existing product map, so other media of the same product
                        // stay cached while the same media id is overwritten.
                        Map<String, List<ColumnShowBean>> tabMap = mCacheMap.get(productCode);
                        if (tabMap == null) {
                            tabMap = new HashMap<>();
                        }
                        tabMap.put(id, aBean.getColumns());
                        mCacheMap.put(productCode, tabMap);
                    }
                    break;
                case 1001:
                    if (object instanceof ActorDetailShowBean) {
                        ActorDetailShowBean actorDetailResultBean = (ActorDetailShowBean) object;
                        constructNoticeDataFromDataColumns(actorDetailResultBean.getColumns());
                    } else {
                        LogUtil.i(TAG, "object is not ActorDetailResultBean");
                    }
                    break;
                default:
                    LogUtil.i(TAG, "code is not in");
                    break;
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, IRequest iRequest) {
            LogUtil.i(TAG, "MasterViewDataCallback  onFailure() errorCode : ", errorCode, ",   errorMsg : ",
                    errorMsg);
        }

        @Override
        public void onProgress(Object o, IRequest iRequest) {

        }
    }

    /**
     * Requests actor detail with code 1001 through the application context. An empty product code
     * falls back to "1".
     */
    public void getActorDetail(String starId,String productCode) {
        LogUtil.i(TAG, "getActorDetail==", starId);
        Map<String, String> maps = new HashMap<>();
        maps.put("productCode", TextUtils.isEmpty(productCode) ? "1" : productCode);
        maps.put("sceneCode", "JUUIActorDetail");
        maps.put("resourceType", "1");
        maps.put("id", starId);
        maps.put("deviceType", "0");
        BusinessRequest request = new BusinessRequest(1001,
                maps, null, null, mCallback);
        try {
            BusinessLogicManager.getInstance(JuApplication.sContext).get(
                    "com.ju.vod.main.detail.business.module.VodUniversalLogic", request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens actor-detail columns into one tile list, skipping associated-actor columns. A
     * column with sub-columns contributes only its sub-columns' tiles. An information column
     * without sub-columns also records the actor name from its first tile's title, with a resource
     * default when that title is empty. The name is keyed by the actor id current when the
     * response arrives.
     */
    private void constructNoticeDataFromDataColumns(ColumnShowBean[] bean) {
        if (bean == null || bean.length == 0) {
            LogUtil.e(TAG, "bean is NULL or column is empty");
            return;
        }
        List<TileShowBean> tiles = new ArrayList<>();
        for (ColumnShowBean dataColumn : bean) {
            //跳过关联明星类型
            if (dataColumn == null || dataColumn.getSubType() == SUB_TYPE_ASSOCIATED_ACTOR) {
                LogUtil.i(TAG, "object is not SUB_TYPE_INFORMATION");
                continue;
            }
            if (dataColumn.getSubColumns() != null && dataColumn.getSubColumns().length > 0) {
                for (ColumnShowBean subColumns : dataColumn.getSubColumns()) {
                    if (subColumns == null || subColumns.getTiles() == null || subColumns.getTiles().length <= 0) {
                        continue;
                    }
                    LogUtil.i(TAG, "add tile from sub ==", subColumns.getTiles().length);
                    tiles.addAll(Arrays.asList(subColumns.getTiles()));
                }
            } else if (dataColumn.getTiles() != null && dataColumn.getTiles().length > 0) {
                //获取明星名字
                if (dataColumn.getSubType() == SUB_TYPE_INFORMATION
                        && dataColumn.getTiles()[0] != null
                        && dataColumn.getTiles()[0].getShowInfo() != null) {
                    String actorName = dataColumn.getTiles()[0].getShowInfo().getTitle();
                    LogUtil.i(TAG, "actor name is ", actorName);
                    if (TextUtils.isEmpty(actorName)) {
                        actorName = JuApplication.sContext.getResources().getString(R.string.vod_imp_point_actor_default);
                    }
                    mActorNameMap.put(mCurrentActorId, actorName);
                }
                LogUtil.i(TAG, "add tile from dataColumn ==", dataColumn.getTiles().length);
                tiles.addAll(Arrays.asList(dataColumn.getTiles()));
            } else {
                LogUtil.i(TAG, "dataColumn is invalid");
            }
        }
        // An empty result list makes setActorInfoToSend return without sending or caching.
        setActorInfoToSend(tiles);
    }

    /**
     * Picks a random tile, removes it from the list, and stores the remainder under the current
     * actor id. Example: with 5 tiles, one is sent and 4 are cached. After five visits the cached
     * list is empty, not null, so later visits send nothing and do not refetch.
     */
    private void setActorInfoToSend(List<TileShowBean> tiles) {
        if (tiles == null || tiles.size() <= 0){
            return;
        }
        LogUtil.i(TAG, "setActorInfoToSend  tiles size is ", tiles.size());
        try {
            Random index = new Random();
            // nextInt needs a positive bound, which the size check above guarantees.
            int indexPosition = index.nextInt(tiles.size());
            LogUtil.i(TAG, "index==", indexPosition, "  mCurrentActorId is ", mCurrentActorId);
            TileShowBean aTileData = tiles.get(indexPosition);
            // Mutates the passed list in place; when it came from mActorInfoMap, the cached list
            // shrinks directly.
            tiles.remove(indexPosition);
            mActorInfoMap.put(mCurrentActorId, tiles);
            LogUtil.i(TAG, "setActorInfoToSend2  tiles size is ", tiles.size());
            sendPointInfoFromDataTile(aTileData);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both branches send the front picture, jump params and message; they differ only in
     * noticeType, 9 for type code 1008 and 2 otherwise.
     */
    private void sendPointInfoFromDataTile(TileShowBean aTile) {
        if (aTile == null) {
            return;
        }
        if("1008".equals(aTile.getTypeCode())) {
            String imgUrl = "";
            if(aTile.getShowInfo() != null) {
                imgUrl = aTile.getShowInfo().getFrontPic();
            }
            sendPointInfoToUi(JuApplication.sContext, imgUrl,
                    aTile.getJumpParams(), "", "", 9, getNoticeMessageFromDataTile(aTile));
        } else {
            String imgUrl = "";
            if(aTile.getShowInfo() != null) {
                imgUrl = aTile.getShowInfo().getFrontPic();
            }
            sendPointInfoToUi(JuApplication.sContext, imgUrl, aTile.getJumpParams(), "", "", 2, getNoticeMessageFromDataTile(aTile));
        }
    }

    /**
     * Starts from the 120-second default, takes a positive vcaFrequency from the
     * "doubleScreenParam" scene when the component context exists, then raises anything below the
     * default. Example: a remote 60 becomes 120, while 300 stays 300.
     */
    private static int getDoubleScreenPointFrequence() {
        int frequenceSecond = DEFAULT_DOUBLE_SCREEN_FREQUENCE;
        VodBuildConfig instance = VodBuildConfig.getInstance();
        if (instance != null && VodBuildConfig.getInstance().getComponentContext() != null){
            ICommonSceneParamService iCommonSceneParamService = VodBuildConfig
                    .getInstance().getComponentContext().getService(ICommonSceneParamService.class);
            KidsParamsResponse.PageParams pageParams = iCommonSceneParamService
                    .getParamByScene("doubleScreenParam");
            if (pageParams != null && pageParams.commonParam != null && pageParams.commonParam.vcaFrequency > 0) {
                frequenceSecond = pageParams.commonParam.vcaFrequency;
            }
        }
        if (frequenceSecond < DEFAULT_DOUBLE_SCREEN_FREQUENCE) {
            frequenceSecond = DEFAULT_DOUBLE_SCREEN_FREQUENCE;
        }
        LogUtil.i(TAG, "getDoubleScreenPointFrequence=", frequenceSecond);
        return frequenceSecond;
    }

    /**
     * Three message forms. An episode-type tile in category 1001 or 1004 gets the actor name plus
     * title. Type 1008 gets the actor template with the title. Anything else gets the plain title,
     * or "" without show info.
     */
    private String getNoticeMessageFromDataTile(TileShowBean aTile) {
        String noticeMessage = "";
        if (aTile != null){
            LogUtil.i(TAG, "dataTile.getTypeCode()==", aTile.getTypeCode());
            if(TV_PLAY_TYPE.equals(aTile.getTypeCode()) && aTile.getVodInfo() != null
                    &&(1001 == aTile.getVodInfo().getCategory_id() ||
                    1004 == aTile.getVodInfo().getCategory_id())){
                LogUtil.i(TAG, "mCurrentActorId is ", mCurrentActorId);
                // The actor name is looked up by the current actor id, as recorded by
                // constructNoticeDataFromDataColumns.
                noticeMessage = String.format(JuApplication.sContext.getResources()
                        .getString(R.string.vod_imp_vca_recommend_actor_video), mActorNameMap.get(mCurrentActorId),
                        aTile.getShowInfo() != null ? aTile.getShowInfo().getTitle() : "");
            }else if("1008".equals(aTile.getTypeCode())){
                noticeMessage = String.format(JuApplication.sContext.getResources()
                                .getString(R.string.vod_imp_vca_recommend_actor),
                        aTile.getShowInfo() != null ? aTile.getShowInfo().getTitle() : "");
            }else{
                noticeMessage = aTile.getShowInfo() != null ? aTile.getShowInfo().getTitle() : "";
            }
        }
        LogUtil.i(TAG, "noticeMessage==", noticeMessage);
        return noticeMessage;
    }

    /**
     * Maps player states to progress broadcasts. States -1, 1 and 7 hide progress and reset
     * throttling, 6 broadcasts a pause, and 5 broadcasts a resume only after a pause.
     */
    public synchronized void onStateChanged(int state, BasePlayInfo videoInfo, int position, int duration) {
        LogUtil.i(TAG, "onStateChanged() state = ", state);
        switch (state) {
            // 退出类状态：隐藏进度并重置
            case -1:
            case 1:
            case 7:
                VideoPlayProgressData dataExit = new VideoPlayProgressData();
                dataExit.show = false;
                SocialJump.getInstance().sendSmallScreenBroadcast(JuApplication.sContext,
                        12, JsonUtil.serialize(dataExit));

                // mInterval 0 forces refreshPlayProgressInterval to recompute for the next video,
                // and mLastTime 0 makes the next position update broadcast at once.
                // mBufferingStart true holds back the first-frame broadcast until buffering ends.
                mInterval = 0;
                mLastTime = 0;
                mIsFirstFrameStart = false;
                mBufferingStart = true;
                mIsAd = true;
                break;
            // 暂停
            case 6:
                sendPauseOrAutoBroadCast(true, videoInfo, position, duration);
                break;
            // 播放
            case 5:
                if (mIsPause) {
                    sendPauseOrAutoBroadCast(false, videoInfo, position, duration);
                }
                break;
            default:
                break;
        }
        // Updated after the switch so that case 5 above still sees whether the previous state was
        // a pause.
        mIsPause = state == 6;
    }

    /**
     * Computes the broadcast interval once per playback, until a reset sets it back to 0, as one
     * hundredth of the duration clamped to [5000, 120000] ms. Examples: 2700000 ms gives 27000;
     * 120000 gives 1200, raised to 5000; 18000000 gives 180000, capped at 120000.
     */
    private void refreshPlayProgressInterval(int duration) {
        if (mInterval > 0) {
            return;
        }
        int interval = duration / 100;
        if (interval < MIN_INTERVAL) {
            mInterval = MIN_INTERVAL;
        } else if (interval > MAX_INTERVAL) {
            mInterval = MAX_INTERVAL;
        } else {
            mInterval = interval;
        }
        LogUtil.i(TAG, "refreshPlayProgressInterval() duration = ", duration, ", mInterval = ", mInterval, ", mLastTime = ", mLastTime);
    }

    /**
     * Broadcasts when nothing has been sent yet, when the interval has passed, when the position
     * moved backwards, or on a seek. Example with interval 27000 and last 60000: position 80000 is
     * skipped and 87000 sends.
     */
    public void onPositionChanged(BasePlayInfo videoInfo, int duration, int position, boolean isPauseAutoTime, boolean isSeek) {
        if (videoInfo == null) {
            LogUtil.e(TAG, "onPositionChanged() videoInfo is NULL");
            return;
        }
        LogUtil.d(TAG, "-------onPositionChanged------>> duration = ", duration, ", position = ", position, ", mLastTime = ", mLastTime, ", mInterval = ", mInterval, ", isInit = ", isPauseAutoTime, ", --- isSeek = ", isSeek);
        refreshPlayProgressInterval(duration);
        if (mLastTime == 0 || position - mLastTime >= mInterval || position < mLastTime || isSeek) {
            sendPauseOrAutoBroadCast(isPauseAutoTime, videoInfo, position, duration);
            mLastTime = position;
            LogUtil.i(TAG, "sendSmallScreenBroadcast mLastTime = ", mLastTime);
        }
    }

    /**
     * Records the first frame and whether it is an ad. It broadcasts only when buffering has
     * already ended and this is not an ad; otherwise onBufferingChanged sends the resume later.
     */
    public void onFirstFrameStart(BasePlayInfo videoInfo, int position, int duration, boolean isAd) {
        LogUtil.i(TAG, "resetPlayProgress() mBufferingStart = ", mBufferingStart, ", isAd = ", isAd);
        mIsFirstFrameStart = true;
        mIsAd = isAd;
        // Resetting mLastTime also makes the next onPositionChanged broadcast immediately.
        if (!mBufferingStart && !isAd) {
            mInterval = 0;
            mLastTime = 0;
            sendPauseOrAutoBroadCast(false, videoInfo, position, duration);
        }
    }

    /**
     * The start of buffering is broadcast as a pause. The end of buffering is broadcast as a
     * resume only after the first frame of non-ad content.
     */
    public synchronized void onBufferingChanged(boolean bufferingStart, BasePlayInfo videoInfo, int position, int duration) {
        LogUtil.i(TAG, "onBufferingChanged() bufferingStart = ", bufferingStart, ", position = ", position, ", duration = ", duration, ", mIsFirstFrameStart = ", mIsFirstFrameStart, ", mIsAd = ", mIsAd);
        this.mBufferingStart = bufferingStart;
        if (bufferingStart) {
            sendPauseOrAutoBroadCast(true, videoInfo, position, duration);
        } else if (mIsFirstFrameStart && !mIsAd) {
            sendPauseOrAutoBroadCast(false, videoInfo, position, duration);
        } else {
            LogUtil.i(TAG, "onBufferingChanged is not bufferingStart or mIsFirstFrameStart");
        }
    }

    /**
     * Calls getCategoryId on videoInfo before anything else, so callers must pass a non-null
     * videoInfo. isPauseAutoTime is true for pause and buffering and false for resume.
     */
    private synchronized void sendPauseOrAutoBroadCast(boolean isPauseAutoTime, BasePlayInfo videoInfo, int position, int duration) {
        // 儿童类型内容不发广播
        if (TV_CHILD_TYPE.equals(videoInfo.getCategoryId())) {
            return;
        }
        VideoPlayProgressData data = createProgressData(videoInfo, position, duration);
        data.isPauseAutoTime = isPauseAutoTime;
        String aJSON = JsonUtil.serialize(data);
        LogUtil.i(TAG, " sendSmallScreenBroadcast noticeData = ", aJSON);
        SocialJump.getInstance().sendSmallScreenBroadcast(JuApplication.sContext,
                12, aJSON);
    }

    /**
     * The episode index is set only for the episode content type with a digit-only series,
     * otherwise -1. Example: "12" gives 12, "12a" gives -1, and a digit string too long for int
     * fails parseInt and also gives -1.
     */
    private VideoPlayProgressData createProgressData(BasePlayInfo videoInfo, int position, int duration) {
        VideoPlayProgressData data = new VideoPlayProgressData();
        if (videoInfo != null) {
            String episodeSeries = videoInfo.getEpisodeSeries();
            String categoryId = videoInfo.getCategoryId();
            LogUtil.i(TAG, " categoryId = ", categoryId , ", episodeSeries = ", episodeSeries);
            if (!TV_PLAY_TYPE.equals(categoryId) || TextUtils.isEmpty(episodeSeries) || !TextUtils.isDigitsOnly(episodeSeries)) {
                data.index = -1;
            } else {
                try {
                    data.index = Integer.parseInt(episodeSeries);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.index = -1;
                }
            }
            data.title = videoInfo.getTitle();
            LogUtil.i(TAG, "mediaId=", videoInfo.getShortMediaId(), ", videoId=", videoInfo.getmVideoId());
            // The unique id concatenates the short media id and the video id, skipping whichever
            // is null, and is "" if both are null.
            String uniqueIdPre = "";
            if (videoInfo.getShortMediaId() != null) {
                uniqueIdPre += videoInfo.getShortMediaId();
            }
            if (videoInfo.getmVideoId() != null) {
                uniqueIdPre += videoInfo.getmVideoId();
            }
            data.uniqueId = uniqueIdPre;
            // Without speed status, the speed is reported as 100.
            if (videoInfo.isSpeedStatus()) {
                data.speed = videoInfo.getCurrentSpeed();
            } else {
                data.speed = 100;
            }

        }
        // Position, duration and show are set even when videoInfo is null.
        data.position = position;
        data.duration = duration;
        data.show = true;
        return data;
    }

}
