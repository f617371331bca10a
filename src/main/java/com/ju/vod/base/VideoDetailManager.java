/*
 * Sets up and drives the components of a video detail page. The constructor builds a view manager
 * from an overridable factory and policy, gives it to a ComponentManager together with the
 * component list, and asks for views, so all setup is done once construction returns. After that,
 * nearly every public method forwards a lifecycle, playback, network, focus or key call to the
 * ComponentManager and skips it while that reference is null. Subclasses can replace the factory,
 * policy or component list, and they reach both managers through final getters.
 */
package com.ju.vod.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IPlayerComponent;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.account.AccountComponent;
import com.ju.vod.component.account.RightCompensationComponent;
import com.ju.vod.component.blankmap.VideoBlankMapComponent;
import com.ju.vod.component.bottom.BottomDialogComponent;
import com.ju.vod.component.broadcast.BroadcastComponent;
import com.ju.vod.component.buffer.VideoDetailBufferComponent;
import com.ju.vod.component.error.VideoDetailErrorComponent;
import com.ju.vod.component.followad.FollowAdComponent;
import com.ju.vod.component.history.VideoDetailHistoryComponent;
import com.ju.vod.component.log.VideoDetailLogComponent;
import com.ju.vod.component.navi.NaviAddComponent;
import com.ju.vod.component.nexttip.PlayerNextVideoTipComponent;
import com.ju.vod.component.pauseview.PlayerPauseComponent;
import com.ju.vod.component.pay.HalfScreenPayComponent;
import com.ju.vod.component.payment.MediaPriceComponent;
import com.ju.vod.component.payment.VideoDetailPayComponent;
import com.ju.vod.component.playtip.account.PlayerAccountTipComponent;
import com.ju.vod.component.playtip.ad.PlayerAdTipComponent;
import com.ju.vod.component.playtip.bd.BDTipComponent;
import com.ju.vod.component.playtip.crosslicense.SkipAdTipComponent;
import com.ju.vod.component.playtip.framestarttip.FrameStartTipComponent;
import com.ju.vod.component.playtip.fullscreen.VideoDetailFullScreenTipsComponent;
import com.ju.vod.component.playtip.midad.PlayerMidAdTipComponent;
import com.ju.vod.component.playtip.preview.PlayerPreviewTipComponent;
import com.ju.vod.component.playtip.validitydate.ValidityDataComponent;
import com.ju.vod.component.purchasePlayerTipsPic.VideoPurchasePlayerTipsComponent;
import com.ju.vod.component.resolution.DolbyResolutionComponent;
import com.ju.vod.component.resolution.LowerClarityDialogComponent;
import com.ju.vod.component.resolution.PlayerResolutionComponent;
import com.ju.vod.component.resolution.ResolutionImageTipComponent;
import com.ju.vod.component.resolution.TencentZestDialogComponent;
import com.ju.vod.component.resolution.ZRealPayDialogComponent;
import com.ju.vod.component.resolution.iqiyi.FrameBeautyComponent;
import com.ju.vod.component.seekbar.PlayerSeekBarComponent;
import com.ju.vod.component.voice.PlayerVoiceComponent;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.view.DetailViewPolicy;
import com.ju.vod.view.IViewFactory;
import com.ju.vod.view.IViewManager;
import com.ju.vod.view.IViewManagerPolicy;
import com.ju.vod.view.ViewFactory;
import com.ju.vod.view.ViewManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailManager {

    /**
     * Target of almost every forwarded call; it is assigned in init before any component is added.
     */
    private ComponentManager mManager = null;
    /**
     * Same ViewManagerImpl instance that mManager receives; it is used directly only for removing
     * component views and getting the player view.
     */
    private IViewManager mViewManager = null;

    /**
     * Given to both managers at construction; setActivity later replaces this field but not the
     * reference those managers already hold.
     */
    private Context mContext;
    private IVideoDetailContext mVideoDetailContext;

    /**
     * All setup happens inside this constructor, so the overridable create methods run while the
     * object is still being constructed.
     */
    public VideoDetailManager(Context context, IVideoDetailContext videoBasicContext, VodDetailVideoFrameContainer videoFrameContainer) {
        mContext = context;
        mVideoDetailContext = videoBasicContext;
        init(videoFrameContainer);
    }

    /**
     * Called only from the constructor. The create methods run here before any subclass
     * constructor body, so an override must not read subclass fields that the subclass constructor
     * sets.
     */
    private void init(VodDetailVideoFrameContainer videoFrameContainer) {
        ViewManagerImpl viewManager = new ViewManagerImpl(mContext, createViewFactory(), createViewPolicy(), videoFrameContainer);
        mViewManager = viewManager;
        mManager = new ComponentManager(viewManager, mContext, mVideoDetailContext);

        // Components are registered before onCreateView, so the manager already holds the full
        // list when it is told to create views.
        mManager.addComponents(createComponents());
        mManager.onCreateView();
    }

    /**
     * This and the other lifecycle forwarders do nothing while mManager is null.
     */
    public void onStart() {
        if (mManager != null) {
            mManager.onStart();
        }
    }

    public void onDestroy() {
        if (mManager != null) {
            mManager.onDestroy();
        }
    }

    /**
     * The screen status is passed through unchanged; this class keeps no copy of it.
     */
    public void switchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        if (mManager != null) {
            mManager.switchScreenStatus(screenStatus);
        }
    }

    /**
     * Width and height are forwarded as given, with no check here for zero or negative values.
     */
    public void setVideoScreenSize(int width, int height) {
        if (mManager != null) {
            mManager.setVideoScreenSize(width, height);
        }
    }

    /**
     * Acts on the view manager only and makes no call on mManager.
     */
    public void removeAllComponentsView() {
        if (mViewManager != null) {
            mViewManager.removeAllComponentsView();
        }
    }


    /**
     * 拿到播放数据后第一步调用,用于检查数据是否合法
     * @param basePlayInfo
     */
    public void beforeVideoPlay(BasePlayInfo basePlayInfo){
        // Nothing in this class enforces the step order set out in these Javadocs, so the caller
        // must call them in sequence.
        if (mManager != null) {
            mManager.beforeVideoPlay(basePlayInfo);
        }
    }

    /**
     * 拿到播放数据后第二步调用,用于判断是否需要显示锁屏页
     * @param basePlayInfo
     * @param isVrVideo 是否是vr视频
     */
    public void beforeSetVideoInfo(BasePlayInfo basePlayInfo, boolean isVrVideo) {
        if (mManager != null) {
            mManager.beforeSetVideoInfo(basePlayInfo, isVrVideo);
        }
    }

    /**
     * 拿到播放数据后第三步调用,获取详情页数据结果,如果接口service或player数据有一个接口不成功走这里
     * @param isSucess
     */
    public void onLoadDetailDataResult(boolean isSucess) {
        if (mManager != null) {
            mManager.onLoadDetailDataResult(isSucess);
        }
    }

    /**
     * 网络状态发生变化
     * @param isConnect
     */
    public void setNetWorkStatus(boolean isConnect) {
        // The connectivity flag goes to the components as given; this class keeps no copy of the
        // last state.
        if (mManager != null) {
            mManager.setNetWorkStatus(isConnect);
        }
    }

    /**
     * Returns whether the component manager consumed the key, or false without a manager, so the
     * caller treats the key as unhandled.
     */
    public boolean onKeyEvent(KeyEvent event){
        if (mManager != null) {
           return mManager.onKeyEvent(event);
        }
        return false;
    }

    /**
     * Uses the manager's onDispatchKeyEvent, a separate entry point from onKeyEvent above; it also
     * reports false when there is no manager.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mManager != null) {
            return mManager.onDispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * Final getters let subclasses use the managers built in init without being able to replace
     * how they are returned.
     */
    protected final IViewManager getViewManager() {
        return mViewManager;
    }

    protected final ComponentManager getComponentManager() {
        return mManager;
    }

    /**
     * Called once from init before either manager is assigned, so an override that calls
     * getViewManager or getComponentManager gets null.
     */
    protected IViewFactory createViewFactory() {
        return new ViewFactory();
    }

    protected IViewManagerPolicy createViewPolicy() {
        return new DetailViewPolicy();
    }

    /**
     * Builds a new list of 35 components on each call, and addComponents receives them in this
     * order. It is called after mManager is assigned, so an override can reach
     * getComponentManager, although that manager holds none of these components yet.
     */
    protected List<IPlayerComponent> createComponents() {
        ArrayList<IPlayerComponent> components = new ArrayList<>();
        components.add(new HalfScreenPayComponent());
        components.add(new FrameStartTipComponent());
        components.add(new FrameBeautyComponent());
        components.add(new DolbyResolutionComponent());
        components.add(new VideoDetailBufferComponent());
        components.add(new BottomDialogComponent());
        components.add(new PlayerSeekBarComponent());
        components.add(new PlayerResolutionComponent());
        components.add(new BroadcastComponent());
        components.add(new FollowAdComponent());
        components.add(new LowerClarityDialogComponent());
        components.add(new NaviAddComponent());
        components.add(new AccountComponent());
        components.add(new SkipAdTipComponent());
        components.add(new MediaPriceComponent());
        components.add(new PlayerNextVideoTipComponent());
        components.add(new VideoDetailErrorComponent());
        components.add(new VideoDetailHistoryComponent());
        components.add(new VideoDetailPayComponent());
        components.add(new ZRealPayDialogComponent());
        components.add(new PlayerAccountTipComponent());
        components.add(new BDTipComponent());
        components.add(new PlayerMidAdTipComponent());
        components.add(new PlayerPreviewTipComponent());
        components.add(new PlayerAdTipComponent());
        components.add(new PlayerVoiceComponent());
        components.add(new VideoDetailFullScreenTipsComponent());
        components.add(new ValidityDataComponent());
        components.add(new PlayerPauseComponent());
        components.add(new VideoDetailLogComponent());
        components.add(new ResolutionImageTipComponent());
        components.add(new TencentZestDialogComponent());
        components.add(new RightCompensationComponent());
        components.add(new VideoBlankMapComponent());
        components.add(new VideoPurchasePlayerTipsComponent());
        return components;
    }

    /**
     * mViewManager is assigned during construction, so this reads the player view from the same
     * ViewManagerImpl that was given the frame container.
     */
    public VodDetailVideoFrameContainer getPlayerView() {
        return mViewManager.getPlayerView();
    }

    public void onResume() {
        if (mManager != null) {
            mManager.onResume();
        }
    }

    public void onStop() {
        if (mManager != null) {
            mManager.onStop();
        }
    }

    public void onPause() {
        if (mManager != null) {
            mManager.onPause();
        }
    }


    /**
     * The request code, result code and data go to the components unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mManager != null) {
            mManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * 处理播放器改变焦点时的UI的显示及隐藏
     *
     * @param isFocus 焦点改变
     */
    public void handleVideoContainerFocus(boolean isFocus) {
        // Forwarded to the manager's onVideoContainerFocusChange with the same flag.
        if (mManager != null) {
            mManager.onVideoContainerFocusChange(isFocus);
        }
    }

    public void onRightChange() {
        if (mManager != null) {
            mManager.onRightChange();
        }
    }

    /**
     * Forwarded with no arguments, so the components get no profile data from this call.
     */
    public void onRequestUserProfileSuccess() {
        if(mManager != null) {
            mManager.onRequestUserProfileSuccess();
        }
    }

    public void showValidityDataTipsView() {
        if (mManager != null) {
            mManager.showValidityDataTipsView();
        }
    }

    public void onHeaderViewReady(){
        if (mManager != null) {
            mManager.onHeaderViewReady();
        }
    }

    /**
     * Only forwards the request; no player object is touched in this class.
     */
    public void resumePlayer() {
        if (mManager != null) {
            mManager.resumePlayer();
        }
    }

    /**
     * The new activity replaces mContext and goes to the component manager, but the view manager
     * keeps the context it was built with.
     */
    public void setActivity(Activity activity){
        mContext = activity;
        if(mManager != null){
            mManager.setActivity(activity);
        }
    }
}
