/*
 * Static helpers for a sports detail screen. They build a player info object from a detail bean
 * and the selected video item, write a watch-history record, and decide whether playback must be
 * paid for. They also move D-pad focus through a three-column grid, compose match titles, format
 * durations and turn drawables into bitmaps. initPlayInfo calls getVideoInfo to pick the concrete
 * play info class, then fills it from the detail bean and the item. checkNeedPayForPlay later
 * reads the series fee that initPlayInfo stored. The focus helpers share static row and position
 * fields, which handleEvent recomputes before extracted reads them.
 */
package com.ju.vod.main.detail.widget.sportdetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.player.video.UnionBasePlayInfo;
import com.ju.middleware.ui.player.video.fengxing.FengxingPlayInfo;
import com.ju.middleware.ui.player.video.ifeng.IFengPlayInfo;
import com.ju.middleware.ui.player.video.kuran.KuranPlayInfo;
import com.ju.middleware.ui.player.video.mango.MangoPlayInfo;
import com.ju.middleware.ui.player.video.qiyi.QiyiPlayInfo;
import com.ju.middleware.ui.player.video.skgarden.SkgardenPlayInfo;
import com.ju.middleware.ui.player.video.sohu.SohuPlayInfo;
import com.ju.middleware.ui.player.video.tencent.TencentPlayInfo;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.middleware.ui.player.video.wangsu.WangsuPlayInfo;
import com.ju.middleware.ui.player.video.wasu.WasuPlayInfo;
import com.ju.middleware.ui.player.video.youku.YoukuPlayInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.video.util.SystemTime;
import com.ju.vod.common.detail.HistoryDataUtil;
import com.ju.vod.common.detail.HistoryServiceUtil;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SportUtils {
    public static final String TAG = "SportUtils";
    /**
     * IS_FEE is compared with the detail bean's isFee, and IS_PREVIEW with an item's try_flag, in
     * checkNeedPayForPlay.
     */
    public static final int IS_FEE=1;
    public static final int IS_NOFEE=0;
    public static final int IS_PREVIEW = 1;
    public static final String LIVE_STATUS = "2";
    public static final String VIDEO_STATUS = "3";
    public static final String SPORT_ESPORTS_CATEGORY="2184750";

    /**
     * Returns null when item is null, when it has neither a union play param nor an actionUrl, or
     * when parsing actionUrl throws JSONException, which is caught and printed. A non-empty union
     * param wins over the vendor lookup. Any source not matched below, including null, falls back
     * to UrlPlayInfo.
     */
    public static BasePlayInfo getVideoInfo(ResponseSportDetailBean.VideoInfoBean item, String source) {
        BasePlayInfo localPlayInfo = null;
        if(null != item) {
            LogUtil.i(TAG, " getVideoInfo url:", item.actionUrl);
            LogUtil.i(TAG, "--item.mUnionPlayParam--", item.getUnionPlayParam());
            try {
                if (!TextUtils.isEmpty(item.getUnionPlayParam())) {
                    // An empty actionUrl is accepted here by using an empty JSON object, while the
                    // vendor branch below needs a non-empty actionUrl.
                    JSONObject jobj = TextUtils.isEmpty(item.actionUrl)? new JSONObject():new JSONObject(item.actionUrl);
                    localPlayInfo = new UnionBasePlayInfo(jobj);
                    localPlayInfo.setUnionPlayParam(item.getUnionPlayParam());
                } else if(!TextUtils.isEmpty(item.actionUrl)){
                    JSONObject jobj = new JSONObject(item.actionUrl);
                    // pick the play info type by vendor id
                    localPlayInfo = "1015".equals(source) ? new WasuPlayInfo(
                            jobj) : "1002"
                            .equals(source) ? new QiyiPlayInfo(jobj)
                            : "1011"
                            .equals(source) ? new TencentPlayInfo(
                            jobj) : "1001"
                            .equals(source) ? new SohuPlayInfo(jobj)
                            : "1007"
                            .equals(source) ? new YoukuPlayInfo(jobj)
                            : "1017"
                            .equals(source) ? new SkgardenPlayInfo(
                            jobj) : "1016"
                            .equals(source) ? new IFengPlayInfo(jobj)
                            : "1018"
                            .equals(source) ? new WangsuPlayInfo(jobj)
                            : "1013"
                            .equals(source) ? new MangoPlayInfo(jobj)
                            : "1025"
                            .equals(source) ? new KuranPlayInfo(jobj)
                            : "1026"
                            .equals(source) ? new FengxingPlayInfo(
                            jobj) : new UrlPlayInfo(jobj);
                }else{
                    // Reached when item exists but has no union param and no actionUrl, so
                    // localPlayInfo stays null.
                    LogUtil.i(TAG, "item is null");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return localPlayInfo;
    }


    /**
     * Returns null when detailBean is null or when no play info could be built. Otherwise it
     * returns a fresh play info filled from the detail bean, the item and the arguments; the
     * passed playInfo only donates its playback speed.
     */
    public static BasePlayInfo initPlayInfo(ResponseSportDetailBean.TileDetailBean detailBean, ResponseSportDetailBean.VideoInfoBean currentItemBean, int curEpisodeIndex,
                                            int position, int scene, String vipId, boolean isPreView, boolean isBuyed, BasePlayInfo playInfo){
        if(null == detailBean){
            LogUtil.i(TAG, "detailBean is null");
            return null;
        }

        BasePlayInfo videoInfo = getVideoInfo(currentItemBean, detailBean.venderId);
        if(null == videoInfo){
            LogUtil.i(TAG, "videoInfo is null");
            return null;
        }

        // getVideoInfo returns null for a null item, so currentItemBean is non-null from here on
        // and the dereferences below are reached only with a real item.
        setBasePlayInfoSpeed(videoInfo, playInfo);

        videoInfo.setMediatypecode("1001");
        videoInfo.setCurpageId(detailBean.id);
        // The program id prefers the item's media_id and falls back to the detail id when that is
        // empty.
        if(TextUtils.isEmpty(currentItemBean.media_id)){
            videoInfo.setProgramId(detailBean.id);
        }else{
            videoInfo.setProgramId(currentItemBean.media_id);
        }
        videoInfo.setScene(scene);
        videoInfo.setContentType(detailBean.contentType);
        videoInfo.setCategoryId(detailBean.categoryId);
        videoInfo.setVideoTotal(detailBean.videoTotal);
        // The numeric fee flag is stored as text, for example 1 becomes "1".
        videoInfo.setFee(String.valueOf(detailBean.isFee));
        videoInfo.setVendorId(detailBean.venderId);
        videoInfo.setEpisodeIndex(curEpisodeIndex);
        videoInfo.setIsSingleDetail(isSinglePay(detailBean) ? "1" : "0");
        // The start position is honoured only for previews; otherwise playback info starts at 0.
        if(isPreView) {
            videoInfo.setPosition(position);
        }else {
            videoInfo.setPosition(0);
        }
        videoInfo.setIsBuyed(isBuyed);
        if(null != currentItemBean) {
            videoInfo.setmVideoId(currentItemBean.video_id);
            if (TextUtils.isEmpty(videoInfo.getmVideoId())) {
                videoInfo.setmVideoId(detailBean.id);
            }

            // An empty item id falls back to the detail id, so the episode id is never left empty
            // when the detail has an id.
            videoInfo.setEpisodeId(currentItemBean.id);
            if (TextUtils.isEmpty(videoInfo.getEpisodeId())) {
                videoInfo.setEpisodeId(detailBean.id);
            }
            videoInfo.setEpisodeSeries(currentItemBean.series);
            videoInfo.setPubDate(currentItemBean.pubdate);

            videoInfo.setTitle(detailBean.title);
            videoInfo.setSubTitle(currentItemBean.title);

            // time_length is multiplied by 1000, for example 95 becomes 95000.
            videoInfo.setDetailDuration(currentItemBean.time_length * 1000);
            videoInfo.setShortMediaId(currentItemBean.media_id);
            videoInfo.setmVideoId(currentItemBean.video_id);
            // While the match is in progress (liveState "2"), the series fee is the detail's
            // isFee. Otherwise it is the first play way's mFee, and it stays unset here when there
            // are no play ways. checkNeedPayForPlay compares this value with "1".
            if (TextUtils.equals(detailBean.liveState, SportUtils.LiveState.MATCHING))
                videoInfo.setSeriesFee(String.valueOf(detailBean.isFee));
            else {
                if (null != currentItemBean.mPlayWays && currentItemBean.mPlayWays.size() > 0 && null != currentItemBean.mPlayWays.get(0))
                    videoInfo.setSeriesFee(String.valueOf(currentItemBean.mPlayWays.get(0).mFee));
            }
        }

        videoInfo.setVideoPrice("");
        videoInfo.setShowDetail(1);
        videoInfo.setVipId(vipId);
        videoInfo.setIsClip("0");
        videoInfo.setImgUrl(currentItemBean.horizontal_image_url);
        videoInfo.setVerticalPosterUrl("");
        videoInfo.setIsShortView(false);
        videoInfo.setFavorite(false);
        videoInfo.setDirectors("");
        videoInfo.setActors("");
        videoInfo.setRating("");
        videoInfo.setClassType("");
        videoInfo.setIsLive(false);
        videoInfo.setIs4K(false);
        videoInfo.setWxPushSrc("");
        videoInfo.setFromWhere("");
        // This runs after the vendor id and the other fields are set, because the helper receives
        // videoInfo itself. setDisplaySize follows once the resolution is known.
        videoInfo.setResolution(ContentDetailExtensionUtils.setResolutionByVideoInfo(detailBean.venderId, false, videoInfo));
        videoInfo.setDisplaySize();

        LogUtil.i(TAG, " detailBean.liveState:", detailBean.liveState);
        // Overrides the false set above; "2" matches LiveState.MATCHING.
        if("2".equals(detailBean.liveState)){
            videoInfo.setIsLive(true);
        }else {
            videoInfo.setIsLive(false);
        }

        // Scene 221 keeps whatever skip status the object already has.
        if (scene != 221) {
            videoInfo.setSkipStatus();
        }

        videoInfo.setIsOldWechat(false);
        // Commentator info is stored as a JSON string rather than as an object.
        videoInfo.setStrCommentatorInfo(JsonUtil1.toJson(detailBean.commentatorInfo));

        return videoInfo;
    }

    /**
     * The speed is copied only when both objects are non-null; otherwise the new object keeps its
     * own default speed.
     */
    private static void setBasePlayInfoSpeed(BasePlayInfo toSetPlayInfo, BasePlayInfo previewPlayInfo) {
        if (null != toSetPlayInfo && null != previewPlayInfo
                && null != previewPlayInfo) {
            toSetPlayInfo.setCurrentSpeed(previewPlayInfo
                    .getCurrentSpeed());
        }
    }

    /**
     * False for a null bean; otherwise the buy type alone decides.
     */
    private static boolean isSinglePay(ResponseSportDetailBean.TileDetailBean mDetailBean) {
        return mDetailBean != null
                && ContentDetailUtils.isSinglePayMedia(mDetailBean.buyType);
    }

    private static boolean isFeeResolution(String resolution) {
        if ("51".equals(resolution)) {
            return true;
        }
        return false;
    }


    /**
     * Synchronized on the class, so concurrent history writes from this helper run one at a time.
     * It logs and returns without writing when the detail, history or item is null. It mutates the
     * passed historyInfo in place before storing it.
     */
    public static synchronized void recordPlayingHistory(Long recordTime,
                                                         ResponseSportDetailBean.TileDetailBean mDetailBean, DataHistoryInfo historyInfo,
                                                         ResponseSportDetailBean.VideoInfoBean playItem, int episodeIndex, boolean justWriteDb) {
        if (mDetailBean == null
                || historyInfo == null
                || playItem == null) {
            LogUtil.i(TAG, "recordPlayingHistory(), error: ");
            return;
        }

        long recordedLastRef = SystemTime.currentTimeSeconds();

        historyInfo.setTitle(mDetailBean.title);
        historyInfo.setPoster_url(playItem.horizontal_image_url);
        // program_id is overwritten only when a record time is given, for example 1234 becomes
        // "1234"; otherwise the existing value is kept.
        if (null != recordTime) {
            historyInfo.setProgram_id(String.valueOf(recordTime));
        }

        historyInfo.setLast_episode_index(episodeIndex);
        historyInfo.setContentType(mDetailBean.contentType);

        // Builds the passback string from the item's media_id, for example media_id "m1" gives
        // {"subProgramId":"m1","typeCode":"15017"}.
        StringBuilder sb = new StringBuilder(
                "{\"subProgramId\":\"");
        historyInfo.setEpisode_id(playItem.video_id);
        sb.append(playItem.media_id);
        sb.append("\",\"typeCode\":\"15017\"}");
        LogUtil.i(TAG, "recordPlayingHistory passback=", sb.toString());
        historyInfo.setPassback(sb.toString());
        if (null != mDetailBean) {
            // The update total is computed from historyInfo after the title, totals and episode
            // fields above are set, because the helper receives the partly filled record.
            historyInfo.setTotal_episode_sys("" + historyInfo.getTotal_episode());
            historyInfo.setLast_video_total(mDetailBean.videoTotal);
            historyInfo.setUpdate_video_total(HistoryDataUtil.getVodUpdateVideoTotal(JuApplication.sContext, historyInfo));
        }

        historyInfo.setDate_watched(recordedLastRef);
        // A record whose title is empty is never stored; justWriteDb is passed through unchanged.
        if (!TextUtils.isEmpty(historyInfo.getTitle())) {
            HistoryServiceUtil.getInstance().putHistory(
                    JuApplication.sContext, historyInfo, justWriteDb);
        }
    }



    /**
     * Returns true when playback must be paid for, and false for a null detail. With no item, the
     * item counts as not a preview (is_prview 0). Live content with resolution 0 or 1 goes through
     * checkLiveRoomInfoNeedPayForPlay. Any other resolution uses noPreviewNoPay. For non-live
     * content, the series fee replaces the detail fee when both an item and a playInfo are given.
     * Example: not live, try_flag 0, series fee "1", not bought gives true.
     */
    public static boolean checkNeedPayForPlay(ResponseSportDetailBean.TileDetailBean detailBean, boolean isBuyed, ResponseSportDetailBean.VideoInfoBean currentItemBean, BasePlayInfo playInfo, int resolution){
        boolean needPay = false;
        int is_prview=0;

        if(null !=currentItemBean){
            is_prview =currentItemBean.try_flag;
        }
        if(null == detailBean){
            return needPay;
        }
        boolean isFeeMedia = detailBean.isFee == IS_FEE;
         boolean isLive = "2".equals(detailBean.liveState);
        
       // True only for a non-preview item of fee media that the user has not bought.
       boolean noPreviewNoPay=(is_prview!=IS_PREVIEW && isFeeMedia && !isBuyed);
        LogUtil.d(TAG, "***** checkNeedPayForPlay *****  isNoPreviewNoPay:", noPreviewNoPay);
         if(isLive){
             if (resolution != 1 && resolution != 0) {
                 // vendor 1047 previews still need a login before playing
                 if (TextUtils.equals(detailBean.venderId, "1047")) {
                     return (isFeeMedia && is_prview == IS_PREVIEW && !AccountManage.getInstance().isHiLogined()) || noPreviewNoPay;
                 }
                 return noPreviewNoPay;
             }
             // Here resolution is 0 or 1. Resolution 1 needs payment unless bought, even for free
             // media; resolution 0 never does.
             needPay= checkLiveRoomInfoNeedPayForPlay(resolution,isBuyed);
        }else{
             if(null != currentItemBean && null != playInfo){
                 boolean isSeriesFeeMedia = "1".equals(playInfo.getSeriesFee());
                 if(is_prview!=IS_PREVIEW && isSeriesFeeMedia && ! isBuyed){
                     needPay= true;
                 }
                 return needPay;

             }else{
                 needPay=  noPreviewNoPay;
                 return needPay;
             }
         }
        return needPay;
    }

    /**
     * Grid state shared by the focus helpers. realPosition and currentRow are 1-based, and span is
     * the column count.
     */
    private static int rows=0;
    private static int realPosition=0;
    private static  int currentRow=0;
    private static  int span=3;

    public static class NumType{
        public  static final int NUM_20=20;
        public static final int NUM_9 =9;
        public static final int NUM_11 =11;

    }

    /**
     * Uses ceiling division for the row count and the current row. Example with count 7: rows is
     * 3, and realPosition 4 gives currentRow 2.
     */
    private static void getRows(int count){
        if(0==count%span){
            rows=  count/span;
        }else{
            rows=  count/span+1;
        }

        if(0==realPosition%span){
            currentRow= realPosition/span;
        }else{
            currentRow= realPosition/span+1;
        }
    }

    /**
     * Returns true only when it consumes a DOWN key: either it shakes the parent at a grid edge or
     * it moves focus to another item. It returns false when the parent exists without focus, when
     * isIgnore rejects the event, for keys other than up and down, or when the target item view is
     * not laid out.
     */
    public static boolean handleEvent(RecyclerView recyclerView, View parentView, KeyEvent keyEvent, int position, int count) {
        LogUtil.i(TAG, "keyEvent=", keyEvent);
        if(null != parentView &&  parentView.hasFocus()==false){
            return false;
        }
        if(isIgnore(recyclerView,keyEvent,count)){
            LogUtil.i(TAG, "handle=false");
            return false;
        }

        // Converts the 0-based adapter position to the 1-based index the row math needs. This must
        // happen before getRows and extracted read the shared fields.
        realPosition=position+1;
        getRows(count);
        LogUtil.i(TAG, "count=",count,"rows = ",rows,"currentRow = ",currentRow);

        if (null != keyEvent) {
            switch (keyEvent.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    switch (keyEvent.getKeyCode()) {

                        case KeyEvent.KEYCODE_DPAD_UP: {
                            if (extracted(recyclerView,parentView,position)) return true;
                        }
                        break;

                        case KeyEvent.KEYCODE_DPAD_DOWN: {
                            // On the last row, pressing down shakes the parent instead of moving.
                            if(currentRow == rows){
                                UnifiedViewTool.beginShakeVerAnimation(parentView);
                                return true;
                            }else{
                                // Moves one row down and clamps to the last item. With count 7,
                                // position 2 goes to 5, and position 4 goes to 7, which is clamped
                                // to 6.
                                int newSelect = position + span;
                                if (newSelect >= 0) {
                                    if (newSelect >= count) {
                                        newSelect = count - 1;
                                    }
                                    View view = recyclerView.getLayoutManager().findViewByPosition(newSelect);
                                    if (view != null) {
                                        view.requestFocus();
                                        return true;
                                    }
                                }
                            }

                        }
                        break;
                    }
                    break;
            }
        }

        return false;
    }

    /**
     * Only non-null ACTION_DOWN events, with a RecyclerView present and a positive count, go on to
     * be handled.
     */
    private static boolean isIgnore(RecyclerView recyclerView,KeyEvent keyEvent,int count){
        return keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN || recyclerView == null || count <= 0;
    }

    /**
     * Handles up using the fields handleEvent has just set. Any item in the first row
     * (realPosition 1 to 3) shakes the parent and consumes the key. Otherwise focus moves three
     * positions back, for example position 4 goes to 1. It returns false when that view is not
     * laid out.
     */
    private static boolean extracted(RecyclerView recyclerView, View parentView, int position) {

        if(realPosition<=span){
            UnifiedViewTool.beginShakeVerAnimation(parentView);
            return true;
        }else{
            if(currentRow>1){
                int  newSelect = position - span;
                if (newSelect >= 0) {
                    View targetView = recyclerView.getLayoutManager().findViewByPosition(newSelect);
                    if (targetView != null) {
                        targetView.requestFocus();
                        return true;
                    }
                }
            }
        }
        return  false;
    }

    /**
     * With two or more teams, it joins the competition name, round name and ":" plus title,
     * skipping empty parts and adding no separator between the first two. For example "Cup",
     * "Final" and "A vs B" give "CupFinal:A vs B". Otherwise it returns the title alone, where a
     * null title appends "null". A null bean gives "".
     */
    public static String getAppointTitle(ResponseSportDetailBean.TileDetailBean detailBean) {
        StringBuilder builder = new StringBuilder();
        if (detailBean != null && detailBean.teamInfo != null && detailBean.teamInfo.size() > 1) {
            if (!TextUtils.isEmpty(detailBean.competitionName)) {
                builder.append(detailBean.competitionName);
            }
            if (!TextUtils.isEmpty(detailBean.roundName)) {
                builder.append(detailBean.roundName);
            }
            if (!TextUtils.isEmpty(detailBean.title)) {
                builder.append(":").append(detailBean.title);
            }
        } else if (detailBean != null) {
            builder.append(detailBean.title);
        }
        return builder.toString();
    }

    /**
     * Applies the same title rules to the race card of a show bean, and returns "" when the bean
     * or its race card is null.
     */
    public static String getAppointTitleFromTitle(TileShowBean showBean) {
        StringBuilder builder = new StringBuilder();
        if (showBean != null && showBean.getDataRaceCard()!=null) {
            DataRaceCard dataRaceCard = showBean.getDataRaceCard();
            if (dataRaceCard != null && dataRaceCard.teamInfo != null && dataRaceCard.teamInfo.size() > 1) {
                if (!TextUtils.isEmpty(dataRaceCard.competitionName)) {
                    builder.append(dataRaceCard.competitionName);
                }
                if (!TextUtils.isEmpty(dataRaceCard.roundName)) {
                    builder.append(dataRaceCard.roundName);
                }
                if (!TextUtils.isEmpty(dataRaceCard.title)) {
                    builder.append(":").append(dataRaceCard.title);
                }
            } else if (dataRaceCard != null) {
                builder.append(dataRaceCard.title);
            }
        }
        return builder.toString();
    }

    /**
     * Codes compared with a detail's liveState; MATCHING ("2") is the state treated as live when
     * building play info.
     */
    public class LiveState{
        public static final String DEFAULT = "0";
        public static final String NO_START = "1";
        public static final String MATCHING = "2";
        public static final String END = "3";
        public static final String PLAY_BACK = "4";

        /**
         * Numeric codes kept next to the string states.
         */
        public static final int PLAY_BACK_NORMAL = 41;
        public static final int PLAY_BACK_COLLECTION = 42;

        public static final int PLAY_BACK__NORMAL_COLLECTION = 43;
    }

    /**
     * String tab types checked by isShowCollection and isShowPlayback.
     */
    public  class SportTabType{
        public static final String TYPE_COLLECTION = "1";
        public static final String TYPE_PLAYBACK = "2";
    }

    public  class SportBottomTabType{
        public static final int TYPE_COLLECTION = 2;
        public static final int TYPE_PLAYBACK = 4;
    }

    public  class DetailButtonType{
        public static final String FULL_TYPE = "0";
        public static final String VIP_PACKAGE_TYPE = "1";
        public static final String VIP_SINGLE_TYPE = "2";
        public static final String VIP_BANNER_TYPE = "3";
        public static final String VIP_H5_TYPE = "4";
        public static final String VIP_APPOINT_TYPE = "5";
        public static final String VIP_MATCH_TYPE = "6";
        public static final String PLAY_TYPE = "7";
    }

    /**
     * TextUtils.equals accepts null, so a null tabType simply returns false.
     */
    public static boolean isShowCollection(String tabType){
        return  TextUtils.equals(tabType, SportTabType.TYPE_COLLECTION);
    }

    public static boolean isShowPlayback(String tabType){
        return  TextUtils.equals(tabType,SportTabType.TYPE_PLAYBACK);
    }

    private static int sixTy  = 60;
    private static int ten = 10;
    /**
     * Formats a count of seconds as mm:ss below one hour and as hh:mm:ss from one hour up,
     * zero-padding each part. For example 9 gives "00:09", 75 gives "01:15", and 3725 gives
     * "01:02:05". Hours are taken modulo one day, so 90000 gives "01:00:00".
     */
    public static String getTimeLength(int i) {
        if (i == 0) {
            return "00:00";
        } else if (i < sixTy) {
            return "00:" + (i >= ten ? i : ("0" + i));
        } else if (i < sixTy * sixTy) {
            int a = i / sixTy;
            int b = i % sixTy;
            return (a >= ten ? a : ("0" + a)) + ":" + (b >= ten ? b : ("0" + b));
        } else {
            int h = i % (sixTy * 24 * sixTy);
            int a = h / (sixTy * sixTy);
            h = h % (sixTy * sixTy);
            int c = h / sixTy;
            int e = h % sixTy;
            return (a >= ten ? a : ("0" + a)) + ":" + (c >= ten ? c : ("0" + c)) + ":" + (e >= ten ? e : ("0" + e));
        }
    }


    /**
     * Returns the BitmapDrawable's own bitmap when it has one, without copying. Otherwise it draws
     * the drawable into a new ARGB_8888 bitmap. A null drawable fails the instanceof test and then
     * throws NullPointerException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable)drawable).getBitmap() != null) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else {
            // A drawable without a positive intrinsic size, such as a plain colour drawable, is
            // rendered into a 1 by 1 bitmap.
            Bitmap bitmap = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 ? Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds match the bitmap, so the drawable fills the whole canvas.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public  class SportType{
        public static final int TYPE_FOOTBALL = 1;
        public static final int TYPE_BASKETBALL = 2;
        public static final int TYPE_ELSE = 3;
    }

    public  class TeamType{
        public static final int HOMETEAM = 1;
        public static final int GUESTTEAM = 2;
    }

    public  class SportGuessSupportType{
        public static final int SUPPORT_NONE = 0;
        public static final int SUPPORT_TEAM = 1;
        public static final int SUPPORT_TIE = 2;
    }

    private static final int mSupportTeamJumpType_0 = 0;

    /**
     * False only for a non-null bean whose supportTeamJump is 0; a null bean or any other value
     * gives true.
     */
    public static boolean isSupportTeamJump(ResponseSportDetailBean.TileDetailBean bean){
        if(null == bean || bean.supportTeamJump!=mSupportTeamJumpType_0){
            return true;
        }
        return false;
    }

    /**
     * checkNeedPayForPlay calls this only for resolution 0 or 1. Resolution 1 needs payment unless
     * bought, and 0 needs none.
     */
    private static  boolean checkLiveRoomInfoNeedPayForPlay(int resolution,boolean isBuyed){
        if(resolution==1){
            return !isBuyed;
        }
        return resolution!=0;
    }


}
