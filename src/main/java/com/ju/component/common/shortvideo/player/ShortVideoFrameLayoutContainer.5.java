package com.ju.component.common.shortvideo.player;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayHistoryTipInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.video.play.model.ADInfo;
import com.ju.video.util.SystemTime;

public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer implements VoiceAction.IResponable, IPlayerRightsReportCallBack, IKuGouUiCallback, View.OnTouchListener {

    // 播放器UI的容器，VideoFrameContainer属于大容器
    protected PlayerUiTemplate mPlayerUiTemplate;


    // 播放结束后显示的整个推荐列表已显示
    private boolean mListShowed = false;

    private boolean handled = false;

    private boolean mIsSupport1080P;

    private boolean hasPlayAd = false;

    private TextView mTipView;

    private void handleKeyMenu(KeyEvent event, PlayerVideoView videoView, boolean isPrompt) {
        // 增加广告时处理'Menu'
        if(videoView.isAdPlaying() && handleMenuForAD(event)){
            handled=true;
            return;
        }

        if( isPrompt )
        {
            handled=true;
            if (isSeekPreviewing())
            {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.hidePreviewView();
            }
            if(isOverlayShowing())
            {
                hideOverlay(false);
                // 3：松开快进/快退键的消息
                if (mHandler.hasMessages(3))
                {
                    mHandler.removeMessages(3);
                    resetSeekStatus();
                }
            }
            else
            {
                hidePlayNextSeriesTip();
            }
        }
    }

    private boolean backKeySkipAd(PlayerVideoView videoView) {
        if (videoView == null) {
            return false;
        }
        boolean resultAdSkip = false;
        if (!isFullScreen()) {
            // 当不是全屏模式时, 调用SDK接口, 去处理广告
            resultAdSkip = videoView.adSkip();
            LogUtil.d("ShortVideoFrameLayoutContainer", "handleBack-resultAdSkip:" + resultAdSkip);
            if(resultAdSkip) {
                return resultAdSkip;
            }
        }

        return resultAdSkip;
    }

    /**
     * 判断当前view是否已经初始化，能否get到小窗底部view
     */
    private boolean canGetShortVideoBottomView(){
        return mPlayerUiTemplate!=null&&mPlayerUiTemplate.mFullShortVideoPlayerLayout!=null&&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.mVideoBottomView!=null;
    }

    /**
     * 判断当前view是否已经初始化，能否get到小窗菜单view
     */
    private boolean canGetShortVideoMenuView(){
        return mPlayerUiTemplate!=null&&mPlayerUiTemplate.mFullShortVideoPlayerLayout!=null&&
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView!=null;
    }

    private void seekBarRequestFocus(){
        if (canGetShortVideoBottomView()){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mVideoBottomView.requestFocus();
        }
    }

    private boolean seekbarHasFocus(){
        if (canGetShortVideoBottomView()){
           return mPlayerUiTemplate.mFullShortVideoPlayerLayout.mVideoBottomView.hasFocus();
        }
        return false;
    }

    public boolean shortVideoMenuRequestFocus(){
        if (mPlayerUiTemplate!=null&&mPlayerUiTemplate.mFullShortVideoPlayerLayout!=null){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideOverlay(false, false);
            checkPreviewIfNeedShow();
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setBottomShadowVisible(View.VISIBLE);
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.requestFocus();
            hideOverlayLater(10000);//10秒后自动隐藏
            if (!getDevicePromptVisible())
            {
                checkDevicePromptIfNeedShow();
            }
            return true;
        }

        return false;
    }

    public boolean shortVideoMenuHasFocus(){
        if (canGetShortVideoMenuView()) {
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.hasFocus();
        }

        return false;
    }

    public boolean isShortVideoMenuShowing(){
        if (canGetShortVideoMenuView()) {
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public boolean handleShortMenuViewKeyEvent(KeyEvent event){
        if (canGetShortVideoMenuView()) {
            hideOverlayLater(10000);//10秒后自动隐藏
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.handleShortMenuViewKeyEvent(event);
        }

        return false;
    }

    public void configMenuBtn(TileShowBean detailBean, String productCode, boolean hasBg){
        if(canGetShortVideoMenuView()){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.configMenuBtn(detailBean,productCode,mIsSupport1080P,hasBg);
        }
    }

    /**
     * 更新短视频菜单view里的收藏按钮状态
     * @param hasCollect
     */
    public void updateMenuFavoriteData(boolean hasCollect) {
        if (canGetShortVideoMenuView()){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.setCollectData(hasCollect);
        }
    }

    public void updateMenuLikeData(TileShowBean detailBean,boolean hasDontLike){
        if (canGetShortVideoMenuView()){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.mShortVideoMenuView.updateMenuLikeData(detailBean,hasDontLike);
        }
    }


    @Override
    public void updateLikeData(boolean isLike, long likeNum, View menuLikeImageView) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.updateLikeData(isLike,likeNum,menuLikeImageView);
        }
    }

    @Override
    public void setCollectData(boolean hasCollect) {
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.setCollectData(hasCollect);
        }
    }

    /**
     * 显示视频详情卡片
     */
    public void showVideoDetailCard(boolean isShowPressKeyTips) {
        if(!canShowDetailCard(isShowPressKeyTips)){
            return;
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null && mDetailPresenter instanceof ShortCategoryDetailPresenter) {
            DataRelatedMediaInfo relatedMediaInfo = ((ShortCategoryDetailPresenter) mDetailPresenter).getDataRelatedMedia();
            if (CommonShortVideoUtil.isEduBusiness(((ShortCategoryDetailPresenter) mDetailPresenter).getCurPageType())){
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.showEduVideoDetailCard(relatedMediaInfo,isShowPressKeyTips);
            }else {
                mPlayerUiTemplate.mFullShortVideoPlayerLayout.showVideoDetailCard(relatedMediaInfo,isShowPressKeyTips);
            }
        }
    }

    private boolean canShowDetailCard(boolean isShowPressKeyTips) {
        LogUtil.d("ShortVideoFrameLayoutContainer","showVideoDetailCard isFullScreen:",isFullScreen(), "mListShowed:",mListShowed,"isShowPressKeyTips:",isShowPressKeyTips);
        if (!isFullScreen()){
            return false;
        }
        if (mDetailPresenter instanceof ShortCategoryDetailPresenter && CommonShortVideoUtil.isEduKnowledgePoint(((ShortCategoryDetailPresenter) mDetailPresenter).getCurPageType())){
            return false;
        }
        if (isShowPressKeyTips){
            if (mListShowed) {
                return false;
            }
            //当全屏播放暂停等状态下，不显示
            if (!isNormalStatus()) {
                return false;
            }

            PlayerVideoView videoView = getVideoView();
            if (videoView != null) {
                if (videoView.isPreview()) {
                    return false;
                }
                BasePlayInfo playInfo = videoView.getVideoInfo();
                if ("1".equals(playInfo.getFee()) && !playInfo.getIsBuyed()) {
                    return false;
                }
            }
            return true;
        }
        LogUtil.d("ShortVideoFrameLayoutContainer","showVideoDetailCard isShortVideoMenuShowing:",isShortVideoMenuShowing(), "shortVideoMenuHasFocus:",shortVideoMenuHasFocus());

        //菜单显示且有焦点时才显示
        return isShortVideoMenuShowing() && shortVideoMenuHasFocus();
    }

    public void hideVideoDetailCard(boolean doAnim){
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideVideoDetailCard(doAnim);
        }
    }

    public boolean isCardPressKeyTipsShowing(){
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            return mPlayerUiTemplate.mFullShortVideoPlayerLayout.isVideoDetailCardPressKeyTipsShowing();
        }

        return false;
    }

    private void rightKeyDownSkipAd(PlayerVideoView videoView) {
        if (videoView == null) {
            return;
        }
        ADInfo adInfo = videoView.getADInfo();
        LogUtil.i("ShortVideoFrameLayoutContainer", "videoView.getADInfo() adInfo==null", adInfo == null);
        if (videoView.isAdPlaying() && adInfo != null) {
            if (videoView.isADCanSkipFlag()) {
                LogUtil.d("ShortVideoFrameLayoutContainer", "rightKeyDownSkipAd ADCanSkipFlag:", videoView.isADCanSkipFlag(), "adInfo:", adInfo);
                // 当前正在广告播放状态且SDK处理过广告SKIP情况
                boolean resultRightKeySkip = videoView.skipAd();
                if (resultRightKeySkip) {
                    LogUtil.d("ShortVideoFrameLayoutContainer", "rightKeyDownSkipAd skipAd--");
                    videoView.setADCanSkipFlag(false);
                    hideAdTipView();
                    hideAdTime();
                    reportSkipADLog(videoView);
                }
            }
        }
        // 角标按右键不显示广告，直接跳过广告
        if(videoView.isCornerAdShowing()){
            videoView.skipAd();
        }
    }

    private void reportSkipADLog(PlayerVideoView videoView){
        if ( videoView != null &&  videoView.getVideoInfo() != null ) {
            String programId = "";
            if ( TextUtils.isEmpty(videoView.getVideoInfo().getProgramId()) ) {
                programId =  videoView.getVideoInfo().getShortMediaId();
            } else {
                programId =  videoView.getVideoInfo().getProgramId();
            }
            SecondPageClickReporter.reportButtonV2_202000(mProductCode,"98120",programId,
                    "9900", "跳过广告", "");
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD,"98120",programId,
                    "9900", "跳过广告", "");
        }
    }
    /**
     * 判断是否可以开始支付
     */
    private boolean canStartPay() {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        if (getVideoView().isPreview() && getVideoView().isFirstFrameStarted()) {
            return mPlayerUiTemplate == null || mPlayerUiTemplate.isShowingVipAdTip();
        } else if (isEduKnowledgePoint()) {
            if (mDetailPresenter != null && (mDetailPresenter.isPreviewComplete() || mDetailPresenter.needPayForPlay())) {
                return true;
            }
        }
        if (getVideoView().isAdPlaying() && mOnPlayerDataListener != null && !mOnPlayerDataListener.isShortDetail()
                && mPlayerUiTemplate != null && !PlayerExtensionUtils.isKidAllVideo(mProductCode)
                && mPlayerUiTemplate.getAdJumpVipTipVisibility()) {
            // 自动播放广告播放过程中，唤起支付。
            return true;
        }
        return false;
    }

    private void handleSeekAction( PlayerVideoView videoView){
        if (mHandler.hasMessages(3))
        {
            LogUtil.i("ShortVideoFrameLayoutContainer", "handleSeekAction has MSG_UI_SEEK_KEY_UP");
            mHandler.removeMessages(3);

            resetSeekStatus();

            if ( videoView != null )
            {
                final StatusManager.Status status = videoView.getStatus();
                if ( canGetShortVideoBottomView() )
                {
                    mPlayerUiTemplate.mFullShortVideoPlayerLayout.
                            mVideoBottomView.setNeedSeekToTime(videoView.getPlayInfo().getPosition());
                }
                if (status != StatusManager.Status.PAUSE) {
                    hideCenterIcon();
                }
            }
            else
            {
                LogUtil.d("ShortVideoFrameLayoutContainer", "videoView is null");
            }
        }
        else
        {
            LogUtil.d("ShortVideoFrameLayoutContainer", "not has MSG_UI_SEEK_KEY_UP");
        }
    }

    private boolean handleMenuForAD( KeyEvent event) {
        LogUtil.d("ShortVideoFrameLayoutContainer","handleMenuForAD-event:", event);
        if ( event != null && event.getAction() == KeyEvent.ACTION_DOWN ) {
            PlayerVideoView vodVideoView = getVideoView();
            if(vodVideoView != null){
                return vodVideoView.adEnter();
            }else{
                LogUtil.e("ShortVideoFrameLayoutContainer","handleMenuForAD-vodVideoView null.");
            }
        }
        return false;
    }
    private boolean isLimitPreView(){
        final PlayerVideoView videoView = getVideoView();
        return ( videoView != null && videoView.isPreview() );
    }
    private boolean isHasHistoryToShow(){
        final PlayerVideoView videoView = getVideoView();
        if ( videoView == null )
        {
            return false;
        }
        PlayHistoryTipInfo historyTipInfo = videoView.getPlayHistoryTipInfo();
        return ( historyTipInfo != null && historyTipInfo.pushOkToStart == true );
    }
    private void handleKeyLeftAndRight(KeyEvent event, PlayerVideoView videoView, boolean isFullScreen) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            rightKeyDownSkipAd(videoView);
        }
        if (handled || !isFullScreen || PlayerExtensionUtils.isLiveVideo(getVideoView()) || PlayerExtensionUtils.isScreeningRoomView(getVideoView())) {
            return;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final long now = SystemTime.currentTimeMillis();
            mSeekWaitTime = now - mSeekKeyDownLastTime;
            mSeekKeyDownLastTime = now;
        }

        if (shortVideoMenuHasFocus()){
            handleShortMenuViewKeyEvent(event);
            return;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            handleKeyRight(event,videoView);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            handleKeyLeft(event,videoView);
        }
    }

    private void handleKeyRight( KeyEvent event, PlayerVideoView videoView ) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            mSeekKeyHasDown = true;

            final int duration = videoView.getDuration();
            updateSeekView(R.drawable.common_imp_vod_old_ic_player_speed,
                    duration, duration, duration-5*1000,
                    !isHasHistoryToShow() && !isLimitPreView());
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_UP) {
            if (mSeekKeyHasDown) {
                // 预览时延迟5秒再处理松键
                mHandler.sendEmptyMessageDelayed(3,isSeekPreviewing()?5000L:0L);
                handled = true;
            }
            mSeekKeyHasDown = false;
        }
    }

    private void handleKeyLeft( KeyEvent event, PlayerVideoView videoView ) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            mSeekKeyHasDown = true;
            final int duration = videoView.getDuration();
            updateSeekView(R.drawable.common_imp_vod_old_ic_player_fastreverse,
                    duration, 0, 0,
                    !isHasHistoryToShow() && !isLimitPreView());
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_UP) {
            if (mSeekKeyHasDown) {
                mHandler.sendEmptyMessageDelayed(3,isSeekPreviewing()?5000L:0L);
                handled = true;
            }
            mSeekKeyHasDown = false;
        }
    }

    private void updateSeekView(int imgRes,int duration, int pos, int previewPos, boolean canPreview){
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.updateSeekView(mSeekWaitTime,imgRes,duration,pos,previewPos,canPreview);
        }
        if (mHandler.hasMessages(3))
        {
            mHandler.removeMessages(3);
        }

        hidePlayNextSeriesTip();
    }

    public void resetAllViews(boolean showcover, boolean onlyLocalShowcover) {
        resetAllViews(showcover, onlyLocalShowcover, true);
    }


    private void resetAllViews(boolean showcover, boolean onlyLocalShowcover,boolean needHideProgress) {
        resetAllViews(showcover, onlyLocalShowcover,needHideProgress,true);
    }

    private void resetAllViews(boolean showcover, boolean onlyLocalShowcover,boolean needHideProgress,boolean needHideMenuView) {
        if (showcover && onlyLocalShowcover) {
            hidePlayerCover();
            hideSmallScreenInfoTip();
        }
        if (showcover) {
            hideScreenPreviewTip();
        }
        if (needHideProgress) {
            resetSeekDataAndView();
        }
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.hideDefinitionView();
        }
        hideCenterMainTitle();
        hideCenterProgress();
        hideCenterIcon();
        hideOverlay(false);
        hideIndicatorView();
        hideAdTime();
        hideMidAdAdvance();
        hideDevicePrompt();
        if (needHideMenuView){
            hideMenuView();
        }
        if (mTipView != null) {
            mTipView.setVisibility(View.GONE);
        }
        hasPlayAd = false;
    }

    private void resetSeekDataAndView(){
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null){
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.resetSeekData();
            if (mHandler.hasMessages(3))
            {
                mHandler.removeMessages(3);
            }
        }
    }

    private void changePlayVideo(boolean isPlayNext) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "changePlayVideo isPlayNext=", isPlayNext);
        BasePlayInfo videoInfo = (getVideoView() != null && getVideoView().getVideoInfo() != null) ? getVideoView().getVideoInfo() : null;
        if (null == videoInfo) {
            LogUtil.i("ShortVideoFrameLayoutContainer", "changePlayVideo failed, videoInfo is null");
            return;
        }
        hideVideoDetailCard(false);
        if (isPlayNext) {
            if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
                mDetailPresenter.playNextVideo(videoInfo);
            }
        } else {
            if (mDetailPresenter instanceof ShortCategoryDetailPresenter) {
                mDetailPresenter.playLastVideo(videoInfo);
            }
        }

    }

    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;

    private long mSeekKeyDownLastTime;
    private boolean mSeekKeyHasDown;
    private long mSeekWaitTime;
}
