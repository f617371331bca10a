package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.text.TextUtils;
import android.view.View;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.video.kuran.KuranPlayInfo;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.utils.BottomReportUtil;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.vod.component.seekbar.RecFunctionManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.VodLogReporterV2;

/**
 * 描述：视频框布局控件
 */
public class VideoFrameLayoutContainer
        extends BaseVideoFrameContainer
        implements VideoBottomCallback,
        VideoHeaderView.VideoHeaderViewListener,
        VoiceAction.IResponable,
        PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener,
        BottomItemClickListener,
        BottomSportListener,
        IPlayerRightsReportCallBack,
        View.OnTouchListener, VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {
    private static final String TAG;
    protected PlayerUiTemplate mPlayerUiTemplate;
    /**
     * 体育播放详情页presenter
     */
    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    private StarInfoPosition mStarInfo;

    /**
     * 跨授权需求购买
     */
    private boolean isCrossLicenseNeedBuyOrLogin(SpecialStreamInfo streamInfo) {
        // Any level above 0 on a cross-license video counts as needing payment or login.
        return streamInfo != null && streamInfo.getLevel() > 0 && isCrossLicenseVideo();
    }

    /**
     * 判断是否跨授权视频
     */
    private boolean isCrossLicenseVideo() {
        // Every link in the chain from the video view to the vendor id is null-checked. Any
        // missing link means the video is not cross-license.
        return getVideoView() != null && getVideoView().getPlayInfo() != null && StatInfoGeneratorUtil.isCrossLicense(getVideoView().getPlayInfo().getVendorId());
    }


    /**
     * 裁剪
     */
    @Override
    public void menuItemPlayCropClick(Config.PlayCrop playCrop) {
        super.menuItemPlayCropClick(playCrop);
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(116);
    }

    @Override
    public boolean menuItemPlayLoopClick(boolean currentStatus) {
        // The status returned by super replaces the argument, and that result is what goes to the
        // listener and back to the caller.
        currentStatus = super.menuItemPlayLoopClick(currentStatus);

        if (mOnPlayerDataListener != null) {
            mOnPlayerDataListener.setLoopStatus(currentStatus);
        }

        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(111);
        return currentStatus;
    }

    @Override
    public void menuItemResolutionClick(String title) {
        changeResolution(title);
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(108);
    }

    @Override
    public void menuItemLanguagelick(LanguageInfo info) {
        LogUtil.i(TAG, "info--", info);
        // The cover and progress are shown only when the language can actually change. They are
        // shown before super starts the switch.
        if (canchengeLanguage(info)) {
            showPlayerCover();
            showCenterProgress();
        }
        super.menuItemLanguagelick(info);
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(990);
    }


    /**
     * 设置球员信息
     *
     * @param info
     */
    public void setStarSeekInfo(StarInfoPosition info) {
        LogUtil.i(TAG, "setStarSeekInfo==", info);
        // Unlike menuItemJustSeeHimClick, this method never builds the bottom view. Without it,
        // nothing is applied, not even the star filter.
        if (null == info || null == mPlayerUiTemplate || mPlayerUiTemplate.mFullPlayerLayout == null ||
                null == mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView) {
            return;
        }
        PlayerVideoView videoView = getVideoView();
        if (null == videoView) {
            return;
        }
        videoView.setJustCareStar(info.getID());

        mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.setStarSeekInfo(info, videoView.getDuration());


    }


    //只看他
    @Override
    public void onJustSeeHimClick(StarInfoPosition starInfo, String selectedId, int fromTypeForStatistics) {
        RecFunctionManager.getInstance().recordUseFunction(fromTypeForStatistics);//只看他点击埋点
        //只看他
        menuItemJustSeeHimClick(starInfo);

        String curPageId = "";
        if (null != getVideoView()) {
            curPageId = BottomReportUtil.getCurPageId(getVideoView().getVideoInfo());
        }

        String objectType = "9900";
        String objectId = selectedId;
        // Source 139 is reported as object type 15008 with the star's ID as object id. Every other
        // source uses 9900 with selectedId.
        if (fromTypeForStatistics == 139) {
            LogUtil.i(TAG, "onJustSeeHimClick() isAcmeJustSeeHim");
            objectType = "15008";
            objectId = starInfo != null ? starInfo.getID() : "";
        } else {
            LogUtil.i(TAG, "onJustSeeHimClick() is not AcmeJustSeeHim");
        }

        // The same click is reported twice, once through VodLogReporterV2 and once through
        // LogReportManager, with the same page type, page id and object fields.
        VodLogReporterV2.report203000(new DetailPageClickLogInfo.Builder()
                .productcode("1")
                .curpagetype("98108")
                .curpageid(curPageId)
                .objecttype(objectType)
                .objectid(objectId)
                .columnid(getContext().getResources().getString(R.string.vod_imp_just_see_him))
                .extra("-1")
                .userpkg("-1")
                .previous_recinfo("-1")
                .posindex(-1)
                .rowindex(-1)
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .curpageproductcode("-1")
                .component("vod")
                .build());

        LogUtil.i(TAG, "onJustSeeHimClick() curPageId = ", curPageId,
                ", objectType = ", objectType, ", objectId = ", objectId, ", text = ", selectedId);
        LogReportManager.getInstance(getContext()).reportButtonWithColumnId_203000(Product.VOD,
                objectType,
                objectId,
                "98108",
                curPageId,
                getContext().getResources().getString(R.string.vod_imp_just_see_him));

    }

    //只看他
    private void menuItemJustSeeHimClick(StarInfoPosition info) {
        LogUtil.i(TAG, "menuItemJustSeeHimClick--", info, "--mPlayerUiTemplate--", mPlayerUiTemplate);
        if (null == mPlayerUiTemplate || mPlayerUiTemplate.mFullPlayerLayout == null) {
            return;
        }
        PlayerVideoView videoView;

        mStarInfo = info;

        // When the bottom view is not built yet, message 14 is cancelled before the full-screen
        // tip view is set up.
        if (null == mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView) {
            if (null != mHandler) {
                mHandler.removeMessages(14);
            }
            initFullScreenTipView(getContext());
        }

        videoView = getVideoView();
        if (null != videoView && null != info) {
            videoView.setCurrentStarPositionInfo(info);
            // The id "see_all" cancels the star filter and clears the seek marks. Any other id
            // filters to that star and marks its positions over the whole duration.
            if (TextUtils.equals(info.getID(), "see_all")) {
                videoView.cancelJustCareStar();
                mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.setStarSeekInfo(null, 0);
            } else {
                videoView.setJustCareStar(info.getID());
                mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.setStarSeekInfo(info, videoView.getDuration());
            }
            if (null != videoView.getPlayInfo()) {
                videoView.getPlayInfo().setCurrentStarPositions(info);
            }
        }

        // A hidden bottom bar is shown and the play-next tip is hidden. Message 1 is rescheduled
        // 5000 ms ahead, so repeated clicks restart the delay instead of stacking messages.
        if (mPlayerUiTemplate.mFullPlayerLayout.mVideoBottomView.getVisibility() != VISIBLE) {
            mPlayerUiTemplate.mFullPlayerLayout.updateVideoBottomVisible(VISIBLE);
            hidePlayNextSeriesTip();
            if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
            mHandler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    @Override
    public void menuItemSpeedClick(int index) {
        super.menuItemSpeedClick(index);
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(992);
    }

    //是否在显示MiniPlayer,若显示则应返回,否则显示后退和homekey
    public boolean isShowingOfMiniPlayerLayout() {
        // With no template, the mini player counts as not showing.
        if (null != mPlayerUiTemplate) {
            return mPlayerUiTemplate.isShowingOfMiniPlayerLayout();
        }
        return false;
    }


    @Override
    public void menuItemDolbyPicClick(PlaySetInfo info) {
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(993);
        if (info == null) {
            return;
        }
        mDolbyPicPlaySetInfo = info;
        boolean isDolbyPic = info.isDolbyPic();
        String menuString = info.getMainTitle();
        int hdrType = info.getHdrType();
        LogUtil.i(TAG, "menuItemDolbyPicClick(), isDolbyPic：", isDolbyPic);
        changeToHDRType(isDolbyPic, menuString, hdrType);
        // Resetting mHdrType after the switch call keeps the value that changeToHDRType worked
        // with. Turning Dolby off always leaves mHdrType at 0.
        if (!isDolbyPic) {
            mHdrType = 0;
        }
    }

    private void changeToHDRType(boolean isDolbyPic, String menuString, int hdrType) {
        // Only a missing setting is filled from the arguments. menuItemDolbyPicClick has already
        // stored the clicked info, so an existing one is left as it is.
        if (null == mDolbyPicPlaySetInfo) {
            mDolbyPicPlaySetInfo = new PlaySetInfo();
            mDolbyPicPlaySetInfo.setDolbyPic(isDolbyPic);
            mDolbyPicPlaySetInfo.setHdrType(hdrType);
            mDolbyPicPlaySetInfo.setMainTitle(menuString);
        }
        if (null == getVideoView() || null == getVideoView().getVideoInfo()) {
            return;
        }
        BasePlayInfo playInfo = getVideoView().getVideoInfo();
        //已是所选画质状态时只提示
        if (playInfo.isDolbyPicSet() == isDolbyPic) {
            showDolbyPicAlreadyTips(isDolbyPic, menuString);
            return;
        } else {
            //去判断是否健身模式
            if (isFitnessModel()) {
                menuString = getResources().getString(R.string.vod_imp_is_resolution_failed, menuString);
                JuToast.showToast(getContext(), menuString, 2000);
                return;
            }
        }

        SpecialStreamInfo specialStreamInfo = playInfo.getDolbyPicInfo();
        // Level 2 counts as the paid tier (isLevelOne) and level 1 as the login tier (isLevelTwo).
        // The same mapping is used in isNeedLoginOrBuy, sportItemLiveRoomClick and changeLiveRoom,
        // so all four places must change together.
        boolean isLevelOne = specialStreamInfo != null && specialStreamInfo.getLevel() == 2;
        boolean isLevelTwo = specialStreamInfo != null && specialStreamInfo.getLevel() == 1;
        //判断是否需要付费或登录
        boolean isNeedBuyOrLogin = isNeedLoginOrBuy(specialStreamInfo);
        LogUtil.i(TAG, "changeToHDRType");
        // Payment or login is asked for only when switching to Dolby/HDR. Switching it off always
        // goes straight to setHDRResolution.
        if (isLevelOne && isNeedBuyOrLogin && isDolbyPic) {
            //一级付费
            loginOrPayRecordDolbyRes(playInfo, hdrType, false);
            // Type 11 marks a Dolby picture purchase. The live room paths pass 1 or startPlayType
            // instead.
            startPay(menuString, null, 11);
        } else if (isLevelTwo && isNeedBuyOrLogin && isDolbyPic) {
            //二级登录
            loginOrPayRecordDolbyRes(playInfo, hdrType, false);
            // The current resolution is passed on before login so that the stream switch can
            // continue after the user logs in.
            getVideoView().loginAvoidAD(playInfo.getResolution());
            startLoginForSwitchStream();
        } else {
            showCenterProgress();
            getVideoView().setHDRResolution(hdrType);
        }
    }

    //点击当前已经选中的杜比选项提示
    private void showDolbyPicAlreadyTips(boolean isDolbyPic, String menuString) {
        String playNoticeText;
        if (isDolbyPic) {
            playNoticeText = getResources().getString(R.string.vod_imp_already_is_hdr, menuString);
        } else {
            playNoticeText = getResources().getString(R.string.vod_imp_already_close_hdr, menuString);
        }

        JuToast.showToast(getContext(), playNoticeText, 2000);
    }

    //判断是否需要登录或购买
    private boolean isNeedLoginOrBuy(SpecialStreamInfo streamInfo) {
        if (null != getVideoView()) {
            BasePlayInfo video = getVideoView().getVideoInfo();
            if (null != video) {
                // Level 2 is blocked only for a non-VIP user, and level 1 only when the vendor's
                // single-package login is missing. Any other level, or a missing view or video
                // info, returns false, so the switch goes ahead without payment or login.
                boolean isLevelOne = streamInfo != null && streamInfo.getLevel() == 2;
                boolean isLevelTwo = streamInfo != null && streamInfo.getLevel() == 1;
                boolean isLoginTwo = VodLoginUtils.isSinglePackageLoginStatus(video.getVendorId());
                boolean isLogin = StatInfoGeneratorUtil.isVIP(video);
                return ((isLevelOne && !isLogin) || (isLevelTwo && !isLoginTwo));
            }
        }
        return false;
    }

    @Override
    public void menuItemDolbyAudioClick(PlaySetInfo info) {
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(994);
        if (info == null) {
            return;
        }
        boolean isDolbyAudio = info.isDolbyAudio();
        LogUtil.i(TAG, "menuItemDolbyAudioClick(), isDolbyAudio：", isDolbyAudio);
        mDolbyAudioPlaySetInfo = info;
        changeToDolbyAudio(isDolbyAudio);
        if (!isDolbyAudio) {
            isDolbyAudioResolution = false;
        }
    }

    @Override
    public void menuItemTusouClick(final StatusManager.PlaySetStatus data) {
        if (data != null) {
            // The broadcast goes out 500 ms after the click. The status object is captured as
            // final and sent unchanged.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VodUtils.sendbroadcast(getContext(), data);//切换图搜
                }
            }, 500);
        }
    }

    /**
     * 直播间点击操作
     *
     * @param info 直播间信息
     */
    @Override
    public void menuItemLiveRoomClick(LiveRoomInfo info) {
        super.menuItemLiveRoomClick(info);
        // super runs even for null info. Only the local handling is skipped.
        if (info == null) {
            return;
        }
        setLiveRoomLevel(info);

        LogUtil.i(TAG, "menuItemLiveRoomClick(), liveRoomInfo：", info);
        if (canchangeLiveRoom(info)) {
            changeLiveRoom(info, true, null, 1);
        } else {
            // Clears the pending room when the chosen one cannot be switched to.
            mLiveRoomInfo = null;
            JuToast.showToast(getContext(), "当前已是该解说", 2000);
        }
    }

    public void sportItemLiveRoomClick(LiveRoomInfo info, View view) {
        if (info == null || mIsportDetailPresenter == null) {
            return;
        }
        setLiveRoomLevel(info);

        LogUtil.i(TAG, "sportItemLiveRoomClick(), liveRoomInfo：", info);
        if (canchangeLiveRoom(info)) {
            changeLiveRoom(info, false, view, 1);
        } else {
            // When the room cannot be changed to and is already the one playing, the click only
            // expands to full screen. Otherwise the same pay/login checks as changeLiveRoom run,
            // but playback always starts through the presenter.
            if (canIsLiveRoom(info)) {
                mIsportDetailPresenter.changeToFullScreenPlay(view, 1);
                return;
            }

            boolean isLevelOne = info.getLevel() == 2;
            boolean isLevelTwo = info.getLevel() == 1;
            PlayerVideoView videoView = getVideoView();
            if (null != videoView) {
                BasePlayInfo video = videoView.getVideoInfo();
                if (null != video) {
                    video.setLiveRoomInfo(info);
                    boolean isLoginTwo = VodLoginUtils.isSinglePackageLoginStatus(video.getVendorId());
                    boolean isLogin = StatInfoGeneratorUtil.isVIP(video);
                    boolean isNeedBuyOrLogin = (isLevelOne && !isLogin) || (isLevelTwo && !isLoginTwo) ? true : false;
                    if (mDataCallBackListener != null) {
                        mDataCallBackListener.updateLiveRoom(info);
                    }
                    if (isNeedBuyOrLogin) {
                        String menuString = getResources().getString(R.string.vod_imp_play_set_language_tab) + "_" + info.getmRoomName();
                        if (isLevelOne) {
                            //判断是否需要付费或登录
                            if (mIsportDetailPresenter != null) {
                                mIsportDetailPresenter.sportDetailClickReport(menuString);
                            }
                            startPay(menuString, view, 1);
                        } else {
                            startLoginForSwitchStream();
                        }
                    } else {
                        showPlayerCover();
                        showCenterProgress();
                        if (mIsportDetailPresenter != null) {
                            mIsportDetailPresenter.liveRoomPlay();
                        }
                    }
                }
            }
        }
    }

    private void setLiveRoomLevel(LiveRoomInfo info) {
        if (info == null) {
            return;
        }
        if (mIsportDetailPresenter != null) {
            mIsportDetailPresenter.setLiveRoomLevel(info.getLevel());
        }
    }

    private void changeLiveRoom(LiveRoomInfo info, boolean isHeaderView, View view, int startPlayType) {
        if (info == null) {
            return;
        }
        boolean isLevelOne = info.getLevel() == 2;
        boolean isLevelTwo = info.getLevel() == 1;
        PlayerVideoView videoView = getVideoView();
        if (null != videoView) {
            BasePlayInfo video = videoView.getVideoInfo();
            if (null != video) {
                // The room is stored on the play info and pushed to the listener before the
                // pay/login decision, so it is recorded as selected even if payment or login
                // follows.
                video.setLiveRoomInfo(info);
                boolean isLoginTwo = VodLoginUtils.isSinglePackageLoginStatus(video.getVendorId());
                boolean isLogin = StatInfoGeneratorUtil.isVIP(video);
                boolean isNeedBuyOrLogin = (isLevelOne && !isLogin) || (isLevelTwo && !isLoginTwo) ? true : false;
                if (mDataCallBackListener != null) {
                    mDataCallBackListener.updateLiveRoom(info);
                }
                if (isNeedBuyOrLogin) {
                    String menuString = getResources().getString(R.string.vod_imp_play_set_language_tab) + "_" + info.getmRoomName();
                    if (isLevelOne) {
                        //判断是否需要付费或登录
                        if (mIsportDetailPresenter != null) {
                            mIsportDetailPresenter.sportDetailClickReport(menuString);
                            // Only the header menu path tells the presenter about the selection
                            // before payment. The sport panel path passes its own view to startPay
                            // instead.
                            if (isHeaderView) {
                                mIsportDetailPresenter.onLiveRoomSelected(null, info);
                            }
                        }
                        startPay(menuString, view, startPlayType);
                    } else {
                        startLoginForSwitchStream();
                    }
                } else {
                    showPlayerCover();
                    showCenterProgress();
                    // From the sport panel, when the presenter still has to start its player, the
                    // room is played through the presenter and the video view is not switched.
                    if (mIsportDetailPresenter != null && !isHeaderView) {
                        if (mIsportDetailPresenter.isNeedStartPlayer()) {
                            mIsportDetailPresenter.liveRoomPlay();//如果小窗口，则播放小窗口
                            return;
                        }
                    }
                    videoView.changeLiveRome(info);
                }
            }
        }
    }

    /**
     * 是否正在播该直播解说
     */
    protected boolean canIsLiveRoom(LiveRoomInfo imageSearch) {
        BasePlayInfo video = getPlayInfo();
        if (imageSearch == null || video == null) {
            return false;
        }
        LiveRoomInfo info = video.getLiveRoomInfo();
        String id = imageSearch.getRoomId();
        // An empty room id never matches, so it is never treated as the current room.
        if (info == null || TextUtils.isEmpty(id) || !id.equals(info.getRoomId())) {
            return false;
        }
        return true;
    }

    @Override
    public void menuItemWeiboShareClick() {
        //埋点2.0记录点击次数
        RecFunctionManager.getInstance().recordUseFunction(999);
        JumpBuilder builder = new JumpBuilder(getContext(), "com.ju.extension.ui.vod.weiboshare.WeiboShareActivity");
        String refVideoSourceId = "";
        String ref_program_id = "";
        PlayerVideoView videoView = getVideoView();

        if (null != videoView) {
            // Only KuranPlayInfo supplies the source and program ids. In every other case the
            // share screen still opens, with empty strings in both extras.
            if (videoView.getPlayInfo() instanceof KuranPlayInfo) {
                KuranPlayInfo kurneVideo = (KuranPlayInfo) videoView.getPlayInfo();
                refVideoSourceId = kurneVideo.getmRefVideoSourceId();
                ref_program_id = kurneVideo.getProgramId();
            } else {
                LogUtil.i(TAG, "menuItemWeiboShareClick kuranPlayInfo is null");
            }
        } else {
            LogUtil.i(TAG, "menuItemWeiboShareClick videoView is null");
        }
        builder.putExtra("JU_ACTIVITY_STRING_PARAMETER", refVideoSourceId);
        builder.putExtra("MEDIA_ID_PARAMS", ref_program_id);
        builder.toJump();
    }

}
