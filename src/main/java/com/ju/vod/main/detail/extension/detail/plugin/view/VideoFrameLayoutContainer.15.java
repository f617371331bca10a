package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.search.entity.JuAppInfo;
import com.ju.component.sport.api.ISportApi;
import com.ju.component.sport.api.ISportRecomApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.bean.BottomContentDetail;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uilib.animation.AnimationUtils;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.PackageSelectJumpUtil;
import com.ju.vod.common.detail.SysParamsManager;
import com.ju.vod.component.seekbar.RecFunctionManager;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.extension.detail.videodetail.PlayerBasicUtil;
import com.ju.vod.main.detail.extension.thirdparty.VodExternalPlayerManager;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.PictureInPictureModelManager;
import com.ju.vod.main.detail.vod.bean.ContentDetail;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.view.SportDetailSeriesSelectorView;
import com.ju.vod.main.utils.DetailVipDataUtils;
import com.ju.vod.main.utils.VideoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The type Video frame layout container.
 *
 * <p>播放器容器</p>
 */
public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements
        VideoBottomCallback, VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable,
        PlayerVideoView.ShelterPicCallBack, BottomGetDataListener, BottomItemClickListener,
        BottomSportListener, IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack,
        ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {

    private static final String TAG;
    private String mTypeCode; //详情typecode
    protected PlayerUiTemplate mPlayerUiTemplate; // 播放器展示layout
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;

    private long mExposureCreateTime;
    private ClipVideoView mClipView;
    private PlayerMenuView mFullScreeBottomMaskView;
    private boolean mHasPlaylistTab;            // 是否显示剧集播放列表tab
    private boolean mHasRecommendTab;           // 是否显示推荐tab
    private boolean mHasRelatedRecommendTab;    // 是否显示相关推荐tab

    private ContentDetailContract.OnTVSeriesListener mOnTVSeriesListener;

    private VideoSeriesListener mVideoSeriesListener;
    // 用于体育功能模块的展示
    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    private SportDetailSeriesSelectorView mSeriesView;
    private SportDetailSeriesSelectorView mPlayBackView;
    //传递给播放器底框的内容详情信息
    private BottomContentDetail mBottomContentDetail = new BottomContentDetail();

    /**
     * 显示播放历史记录Tip的工具
     */
    private PlayHistoryToastHelper mPlayHistoryToastHelper;


    /**
     * Dismissing the play-history tip clears its cached data, so a later tip does not reuse stale
     * history.
     */
    private PlayHistoryToastHelper.ISynchronizedOperator mPlayHistoryTipsListener = new PlayHistoryToastHelper.ISynchronizedOperator() {
        @Override
        public void onPlayHistoryTipDismiss(){
            resetPlayHistoryTipData();
        }
    };

    /**
     * Returns 0 when no video view exists yet.
     */
    @Override
    public int getPlayScene() {
        PlayerVideoView playerVideoView = getVideoView();
        if(playerVideoView != null){
            return playerVideoView.getPlayScene();
        }
        return 0;
    }

    @Override
    public BottomContentDetail getBottomContentDetail(){

        // The detail is copied in only for a broadcast presenter with a loaded detail. Otherwise
        // the same instance is returned as last filled, or empty, so callers share one mutable
        // object.
        if(mDetailPresenter instanceof ContentDetailContract.IBroadcastPresenter  && mDetailPresenter.getContentDetail() != null){
            ContentDetail detail = mDetailPresenter.getContentDetail();

            mBottomContentDetail.setHistoryInfo(detail.getHistoryInfo());
            mBottomContentDetail.setDisplayTemplate(detail.getDisplayTemplate());
            mBottomContentDetail.setCategoryId(detail.getCategoryId());
            mBottomContentDetail.setVideoTotal(detail.getVideoTotal());
            mBottomContentDetail.setSort(detail.getSort());
            mBottomContentDetail.setCurrent(detail.getCurrent());
            mBottomContentDetail.setVendorId(detail.getVendorId());
            mBottomContentDetail.setIsFee(detail.getIsFee());
            mBottomContentDetail.setIsPointFee(detail.getIsPointFee());
            mBottomContentDetail.setMediaPrice(detail.getMediaPrice());
            mBottomContentDetail.setContentSourceItems(detail.getContentSourceItems());
        }
        return mBottomContentDetail;
    }

    @Override
    public String getCustomerId() {
        return AccountManage.getInstance().getCustomerId();
    }

    @Override
    public String getPlayDefinitionByVender() {
        return VodExternalPlayerManager.getPlayDefinitionByVender();
    }

    @Override
    public String getSubscriberId() {
        return AccountManage.getInstance().getSubscriberId();
    }

    @Override
    public String getToken() {
        return AccountManage.getInstance().getToken();
    }

    @Override
    public String getLicenseCode() {
        return SysParamsManager.getInstance().getLicense_code();
    }

    @Override
    public boolean isResourceBought(String productCode, String serviceCode) {
        return RightsAssistantUtil.getInstance().isResourceBought(productCode,serviceCode);
    }

    @Override
    public VipPayDataInfo getFeeVipButtonInfo(String productCode, String marketProductCode, String serviceCode) {
        return DetailVipDataUtils.getFeeVipButtonInfo(productCode, marketProductCode, serviceCode);
    }

    @Override
    public PackageFromInfo createPackage(Context context) {
        return PackageSelectJumpUtil.createPackage(context);
    }

    @Override
    public boolean isDetailBought() {
        // Reports not bought when no presenter is attached.
        return mDetailPresenter == null ? false :mDetailPresenter.isDetailBuyed();
    }

    @Override
    public List<ColumnShowBean> getRecommendList() {
        return mDetailPresenter == null ? null :mDetailPresenter.getRecommendList();
    }

    @Override
    public RecommendResultShowBean getRecommendResultBean() {
        return mDetailPresenter == null ? null :mDetailPresenter.getRecommendResultBean();
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        return mDetailPresenter == null ? null :mDetailPresenter.getBroadCastList();
    }

    @Override
    public String getContentDetailType() {
        // Returns an empty string, not null, when no presenter is attached.
        return mDetailPresenter == null ? "" :mDetailPresenter.getContentDetailType();
    }

    @Override
    public boolean isSportPIPMode() {
        // Without a sport callback listener this is never PIP mode.
        if (mSportCallBackListener != null ) {
            return mSportCallBackListener.isSportPIPMode();
        } else {
            return false;
        }
    }

    @Override
    public boolean isShortDetail() {
        return mDetailPresenter == null ? false :mDetailPresenter.isShortDetail();
    }

    @Override
    public String getProductCode() {
        return mOnTVSeriesListener == null ? "" : mOnTVSeriesListener.getProductCode();
    }

    /**
     * 控制界面
     * 连续剧：剧集列表
     * 体育：选集列表
     */
    @Override
    public View getPlayListView() {
        // A sport presenter takes precedence. When it has one but needs no collection map, there
        // is no list view at all (null) and the series list is not used.
        if (mIsportDetailPresenter != null) {
            if (mIsportDetailPresenter.needCollectionPlayMap()) {
                // A new selector replaces mSeriesView on every call, so only the latest one is
                // reachable from this field.
                mSeriesView = new SportDetailSeriesSelectorView(getContext(), mIsportDetailPresenter, this, null,1,"1");
                mSeriesView.notifyDataSetChanged(null);
                mSeriesView.setVisiblitySeriesLayout(false);
                return mSeriesView;
            } else {
                return null;
            }
        } else {
            SeriesVideoView seriesView = new SeriesVideoView(getContext());
            seriesView.setViewListener(mSeriesViewListener);
            seriesView.setExposureCreateTime(mExposureCreateTime);
            // This flag is true for the screen room detail, so the title shown is its negation.
            boolean isTitleVisible = ((mVideoSeriesListener != null) && mVideoSeriesListener.isScreenRoomDetail());
            seriesView.setTitleVisible(!isTitleVisible);//飞屏大厅不显示标题
            // An index of -1 marks no episode as playing, for example when there is no video info.
            int playIndex = (getVideoView() == null || getVideoView().getVideoInfo() == null) ? -1 : getVideoView().getVideoInfo().getEpisodeIndex();
            // While a clip is playing, no episode in the series list is marked.
            playIndex = (mVideoSeriesListener != null && mVideoSeriesListener.isPlayingClipVideo()) ? -1 : playIndex;
            // Defaults to show type 1 when there is no series listener.
            int seriesShowType = mVideoSeriesListener != null ? mVideoSeriesListener.getSeriesShowType() : 1;
            seriesView.setShowSource(isTitleVisible ? 0 : 1); //飞屏大厅不显示选集来源
            seriesView.setData(seriesShowType, playIndex);
            return seriesView;
        }
    }

    @Override
    public View getClipListView() {
        if (mIsportDetailPresenter != null) {
            // Playback list for sport uses the same selector view with list type "2", where the
            // series list uses "1".
            if (mIsportDetailPresenter.needPlaybackPlayMap()) {
                mPlayBackView = new SportDetailSeriesSelectorView(getContext(), mIsportDetailPresenter, this, null,1,"2");
                mPlayBackView.notifyDataSetChanged(null);
                mPlayBackView.setVisiblitySeriesLayout(false);
                return mPlayBackView;
            } else {
                return null;
            }
        } else {
            mClipView = new ClipVideoView(getContext());
            mClipView.setExposureCreateTime(mExposureCreateTime);
            mClipView.setTitleVisible(true);
            mClipView.setShowSource(1);
            mClipView.setClipData();
            int playIndex = (getVideoView() == null || getVideoView().getVideoInfo() == null) ? -1 : getVideoView().getVideoInfo().getEpisodeIndex();
            //播放正片时不标记片花的播放序号
            playIndex = (mVideoSeriesListener == null || mVideoSeriesListener.isPlayingClipVideo()) ? playIndex : -1;
            mClipView.setPlayingIndex(playIndex);
            return mClipView;
        }
    }


    @Override
    public DataColumns getSportRecomColumns() {
        return mSportDataCallBackListener != null ? mSportDataCallBackListener.getSportRecomColumns() : null;
    }

    @Override
    public void setSportParentProgramId(long sParentProgramId) {
        // Writes a static field, so the value is shared by every container instance.
        PictureInPictureModelManager.sParentProgramId = sParentProgramId;
    }

    @Override
    public View getSportScheduleView(Context context, Serializable sportScheduleBean, int recScene, boolean needReportData, BottomSportListener.OnRecomItemClickListener callback) {
        View view = null;

        // The view stays null when the "Sport" component is absent, its implementation is not
        // ISportApi, or the context is not an Activity.
        BaseComponent baseComponent = ComponentRepository.getComponent("Sport");
        if (baseComponent != null) {
            Object componentImp = baseComponent.getImp();
            if (componentImp instanceof ISportApi) {
                ISportRecomApi sportScheduleRecomApi =  ((ISportApi) componentImp).getSportRecommendContract(null);
                if(getContext() instanceof Activity){
                    view = sportScheduleRecomApi.getSportScheduleView((Activity) getContext(), sportScheduleBean, recScene, true, iResultBean -> {
                        // The callback is wrapped so a null callback is tolerated.
                        if (callback != null) {
                            callback.onClick(iResultBean);
                        }
                    });
                }
            }
        }
        return view;
    }

    @Override
    public void playSelectVideo(ContentSourceItem selectContentSourceItem, int position) {
        // Only a broadcast presenter can switch sources; for any other presenter the selection is
        // ignored.
        if (mDetailPresenter instanceof ContentDetailContract.IBroadcastPresenter) {
            ((ContentDetailContract.IBroadcastPresenter) mDetailPresenter).playSelectVideo(selectContentSourceItem, position);
        }
    }

    @Override
    public void onVideoItemClick(int functionId) {
        RecFunctionManager.getInstance().recordUseFunction(functionId);
    }

    @Override
    public void pipModeOnItemClick(View view, ItemBean item, TileShowBean tileBean) {
        // Subtype 80042 is an app entry. It opens unified search with a scene mode marking the
        // picture-in-picture detail recommend origin.
        if (tileBean != null && "80042".equals(tileBean.getSubTypeCode())) {//APP入口
            JumpBuilder builder = new JumpBuilder(getContext(), "com.ju.unifiedsearch.ui.launcher.action");
            Bundle bundle = new Bundle();
            JuAppInfo juAppInfo = new JuAppInfo(1, "", "", "", "");
            juAppInfo.setSceneMode("PicInPicDetailRecommend");
            bundle.putSerializable("key_app_info", juAppInfo);
            builder.putExtra("key_bundle", bundle);
            builder.toJump();
        } else if (tileBean != null && ("1001".equals(tileBean.getTypeCode()) || "1013".equals(tileBean.getTypeCode()))) {//内容详情页面
            boolean isPipMode = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("pip", isPipMode);
            new JumpBuilder(getContext(), "com.ju.vod.ui.ContentDetailActivity")
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("pip", true)
                    .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", item.getTag()).toJump();
        } else {
            // Other tiles are dispatched only after the click animation ends. item.getTag() must
            // be non-null here and in the branch above.
            AnimationUtils.startAnimation(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    EventHandlerFactory.getEventHandler(item.getTag().getShowType()).handleEvent(getContext(), item);
                }
            });
        }
    }

    @Override
    public void onSeriesItemClick(ResponseSportDetailBean.VideoInfoBean contentDetailBean, int playIndex, boolean isFromPlayBar, String programTag, View view, int code) {
        // Null items are dropped before reaching the presenter.
        if (contentDetailBean == null) {
            return;
        }
        if (mIsportDetailPresenter != null) {
            // Clicks arriving here are always forwarded with the play-bar flag set to true.
            mIsportDetailPresenter.onSeriesItemClick(contentDetailBean, playIndex, true, programTag, view, code);
        }
    }

    @Override
    public void dismissMenu() {
        hideMenuView();
    }

    @Override
    public void setHasRecommendTab(boolean isHasRecommendTab) {
        // The flag is stored even when the template is not yet created, and pushed to the template
        // only if it exists.
        mHasRecommendTab = isHasRecommendTab;
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setHasRecommendTab(isHasRecommendTab);
        }
    }

    @Override
    public boolean hasClipVideos() {
        // TV series data wins when present. Only then is the sport playback map consulted; with
        // neither, there are no clips.
        if (mOnTVSeriesListener != null && mOnTVSeriesListener.getVodContentDetailResp() != null) {
            return mOnTVSeriesListener.getVodContentDetailResp().clip_video_total > 0;
        } else if (mIsportDetailPresenter != null) {
            return mIsportDetailPresenter.needPlaybackPlayMap();
        } else {
            return false;
        }
    }

    /**
     * Returns null, not an empty list, when the full-screen menu view cannot be obtained. The menu
     * view is cached after the first lookup.
     */
    private List<Integer> getBottomTabIds() {
        List<Integer> supportFunction = new ArrayList<>();
        if (mFullScreeBottomMaskView == null) {
            if(null != mPlayerUiTemplate && null != mPlayerUiTemplate.mFullPlayerLayout){
                mFullScreeBottomMaskView = mPlayerUiTemplate.mFullPlayerLayout.getPlayerMenuView();
            }else{
                return null;
            }
        }
        // Type code and presenter are set before the ids and tab flags are read from the menu
        // view.
        if (isVodDetail()) {
            mFullScreeBottomMaskView.setSupportImageSoundSetting();
        }
        setLanguage(mFullScreeBottomMaskView);
        setLiveRoomInfos(mFullScreeBottomMaskView);
        mFullScreeBottomMaskView.setTypeCode(mTypeCode);
        mFullScreeBottomMaskView.setPresenter(VideoFrameLayoutContainer.this, VideoFrameLayoutContainer.this, getScreenFullDataInfo(), true, mProductCode);
        List<Long> bottomIds = mFullScreeBottomMaskView.getBottomIds();
        if (bottomIds != null && bottomIds.size() != 0) {
            supportFunction.clear();
            for (Long bottomId : bottomIds) {
                // Long ids are narrowed with intValue, so values outside int range wrap.
                supportFunction.add(bottomId.intValue());
            }
        }
        mHasPlaylistTab = mFullScreeBottomMaskView.isHasPlaylistTab();
        mHasRelatedRecommendTab = mFullScreeBottomMaskView.isHasRelatedRecommendTab();

        // Fixed ids are appended after the menu's own ids without a duplicate check. For example,
        // menu ids [1, 2] with a playlist tab and clip videos give [1, 2, 110, 1005].
        if (mHasPlaylistTab) {
            supportFunction.add(110);
        }

        if (mHasRelatedRecommendTab) {
            supportFunction.add(103);
        }

        if (hasClipVideos()) {
            supportFunction.add(1005);
        }

        // The log calls hasClipVideos() a second time, which re-queries the listeners.
        LogUtil.d(TAG, "getBottomIds supportFunction:", supportFunction.size(),
                ",mHasPlaylistTab=", mHasPlaylistTab, ", mHasRelatedRecommendTab=", mHasRelatedRecommendTab,",hasClipVideos()=",hasClipVideos());
        return supportFunction;
    }

    /**
     * A null data listener leaves whatever listener the manager already holds.
     */
    private void initBottomRecFunction(){
        //初始化底框功能
        if (null != mRecFunctionDataListener) {
            RecFunctionManager.getInstance().setDataListener(mRecFunctionDataListener);
        }
    }

    private void initPlayHistoryToastHelper() {
        // Created once; the dismiss listener is attached only at creation.
        if (mPlayHistoryToastHelper == null) {
            mPlayHistoryToastHelper = new PlayHistoryToastHelper();
            mPlayHistoryToastHelper.setSynchronizedOperator(mPlayHistoryTipsListener);
        }
    }

    public void showSingleValidityDate(String date) {
        // No-op until the small player layout exists.
        if(null != mPlayerUiTemplate && null != mPlayerUiTemplate.mSmallPlayerLayout){
            mPlayerUiTemplate.mSmallPlayerLayout.showSingleValidityDate(date);
        }
    }

    /**
     * Only hall types 1 and 2 count as a hall detail; missing info means false.
     */
    public boolean isHallDetail() {
        ScreenFullBottomDataInfo screenFullDataInfo = getScreenFullDataInfo();
        return screenFullDataInfo != null && screenFullDataInfo.dataHallInfo != null
                && (screenFullDataInfo.dataHallInfo.hallType == 1 ||
                screenFullDataInfo.dataHallInfo.hallType == 2);
    }

    /**
     * 展示会员提示
     */
    private void showVipEnjoyTip() {
        // Fee videos get the exclusive-resource tip; all others get the skip-ad tip.
        if (PlayerExtensionUtils.isFeeVideo(getVideoView())) {
            showEnjoyVipToast();
        } else {
            showJumpAdToast();
        }
    }

    /**
     * 展示跳过广告会员权益提示语
     */
    private void showJumpAdToast() {
        LogUtil.i(TAG, "showJumpAdToast");
        if (PlayerBasicUtil.needShowJumpAdTip(getVideoView(), mProductCode, mOnPlayerDataListener)) {
            KidsParamsResponse.PageParams pageParams = VideoUtil.getPageParam("adTipsInfo");
            // GlobalConstant holds a static flag, so this tip shows at most once per process,
            // across all containers. Both tips read the same "adTipsInfo" page params.
            if (pageParams != null && !GlobalConstant.sShowJumpVipTip) { //只显示一次
                showVipTipDialog(pageParams.vipUserSkipTips, true, 2000);
                GlobalConstant.sShowJumpVipTip = true;
            }
        }
    }

    /**
     * 展示专享资源会员权益提示语
     */
    private void showEnjoyVipToast() {
        LogUtil.i(TAG, "showEnjoyVipToast");
        if (PlayerBasicUtil.needShowEnjoyVipTip(getVideoView(), mProductCode, mOnPlayerDataListener)) {
            KidsParamsResponse.PageParams pageParams = VideoUtil.getPageParam("adTipsInfo");
            // Has its own once-only flag, independent of the skip-ad tip.
            if (pageParams != null && !GlobalConstant.sShowEnjoyVipTip) {
                showVipTipDialog(pageParams.enjoyVideoTips, true, 2000);
                GlobalConstant.sShowEnjoyVipTip = true;
            }
        }
    }

}
