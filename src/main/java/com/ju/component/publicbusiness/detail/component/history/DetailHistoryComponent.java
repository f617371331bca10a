/*
 * Builds and refreshes the viewing-history record for the video on a detail page, driven by player
 * callbacks. onInit registers this component as the history service. Unless the video is a mini
 * video, onInit also fetches a server threshold in seconds, which replaces the default of 30 when
 * it is positive. beforeVideoPlay checks whether a record already exists, and onFirstFrameStart
 * and onPositionChange measure wall-clock time in playStartTime. Once the threshold passes,
 * createHistory builds a new record; after that, updateHistory rewrites it every five minutes and
 * also on unfinished completion, on switching without purchase and on release. updateSeriesInfo
 * fills the position, percentage, episode and passback fields for both new and updated records.
 */
package com.ju.component.publicbusiness.detail.component.history;

import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.net.bean.DetailHistoryBean;
import com.ju.component.publicbusiness.detail.net.param.DetailHistoryParam;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.service.IDetailHistoryService;
import com.ju.component.publicbusiness.detail.utils.DetailVideoContentDetailUtils;
import com.ju.component.publicbusiness.detail.utils.HistoryRecorder;
import com.ju.component.publicbusiness.detail.utils.HistoryServiceUtil;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DetailHistoryComponent
 * 电影详情页历史记录生成与更新
 *
 */
public class DetailHistoryComponent extends DetailBaseComponent implements IDetailHistoryService {

    /**
     * Milliseconds per second, used to turn historyRecordThreshold into the same unit as
     * System.currentTimeMillis differences.
     */
    public static final long ONE_SECOND = 1000L;

    public static final String TAG = "DetailHistoryComponent";

    /**
     * Five minutes in milliseconds (1000 * 60 * 5 = 300000). Once a record exists,
     * onPositionChange writes an update each time this much wall-clock time passes.
     */
    public static final int UPDATE_INTERVAL = 1000 * 60 * 5;

    /**
     * True once a record exists for the current video, either found in beforeVideoPlay or just
     * written by onPositionChange. It selects the create branch or the periodic-update branch.
     */
    private boolean isRecordHistory;

    /**
     * Start of the current measuring window in milliseconds. Zero means not started, and the next
     * onPositionChange then starts the window at its own call time.
     */
    private long playStartTime;

    /**
     * Seconds of play before the first record is written. The onInit request may replace it with a
     * positive server value.
     */
    private int historyRecordThreshold = 30; // unit : second

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);

        // Undone in onRelease before the final update.
        registerComponentService(IDetailHistoryService.class, this);

        // A null playing context counts as not a mini video, so the threshold request is still
        // made.
        boolean isMiniVideoType = mPlayingContext != null
                && mPlayingContext.getMediaInfoGuideType() == IDetailPlayingContext.MEDIA_INFO_GUIDE_TYPE.MINI_VIDEO;
        if (isMiniVideoType) {
            LogUtil.d(TAG, "isMiniVideoType historyRecordThreshold = 30");
            historyRecordThreshold = 30;
        } else {
            DetailHistoryBean detailHistoryBean = new DetailHistoryBean();
            try {
                detailHistoryBean.onCreate(mManager.getContext());
                // The request completes later, so the threshold stays at 30 until onSuccess runs.
                // A record written before then used 30.
                detailHistoryBean.request2(new DetailHistoryParam(mManager.getContext()), new AbsRequestBean.ICallback<StaticSceneResp>() {
                    @Override
                    public void onSuccess(StaticSceneResp resp) {
                        LogUtil.i(TAG, "StaticSceneParam request success");
                        if(resp != null) {
                            // Only the first entry is read, and only when its scene code matches.
                            // A zero or negative value leaves the current threshold in place.
                            if(resp.pageParams != null && resp.pageParams.length > 0) {//位置参数：0，用于详情页历史记录时间阈值，前端兜底值为30
                                StaticSceneResp.PageParams pageParams = resp.pageParams[0];
                                if(TextUtils.equals(pageParams.sceneCode, "STATIC_EASY_WATCH_CONFIG")) {
                                    LogUtil.i(TAG, "StaticSceneParam request success ", pageParams.historyRecordThreshold);
                                    if(pageParams.historyRecordThreshold > 0) {
                                        historyRecordThreshold = pageParams.historyRecordThreshold;
                                    }
                                }
                            } else {
                                LogUtil.i(TAG, "StaticSceneParam request pageParams is null");
                            }
                        } else {
                            LogUtil.i(TAG, "StaticSceneParam request success");
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        // On failure the threshold keeps its current value.
                        LogUtil.e(TAG, "StaticSceneParam request onFailure", e.getMessage());
                    }
                });
            } catch (Exception e) {
                LogUtil.e(TAG, "StaticSceneParam request error", e.getMessage());
            }
        }
    }


    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo, boolean isFirstFrame, boolean isBuy, long synTime) {
        super.beforeVideoPlay(playInfo, isFirstFrame, isBuy, synTime);

        // Queried again for each new video, so a video already in history skips the threshold wait
        // and goes straight to periodic updates. Resetting playStartTime to 0 lets the next
        // first-frame or position callback start a fresh window.
        isRecordHistory = isRecordHistory();
        playStartTime = 0L;
        LogUtil.i(TAG, "beforeVideoPlay isRecordHistory ", isRecordHistory);
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        // Restarts the window at the first frame, replacing any start an earlier position callback
        // may have set.
        playStartTime = System.currentTimeMillis();
        LogUtil.i(TAG, "onFirstFrameStart playStartTime ", playStartTime, "historyRecordThreshold", historyRecordThreshold);
    }

    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean isPlayFinish) {
        super.onVideoCompletion(playInfo, isPlayFinish);
        LogUtil.d(TAG, "onVideoCompletion  isPlayError : ", isPlayFinish);
        // Writes an update only when isPlayFinish is false.
        if(!isPlayFinish){
            updateHistory();
        }

    }

    @Override
    public void onSwitchVideo(boolean isBuy) {
        super.onSwitchVideo(isBuy);
        // The update is written only when isBuy is false.
        if(!isBuy){
            updateHistory();
        }
    }

    @Override
    public void onPositionChange(int newPosition, int duration) {
        super.onPositionChange(newPosition, duration);
        long playEndTime = System.currentTimeMillis();
        // Example with the threshold at 30: the window starts at time T, the record is written at
        // the first callback at or after T+30000 ms, and the first periodic update comes at or
        // after T+30000+300000 ms.
        if (playStartTime == 0) {
            playStartTime = playEndTime;
        }

        if (!isRecordHistory) {
            // The record also needs the detail response. Until it arrives the window keeps
            // growing, so the record is written at the first callback after the response is
            // loaded.
            if (playEndTime - playStartTime >= historyRecordThreshold * ONE_SECOND
                    && mPlayingContext.getVideoDetailDataManager().getDetailResp() != null) {
                recordPlayHistory(getPlayerVideoInfo());
                isRecordHistory = true;
                // Restarts the window so that the first periodic update comes five minutes after
                // the record is written.
                playStartTime = playEndTime;
            }
        } else {
            if (playEndTime - playStartTime >= UPDATE_INTERVAL) {
                updateHistory();
                playStartTime = playEndTime;
            }
        }

    }

    /**
     * Writes nothing when the detail response is absent, when playInfo is null or a highlight, or
     * when ptype is "1". Otherwise it builds a full record with createHistory and stores it.
     */
    public void recordPlayHistory(BasePlayInfo playInfo) {
        if (mPlayingContext.getVideoDetailDataManager().getDetailResp() == null) {
            return;
        }
        if(playInfo == null || playInfo.isHighLight()){
            return;
        }
        if(playInfo != null && TextUtils.equals(playInfo.getPtype(),"1")){
            //片花不存历史记录
            LogUtil.i(TAG,"recordPlayHistory|trailer video not recordPlayHistory");
            return;
        }
        LogUtil.i(TAG,"recordPlayHistory  position:",playInfo.getPosition());
        DataHistoryInfo dataHistoryInfo = createHistory(playInfo);
        LogUtil.i(TAG,"recordPlayHistory  historyInfo:",dataHistoryInfo);
        HistoryServiceUtil.getInstance().putHistory(getContext(), dataHistoryInfo, true);
    }

    /**
     * Fills the record in steps. It first sets fixed provider values and playInfo fields, then
     * lets detail-response fields override some of them. The two derived fields come last because
     * they read the values set above.
     */
    private DataHistoryInfo createHistory(BasePlayInfo playInfo) {
        VodContentDetailResp response = mPlayingContext.getVideoDetailDataManager().getDetailResp();

        DataHistoryInfo dataHistoryInfo = new DataHistoryInfo();
        dataHistoryInfo.setContent_provider_name(
                "vnd.android.cursor.dir/" + "vnd.fenmevik.tv.vod.provider." + "VODProvider");
        dataHistoryInfo.setProvider("FENMEVIK_CLOUD");
        dataHistoryInfo.setProduct(HistoryRecorder.getHistoryOrCollectProduct());
        dataHistoryInfo.setProductCode(playInfo.getProductCode());
        // Stamps the watch times and fills the position, percentage, episode and passback fields
        // before the catalogue fields.
        updateSeriesInfo(playInfo, dataHistoryInfo);
        // A null or non-numeric category id is stored as 0, as in updateEpisode_data.
        int categoryId = 0;
        try {
            categoryId = Integer.parseInt(playInfo.getCategoryId());
        } catch (NumberFormatException e) {
            LogUtil.d(TAG, " createHistory e ", e.toString());
        }
        dataHistoryInfo.setCategory_id(categoryId);
        // When the response is present, this id is replaced by response.id below.
        dataHistoryInfo.setProgram_id(playInfo.getProgramId());

        String poster = getPoster(playInfo, response);
        dataHistoryInfo.setPoster_url(poster);
        dataHistoryInfo.setVertical_poster_url(playInfo.getVerticalPosterUrl());
        dataHistoryInfo.setTitle(playInfo.getTitle());
        dataHistoryInfo.setVipid(playInfo.getVipId());
        dataHistoryInfo.setCoupon("0");
        dataHistoryInfo.setMedia_price(playInfo.getIsSingleDetail());
        dataHistoryInfo.setContentType(playInfo.getContentType());
        dataHistoryInfo.setDetail_url(playInfo.getDetailUrl());

        if (null != response) {
            dataHistoryInfo.setLast_video_total(response.video_total);
            dataHistoryInfo.setProgram_id(response.id);
            dataHistoryInfo.setRate(response.rate);
            dataHistoryInfo.setDou_rate(response.douban_rate);
            dataHistoryInfo.setTotal_episode(response.total);
            dataHistoryInfo.setCurrent_episode(response.current);
            dataHistoryInfo.setShow_detail(String.valueOf(response.show_detail));
            dataHistoryInfo.setEpisode_sort(response.sort);
            dataHistoryInfo.setDataMarkCorner(getHistoryMarkCorner(response));
            dataHistoryInfo.setVipIds(getVipIds(response));

        }
        // Copies the total episode count as text after the response may have set it. Without a
        // response, the count keeps whatever value DataHistoryInfo starts with.
        dataHistoryInfo.setTotal_episode_sys(String.valueOf(dataHistoryInfo.getTotal_episode()));
        dataHistoryInfo.setUpdate_video_total(getVodUpdateVideoTotal(dataHistoryInfo));
        return dataHistoryInfo;
    }

    /**
     * Takes characters 4-5 and 6-7 of a publish date of at least eight characters and joins them
     * with "-". For example, "12345678" gives "56-78". A null, short or empty value gives "".
     */
    private String generateVarietyDate(BasePlayInfo playInfo) {
        if (playInfo != null) {
            String pubDate = playInfo.getPubDate();
            if (!TextUtils.isEmpty(pubDate) && pubDate.length() >= 8) {
                return pubDate.substring(4, 6) + "-" + pubDate.substring(6, 8);
            }
        }
        return "";
    }

    /**
     * Builds the episode-progress label from the record's counts. Example for a TV series
     * category: uvt=40, cvt=40, ve=20 gives the updated-episodes string for 20, and ve=40 gives
     * the episodes string for 40. For other categories, cvt=uvt=12 gives the middle-episodes
     * string for "12", and cvt=0 with uvt=5 gives the middle-updated string for "5". A series with
     * uvt at or below 1 gets "".
     */
    public static String getVodUpdateVideoTotal(DataHistoryInfo msg) {
        if (msg == null) {
            return "";
        }
        String updatedStr = "";
        String totalStr = "";
        int uvt = msg.getLast_video_total();
        int cvt = msg.getTotal_episode();
        int ve = msg.getCurrent_episode();
        int categoryId = msg.getCategory_id();
        if (isTvSeriesCategory(categoryId)) {
//            (uvt > 1)为电视剧,cur_episode=cvt全集  cur_episode!=cvt 更新到 cur_episode集
            if (uvt > 1 && ve > 0 && cvt > ve) {
                updatedStr = ResourceUtils.getString(R.string.pub_imp_updated_episodes_prefix, ve);
            }
            if (uvt > 1 && cvt == ve) {
                totalStr = ResourceUtils.getString(R.string.pub_imp_episodes_prefix, cvt);
            } else if (uvt > 1 && cvt > ve) {
                totalStr = ResourceUtils.getString(R.string.pub_imp_episodes_total_prefix, cvt);
            }
            // When both labels are set, the updated label wins. The total label is returned only
            // when ve is not positive or the count is complete.
            if (!TextUtils.isEmpty(updatedStr)) {
                return updatedStr;
            }
            if (!TextUtils.isEmpty(totalStr)) {
                // 只返回总集数  "共${total_episodes}集"
                return totalStr;
            }
        } else {
//        非电视剧
            if (cvt == uvt && cvt > 0) {//已完结为“${current}更新/全
                return ResourceUtils.getString(R.string.pub_imp_middle_episodes_prefix, String.valueOf(cvt));
            } else if (uvt > 0) {// video_total 代表从1开始上映到其更新的剧集总数
                return ResourceUtils.getString(R.string.pub_imp_middle_updated_episodes_prefix, String.valueOf(uvt));
            }
        }
        return "";
    }

    /**
     * Checks for a poster in order. It uses the playInfo image first, then the response's
     * image_rec_url, returned even if that is empty. It then tries the tile's front picture, and
     * otherwise returns the empty or null poster.
     */
    private String getPoster(BasePlayInfo playInfo, VodContentDetailResp response) {
        String poster = null == playInfo ? "" : playInfo.getImgUrl();
        if (TextUtils.isEmpty(poster) && (null != response)) {
            return response.image_rec_url;
        }
        if (TextUtils.isEmpty(poster)) {
            TileShowBean tileInfo = mPlayingContext.getTileInfo();
            if (tileInfo != null) {
                DataShowInfo tShowInfo = tileInfo.getShowInfo();
                if (tShowInfo != null) {
                    return tShowInfo.getFrontPic();
                }
            }
        }
        return poster;
    }

    /**
     * Returns null when there are no corner marks. Otherwise it returns the list serialized as
     * JSON.
     */
    private String getHistoryMarkCorner(final VodContentDetailResp msg) {
        String poster = null;
        if (msg != null && msg.markCorner != null && msg.markCorner.size() > 0) {
            LogUtil.d(TAG, "getHistoryMarkCorner", msg.markCorner);
            poster = JsonUtil.serialize(msg.markCorner, DataMarkCorner.class);
        }

        LogUtil.d(TAG, "getHistoryMarkCorner corner", poster);
        return poster;
    }

    /**
     * Only the id of the first VIP zone is used, and only when it is non-empty. Otherwise the list
     * is empty.
     */
    private List<String> getVipIds(final VodContentDetailResp msg) {
        List<String> vipids = new ArrayList<>();
        if (msg != null && msg.vipzones != null && msg.vipzones.size() > 0) {
            VodContentDetailResp.Vipzone vipzone = msg.vipzones.get(0);
            LogUtil.d(TAG, "getVipIds", vipzone);
            if (vipzone != null && !TextUtils.isEmpty(vipzone.id)) {
                vipids.add(vipzone.id);
            }
        }

        LogUtil.d(TAG, "getVipIds vipids", vipids);
        return vipids;
    }


    /**
     * Returns a fixed one-key JSON string. "-1" is returned only if building the JSON throws.
     */
    private String getCommonParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("history_sourcetype", "10013");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "-1";
    }

    /**
     * Takes the video id from the playing item and falls back to the playInfo episode id when that
     * is empty. The trailer flag is set only when the tile has vod info: for categories 1004 and
     * 1008 it is true when ptype is 1, and for every other category it is false.
     */
    private PassBack getPassBack(BasePlayInfo playInfo) {
        PassBack passBack = new PassBack();
        String videoId = "";
        VodContentDetailResp.VideoSourceItem item = mPlayingContext.getVideoDetailDataManager().getPlayingItem();

        if (null != item) {
            videoId = item.video_id;
        }

        TileShowBean tileShowBean = mPlayingContext.getVideoDetailDataManager().getTile();
        if (TextUtils.isEmpty(videoId) && playInfo != null) {
            videoId = playInfo.getEpisodeId();
        }
        passBack.setVideo_id(videoId);
        if (tileShowBean != null) {
            DataVodInfo vodInfo = tileShowBean.getVodInfo();

            if (null != vodInfo) {
                int categoryId = vodInfo.getCategory_id();
                boolean isTrailer = false;
                if (categoryId == 1004 || categoryId == 1008) {
                    boolean isAsset = (vodInfo.getPtype() == 1);
                    passBack.setIsTrailer(isAsset);
                } else {
                    passBack.setIsTrailer(isTrailer);
                }
            }
        }
        passBack.setCommon_params(getCommonParams());
        return passBack;
    }

    /**
     * Returns an integer percentage capped at 100, with 0 when the duration is not positive.
     * Example: position 1200 and duration 1000 give 120, which is capped to 100.
     */
    private int calculatePercentage(long position, long duration) {
        int percentage = 0;
        if (duration > 0) {
            long per = (100 * position) / duration;
            percentage = (int)Math.min(100, per);

            // A positive position that rounds down to 0 percent reports 1. For example, position 5
            // and duration 1000 give 500/1000 = 0, which becomes 1.
            if (percentage <= 0 && position > 0) {
                percentage = (int)Math.max(1, per);
            }

        }
        return percentage;
    }

    /**
     * Looks up the tile's id. The result is false when there is no tile info or no stored record.
     */
    private boolean isRecordHistory() {
        TileShowBean tInfo = mPlayingContext.getTileInfo();
        return tInfo != null && loadDataHistoryInfo(String.valueOf(tInfo.getId())) != null;

    }


    /**
     * Queries the history store by program id, fixed provider, product and a content type. The
     * content type is derived from the category id returned by getCategoryId.
     */
    @Override
    public DataHistoryInfo loadDataHistoryInfo(String programID) {
        String contentType = VideoDetailUtils
                .getVODContentTypeByCategoryID(getCategoryId());
        HistoryParam queryParams = new HistoryParam(16);
        queryParams.provider = "FENMEVIK_CLOUD";
        queryParams.id = programID;
        queryParams.product = HistoryRecorder.getHistoryOrCollectProduct();
        queryParams.contentType = contentType;
        LogUtil.i(TAG, "getHistoryInfo programId = ", programID);
        //通过内容provider查询历史记录
        return HistoryServiceUtil.getInstance().getHistory(queryParams);
    }


    /**
     * Unregisters first, then writes one last update with the final playback position.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        unregisterComponentService(IDetailHistoryService.class);
        updateHistory();
    }

    /**
     * Only refreshes an existing record: it reloads the record by the playInfo program id,
     * rewrites the playback fields and stores it. When no record exists, nothing is written. It
     * skips the same highlight and ptype "1" cases as recordPlayHistory.
     */
    @Override
    public void updateHistory() {
        LogUtil.d(TAG, "updateHistory ... ");
        BasePlayInfo playInfo = getPlayerVideoInfo();
        if(playInfo == null || playInfo.isHighLight()){
            return;
        }
        if(playInfo != null && TextUtils.equals(playInfo.getPtype(),"1")){
            //片花不存历史记录
            LogUtil.i(TAG,"updateHistory|trailer video not recordPlayHistory");
            return;
        }
        DataHistoryInfo dataHistoryInfo = loadDataHistoryInfo(playInfo.getProgramId());
        if (dataHistoryInfo != null) {
            updateSeriesInfo(playInfo, dataHistoryInfo);
            HistoryServiceUtil.getInstance().putHistory(getContext(), dataHistoryInfo, true);
        } else {
            LogUtil.w(TAG, "updateHistory record not exist");
        }
    }

    /**
     * Updates the watch times in seconds and the resume point. When a tail point is set and
     * passed, the tail length is subtracted from the position. For example, with duration 3000,
     * tailerTime 2800 and position 2900, the stored position is 2900 - 200 = 2700.
     */
    private void updateSeriesInfo(BasePlayInfo playInfo, DataHistoryInfo dataHistoryInfo) {
        if(playInfo != null && dataHistoryInfo != null){
            dataHistoryInfo.setWatched_time(SystemTime.currentTimeSeconds());
            dataHistoryInfo.setDate_watched(SystemTime.currentTimeSeconds());

            int tailerTime = playInfo.getTailerTime();


            int duration = playInfo.getDetailDuration();
            int position = playInfo.getPosition();
            LogUtil.d(TAG, "updateSeriesInfo tailerTime : ", tailerTime, " , duration : ", duration, " , position : ", position);
            if (tailerTime > 0) {
                // past the tail point: drop the tail part from the position
                if (position > tailerTime) {
                    position = position - (duration - tailerTime);
                }
            }
            // Negative results are clamped to 0. A position at or beyond a positive duration is
            // stored as 0, so the next play starts from the beginning.
            position = Math.max(0, position);
            if (duration > 0 && position >= duration) {
                // played to the end: restart from 0
                position = 0;
            }
            dataHistoryInfo.setLast_position_info(position);

            // The percentage uses the adjusted position, so it matches the stored resume point.
            dataHistoryInfo.setLast_percentage(calculatePercentage(position, duration));
            dataHistoryInfo.setLast_episode_index(playInfo.getEpisodeIndex());
            dataHistoryInfo.setEpisode_id(playInfo.getmVideoId());
            dataHistoryInfo.setEpisode_name(playInfo.getSubTitle());
            dataHistoryInfo.setIs_clip(0);
            // The resolution string is parsed without a catch, so it must be numeric for this
            // method to complete.
            dataHistoryInfo.setDefinition(Integer.parseInt(playInfo.getResolution()));
            dataHistoryInfo.setVendor_id(playInfo.getVendorId());
            dataHistoryInfo.setIs_fee(playInfo.getFee());
            dataHistoryInfo.setDuration((long) duration);
            PassBack passBack = getPassBack(playInfo);
            dataHistoryInfo.setPassback(JsonUtil.serialize(passBack));
            passBack.setCommon_params(getCommonParams());
            // Runs last because it only sets episode_date from playInfo.
            updateEpisode_data(playInfo, dataHistoryInfo);
        }
    }


    /**
     * Sets episode_date. For a variety category it is the month-day text from the publish date;
     * for any other category it is the episode series number as text. A null or non-numeric
     * category id is treated as 0.
     */
    private void updateEpisode_data(BasePlayInfo playInfo, DataHistoryInfo dataHistoryInfo) {
        LogUtil.d(TAG, " updateEpisode_data ");
        if (playInfo != null && dataHistoryInfo != null) {
            int ct_id2 = 0;
            String categoryIdStr = playInfo.getCategoryId();
            try {
                ct_id2 = Integer.parseInt(categoryIdStr);
            } catch (Exception e) {
                LogUtil.d(TAG, " updateEpisode_data e ", e.toString());
            }

            if (DetailVideoContentDetailUtils.isVarietyCategory(ct_id2)) {
                String episodeDate = this.generateVarietyDate(playInfo);
                dataHistoryInfo.setEpisode_date(episodeDate);
                LogUtil.d(TAG, "updateEpisode_data(), variety, ", "episode_date : ", episodeDate);
            } else {
                dataHistoryInfo.setEpisode_date(String.valueOf(playInfo.getEpisodeSeries()));
                LogUtil.d(TAG, "updateEpisode_data(), other, ", "episode_date is series: ", playInfo.getEpisodeSeries());
            }
        }

    }

    /**
     * The four category ids that getVodUpdateVideoTotal handles with its series branch. Every
     * other id takes the non-series branch.
     */
    public static boolean isTvSeriesCategory(int categoryId) {
        return (categoryId == 1001
                || categoryId == 1005
                || categoryId == 1012
                || categoryId == 1003);
    }
}
