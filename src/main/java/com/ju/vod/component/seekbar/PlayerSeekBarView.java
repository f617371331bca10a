/*
 * Implements the seek-bar overlay as a FrameLayout that inflates a bottom seek view and a header
 * view. Nearly every interface call is forwarded to one of them. The forwarding methods check
 * their target for null, so with a missing view they do nothing or return a default (false, -1, 0
 * or null). The video view listener stored by setVodVideoViewListener is passed into position
 * updates and seek ad requests, so it should be set before those run. A flag records whether a
 * seek ad has been requested, which limits how often touch and key seek updates ask for one.
 */
package com.ju.vod.component.seekbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdSeekBean;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.videobottom.VideoBottomView;
import com.ju.middleware.ui.videobottom.bean.PlayerRecFunction;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.ui.videobottom.seekpreview.PlayerSeekPreview;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoHeaderView;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.utils.ResourceUtils;

import java.util.ArrayList;

public class PlayerSeekBarView extends FrameLayout implements IPlayerSeekBarView {
    private static final String TAG = "PlayerSeekBarView";
    /**
     * Found in the inflated layout; the target of most forwarded calls and the source of the seek
     * preview.
     */
    private VideoBottomView mBottomView;
    private VodDetailVideoFrameContainer mPlayerContainer;


    private VideoHeaderView mHeaderView;
    /**
     * Null until setVodVideoViewListener runs; passed along with every position update and seek ad
     * request.
     */
    private VodVideoViewListener mVodVideoView;
    /**
     * Comes from the bottom view at construction; it receives seek ad data directly.
     */
    private PlayerSeekPreview mPlayerSeekPreview;
    /**
     * Set true on the first seek update and never cleared in this class. After that, a seek ad is
     * requested again only while the bottom view is not visible.
     */
    private boolean mHasRequestSeekAD = false;

    public PlayerSeekBarView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must contain views with these ids and types, or the casts and the
        // getPlayerSeekView call fail at construction.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_layout_video_detail_seekbar, this);
        mBottomView = (VideoBottomView) findViewById(R.id.video_bottom_view);
        mPlayerSeekPreview = mBottomView.getPlayerSeekView();
        // Gives the preview its data source once, at construction.
        mPlayerSeekPreview.setProvider(new VodSeekDataProvider());
        mHeaderView = (VideoHeaderView) findViewById(R.id.video_header_view);
    }

    @Override
    public void attachView(View targetView) {
        // Any other view type is ignored and the earlier container, if any, is kept.
        if (targetView instanceof VodDetailVideoFrameContainer) {
            mPlayerContainer = ((VodDetailVideoFrameContainer) targetView);
        }
    }

    @Override
    public void setVodVideoViewListener(VodVideoViewListener vodVideoViewListener) {
        mVodVideoView = vodVideoViewListener;
    }

    @Override
    public void setBottomCallBack(VideoBottomCallback videoBottomCallBack) {
        if (mBottomView != null) {
            mBottomView.setCallBack(videoBottomCallBack);
        }
    }

    @Override
    public void setVodBottomListener(VodBottomListener vodBottomListener) {
        if (mBottomView != null) {
            mBottomView.setVodBottomListener(vodBottomListener);
        }
    }

    @Override
    public void setSeekbarStyle(Drawable progressDrawable, Drawable thumbDrawable) {
        // Applies only when both drawables are present; otherwise the indicator size and margin
        // stay unchanged too.
        if (mBottomView != null && progressDrawable != null && thumbDrawable != null) {
            //设置进度条背景
            mBottomView.setSeekBarProgressStyle(progressDrawable, thumbDrawable);
            mBottomView.setSeekBarProgressIndicatorStyle(ResourceUtils.getDimen(R.dimen.dimen_86), ResourceUtils.getDimen(R.dimen.dimen_54));
            mBottomView.setSeekBarContainerMarginOffset(ResourceUtils.getDimen(R.dimen.dimen_n_6));
        }
    }

    /**
     * Restores the default single progress drawable and returns the indicator icon and position to
     * their defaults, undoing setSeekbarStyle.
     */
    @Override
    public void setDefaultSeekBarStyle() {
        LogUtil.i(TAG, "setDefaultSeekBarStyle()");
        if (mBottomView != null) {
            Drawable loadDrawable = ResourceUtils.getDrawable(R.drawable.ju_seekbar_progress);
            mBottomView.setSeekBarProgressStyle(loadDrawable);
            //设置图标回归
            mBottomView.setDefaultIndicatorPointView();
            //设置位置回归
            mBottomView.setDefaultSeekBarProgressIndicatorStyle();
        }
    }

    @Override
    public boolean isBottomSeekBarSingleClickRange(MotionEvent event) {
        if (null != mBottomView) {
            return mBottomView.isBottomSeekBarSingleClickRange(event);
        }
        return false;
    }

    @Override
    public void updateBubbleText() {
        if (mBottomView != null) {
            mBottomView.updateBubbleText();
        }
    }

    @Override
    public void setNeedSeekToTime(int stepTime) {
        if (mBottomView != null) {
            mBottomView.setNeedSeekToTime(stepTime);
        }
    }

    @Override
    public void setkeySeekStatus(boolean isKeySeek) {
        if (mBottomView != null) {
            mBottomView.setkeySeekStatus(isKeySeek);
        }
    }

    @Override
    public void setProgressType(int type) {
        if (mBottomView != null) {
            mBottomView.setProgressType(type);
        }
    }

    @Override
    public void updateFirstFramePos(int variableTime, int seekTime) {
        if (mBottomView != null) {
            // Passes true as the final flag, which updateViewPosition receives for this
            // first-frame case.
            mBottomView.updateViewPosition(variableTime, seekTime, true);
        }
    }

    @Override
    public void updatePlayPosition(BasePlayInfo videoInfo, int progress, int step) {
        if (mBottomView != null) {
            // The plot variant is chosen when either time is positive. Example: headerStartTime 0
            // and tailEndTime 5000 takes the first branch; a null info or both at 0 takes the
            // plain update.
            if (null != videoInfo && (videoInfo.tailEndTime > 0 || videoInfo.headerStartTime > 0)) {
                // 有片头或片尾时间时带上片头片尾位置
                mBottomView.updatePlotSeekBarPosition(mVodVideoView, progress, step, videoInfo.headerStartTime, videoInfo.tailEndTime);
            } else {
                mBottomView.updateSeekBarPosition(mVodVideoView, progress, step);
            }
        }
    }

    @Override
    public void updateSeekPreview(boolean isNeedRequestSeekBitmap) {
        if (mBottomView != null) {
            mBottomView.updateSeekPreview(isNeedRequestSeekBitmap);
        }
    }

    @Override
    public int getCurrentProgress() {
        if (mBottomView != null) {
            VideoBottomSeekBar bottomSeekBar = mBottomView.getSeekBarView();
            if (bottomSeekBar != null) {
                return bottomSeekBar.getProgress();
            }
        }
        // -1 means there is no bottom view or seek bar, so no progress is known.
        return -1;
    }


    @Override
    public void updateTouchSeekPosition(int progress, float speed, boolean isSeekLong) {
        //进度条不可见或尚未请求过时，请求seek广告
        if (mBottomView != null) {
            // Example: the first update with the bar visible requests an ad; later updates while
            // it stays visible do not; while it is hidden, every update requests one again.
            if (mBottomView.getVisibility() != VISIBLE || !mHasRequestSeekAD) {
                mHasRequestSeekAD = true;
                mBottomView.showSeekAD(mVodVideoView);
            }
            // The ad request runs before the position update, so both use the same listener.
            mBottomView.setUpdateTouchSeekView(mVodVideoView, progress, speed, isSeekLong);
        }
    }

    @Override
    public void updateSeekPosition(long progress, int speed, int duration, int seekState, boolean isThreePlaySeekInvalid) {
        //进度条不可见或尚未请求过时，请求seek广告
        if (mBottomView != null) {
            if (mBottomView.getVisibility() != VISIBLE || !mHasRequestSeekAD) {
                mHasRequestSeekAD = true;
                mBottomView.showSeekAD(mVodVideoView);
            }
            mBottomView.updateSeekView(mVodVideoView, progress, -1, speed, duration, seekState, isThreePlaySeekInvalid);
        }
    }

    @Override
    public void setSeekData(int seekTargetTime) {
        if (mBottomView != null) {
            mBottomView.setSeekBar(seekTargetTime);
            mBottomView.setkeySeekStatus(false);
            mBottomView.setSeekNum(0);
            mBottomView.setNeedSeekToTime(seekTargetTime);
        }
    }

    @Override
    public VideoBottomSeekBar getSeekBarView() {
        if (mBottomView != null) {
            return mBottomView.getSeekBarView();
        }
        return null;
    }

    @Override
    public void resetSeekStatus() {
        if (mBottomView != null) {
            mBottomView.resetSeekStatus();
        }
    }

    @Override
    public void resetSeekBarData() {
        if (mBottomView != null) {
            mBottomView.resetSeekBar();
            mBottomView.setSeekNum(0);
            mBottomView.setNeedSeekToTime(0);
            mBottomView.setVideoIndicatorView(View.GONE);
        }
    }

    @Override
    public int getSeekTargetTime() {
        if (mBottomView != null) {
            return mBottomView.getSeektoTime();
        }
        // Returns 0 when there is no bottom view.
        return 0;
    }

    @Override
    public void setRecFunctionData(ArrayList<PlayerRecFunction> list) {
        if (mBottomView != null) {
            mBottomView.setRecFunctionData(list);
        }
    }

    @Override
    public void setTopFunctionData(VideoHeaderView.VideoHeaderViewListener listener, boolean isShowImax) {
        if (mHeaderView != null) {
            mHeaderView.setVideoHeaderViewListener(listener);
            mHeaderView.showDefinitionView();
            mHeaderView.showClockView();
            mHeaderView.showIMaxIcon(isShowImax ? VISIBLE : GONE);
            mHeaderView.updateVideoHeaderView();
        }
    }

    @Override
    public void setBottomFunctionData(String langAddr, int curLang) {
        if (mBottomView != null) {
            mBottomView.setBottomFunctionData(langAddr, curLang);
        }
    }

    @Override
    public void updatePlayerIcon(boolean isPlaying) {
        if (mBottomView != null) {
            mBottomView.setPlayerIcon(isPlaying);
        }
    }

    @Override
    public void hideIndicator() {
        if (mBottomView != null) {
            mBottomView.setVideoIndicatorView(GONE);
        }
    }

    @Override
    public void hideSeekPreview() {
        if (mBottomView != null) {
            mBottomView.hidePreviewView();
        }
    }

    @Override
    public void startHideAnimation(Animation.AnimationListener listener) {
        if (null != mBottomView) {
            mBottomView.hidePreviewView();
            mBottomView.setVideoIndicatorView(GONE);
            Animation mBottomViewAnim = AnimationUtils.loadAnimation(
                    ResourceUtils.getContext(), R.anim.vod_imp_t_anim_old_down_translate);
            // Only the bottom animation reports to the listener, so its end event says nothing
            // about the header.
            mBottomViewAnim.setAnimationListener(listener);
            mBottomView.startAnimation(mBottomViewAnim);
        }

        if (null != mHeaderView) {
            Animation mHeaderViewAnim = AnimationUtils.loadAnimation(
                    ResourceUtils.getContext(), R.anim.vod_imp_t_anim_old_up_translate);
            mHeaderView.startAnimation(mHeaderViewAnim);
        }
    }

    @Override
    public void clearHideAnimation() {
        if (null != mBottomView) {
            mBottomView.clearAnimation();
        }

        if (null != mHeaderView) {
            mHeaderView.clearAnimation();
        }
    }

    @Override
    public boolean isShowSeekPreviewing() {
        if (mBottomView != null) {
            return mBottomView.isSeekPreviewing();
        }
        return false;
    }

    @Override
    public void setStarSeekInfo(StarInfoPosition position, int mStarSeekId) {
        if (mBottomView != null) {
            mBottomView.setStarSeekInfo(position, mStarSeekId);
        }
    }

    @Override
    public void initJustSeeLayout() {
        if (mBottomView != null) {
            mBottomView.initJustSeeLayout();
        }
    }

    @Override
    public void onSeekPreviewInfo(SeekPreviewInfo genPreviewInfo) {
        if (mBottomView != null) {
            mBottomView.onSeekPreviewInfo(genPreviewInfo);
        }
    }

    @Override
    public void showClockView() {
        if (mHeaderView != null) {
            mHeaderView.showClockView();
        }
    }

    @Override
    public void showDefinitionView() {
        if (mHeaderView != null) {
            mHeaderView.showDefinitionView();
        }
    }

    @Override
    public void hideDefinitionView() {
        if (mHeaderView != null) {
            mHeaderView.hideDefinitionView();
        }
    }

    @Override
    public void setSpeedSeekEnable(boolean enable) {
        if (mBottomView != null) {
            if (DeviceAbility.INFO.isDeviceType("HIS551")) {
                enable = false;
            }
            mBottomView.setSeekSpeedEnable(enable);
        }
    }

    @Override
    public void resetSeekNum() {
        if (mBottomView != null) {
            mBottomView.setSeekNum(0);
        }
    }

    @Override
    public void updateSeekAdData(AdContentInfo adContentInfo, AdSeekBean adSeekBean) {
        if (mPlayerSeekPreview != null) {
            mPlayerSeekPreview.updateSeekAdData(adContentInfo, adSeekBean);
        } else {
            LogUtil.e(TAG, "updateSeekAdData() mPlayerSeekPreview is NULL");
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 4;
    }

}
