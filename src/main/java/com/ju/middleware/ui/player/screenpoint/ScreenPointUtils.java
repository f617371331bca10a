/*
 * Sends playback-driven notices and play-progress updates to a companion small screen through
 * SocialJump broadcasts. In the point flow, getPointData requests per-media recommendation
 * columns, and the shared RecommendDataCallback caches them by product code and media id.
 * sendPointInfo is then fed the playback position in milliseconds; it sends a cached column whose
 * point matches the current second, or picks an actor from tile timelines inside fixed-length
 * windows, fetching actor details when its tiles are not cached. In the progress flow, the player
 * callbacks share pause, buffering, ad and first-frame flags plus interval state to decide when to
 * serialize a VideoPlayProgressData with code 12; point notices use code 7.
 */
package com.ju.middleware.ui.player.screenpoint;

import android.content.Context;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.device.ability.LinkTvSystemProperties;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.data.social.VideoPlayProgressData;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.logreport.ProductCode;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.entity.middle.ActorDetailShowBean;
import com.ju.middleware.ui.player.utils.StringUtil;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.homepage.entity.DataActorInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Normally reached through getInstance, so the caches and progress flags below are shared by every
 * caller of that instance.
 */
public class ScreenPointUtils {
    /**
     * True only while the last onStateChanged state was 6; lets a later state 5 send an unpause
     * update.
     */
    private boolean mIsPause;
    /**
     * Minimum gap in milliseconds between position-driven progress broadcasts; 0 means
     * refreshPlayProgressInterval recomputes it from the next duration.
     */
    private int mInterval;
    /**
     * Position of the last position-driven broadcast; 0 forces the next onPositionChanged to send.
     */
    private int mLastTime;
    /**
     * Starts true, so onFirstFrameStart does not broadcast until onBufferingChanged(false) has
     * been seen.
     */
    private boolean mBufferingStart;
    private boolean mIsAd;
    /**
     * Set by onFirstFrameStart and cleared by the reset states; onBufferingChanged(false) needs it
     * before sending.
     */
    private boolean mIsFirstFrameStart;

    public static ScreenPointUtils getInstance() {
        return ScreenPointUtils.SingletonHolder.INSTANCE;
    }

    /**
     * Initial flag values match the reset done in onStateChanged; one callback instance serves
     * both request codes 2 and 1001.
     */
    public ScreenPointUtils() {
        mIsPause = false;
        mBufferingStart = true;
        mIsAd = true;
        mCallback = new ScreenPointUtils.RecommendDataCallback();
    }

    /**
     * Clears the recommendation cache and both actor caches; the current actor, mPosition and
     * progress flags are kept.
     */
    public void resetData() {
        this.mCacheMap.clear();
        this.mActorInfoMap.clear();
        this.mActorNameMap.clear();
    }

    /**
     * Requests the point columns for one media; the result lands in mCacheMap through the
     * callback, so sendPointInfo finds nothing for this media until that callback has run.
     */
    public void getPointData(Context context, ProductCode productCode, String mediaCode) {
        LogUtil.i("ScreenPointUtils", new Object[]{"getPointData==", productCode.getType(), "-mediaId-", mediaCode});

        // Points are only requested when the link type is 2 or the device matches one of three
        // listed device types; sendPointInfo uses the same gate.
        if (LinkTvSystemProperties.getType() != 2 && !DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova") && !DeviceAbility.INFO.isDeviceType("100L9") && !DeviceAbility.INFO.isDeviceType("U9GPro")) {
            LogUtil.i("ScreenPointUtils", new Object[]{"getPointData== is not double screen nova"});
        } else {
            // Resetting to 0 lets the next new second pass the same-second check, though positions
            // 0 to 999 ms still count as second 0 and are skipped.
            this.mPosition = 0L;
            Map params = new HashMap();
            params.put("productCode", productCode.getType());
            params.put("sceneCode", "vodPlayPoint");
            params.put("id", mediaCode);
            // Request code 2 routes the reply to case 2 of onSuccess, which reads id and
            // productCode back from these params to build the cache key.
            BusinessRequest businessRequest = new BusinessRequest(2, params, null, null, this.mCallback);

            try {
                // A BusinessLogicException is only printed, so no cache entry is created and later
                // sendPointInfo calls send no recommendation point.
                BusinessLogicManager.getInstance(context).get("com.ju.middleware.recommend.logic.RecommendBusinessLogic", businessRequest);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The duration argument is the current playback position in milliseconds; whole-second
     * comparison limits sending to once per second.
     */
    public void sendPointInfo(Context context, String productCode, String mediaId, String oldPrice, String newPrice, int duration, ResponseSideBar responseSideBar) {
        LogUtil.i("ScreenPointUtils", new Object[]{" sendPointInfo==", productCode, "-mediaId-", mediaId, "-duration-", duration});

        if (LinkTvSystemProperties.getType() != 2 && !DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova") && !DeviceAbility.INFO.isDeviceType("100L9") && !DeviceAbility.INFO.isDeviceType("U9GPro")) {
            LogUtil.i("ScreenPointUtils", new Object[]{"sendPointInfo== is not double screen nova"});
        } else if (duration / 1000 == this.mPosition / 1000L) {
            LogUtil.i("ScreenPointUtils", new Object[]{"is same second"});
        } else {
            // Stored before sending, so later calls within the same second are skipped.
            this.mPosition = (long) duration;
            this.sendRecommendPointInfo(context, productCode, mediaId, oldPrice, newPrice, duration);
            this.sendVcaPointInfo(responseSideBar, duration, productCode);
        }
    }

    /**
     * Looks up mCacheMap by product code, then by media id, and sends the first tile of the first
     * column whose vodPlayPoint equals the current second, with notice type 1.
     */
    private void sendRecommendPointInfo(Context context, String productCode, String mediaId, String oldPrice, String newPrice, int duration) {
        Map<String, List<ColumnShowBean>> recommendMap = (Map) this.mCacheMap.get(productCode);
        if (recommendMap != null && recommendMap.get(mediaId) != null) {
            List<ColumnShowBean> shortCategotyPlayInfos = (List) recommendMap.get(mediaId);
            if (shortCategotyPlayInfos != null && shortCategotyPlayInfos.size() > 0) {
                Iterator iterator = shortCategotyPlayInfos.iterator();

                while (iterator.hasNext()) {
                    ColumnShowBean shortCategotyPlayInfo = (ColumnShowBean) iterator.next();
                    TileShowBean[] videoInfos = shortCategotyPlayInfo.getTiles();
                    if (shortCategotyPlayInfo.getVodPlayPoint() == duration / 1000) {
                        LogUtil.i("ScreenPointUtils", new Object[]{"duration is same"});
                        if (videoInfos != null && videoInfos.length > 0) {
                            TileShowBean dataTile = videoInfos[0];
                            this.sendPointInfoToUi(context, dataTile.getShowInfo() != null ? dataTile.getShowInfo().getFrontPic() : "", dataTile.getParams(), oldPrice, newPrice, 1, "");
                        }
                        // Stops at the first matching column even if it had no tiles, so a later
                        // column with the same point is never used.
                        break;
                    }
                }
            }

        }
    }

    /**
     * Handles the actor point in two ways: a send at the second already chosen by an earlier
     * window scan, or a new scan of the first sidebar column's tiles when the position is on a
     * window boundary.
     */
    private void sendVcaPointInfo(ResponseSideBar responseSideBar, int duration, String productCode) {
        LogUtil.i("ScreenPointUtils", new Object[]{"sendVcaPointInfo"});
        // Fires at the second stored by an earlier scan; mCurrentActorPositionTime is in seconds,
        // like duration / 1000.
        if (!TextUtils.isEmpty(this.mCurrentActorId) && this.mCurrentActorPositionTime > 0L && this.mCurrentActorPositionTime == (long) (duration / 1000)) {
            this.getActorInfoToSend(this.mCurrentActorId, productCode);
        } else {
            if (responseSideBar != null && responseSideBar.getColumns() != null && responseSideBar.getColumns().length != 0 && responseSideBar.getColumns()[0] != null) {
                TileShowBean[] videoInfos = responseSideBar.getColumns()[0].getTiles();
                if (videoInfos != null && videoInfos.length > 0) {
                    int frequence = getDoubleScreenPointFrequence();
                    int position = duration / 1000;
                    if (frequence > 0) {
                        // Example with frequency 120: position 240 gives remainder 0 and multiple
                        // 2, so the scan window is [240, 360); position 250 has remainder 10 and
                        // is not scanned.
                        int remainder = position % frequence;
                        int multiple = position / frequence;
                        String starId;
                        if (remainder == 0 && multiple >= 0) {
                            starId = this.getMeetTheRequirementRandomTimeLine(videoInfos, position, frequence * (multiple + 1));
                            LogUtil.i("ScreenPointUtils", new Object[]{"starId==", starId});
                            // Sends at once only when the earliest timeline start equals the
                            // boundary second itself; otherwise the stored time is sent later
                            // through the first branch. Example: start 300 in window [240, 360) is
                            // stored and sent when second 300 arrives.
                            if (!TextUtils.isEmpty(starId) && this.mCurrentActorPositionTime == (long) position) {
                                this.getActorInfoToSend(starId, productCode);
                            }
                        } else {
                            LogUtil.i("ScreenPointUtils", new Object[]{"position is not frequence or multiple"});
                        }
                    } else {
                        LogUtil.i("ScreenPointUtils", new Object[]{"frequence is 0"});
                    }

                    return;
                }

                LogUtil.i("ScreenPointUtils", new Object[]{"videoInfos is null"});
            } else {
                LogUtil.i("ScreenPointUtils", new Object[]{"shortCategotyPlayInfo is null"});
            }

        }
    }

    /**
     * Both callers pass the current actor id as starId; cached remaining tiles are looked up under
     * mCurrentActorId, and a miss starts the actor detail request whose reply ends in
     * setActorInfoToSend.
     */
    private void getActorInfoToSend(String starId, String productCode) {
        List<TileShowBean> dataTiles = (List) this.mActorInfoMap.get(this.mCurrentActorId);
        if (dataTiles == null) {
            LogUtil.i("ScreenPointUtils", new Object[]{"sendVcaPointInfo tiles is null"});
            this.getActorDetail(starId, productCode);
        } else {
            this.setActorInfoToSend(dataTiles);
        }

    }

    /**
     * Clears the current actor first, then keeps the tile with the smallest timeline start inside
     * [min, max); ties keep the earlier tile because of the strict comparison, and the return is
     * "" when no tile matches.
     */
    private String getMeetTheRequirementRandomTimeLine(TileShowBean[] videoInfos, int min, int max) {
        LogUtil.i("ScreenPointUtils", new Object[]{"getMeetTheRequirementRandomTimeLine==", min, "==max==", max});
        this.mCurrentActorPositionTime = 0L;
        this.mCurrentActorId = "";
        TileShowBean[] tiles;
        int count;
        int index;
        if (videoInfos != null && videoInfos.length > 0) {
            tiles = videoInfos;
            count = videoInfos.length;

            for (index = 0; index < count; ++index) {
                TileShowBean dataTile = tiles[index];
                long currentTime = this.getGoodsTimeFromDataTile(dataTile, min, max);
                LogUtil.i("ScreenPointUtils", new Object[]{"currentTime==", currentTime});
                // A result of 0 means no start in the window, so a start of exactly 0 is also
                // treated as no match.
                if (currentTime <= 0L) {
                    LogUtil.i("ScreenPointUtils", new Object[]{"currentTime is 0"});
                    continue;
                }

                if (this.mCurrentActorPositionTime == 0L || currentTime < this.mCurrentActorPositionTime) {
                    this.mCurrentActorPositionTime = currentTime;
                    // The stored time is updated even when the tile has no actors; the id changes
                    // only when the first actor entry is non-null.
                    if (dataTile != null && dataTile.getActorInfos() != null && dataTile.getActorInfos().size() > 0) {
                        DataActorInfo actorInfo = dataTile.getActorInfos().get(0);
                        if (actorInfo != null) {
                            this.mCurrentActorId = actorInfo.getId();
                        }
                    } else {
                        LogUtil.i("ScreenPointUtils", new Object[]{"dataTile is invalid"});
                    }
                } else {
                    LogUtil.i("ScreenPointUtils", new Object[]{"use pre time"});
                }
            }
        } else {
            LogUtil.i("ScreenPointUtils", new Object[]{"videoInfo is null"});
        }

        return this.mCurrentActorId;
    }

    /**
     * Splits the vca tag timeline with "," and ":" through StringUtil.splitTimeLine and returns
     * the first start in [min, max), or 0 when none is found.
     */
    private long getGoodsTimeFromDataTile(TileShowBean dataTile, int min, int max) {
        if (dataTile != null && dataTile.getVcaTagInfo() != null) {
            List<StringUtil.TimeLine> timeLines = StringUtil.splitTimeLine(dataTile.getVcaTagInfo().timeline, ",", ":");
            if (timeLines != null && timeLines.size() > 0) {
                Iterator iterator = timeLines.iterator();

                while (iterator.hasNext()) {
                    StringUtil.TimeLine timeLine = (StringUtil.TimeLine) iterator.next();
                    if (timeLine != null && timeLine.start >= (long) min && timeLine.start < (long) max) {
                        return timeLine.start;
                    }

                    // Scanning ends at the first start at or beyond max, so later entries are not
                    // checked. Example for window [260, 360): starts 100 and 250 are passed over,
                    // and 400 ends the scan with 0.
                    if (timeLine != null && timeLine.start >= (long) max) {
                        return 0L;
                    }

                    LogUtil.i("ScreenPointUtils", new Object[]{"timeLine time not in"});
                }
            } else {
                LogUtil.i("ScreenPointUtils", new Object[]{"timeLines is null"});
            }
        } else {
            LogUtil.i("ScreenPointUtils", new Object[]{"dataTile is null"});
        }

        return 0L;
    }

    /**
     * Builds the notice with fixed priority 2, jump type 2 and delay type 1; empty prices are not
     * assigned, so NoticeData's own field values stay.
     */
    private void sendPointInfoToUi(Context context, String imgUrl, String jsonContent, String oldPrice, String newPrice, int noticeType, String content) {
        LogUtil.i("ScreenPointUtils", new Object[]{" send point info ==", imgUrl, "--", jsonContent});
        NoticeData noticeData = new NoticeData();
        noticeData.logAppName = context.getPackageName();
        noticeData.priorityLevel = 2;
        noticeData.imgUrl = imgUrl;
        noticeData.jsonContent = jsonContent;
        noticeData.jumpType = 2;
        noticeData.isDelayType = 1;
        noticeData.noticeType = noticeType;
        noticeData.textContent = content;
        if (!TextUtils.isEmpty(oldPrice)) {
            noticeData.oldPrice = oldPrice;
        }

        if (!TextUtils.isEmpty(newPrice)) {
            noticeData.newPrice = newPrice;
        }

        this.sendPointByRpc(context, noticeData);
    }

    /**
     * Serializes the notice to JSON and broadcasts it with code 7.
     */
    private void sendPointByRpc(Context context, NoticeData noticeData) {
        if (noticeData == null) {
            LogUtil.i("ScreenPointUtils", new Object[]{"data is null"});
        } else {
            String data = JsonUtil.serialize(noticeData);
            LogUtil.i("ScreenPointUtils", new Object[]{"data is==", data});
            SocialJump.getInstance().sendSmallScreenBroadcast(context, 7, data);
        }

    }

    /**
     * Request code 1001 routes the reply to case 1001 of onSuccess; an empty product code becomes
     * "1", and the app context from MiddlewareEnv is used instead of a caller context.
     */
    public void getActorDetail(String actorId, String productCode) {
        LogUtil.i("ScreenPointUtils", new Object[]{"getActorDetail==", actorId});
        Map<String, String> mPageParamsProperties = new HashMap();
        mPageParamsProperties.put("productCode", TextUtils.isEmpty(productCode) ? "1" : productCode);
        mPageParamsProperties.put("sceneCode", "JUUIActorDetail");
        mPageParamsProperties.put("resourceType", "1");
        mPageParamsProperties.put("id", actorId);
        mPageParamsProperties.put("deviceType", "0");
        BusinessRequest mSubscriberRequest = new BusinessRequest(1001, mPageParamsProperties, null, null, this.mCallback);

        try {
            BusinessLogicManager.getInstance(MiddlewareEnv.getInstance().getAppContext()).get("com.ju.vod.main.detail.business.module.VodUniversalLogic", mSubscriberRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

    }

    /**
     * Flattens the actor detail columns into one tile list and hands it to setActorInfoToSend,
     * which sends one tile and caches the rest.
     */
    private void constructNoticeDataFromDataColumns(ColumnShowBean[] dataColumns) {
        if (dataColumns != null && dataColumns.length != 0) {
            List<TileShowBean> tiles = new ArrayList();
            ColumnShowBean[] columns = dataColumns;
            int columnCount = dataColumns.length;

            for (int i = 0; i < columnCount; ++i) {
                ColumnShowBean dataColumn = columns[i];
                // Columns of sub type 126 and null columns add no tiles.
                if (dataColumn != null && dataColumn.getSubType() != 126) {
                    int subCount;
                    ColumnShowBean tempColumn;
                    // A column with sub columns contributes only its sub-column tiles; its own
                    // tiles are not read.
                    if (dataColumn.getSubColumns() != null && dataColumn.getSubColumns().length > 0) {
                        ColumnShowBean[] subColumns = dataColumn.getSubColumns();
                        subCount = subColumns.length;

                        for (int j = 0; j < subCount; ++j) {
                            tempColumn = subColumns[j];
                            if (tempColumn != null && tempColumn.getTiles() != null && tempColumn.getTiles().length > 0) {
                                LogUtil.i("ScreenPointUtils", new Object[]{"add tile from sub ==", tempColumn.getTiles().length});
                                tiles.addAll(Arrays.asList(tempColumn.getTiles()));
                            }
                        }
                    } else if (dataColumn.getTiles() != null && dataColumn.getTiles().length > 0) {
                        // For sub type 125 the first tile's title becomes the actor name used in
                        // notice text, stored under whatever mCurrentActorId is when the reply
                        // arrives; an empty title falls back to a string resource.
                        if (dataColumn.getSubType() == 125 && dataColumn.getTiles()[0] != null && dataColumn.getTiles()[0].getShowInfo() != null) {
                            String actorName = dataColumn.getTiles()[0].getShowInfo().getTitle();
                            LogUtil.i("ScreenPointUtils", new Object[]{"actor name is ", actorName});
                            if (TextUtils.isEmpty(actorName)) {
                                actorName = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_point_actor_default);
                            }

                            this.mActorNameMap.put(this.mCurrentActorId, actorName);
                        }

                        LogUtil.i("ScreenPointUtils", new Object[]{"add tile from dataColumn ==", dataColumn.getTiles().length});
                        tiles.addAll(Arrays.asList(dataColumn.getTiles()));
                    } else {
                        LogUtil.i("ScreenPointUtils", new Object[]{"dataColumn is invalid"});
                    }
                } else {
                    LogUtil.i("ScreenPointUtils", new Object[]{"object is not SUB_TYPE_INFORMATION"});
                }
            }

            this.setActorInfoToSend(tiles);
        } else {
            LogUtil.e("ScreenPointUtils", new Object[]{"bean is NULL or column is empty"});
        }
    }

    /**
     * Picks one tile at random, removes it and caches the remainder under mCurrentActorId, so
     * later sends for the same actor use different tiles. Example: with 3 tiles, nextInt(3) picks
     * index 0 to 2 and 2 tiles remain cached.
     */
    private void setActorInfoToSend(List<TileShowBean> tiles) {
        if (tiles != null && tiles.size() > 0) {
            LogUtil.i("ScreenPointUtils", new Object[]{"setActorInfoToSend  tiles size is ", tiles.size()});

            try {
                Random random = new Random();
                int index = random.nextInt(tiles.size());
                LogUtil.i("ScreenPointUtils", new Object[]{"index==", index, "  mCurrentActorId is ", this.mCurrentActorId});
                TileShowBean dataTile = tiles.get(index);
                tiles.remove(index);
                // The list is cached even when it becomes empty; getActorInfoToSend then finds a
                // non-null empty list, sends nothing and requests no new detail.
                this.mActorInfoMap.put(this.mCurrentActorId, tiles);
                LogUtil.i("ScreenPointUtils", new Object[]{"setActorInfoToSend2  tiles size is ", tiles.size()});
                this.sendPointInfoFromDataTile(dataTile);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Tiles with type code "1008" are sent with notice type 9, all others with type 2; both use
     * the front picture and the jump params.
     */
    private void sendPointInfoFromDataTile(TileShowBean dataTile) {
        if (dataTile == null) {
            return;
        }
        if ("1008".equals(dataTile.getTypeCode())) {
            this.sendPointInfoToUi(MiddlewareEnv.getInstance().getAppContext(), dataTile.getShowInfo() != null ? dataTile.getShowInfo().getFrontPic() : "", dataTile.getJumpParams(), "", "", 9, this.getNoticeMessageFromDataTile(dataTile));
        } else {
            this.sendPointInfoToUi(MiddlewareEnv.getInstance().getAppContext(), dataTile.getShowInfo() != null ? dataTile.getShowInfo().getFrontPic() : "", dataTile.getJumpParams(), "", "", 2, this.getNoticeMessageFromDataTile(dataTile));
        }
    }

    /**
     * Type "1001" tiles with vod category 1001 or 1004 are formatted with the cached actor name
     * and the title, type "1008" with the title only, and others use the plain title; a null tile
     * gives "".
     */
    private String getNoticeMessageFromDataTile(TileShowBean dataTile) {
        String noticeMessage = "";
        if (dataTile != null) {
            LogUtil.i("ScreenPointUtils", new Object[]{"dataTile.getTypeCode()==", dataTile.getTypeCode()});
            if ("1001".equals(dataTile.getTypeCode()) && dataTile.getVodInfo() != null && (1001 == dataTile.getVodInfo().getCategory_id() || 1004 == dataTile.getVodInfo().getCategory_id())) {
                LogUtil.i("ScreenPointUtils", new Object[]{"mCurrentActorId is ", this.mCurrentActorId});
                noticeMessage = String.format(MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_vca_recommend_actor_video), new Object[]{this.mActorNameMap.get(this.mCurrentActorId), dataTile.getShowInfo() != null ? dataTile.getShowInfo().getTitle() : ""});
            } else if ("1008".equals(dataTile.getTypeCode())) {
                noticeMessage = String.format(MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_vca_recommend_actor), new Object[]{dataTile.getShowInfo() != null ? dataTile.getShowInfo().getTitle() : ""});
            } else {
                noticeMessage = dataTile.getShowInfo() != null ? dataTile.getShowInfo().getTitle() : "";
            }
        }

        LogUtil.i("ScreenPointUtils", new Object[]{"noticeMessage==", noticeMessage});
        return noticeMessage;
    }

    /**
     * Window length in seconds, compared against position / 1000; the scene value only replaces
     * the default when it is at least 120. Example: 90 gives 120 and 300 gives 300.
     */
    private static int getDoubleScreenPointFrequence() {
        int frequence = 120;
        ICommonSceneParamService pageParam = MiddlewareApiImp.getServiceInternalUse(ICommonSceneParamService.class);
        if (pageParam != null) {
            KidsParamsResponse.PageParams pageParamsBean = MiddlewareApiImp.getServiceInternalUse(ICommonSceneParamService.class).getParamByScene("doubleScreenParam");
            if (pageParamsBean != null && pageParamsBean.commonParam != null && pageParamsBean.commonParam.vcaFrequency > 0 && pageParamsBean.commonParam.vcaFrequency >= 120) {
                frequence = pageParamsBean.commonParam.vcaFrequency;
            }
        }

        LogUtil.i("ScreenPointUtils", new Object[]{"getDoubleScreenPointFrequence=", frequence});
        return frequence;
    }

    /**
     * States -1, 1 and 7 hide the progress view and restore the constructor's progress state;
     * state 6 sends a pause update, and state 5 right after state 6 sends an unpause update.
     */
    public synchronized void onStateChanged(int state, BasePlayInfo videoInfo, int currentTime, int totalTime) {
        LogUtil.i(TAG, new Object[]{"onStateChanged() state = ", state});
        if (state != -1 && state != 1 && state != 7) {
            if (state == 6) {
                this.sendPauseOrAutoBroadCast(true, videoInfo, currentTime, totalTime);
            } else if (state == 5 && this.mIsPause) {
                this.sendPauseOrAutoBroadCast(false, videoInfo, currentTime, totalTime);
            }
        } else {
            VideoPlayProgressData progress = new VideoPlayProgressData();
            progress.show = false;
            SocialJump.getInstance().sendSmallScreenBroadcast(MiddlewareEnv.getInstance().getAppContext(), 12, JsonUtil.serialize(progress));
            this.mInterval = 0;
            this.mLastTime = 0;
            this.mIsFirstFrameStart = false;
            this.mBufferingStart = true;
            this.mIsAd = true;
        }

        // Set last, so the state 5 check above still sees whether the previous state was 6.
        this.mIsPause = state == 6;
    }

    /**
     * Computes the interval once after each reset as duration / 100, clamped to [5000, 120000] ms.
     * Example: 1,800,000 ms gives 18000; 200,000 ms gives 2000, raised to 5000; 20,000,000 ms
     * gives 200000, lowered to 120000.
     */
    private void refreshPlayProgressInterval(int duration) {
        if (this.mInterval <= 0) {
            int temp = duration / 100;
            if (temp < 5000) {
                this.mInterval = MIN_INTERVAL;
            } else if (temp > MAX_INTERVAL) {
                this.mInterval = MAX_INTERVAL;
            } else {
                this.mInterval = temp;
            }

            LogUtil.i(TAG, new Object[]{"refreshPlayProgressInterval() duration = ", duration, ", mInterval = ", this.mInterval, ", mLastTime = ", this.mLastTime});
        }
    }

    /**
     * Broadcasts on the first update after a reset, after the interval has passed, on a backward
     * jump or while seeking; keyFrame is passed on as the pause flag.
     */
    public void onPositionChanged(BasePlayInfo videoInfo, int totalTime, int currentTime, boolean keyFrame, boolean seeking) {
        if (videoInfo == null) {
            LogUtil.e(TAG, new Object[]{"onPositionChanged() videoInfo is NULL"});
        } else {
            LogUtil.d(TAG, new Object[]{"-------onPositionChanged------>> duration = ", totalTime, ", position = ", currentTime, ", mLastTime = ", this.mLastTime, ", mInterval = ", this.mInterval, ", isInit = ", keyFrame, ", --- isSeek = ", seeking});
            this.refreshPlayProgressInterval(totalTime);
            // Example with interval 18000 and last time 60000: 70000 is skipped, 78000 sends, and
            // 50000 sends because it is behind the last time.
            if (this.mLastTime == 0 || currentTime - this.mLastTime >= this.mInterval || currentTime < this.mLastTime || seeking) {
                this.sendPauseOrAutoBroadCast(keyFrame, videoInfo, currentTime, totalTime);
                this.mLastTime = currentTime;
                LogUtil.i(TAG, new Object[]{"sendSmallScreenBroadcast mLastTime = ", this.mLastTime});
            }

        }
    }

    /**
     * Sends only when buffering has already ended and the content is not an ad; clearing the
     * interval and last time makes the next position update send and recompute the interval.
     */
    public void onFirstFrameStart(BasePlayInfo videoInfo, int currentTime, int totalTime, boolean isAD) {
        LogUtil.i(TAG, new Object[]{"resetPlayProgress() mBufferingStart = ", this.mBufferingStart, ", isAd = ", isAD});
        this.mIsFirstFrameStart = true;
        this.mIsAd = isAD;
        if (!this.mBufferingStart && !isAD) {
            this.mInterval = 0;
            this.mLastTime = 0;
            this.sendPauseOrAutoBroadCast(false, videoInfo, currentTime, totalTime);
        }

    }

    /**
     * Buffering start always sends a pause update; buffering end sends an unpause update only
     * after a non-ad first frame.
     */
    public synchronized void onBufferingChanged(boolean bufferingStart, BasePlayInfo videoInfo, int currentTime, int totalTime) {
        LogUtil.i(TAG, new Object[]{"onBufferingChanged() bufferingStart = ", bufferingStart, ", position = ", currentTime, ", duration = ", totalTime, ", mIsFirstFrameStart = ", this.mIsFirstFrameStart, ", mIsAd = ", this.mIsAd});
        this.mBufferingStart = bufferingStart;
        if (bufferingStart) {
            this.sendPauseOrAutoBroadCast(true, videoInfo, currentTime, totalTime);
        } else if (this.mIsFirstFrameStart && !this.mIsAd) {
            this.sendPauseOrAutoBroadCast(false, videoInfo, currentTime, totalTime);
        } else {
            LogUtil.i(TAG, new Object[]{"onBufferingChanged is not bufferingStart or mIsFirstFrameStart"});
        }

    }

    /**
     * Nothing is sent for a null video info or category "1012".
     */
    private synchronized void sendPauseOrAutoBroadCast(boolean isPauseAutoTime, BasePlayInfo videoInfo, int currentTime, int totalTime) {
        if (videoInfo != null && !"1012".equals(videoInfo.getCategoryId())) {
            VideoPlayProgressData progress = this.createProgressData(videoInfo, currentTime, totalTime);
            progress.isPauseAutoTime = isPauseAutoTime;
            String noticeData = JsonUtil.serialize(progress);
            LogUtil.i(TAG, new Object[]{" sendSmallScreenBroadcast noticeData = ", noticeData});
            SocialJump.getInstance().sendSmallScreenBroadcast(MiddlewareEnv.getInstance().getAppContext(), 12, noticeData);
        }
    }

    /**
     * Builds the progress payload; position, duration and show = true are set even when videoInfo
     * is null.
     */
    private VideoPlayProgressData createProgressData(BasePlayInfo videoInfo, int currentTime, int totalTime) {
        VideoPlayProgressData progress = new VideoPlayProgressData();
        if (videoInfo != null) {
            String episode = videoInfo.getEpisodeSeries();
            String categoryId = videoInfo.getCategoryId();
            LogUtil.i(TAG, new Object[]{" categoryId = ", categoryId, ", episodeSeries = ", episode});
            // The episode becomes the index only for category "1001" with an all-digit episode; a
            // value too large for int fails parsing and gives -1.
            if ("1001".equals(categoryId) && !TextUtils.isEmpty(episode) && TextUtils.isDigitsOnly(episode)) {
                try {
                    progress.index = Integer.parseInt(episode);
                } catch (Exception e) {
                    e.printStackTrace();
                    progress.index = -1;
                }
            } else {
                progress.index = -1;
            }

            progress.title = videoInfo.getTitle();
            LogUtil.i(TAG, new Object[]{"mediaId=", videoInfo.getShortMediaId(), ", videoId=", videoInfo.getmVideoId()});
            // The unique id joins the short media id and the video id. Example: "123" and "v9"
            // give "123v9".
            String uniqueId = videoInfo.getShortMediaId() != null ? "" + videoInfo.getShortMediaId() : "";
            if (videoInfo.getmVideoId() != null) {
                uniqueId = uniqueId + videoInfo.getmVideoId();
            }

            progress.uniqueId = uniqueId;
            // Speed 100 is used when speed status is off.
            if (videoInfo.isSpeedStatus()) {
                progress.speed = videoInfo.getCurrentSpeed();
            } else {
                progress.speed = 100;
            }
        }

        progress.position = currentTime;
        progress.duration = totalTime;
        progress.show = true;
        return progress;
    }

    private ICallback<Object> mCallback;
    /**
     * Recommendation columns keyed first by product code, then by media id; filled only by
     * onSuccess case 2.
     */
    private HashMap<String, Map<String, List<ColumnShowBean>>> mCacheMap = new HashMap();
    /**
     * Position in milliseconds of the last point pass in sendPointInfo.
     */
    private long mPosition;
    private String mCurrentActorId = "";
    /**
     * Second of the chosen actor's timeline start, or 0 when none is chosen.
     */
    private long mCurrentActorPositionTime = 0L;
    /**
     * Tiles still unsent for each actor id; each send removes one.
     */
    private HashMap<String, List<TileShowBean>> mActorInfoMap = new HashMap();
    private HashMap<String, String> mActorNameMap = new HashMap();
    private static final int DEFAULT_DOUBLE_SCREEN_FREQUENCE = 120;
    public static final String TAG = "ScreenPointUtils";
    private static final int SUB_TYPE_ASSOCIATED_ACTOR = 126;
    private static final int SUB_TYPE_INFORMATION = 125;
    public static final String POINT_SCENE_CODE = "vodPlayPoint";
    private static final String TV_PLAY_TYPE = "1001";
    private static final String TV_CHILD_TYPE = "1012";
    private static final int MAX_INTERVAL = 120000;
    private static final int MIN_INTERVAL = 5000;

    /**
     * The holder class is initialized on first use of getInstance, so the instance is built lazily
     * with the JVM's class-initialization locking.
     */
    private static class SingletonHolder {
        private static final ScreenPointUtils INSTANCE = new ScreenPointUtils();

        private SingletonHolder() {
        }
    }

    private class RecommendDataCallback implements ICallback<Object> {
        private RecommendDataCallback() {
        }

        public void onProgress(Object object, IRequest request) {
        }

        /**
         * Dispatches on the request code: 1001 handles actor detail and 2 handles point
         * recommendations; other codes are only logged.
         */
        public void onSuccess(Object object, IRequest request) {
            int code = request.getRequestCode();
            switch (code) {
                case 1001:
                    if (object instanceof ActorDetailShowBean) {
                        ActorDetailShowBean showBean = (ActorDetailShowBean) object;
                        ScreenPointUtils.this.constructNoticeDataFromDataColumns(showBean.getColumns());
                    } else {
                        LogUtil.i("ScreenPointUtils", new Object[]{"object is not ActorDetailResultBean"});
                    }
                    break;
                case 2:
                    LogUtil.i("ScreenPointUtils", new Object[]{"onsuccess and code is RecommendBusinessLogic.GetRequestCode.GET_KID_RELATIVE_DATA"});
                    if (object instanceof RecommendResultShowBean) {
                        LogUtil.i("ScreenPointUtils", new Object[]{"object instanceof BrainRecommendResultBean"});
                        RecommendResultShowBean recommendBean = (RecommendResultShowBean) object;
                        // The cache key comes from the original request params, so a reply is
                        // stored under the media it was requested for.
                        Map<String, String> mParams = (Map) request.getParam();
                        String id = mParams.get("id");
                        String productCode = mParams.get("productCode");
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(productCode)) {
                            LogUtil.i("ScreenPointUtils", new Object[]{"id==", id, "-productCode-", productCode});
                            Map<String, List<ColumnShowBean>> recommendMap = (Map) ScreenPointUtils.this.mCacheMap.get(productCode);
                            // A new inner map is put back into mCacheMap below, so the first media
                            // of a product code creates its entry.
                            if (recommendMap == null) {
                                recommendMap = new HashMap();
                            }

                            ((Map) recommendMap).put(id, recommendBean.getColumns());
                            ScreenPointUtils.this.mCacheMap.put(productCode, recommendMap);
                        }
                    }
                    break;
                default:
                    LogUtil.i("ScreenPointUtils", new Object[]{"code is not in"});
            }

        }

        /**
         * Failures are only logged, so neither cache changes.
         */
        public void onFailure(int code, String message, IRequest request) {
            LogUtil.i("ScreenPointUtils", new Object[]{"MasterViewDataCallback  onFailure() errorCode : ", code, ",   errorMsg : ", message});
        }
    }
}
