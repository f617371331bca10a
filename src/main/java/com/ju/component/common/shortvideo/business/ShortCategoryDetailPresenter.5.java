package com.ju.component.common.shortvideo.business;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.KgRemoteBindStateManager;
import com.ju.component.common.shortvideo.util.KuGouAccountUtil;
import com.ju.component.common.shortvideo.util.KuGouBindUtil;
import com.ju.component.common.shortvideo.util.VideoInfoUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter for the short-category detail page. It tracks the playing category
 * (mPlayingCategoryIndex) and the video within it (mPlayingVideoIndex), moves across categories
 * when next or previous crosses a boundary, and drives the preview-end, pay and bind flows.
 */
@SuppressWarnings("rawtypes")
public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter,
        ICallback, FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener {

    private static final String TAG;

    private ICollectShortCategoryDetailView mShortCategoryDetailView;
    private boolean mNeedBackForPlay = false;
    private ShortVideoShowBean mShortVideoShowBean;
    private List<ShortVideoShowBean> mShortCategoryList;
    /**
     * Keyed by String.valueOf(category id), holding that category's loaded tiles;
     * getPlayingIndexByPlayInfo reads the playing category from here.
     */
    private Map<String, List<TileShowBean>> mCachedSecondListData = new HashMap<>();
    /**
     * Loaded pages per key; cleared on a textbook or term change so the reload does not carry the
     * old selection's page record.
     */
    private Map<String, Set<Integer>> mMapSetLoadPage = new HashMap<>();
    private int mPlayingVideoIndex;
    private int mPlayingCategoryIndex;
    private TileShowBean mPlayDatatile;

    /**
     * Maps a play info back to its tile; a play info missing here makes getPlayingIndexByPlayInfo
     * return 0.
     */
    private Map<BasePlayInfo, TileShowBean> mPlayInfoMap = new HashMap<>();
    private String mTextBookVersionId;
    private String mTermId;
    public String mIntentFromWhere;
    private String mTypeCode;

    @Override
    public void changeTextBookAndTerm(String textBookVersionId, String termId){
        // Same version and term means no reload; TextUtils.equals counts two nulls as equal, so
        // null to null also returns here.
        if(TextUtils.equals(mTextBookVersionId, textBookVersionId) && TextUtils.equals(mTermId, termId)){
            return;
        }
        mTextBookVersionId = textBookVersionId;
        mTermId = termId;
        mMapSetLoadPage.clear();
        startLoadData();
    }

    /**
     * Handles the two bind request codes. For 1008 nothing happens unless the Hi account is logged
     * in; then the bind state is checked and the favorite is resent, the SDK rebound, or the bind
     * restarted.
     */
    @Override
    public void handleCollectionKuGouBindResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "handleCollectionKuGouBindResult,requestCode:", requestCode, " resultCode:", resultCode);
        if (requestCode == 1008) {
            if (AccountManager.getInstance().isHiLogined()) {
                KgRemoteBindStateManager.getInstance().checkKgUserState(false, (success, binded, currentKgUserStatus, msg) -> {
                    // Token expiry is tested before success, so an expired binding goes back to
                    // binding even when success is true.
                    if (binded != null && binded.isOverTokenInvalid()) {
                        LogUtil.i(TAG, "handleCollectionKuGouBindResult, isOverTokenInvalid: ", binded);
                        // The result of this jump comes back through the 1009 branch below.
                        KuGouBindUtil.jump2BindKuGou(getContext(), 1009);
                    } else if (success) {
                        LogUtil.i(TAG, "handleCollectionKuGouBindResult, success: ", binded);
                        postFavoriteItem(null);
                    } else {
                        // Last resort: rebind the SDK, resend the favorite on success, otherwise
                        // show a 2-second failure toast.
                        KuGouAccountUtil.rebindKgSdk(rstRebind -> {
                            LogUtil.i(TAG, "handleCollectionKuGouBindResult, rebindKgSdk: ", rstRebind);
                            if (rstRebind) {
                                postFavoriteItem(null);
                            } else {
                                JuToast.showToast(getContext(), R.string.common_short_video_collect_fail, 2000);
                            }
                        });
                    }
                });
            }
        } else if (requestCode == 1009) {
            // 1009：重新绑定酷狗账号的回跳
            if (data == null) {
                return;
            }
            // Only bindStatus 1 acts; a missing extra reads as 0 and is ignored.
            int bindResult = data.getIntExtra("bindStatus", 0);
            if (bindResult == 1) {
                postFavoriteItem(null);
                // Play state is reset before handleViewStart, so the start path runs again with
                // cleared flags, as after login.
                mPlayStatusInfo.reset(false);
                handleViewStart();
            }
        }
    }

    /**
     * Does nothing unless the Hi account is logged in; then allows rebinding and restarts the view
     * with cleared play state.
     */
    private void handleLoginResult() {
        if (!AccountManager.getInstance().isHiLogined()) {
            return;
        }
        KuGouBindUtil.allowKgAccountReBind();
        mPlayStatusInfo.reset(false);
        handleViewStart();
    }

    /**
     * With no VIP id for this content, preview end counts as a normal completion and the next
     * video plays; otherwise the state is flagged and pay starts.
     */
    @Override
    public void onPreviewComplete() {
        if (getVideoView() != null) {
            // 试看播放结束上报
            getVideoView().reportPlayEnd(true, false);
        }
        // Knowledge-point content checks its VIP list; every other type checks getVipId.
        if(CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)){
            if(eduKnowledgeVipIdEmpty()){
                onVideoCompletion(mPlayStatusInfo.videoInfo, false);
                return;
            }

        }else {
            if(TextUtils.isEmpty(getVipId())){
                onVideoCompletion(mPlayStatusInfo.videoInfo, false);
                return;

            }
        }

        int playMediaLimit = mVideoView.getPreviewLimit();
        LogUtil.i(TAG, "onPreviewComplete playLimit = " + playMediaLimit);

        if(playMediaLimit > 0){ //试看限制大于0时标记试看结束，否则标记需要付费播放
            mPlayStatusInfo.isPreviewEnd = true;
        }else {
            mPlayStatusInfo.needPayForPlay = true;
        }

        fixPlayerState();
        startPay(CommonShortVideoUtil.PayEntry.TRIAL_END); //试看结束后继续拉起付费
    }

    /**
     * True only for knowledge-point content whose VIP list is null or empty.
     */
    private boolean eduKnowledgeVipIdEmpty(){
        return CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode) &&
                (getEduKnowledgePointVips() == null || getEduKnowledgePointVips().size() == 0);
    }

    @Override
    public boolean isPreviewComplete() {
        return mPlayStatusInfo.isPreviewEnd;
    }

    @Override
    public boolean needPayForPlay() {
        return mPlayStatusInfo.needPayForPlay;
    }

    /**
     * A bought resource never needs pay. Otherwise pay is needed after preview end or when
     * needPayForPlay was set, either by a zero preview limit or by a play error on a paid series.
     */
    @Override
    public boolean currentVideoNeedPayForPlay() {
        boolean needPayForPlay =  ! isBuyedResource() && isPreviewComplete();
        LogUtil.i(TAG, "currentVideoNeedPayForPlay needPayForPlay=", needPayForPlay);
        return !isBuyedResource() &&
                (isPreviewComplete() || (mPlayStatusInfo != null && mPlayStatusInfo.needPayForPlay));
    }

    @Override
    public boolean currentVideoPlayError() {
        if(mPlayStatusInfo != null){
            return mPlayStatusInfo.isPlayError;
        }

        return false;
    }

    @Override
    public PlayerVideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public void restartCurrentVideo() {
        LogUtil.d(TAG, "restartCurrentVideo");
        playSelectVideo(mPlayDatatile, mPlayingCategoryIndex, mPlayingVideoIndex, false);
    }

    @Override
    public void handleViewStart() {
        LogUtil.i(TAG, "handleViewStart initFavoriteManager");
        initFavoriteManager();
        fixPlayerState();
    }

    @Override
    public void handleViewResume() {
        LogUtil.i(TAG, "handleViewResume mNeedBackForPlay:", mNeedBackForPlay);
        // Replays only when mNeedBackForPlay is set and the player and video info exist; the flag
        // is cleared after start so a later resume does not restart again.
        if (mNeedBackForPlay && mVideoView != null && mPlayStatusInfo != null &&
                mPlayStatusInfo.videoInfo != null) {
            preparePlayer(mPlayStatusInfo.videoInfo);
            mVideoView.start();
            mNeedBackForPlay = false;
        }
    }

    @Override
    public boolean dataIsOk() {
        return mShortCategoryList != null && mShortCategoryList.size() > 0;
    }

    @Override
    public boolean isPauseStatus() {
        return mVideoView != null && mVideoView.getStatus() == StatusManager.Status.PAUSE;
    }

    /**
     * True only for a short-category intent whose detailUri programSeriesId equals the current
     * bean's id, in which case the current video is prepared again. A null bundle, no current
     * bean, another intent type or a missing uri all give false.
     */
    @Override
    public boolean handleNewIntent(Bundle data) {
        boolean isRightResId = false;
        if (data == null) {
            LogUtil.e(TAG, "handle new intent data is null");
            return false;
        }

        if (mShortVideoShowBean == null) {
            LogUtil.e(TAG, "handle new intent contentDetail is null or id is null");
            return false;

        }

        boolean isShortVideo = data.getBoolean("isShortCategory", false);
        LogUtil.i(TAG,"handleNewIntent isShortCategory = ",isShortVideo);
        if (isShortVideo) {
            Uri detailUri = (Uri) data.getParcelable("detailUri");
            if (detailUri == null) {
                return false;
            }
            String resId = detailUri.getQueryParameter("programSeriesId");
            // Compares as strings, so a missing query parameter (null) never matches.
            isRightResId = String.valueOf(mShortVideoShowBean.getId()).equals(resId);
            if(isRightResId) {
                if (mPlayStatusInfo.videoInfo != null) {
                    preparePlayer(mPlayStatusInfo.videoInfo);
                } else {
                    LogUtil.e(TAG, "handleNewIntent videoInfo is null!");
                }
            }
        }
        return isRightResId;
    }

    @Override
    public boolean needShowDetail() {
        return supportSmallScreen();
    }

    @Override
    public boolean needTwoBackWhenFullScreenPlay() {
        //短视频支持小屏时退出详情页时直接退出，不支持小屏时需要点两次返回键才能退出
        return !supportSmallScreen();
    }

    @Override
    public boolean isDetailBuyed() {
        return isBuyedResource();
    }

    @Override
    public void handlePlayError(ErrorInfo errorInfo, String tipTitle, String tipMessage, boolean enableSwitchSource) {
        LogUtil.i(TAG, "handlePlayError errorInfo", errorInfo);
        super.handlePlayError(errorInfo, tipTitle, tipMessage, enableSwitchSource);
        if (mPlayStatusInfo != null) {
            mPlayStatusInfo.isPlayError = true;
        }
        if (errorInfo != null ){
            //200003：鉴权信息过期或错误，重新绑定酷狗登录态
            if(Tools.isKtvLicense(errorInfo.license) &&
                    (TextUtils.equals(errorInfo.what, "200003") ||
                            (errorInfo.message != null && errorInfo.message.contains("200003")))) {
                LogUtil.e(TAG, "CommonUtil.AUTHENTICATION_INFORMATION_OUT_OF_DATE_OR_WRONG\uff1a200003");
                jump2BindKuGou(true);
                return;
            }
        }

        if (!isDetailBuyed() && getVideoInfo() != null &&
                "1".equals(getVideoInfo().getSeriesFee())) {
            if (mPlayStatusInfo != null) {
                mPlayStatusInfo.needPayForPlay = true;
            }
            mShortCategoryDetailView.showVideoNeedPayTip();
            startPay();
            return;
        }

        //错误兜底：显示播放错误提示
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.showPlayErrorTip(tipTitle, tipMessage);
        }
    }

    /**
     * Builds the display data (name, subtitle, episode) for the next video, or returns an empty
     * item when none is found. When the next video is in another category, mShortVideoShowBean is
     * switched to it while mPlayingCategoryIndex stays unchanged.
     */
    @Override
    public ContentSourceItem getNextContentSourceItem(final BasePlayInfo basePlayInfo) {
        ContentSourceItem item = new ContentSourceItem();
        final Map<Integer, TileShowBean> map = getPlayingContentSourceItemMap();
        TileShowBean dataTile = null;
        int index = 0;
        if (map != null && basePlayInfo != null) {
            // findTheNextOne yields [categoryIndex, videoIndex]; any other size means no next
            // video.
            ArrayList<Integer> pair = findTheNextOne(map, basePlayInfo);
            if(pair != null && pair.size() == 2) {
                int toPlayCategoryIndex = pair.get(0);
                index = pair.get(1);
                if (map != null) {
                    dataTile = map.get(index);
                }
                if (mShortCategoryList != null && toPlayCategoryIndex < mShortCategoryList.size()
                        && toPlayCategoryIndex != mPlayingCategoryIndex) {
                    mShortVideoShowBean = mShortCategoryList.get(toPlayCategoryIndex);
                    LogUtil.d(TAG, "fwqq getNextContentSourceItem mShortVideoShowBean=", mShortVideoShowBean.hashCode());
                    if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
                        dataTile = (TileShowBean) mShortVideoShowBean.getVideos().get(index);
                    }
                }
            }
        }
        if (dataTile != null) {
            if (dataTile.getShowInfo() != null) {
                item.setSubTitle(dataTile.getShowInfo().getSubTitle());
                // The video title wins; the general title is used only when it is empty.
                if (TextUtils.isEmpty(dataTile.getShowInfo().getVideoTitle())) {
                    item.setName(dataTile.getShowInfo().getTitle());
                } else {
                    item.setName(dataTile.getShowInfo().getVideoTitle());
                }
            }
            if (dataTile.getVodInfo() != null) {
                item.setCategory_id(dataTile.getVodInfo().getCategory_id());
                item.setEpisodeSeries(String.valueOf(dataTile.getVodInfo().getEpisodeIndex()));
                item.setEpisodeUpdate(dataTile.getVodInfo().getPubdate());
            }
        }
        return item;
    }

    @Override
    public BasePlayInfo getNextPlayInfo(BasePlayInfo basePlayInfo) {
        final Map<Integer, TileShowBean> map = getPlayingContentSourceItemMap();
        BasePlayInfo info = null;
        int index = 0;
        TileShowBean dataTile = null;
        if (map != null && basePlayInfo != null) {
            ArrayList<Integer> pair = findTheNextOne(map, basePlayInfo);
            if(pair != null && pair.size() == 2) {
                int toPlayCategoryIndex = pair.get(0);
                index = pair.get(1);
                if (map != null) {
                    dataTile = map.get(index);
                }
                if (mShortCategoryList != null && toPlayCategoryIndex < mShortCategoryList.size()
                        && toPlayCategoryIndex != mPlayingCategoryIndex) {
                    mShortVideoShowBean = mShortCategoryList.get(toPlayCategoryIndex);
                    LogUtil.d(TAG, "fwqq getNextPlayInfo mShortVideoShowBean=", mShortVideoShowBean.hashCode());
                    if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
                        dataTile = (TileShowBean) mShortVideoShowBean.getVideos().get(index);
                    }
                }
            }
        }
        if (dataTile != null) {
            info = VideoInfoUtils.setVideoInfo(dataTile, index, 0, isBuyedResource(), getScene(), mIntentFromWhere, getShortType(),mTile);
            if(info != null) {
                if (dataTile.getLogInfo() != null) {
                    info.setmLogInfo(dataTile.getLogInfo());
                }
                info.setCurPageType(mTypeCode);
                info.setmVideoId(String.valueOf(dataTile.getVideoId()));
            }
        }
        return info;
    }

    /**
     * History is recorded before advancing so the finished video is saved as played to its end.
     */
    @Override
    public void onVideoCompletion(BasePlayInfo basePlayInfo, boolean isPlayError) {
        LogUtil.i(TAG, "onVideoCompletion BasePlayInfo= ", basePlayInfo, "isPlayError:", isPlayError);
        super.onVideoCompletion(basePlayInfo, isPlayError);
        // 记录播放历史
        recordHistoryForSeekingToEnd();
        playNextVideo(basePlayInfo);
    }

    @Override
    public void playNextVideo(final BasePlayInfo basePlayInfo) {
        LogUtil.d(TAG, "playNextVideo");
        final Map<Integer, TileShowBean> map = getPlayingContentSourceItemMap();
        ArrayList<Integer> pair;
        if (map != null && basePlayInfo != null) {
            pair = findTheNextOne(map, basePlayInfo);
            if(pair != null && pair.size() == 2) {
                int toPlayCategoryIndex = pair.get(0);
                int toPlayIndex = pair.get(1);

                LogUtil.d(TAG, "playNextVideo|toPlayCategoryIndex=", toPlayCategoryIndex, ", toPlayIndex=", toPlayIndex);
                TileShowBean dataTile = map.get(toPlayIndex);
                if (mShortCategoryList != null && toPlayCategoryIndex < mShortCategoryList.size()
                        && toPlayCategoryIndex != mPlayingCategoryIndex) {
                    mShortVideoShowBean = mShortCategoryList.get(toPlayCategoryIndex);
                    LogUtil.d(TAG, "fwqq playNextVideo mShortVideoShowBean=", mShortVideoShowBean.hashCode());
                    if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
                        // An index past the new category's end wraps to its first video: index 5
                        // with 3 videos plays video 0.
                        if(toPlayIndex >= mShortVideoShowBean.getVideos().size()){
                            toPlayIndex = 0;
                        }

                        dataTile = (TileShowBean) mShortVideoShowBean.getVideos().get(toPlayIndex);
                    }
                }
                if (dataTile != null) {
                    scrollToPlayPosition(toPlayIndex, true, toPlayCategoryIndex != mPlayingCategoryIndex);
                    playSelectVideo(dataTile, toPlayCategoryIndex, toPlayIndex,
                            ((toPlayCategoryIndex == mPlayingCategoryIndex) ? false : true));
                }
            }
        }
    }

    private boolean isPlayFirstVideo(){
        return getPlayingCategoryIndex() == 0 && getPlayingVideoIndex() == 0;
    }

    @Override
    public void playLastVideo(final BasePlayInfo basePlayInfo) {
        if (basePlayInfo != null) {
            if(isPlayFirstVideo()){
                return;
            }
            ArrayList<Integer> pair = findTheLastOne(basePlayInfo);
            if (pair != null && pair.size() == 2) {
                int toPlayCategoryIndex = pair.get(0);
                int toPlayIndex = pair.get(1);
                LogUtil.i(TAG, "playLastVideo toPlayCategoryIndex:", toPlayCategoryIndex, "toPlayIndex:", toPlayIndex);

                final Map<Integer, TileShowBean> map = getContentSourceItemMap(toPlayCategoryIndex);
                TileShowBean dataTile = null;
                if (map != null) {
                    dataTile = map.get(toPlayIndex);
                }
                if (mShortCategoryList != null && toPlayCategoryIndex < mShortCategoryList.size()
                        && toPlayCategoryIndex != mPlayingCategoryIndex) {
                    mShortVideoShowBean = mShortCategoryList.get(toPlayCategoryIndex);
                    LogUtil.d(TAG, "fwqq playLastVideo mShortVideoShowBean=", mShortVideoShowBean.hashCode());
                    if (mShortVideoShowBean != null && mShortVideoShowBean.getVideos() != null && mShortVideoShowBean.getVideos().size() > 0) {
                        // An index past the category's end clamps to its last video: index 5 with
                        // 3 videos plays video 2.
                        if(toPlayIndex >= mShortVideoShowBean.getVideos().size()){
                            toPlayIndex = mShortVideoShowBean.getVideos().size() -1;
                        }

                        dataTile = (TileShowBean) mShortVideoShowBean.getVideos().get(toPlayIndex);
                    }
                }
                if (dataTile != null) {
                    scrollToPlayPosition(toPlayIndex, false, false);
                    playSelectVideo(dataTile, toPlayCategoryIndex, toPlayIndex,toPlayCategoryIndex != mPlayingCategoryIndex ?true:false);
                }
            }
        }
    }


    /**
     * Finds the play info's tile within the playing category's cached list. Every failure (null
     * info, unknown info, no bean, no cache, tile not found) returns 0, which looks the same as
     * the first video.
     */
    private int getPlayingIndexByPlayInfo(final BasePlayInfo playInfo) {
        if (playInfo == null) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-playInfo null.");
            return 0;
        }
        if (!mPlayInfoMap.containsKey(playInfo)) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-mPlayInfoMap not contains playInfo.");
            return 0;
        }
        if (mShortVideoShowBean == null) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-mShortVideoPlayInfo null.");
            return 0;
        }
        List<TileShowBean> dataTiles = null;
        // Inside try so a null category list or an out-of-range mPlayingCategoryIndex yields 0
        // instead of throwing.
        try {
            dataTiles = mCachedSecondListData.get(String.valueOf(mShortCategoryList.get(mPlayingCategoryIndex).getId()));
        }catch (Exception e){
            e.printStackTrace();
        }
        if (dataTiles == null) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-dataTiles null.");
            return 0;
        }
        TileShowBean dataTile = mPlayInfoMap.get(playInfo);
        if (dataTile == null) {
            LogUtil.d(TAG, "getPlayingIndexByPlayInfo-dataTile null.");
            return 0;
        }
        LogUtil.d(TAG, "getPlayingIndexByPlayInfo-dataTiles.size:", dataTiles.size(), ", dataTile:", dataTile);
        int size = dataTiles.size();
        int playingIndex = 0;
        for (int i = 0; i < size; i++) {
            // Matched with equals; the first equal tile wins.
            if (dataTile.equals(dataTiles.get(i))) {
                playingIndex = i;
                break;
            }
        }
        LogUtil.d(TAG, "getPlayingIndexByPlayInfo-index:", playingIndex);
        return playingIndex;
    }


}
