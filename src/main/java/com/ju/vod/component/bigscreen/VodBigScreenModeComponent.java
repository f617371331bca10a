/*
 * Switches a full-screen video into an external big-screen mode by binding to an outside service
 * and exchanging Messenger messages with it. Entering full screen, or the first frame arriving,
 * binds the service when the video supports the mode. On connection it sends a start intent and
 * hands over a reply Messenger. BigScreenModeHandler then receives status codes that play the
 * switching animations, set the display size, set mBigScreenModeSwitchStatus and unbind. Leaving
 * full screen, onStop and onDestroy send a stop intent when the mode is active and restore the
 * player's previous display size. onCreateView must run before binding so the reply Messenger
 * exists, and onStart must run before anything that needs mContext.
 */
package com.ju.vod.component.bigscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;

import java.lang.ref.WeakReference;

public class VodBigScreenModeComponent extends VideoDetailBaseComponent implements IVodBigScreenModeService {

    private static final String TAG = "VodBigScreenModeComponent";

    /**
     * Set from the bindService result and on connection. It blocks a second bind and is the
     * condition for unbinding.
     */
    private boolean mBigScreenServiceConnected = false;
    /**
     * Set when the switching animation is shown; the switched animation is only played after it.
     */
    private boolean mSwitchingAnimeHasShow = false;
    /**
     * True only after the service sends BIG_SCREEN_THREE. It is cleared by BIG_SCREEN_FOUR and by
     * every executeStartService(false).
     */
    private boolean mBigScreenModeSwitchStatus = false;
    /**
     * Last isUserClick value; lets the off branch show a close tip when the mode was never active.
     */
    private boolean mUserClickBigScreenBtn = false;

    // 连接大屏服务返回的自定义Messenger
    private Messenger mBigScreenServiceMessenger;
    // 接收大屏tv服务消息的Handler
    private BigScreenModeHandler mScreenModeHandler;
    // 往大屏tv服务发消息用的Messenger
    private Messenger mMessengerToService;
    private Context mContext;

    /**
     * Values compared with PlayBottomUtils.getDisplayStatus() in resetDisplaySize.
     */
    private static final String DISPLAY_SIZE_FIT = "0";
    private static final String DISPLAY_SIZE_FULL = "1";

    /**
     * Message.what codes sent by the service and handled in BigScreenModeHandler.
     */
    private static final int BIG_SCREEN_ONE = 1;
    private static final int BIG_SCREEN_TWO = 2;
    private static final int BIG_SCREEN_THREE = 3;
    private static final int BIG_SCREEN_FOUR = 4;


    @Override
    public void onCreateView(ComponentManager component) {
        super.onCreateView(component);
        // 初始化handler，mMessengerToService
        mScreenModeHandler = new BigScreenModeHandler(this);
        // Sent as replyTo when connecting, so the service's replies reach mScreenModeHandler on
        // this thread.
        mMessengerToService = new Messenger(mScreenModeHandler);

        // 提供组件自己特殊的对外服务，或其它组件service互相调用
        registerComponentService(IVodBigScreenModeService.class, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            // mContext stays null without a manager, and the mode methods then return early.
            mContext = mManager.getContext();
        }
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        LogUtil.i(TAG, "onFirstFrameStart");
        // Restores the mode at playback start when already full screen and the device setting is
        // on; it is not a user click, so no toast.
        if (isFullScreen() && VodDeviceUtils.getBigScreenModeStatus(mContext)) {
            setBigScreenMode(true, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i(TAG, "bigScreenMode onStop. closeBigScreenMode");
        // 退出大屏模式，解绑大屏模式服务
        unbindBigScreenService();
        // Unbinds first. Then the stop intent is sent only if the mode is active, and the status
        // flag is always cleared.
        executeStartService(false);
    }

    @Override
    public void onDestroy() {
        // 取消暴露的服务
        unregisterComponentService(IVodBigScreenModeService.class);
        unbindBigScreenService();
        executeStartService(false);
        if (mScreenModeHandler != null) {
            // Drops pending service replies so none run against a destroyed component.
            mScreenModeHandler.removeCallbacksAndMessages(null);// 清除掉所有该mHandler的消息队列
        }
        // Cleared only after the teardown calls above, which still need it.
        mContext = null;
        super.onDestroy();
    }

    public void showSwitchToast() {
        // Requires onStart to have set mContext; the toast is shown for 3500 ms.
        String text = mContext.getResources().getString(R.string.vod_imp_big_screen_mode_tip);
        JuToast.showToast(JuApplication.sContext, text, 3500);
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus newStatus) {
        super.onSwitchScreenStatus(newStatus);
        LogUtil.i(TAG, "bigScreenMode onSwitchScreenStatus: ", newStatus);
        // Screen changes are ignored unless the device's big-screen setting is on.
        if (!VodDeviceUtils.getBigScreenModeStatus(mContext)) {
            return;
        }
        if (newStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            setBigScreenMode(true, false);
        } else {
            setBigScreenMode(false, false);
            // When leaving full screen, any animation still on screen is reset and its view
            // dismissed.
            if (isViewShow()) {
                IVodBigScreenModeView frameBeautyView = getView();
                if (frameBeautyView != null) {
                    frameBeautyView.resetAnime();
                    if (mViewManager != null) {
                        mViewManager.dismissView(this, IVodBigScreenModeView.class);
                    }
                }
            }
        }
    }

    /**
     * 大屏模式设置
     *
     * @param switchFullScreen 是否进行全屏显示
     * @param isUserClick      用户是否点击了全面屏按钮
     */
    @Override
    public void setBigScreenMode(boolean switchFullScreen, boolean isUserClick) {
        // Stored before use, because dealBigScreeModeOption reads it in its off branch.
        mUserClickBigScreenBtn = isUserClick;
        if (switchFullScreen && isUserClick) {
            // 全屏下展示tips，按钮点击无面板不展示
            showSwitchToast();
        }
        // The toast above is still shown even when the device does not support the mode.
        if (VodDeviceUtils.isSupportBigScreenMode()) {
            dealBigScreeModeOption(switchFullScreen);
        }
    }

    private void dealBigScreeModeOption(boolean switchFullScreen) {
        LogUtil.d(TAG, "bigScreenMode dealBigScreeModeOption", switchFullScreen);
        if (mContext == null) {
            LogUtil.e(TAG, "dealBigScreenModeOption mContext is null");
            return;
        }
        // A failure in either branch is logged and shown to the user as a device-not-supported
        // toast.
        boolean isExceptionCatch = false;
        String exceptionMessage = null;
        //满屏播放时，尝试启动大屏模式服务与视频播放画面设置；
        //非满屏播放时，关闭大屏模式服务，视频竖屏播放
        try {
            // For example, with the mode off and a supporting video, it binds. With the mode on
            // and a non-supporting video, it stops and unbinds. With the mode on and a supporting
            // video, it only reapplies FULL_SCREEN. With the mode off and no support, it does
            // nothing.
            if (switchFullScreen) {
                PlayerVideoView videoView = getVideoView();
                BasePlayInfo basePlayInfo = videoView != null ? videoView.getVideoInfo() : null;
                boolean isSupportBigScreenMode = basePlayInfo != null && basePlayInfo.isVideoSupportBigScreenMode();
                if (!mBigScreenModeSwitchStatus) {
                    //大屏模式开启成功后不再进行派发
                    if (isSupportBigScreenMode) {
                        bindBigScreenModeService();
                    }
                } else {
                    if (!isSupportBigScreenMode) {
                        executeStartService(false);
                        unbindBigScreenService();
                    } else {
                        setDisplaySize(Config.DisplaySize.FULL_SCREEN);
                    }
                }
            } else {
                // Only an active mode is stopped. Otherwise a user click just shows the close tip.
                if (mBigScreenModeSwitchStatus) {
                    //大屏模式开启成功后再去关闭
                    executeStartService(false);
                    unbindBigScreenService();
                } else if (mUserClickBigScreenBtn) {
                    JuToast.showToast(mContext,
                        ResourceUtils.getString(R.string.vod_imp_big_screen_mode_close_tip),
                            2000);
                }
            }
        } catch (Throwable e) {
            isExceptionCatch = true;
            exceptionMessage = "bigScreenMode start failed action = com.zalmevik.start_projector error message = " + e.getMessage();
        }
        if (isExceptionCatch) {
            LogUtil.i(TAG, "bigScreenMode click failed ", exceptionMessage);
            JuToast.showToast(mContext, ResourceUtils.getString(R.string.vod_imp_translate_device_not_support), 2000);
        }
    }

    /**
     * 绑定大屏模式服务，连接建立后回调onServiceConnected
     */
    private void bindBigScreenModeService() {
        if (mContext == null) {
            return;
        }
        //已连接，不再进行绑定
        if (mBigScreenServiceConnected) {
            return;
        }
        LogUtil.d(TAG, "bigScreenMode bindService");
        Intent intent = new Intent();
        intent.setAction("com.zalmevik.start_projector");
        intent.setPackage("com.zalmevik.screen");
        // A false result leaves the flag false, so a later call tries to bind again.
        mBigScreenServiceConnected = mContext.bindService(intent, mBigScreenServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解绑大屏服务
     */
    public void unbindBigScreenService() {
        // Resets the flag so a later bindBigScreenModeService can bind again.
        if (mContext != null && mBigScreenServiceConnected) {
            mContext.unbindService(mBigScreenServiceConnection);
            mBigScreenServiceConnected = false;
        }
    }

    /**
     * 设置播放器的画面大小
     */
    private void setDisplaySize(Config.DisplaySize size) {
        // Returns without change when the device capability check fails.
        if (!DeviceAbility.INFO.isFuncSuport(1)) {
            LogUtil.e(TAG, "bigScreenMode setDisplaySize not support");
            return;
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setDisplaySize(size);
        }
    }

    /**
     * Shows the switched animation, which only plays if the switching one was shown, and drops the
     * connection once the service has reported a result.
     */
    private void handleServiceMessage() {
        showAnim(false);
        unbindBigScreenService();
    }

    /**
     * 通知大屏模式服务开启或关闭大屏模式
     *
     * @param enterFullScreen 是否开启全屏
     */
    private void executeStartService(boolean enterFullScreen) {
        try {
            // A start or stop intent is sent only when it would change the current status.
            if (needStartBigModeService(enterFullScreen)) {
                Intent intent = new Intent("com.zalmevik.start_projector");
                intent.setPackage("com.zalmevik.screen");
                // projector_type selects start or stop; packageName tells the service which app is
                // asking.
                intent.putExtra("projector_type", enterFullScreen ? 0x1F9 : 0x1FA);
                intent.putExtra("packageName", mContext.getPackageName());
                LogUtil.d(TAG, "bigScreenMode service intent:", intent.toString(), " ", intent.getExtras());
                JuApplication.sContext.startService(intent);
            }
            // Display size and the close toast are restored only if the mode was active. The flag
            // is cleared even when no intent was sent.
            if (!enterFullScreen) {
                if (mContext != null && mBigScreenModeSwitchStatus) {
                    resetDisplaySize();
                    JuToast.showToast(mContext, ResourceUtils.getString(R.string.vod_imp_big_screen_mode_close_tip), 2000);
                }
                //停止映射，状态改为false
                mBigScreenModeSwitchStatus = false;
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "bigScreenMode executeStartService exception: ", e);
        }
    }

    /**
     * 是否需要通知服务
     */
    private boolean needStartBigModeService(boolean enterFullScreen) {
        // For example: status on and enter gives false; status off and exit gives false; status
        // off and enter gives true, which sends start.
        if (mBigScreenModeSwitchStatus && enterFullScreen) {
            LogUtil.d(TAG, "needStartBigModeService false: already open");
            return false;
        }
        if (!mBigScreenModeSwitchStatus && !enterFullScreen) {
            LogUtil.d(TAG, "needStartBigModeService false: already close");
            return false;
        }
        return true;
    }

    /**
     * 退出大屏模式，恢复正常视频播放大小
     */
    private void resetDisplaySize() {
        // "0" maps to FIT and "1" to FULL_SCREEN; any other value, including null, falls back to
        // FIT.
        String displayStatus = PlayBottomUtils.getDisplayStatus();
        Config.DisplaySize displaySize = Config.DisplaySize.FIT;
        if (DISPLAY_SIZE_FIT.equals(displayStatus)) {
            displaySize = Config.DisplaySize.FIT;
        } else if (DISPLAY_SIZE_FULL.equals(displayStatus)) {
            displaySize = Config.DisplaySize.FULL_SCREEN;
        }
        setDisplaySize(displaySize);
    }

    /**
     * 接收大屏服务消息的Handler
     */
    private static class BigScreenModeHandler extends Handler {
        /**
         * Weak, so queued messages do not keep the component alive; messages arriving after
         * collection are ignored.
         */
        private final WeakReference<VodBigScreenModeComponent> mComponentWeakReference;

        public BigScreenModeHandler(VodBigScreenModeComponent component) {
            mComponentWeakReference = new WeakReference<>(component);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VodBigScreenModeComponent component = mComponentWeakReference.get();
            if (component == null) {
                return;
            }
            LogUtil.i(TAG, "bigScreenMode handleMessage ", msg.what);
            switch (msg.what) {
                // Code 1 starts the switching animation in full size. Code 2 only unbinds. Code 3
                // marks the mode on, then finishes and unbinds. Code 4 marks it off, finishes,
                // unbinds and restores the size.
                case BIG_SCREEN_ONE:
                    component.showAnim(true);
                    component.setDisplaySize(Config.DisplaySize.FULL_SCREEN);
                    break;
                case BIG_SCREEN_TWO:
                    component.unbindBigScreenService();
                    break;
                case BIG_SCREEN_THREE:
                    component.mBigScreenModeSwitchStatus = true;
                    component.handleServiceMessage();
                    break;
                case BIG_SCREEN_FOUR:
                    component.mBigScreenModeSwitchStatus = false;
                    component.handleServiceMessage();
                    component.resetDisplaySize();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 大屏模式服务连接的回调接口
     */
    private final ServiceConnection mBigScreenServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtil.i(TAG, "bigScreenMode onServiceConnected ");
            //已连接，应发起开启大屏模式指令；
            executeStartService(true);
            mBigScreenServiceConnected = true;
            mBigScreenServiceMessenger = new Messenger(service);
            // The what value 1 with replyTo registers mMessengerToService, so the service can send
            // status codes back.
            Message message = Message.obtain(null, 1);
            message.replyTo = mMessengerToService;
            try {
                mBigScreenServiceMessenger.send(message);
            } catch (RemoteException e) {
                LogUtil.e(TAG, "onServiceConnected exception: ", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtil.i(TAG, "bigScreenMode onServiceDisconnected ");
            // Only the Messenger is dropped. mBigScreenServiceConnected stays true until
            // unbindBigScreenService.
            mBigScreenServiceMessenger = null;
        }
    };

    /**
     * 显示切换动画
     *
     * @param isSwitchingAnim true：显示切换中动画；false：显示切换完成动画
     */
    public void showAnim(boolean isSwitchingAnim) {
        // Animations are shown only in full screen, and only if the view can be obtained.
        if (!isFullScreen()) {
            LogUtil.d(TAG, "showAnim failed, not fullScreen");
            return;
        }
        final IVodBigScreenModeView frameBeautyView = getView();
        if (frameBeautyView == null) {
            LogUtil.d(TAG, "showAnim failed, null frameBeautyView");
            return;
        }

        // The switching phase shows the view and sets the flag. The switched phase needs that
        // flag, reshows the view if it is hidden, and resets and dismisses it when the animation
        // ends. The flag is cleared at once, not at the animation's end.
        if (isSwitchingAnim) {
            mViewManager.showView(this, IVodBigScreenModeView.class, frameBeautyView);
            frameBeautyView.showSwitchingAnime();
            mSwitchingAnimeHasShow = true;
        } else {
            if (!mSwitchingAnimeHasShow) {
                LogUtil.d(TAG, "showAnim showSwitchedAnime failed, SwitchingAnime not show");
                return;
            }
            if (!isViewShow()) {
                mViewManager.showView(this, IVodBigScreenModeView.class, frameBeautyView);
            }
            frameBeautyView.showSwitchedAnime(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    frameBeautyView.resetAnime();
                    if (mViewManager != null) {
                        mViewManager.dismissView(VodBigScreenModeComponent.this, IVodBigScreenModeView.class);
                    }
                }
            });
            mSwitchingAnimeHasShow = false;
        }
    }

    /**
     * Null when there is no view manager. Callers check for this before showing any animation.
     */
    private IVodBigScreenModeView getView() {
        return mViewManager != null ? mViewManager.getView(this, IVodBigScreenModeView.class) : null;
    }

    private boolean isViewShow() {
        return mViewManager != null && mViewManager.isViewShown(this, IVodBigScreenModeView.class);
    }
}
