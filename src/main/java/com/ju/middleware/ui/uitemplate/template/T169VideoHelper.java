/*
 * Drives the inline video of the T169 template. It inflates a PlayerVideoCoverView and a
 * VideoCoverLoadingView from two ViewStubs in the parent view, plays a TileShowBean, and shows or
 * hides the loading view from player callbacks. Call init before play, because play does nothing
 * while the video view is null. One SimplePlayerCallback and one PlayerInfo record are shared
 * across plays. play resets the first-frame flag and attaches the callback, and a completed play
 * restarts the same bean, so the content loops until stopVideoView or a release.
 */
package com.ju.middleware.ui.uitemplate.template;

import android.view.View;
import android.view.ViewStub;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.loading.VideoCoverLoadingView;
import com.ju.middleware.ui.uitemplate.cardview.PlayerVideoCoverView;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.SimplePlayerCallback;

/**
 * T169 模板的视频播放辅助类
 */
public class T169VideoHelper {
    public static final String TAG = "T169VideoHelper";

    public interface OnFirstFrameListener {
        /**
         * 首帧开始播放时回调.
         */
        void OnFirstFrameBack();
    }

    /**
     * Package-visible. It is called on each first frame, but only when the controller reporting it
     * is a PlayerVideoCoverView.
     */
    OnFirstFrameListener onFirstFrameListener;
    private PlayerVideoCoverView videoCoverView;

    /**
     * Either stub is null if the parent layout lacks that id, and init then skips it.
     */
    private final ViewStub mViewStubVideo;
    private final ViewStub mViewStubLoading;

    private VideoCoverLoadingView mLoadingView;
    private TileShowBean mTileShowBean;


    public T169VideoHelper(View parentView) {
        mViewStubVideo = (ViewStub) parentView.findViewById(R.id.viewStub_video_view);
        mViewStubLoading = (ViewStub) parentView.findViewById(R.id.viewStub_cover_card_loading_view);
    }

    /**
     * 加载视频视图和loading视图
     *
     * @return 加载是否成功
     */
    public boolean init() {
        // Each view is inflated only while its field is null, so repeated init calls skip views
        // that already exist. Any exception from inflation is logged and reported as false.
        try {
            if (videoCoverView == null && mViewStubVideo != null) {
                View tempView = mViewStubVideo.inflate();
                if (tempView instanceof PlayerVideoCoverView) {
                    videoCoverView = (PlayerVideoCoverView) tempView;
                }
            }
            if (mLoadingView == null && mViewStubLoading != null) {
                View tempView = mViewStubLoading.inflate();
                if (tempView instanceof VideoCoverLoadingView) {
                    mLoadingView = (VideoCoverLoadingView) tempView;
                }
            }
            return true;
        } catch (Exception exception) {
            LogUtil.e(TAG, "inflate fail", exception.toString());
            return false;
        }
    }
    /**
     * Tracks the state, buffering and first-frame flags of the current play. The loading view is
     * hidden only once a first frame has started and buffering is off, whichever event comes last.
     */
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private final SimplePlayerCallback mSimplePlayerCallback = new SimplePlayerCallback() {

        @Override
        public void onStateChanged(final IPlayerController controller, int state, final ErrorInfo errorInfo) {
            mPlayerInfo.state = state;
            LogUtil.d(TAG, "onStateChanged.", state);
            // State -1 shows the error, 2 shows the loading view and 7 starts a replay. Other
            // states only update mPlayerInfo.
            if (state == -1) {
                LogUtil.d(TAG, "errorInfo is ", errorInfo.toString());
                playError(errorInfo);
            } else if (state == 2) {
                showLoadingView();
            } else if (state == 7) {
                onPlayComplete();
            }
        }

        @Override
        public void onFirstFrameStart(IPlayerController controller, boolean firstFrameIsAd) {
            LogUtil.d(TAG, "onFirstFrameStart.");
            if (controller instanceof PlayerVideoCoverView) {
                //更新下状态
                ((PlayerVideoCoverView) controller).onFirstFrameStart();
                ViewUtils.setVisibility(videoCoverView, View.VISIBLE);
                if (onFirstFrameListener != null) {
                    onFirstFrameListener.OnFirstFrameBack();
                }
            }
            mPlayerInfo.firstFrameStart = true;
            mPlayerInfo.firstFrameIsAd = firstFrameIsAd;
            // If buffering is still on when the first frame arrives, onBufferingChanged hides the
            // loading view later.
            if (!mPlayerInfo.buffering) {
                dismissLoadingView();
            }

        }

        @Override
        public void onBufferingChanged(IPlayerController controller, boolean buffering, int percent) {
            LogUtil.d(TAG, "onBufferingChanged start", buffering, "percent", percent);
            mPlayerInfo.buffering = buffering;
            if (mPlayerInfo.firstFrameStart && !mPlayerInfo.buffering) {
                dismissLoadingView();
            }
        }


        @Override
        public void onInfoMessage(IPlayerController controller, int what, Object message) {
            LogUtil.w(TAG, "onInfoMessage");
            // Message 4 carries plugin loading progress for the loading view, and 5 ends that
            // display. Other codes are ignored.
            switch (what) {
                case 5:
                    if (mLoadingView != null) {
                        mLoadingView.stopShowPluginProgress();
                    }
                    break;
                case 4: {
                    // 插件加载进度
                    if (message instanceof IPluginProgressCallback.ProgressInfo) {
                        IPluginProgressCallback.ProgressInfo info = (IPluginProgressCallback.ProgressInfo) message;
                        if (mLoadingView != null) {
                            mLoadingView.showPluginProgress(info);

                        }
                    }
                    break;
                }
            }
        }
    };

    private void showLoadingView() {
        ViewUtils.setVisibility(mLoadingView, View.VISIBLE);
    }
    private void dismissLoadingView() {
        ViewUtils.setVisibility(mLoadingView, View.INVISIBLE);
    }

    /**
     * 隐藏视图
     */
    public void invisibleVideoView() {
        ViewUtils.setVisibility(videoCoverView, View.INVISIBLE);
    }
    /**
     * 释放loading资源
     */
    public void releaseLoadingView(){
        if(mLoadingView!=null){
            dismissLoadingView();
            mLoadingView.releaseRes();
        }
    }

    /**
     * 释放视频资源
     */
    public void releaseVideoView(){
        if(videoCoverView !=null){
            videoCoverView.release();
        }
    }


    public boolean isPlayErrorState() {
        // Reads the loading view's own play state. Returns false when the loading view was never
        // inflated.
        if (mLoadingView != null && mLoadingView.getPlayState() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 停止当前播放并播放指定内容
     *
     * @param tileShowBean 要播放的内容
     */
    public void play(TileShowBean tileShowBean) {
        // Stored even when nothing plays, so onPlayComplete can restart the same bean.
        this.mTileShowBean = tileShowBean;
        if (videoCoverView == null) {
            LogUtil.e(TAG, "videoCoverView == null");
            return;
        } else {
            LogUtil.d(TAG, "to play");
            // Stopping first clears the old callback, so events from the previous play cannot
            // change the shared PlayerInfo. A null bean just stops playback and returns.
            stopVideoView();

            if (tileShowBean == null) {
                return;
            }
            // getShowInfo must be non-null, because it is not checked.
            String mTitle = tileShowBean.getShowInfo().getTitle();

            videoCoverView.setSkipStatus();
            // Reset so that a buffering-end event before the new first frame does not hide the
            // loading view.
            mPlayerInfo.firstFrameStart = false;
            videoCoverView.setCallback(mSimplePlayerCallback);
            videoCoverView.setVideoInfoByDirectPlayInfo(tileShowBean);

            if (mLoadingView != null) {
                mLoadingView.setTag(mTitle);
            }
            // The loading view stays visible until the first frame has started and buffering has
            // ended.
            showLoadingView();

        }
    }
    private void onPlayComplete() {
        LogUtil.d(TAG, "onPlayComplete.");
        if (videoCoverView == null) {
            return;
        }
        // Reports the end of the finished play before play restarts the same bean.
        videoCoverView.reportPlayEnd(true, false);
        play(mTileShowBean);
    }
    private void playError(ErrorInfo errorInfo) {
        LogUtil.d(TAG, "onPlayError-errorInfo:", errorInfo);
        // Both views are needed to show the error; otherwise the error is only logged.
        if (videoCoverView != null && mLoadingView != null) {
            showLoadingView();
            mLoadingView.showErrorInfo(errorInfo);
            videoCoverView.reportPlayEnd(false, true);
            JuToast.showToast(mLoadingView.getContext(), "一个小意外发生了", 1);
        }
    }

    public void stopVideoView() {
        try {
            if (videoCoverView != null) {
                // The callback is cleared before stop, so events raised while stopping are not
                // handled here. Failures are logged, not thrown.
                videoCoverView.setCallback(null);
                videoCoverView.stop();
            }
        } catch (Exception exception) {
            LogUtil.w(TAG, "stopVideoView: ", exception);
        }

    }

    public void setOnFirstFrameListener(OnFirstFrameListener onFirstFrameListener) {
        this.onFirstFrameListener = onFirstFrameListener;
    }

}
