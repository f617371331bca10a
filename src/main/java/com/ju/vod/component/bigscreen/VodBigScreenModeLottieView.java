/*
 * Shows one of two Lottie animations placed in an inflated layout: a "switching" animation and a
 * "switched" animation, both loading their images from the same assets folder. Showing either one
 * hides the other. Each show call first checks isAnimating, so an animation that is already
 * running is not restarted. showSwitchedAnime attaches the caller's listener, and it stays
 * attached until resetAnime cancels both animations and removes every listener. getView returns
 * this layout itself, and attachView does nothing.
 */
package com.ju.vod.component.bigscreen;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.imp.R;

public class VodBigScreenModeLottieView extends RelativeLayout implements IVodBigScreenModeView {

    private static final String TAG = "VodBigScreenModeLottieView";
    /**
     * Both animation paths are relative to the assets folder, and initView loads each one by name
     * through setAnimation.
     */
    private static final String ANIME_NAME_SWITCHING = "lottie/bigscreenmode/vod_imp_big_screen_mode_switching.json";
    private static final String ANIME_NAME_SWITCHED = "lottie/bigscreenmode/vod_imp_big_screen_mode_switched.json";
    private static final String ANIME_IMAGE_FOLDER = "images/bigscreenmode";//动画中的图片存放路径, 相对于assets目录而言

    /**
     * Both stay null if the inflated layout has no matching id, which is why every use checks for
     * null first.
     */
    private LottieAnimationView mSwitchingAnime;
    private LottieAnimationView mSwitchedAnime;

    public VodBigScreenModeLottieView(Context context) {
        this(context, null);
    }

    public VodBigScreenModeLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodBigScreenModeLottieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor reaches this method, because the one- and two-argument forms chain to the
     * three-argument one. It binds each animation to its JSON and image folder once, so the show
     * calls only need to change visibility and start playback.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vod_imp_f_anim_big_screen_mode_lottie, this);
        mSwitchingAnime = findViewById(R.id.lottie_switching);
        mSwitchedAnime = findViewById(R.id.lottie_switched);
        if (null != mSwitchingAnime) {
            mSwitchingAnime.setImageAssetsFolder(ANIME_IMAGE_FOLDER);
            mSwitchingAnime.setAnimation(ANIME_NAME_SWITCHING);
        }

        if (null != mSwitchedAnime) {
            mSwitchedAnime.setImageAssetsFolder(ANIME_IMAGE_FOLDER);
            mSwitchedAnime.setAnimation(ANIME_NAME_SWITCHED);
        }

    }

    /**
     * 展示切换动画
     */
    @Override
    public void showSwitchingAnime() {
        // A switching animation that is already running is left alone, so repeated calls do not
        // restart it.
        boolean isSwitching = isPlayingSwitchingAnime();
        LogUtil.d(TAG, "showSwitchingAnime isPlayingSwitchingAnime:", isSwitching);
        if (isSwitching) {
            return;
        }

        // Only one animation is visible at a time, so the switched one is hidden before the
        // switching one is shown.
        if (null != mSwitchedAnime) {
            mSwitchedAnime.setVisibility(View.GONE);
        }
        if (null != mSwitchingAnime) {
            mSwitchingAnime.setVisibility(View.VISIBLE);
            mSwitchingAnime.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);
            mSwitchingAnime.setProgress(1f);
            mSwitchingAnime.playAnimation();
        }
    }

    /**
     * 隐藏切换动画
     */
    @Override
    public void hideSwitchingAnime() {
        // This acts only while the switching animation is running; if it has already stopped, its
        // visibility is left unchanged.
        boolean isSwitching = isPlayingSwitchingAnime();
        LogUtil.d(TAG, "hideSwitchingAnime isPlayingSwitchingAnime:", isSwitching);
        if (isSwitching) {
            if (null != mSwitchingAnime) {
                mSwitchingAnime.cancelAnimation();
                mSwitchingAnime.clearAnimation();
                mSwitchingAnime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示已切换好的动画
     */
    @Override
    public void showSwitchedAnime(AnimatorListenerAdapter adapter) {
        boolean isSwitched = isPlayingSwitchedAnime();
        LogUtil.i(TAG, "showSwitchedAnime isPlayingSwitchedAnime:", isSwitched);
        if (isSwitched) {
            return;
        }

        if (null != mSwitchingAnime) {
            mSwitchingAnime.setVisibility(View.GONE);
        }
        if (null != mSwitchedAnime) {
            mSwitchedAnime.setVisibility(View.VISIBLE);
            mSwitchedAnime.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);
            // The listener is added again on each call that gets past the guard, so listeners pile
            // up until resetAnime removes them all.
            mSwitchedAnime.addAnimatorListener(adapter);
            mSwitchedAnime.playAnimation();
        }
    }

    /**
     * 重置动画状态
     */
    @Override
    public void resetAnime() {
        // Stops both animations and drops every listener, including those passed to
        // showSwitchedAnime; visibility is not changed here.
        if (null != mSwitchingAnime) {
            mSwitchingAnime.removeAllAnimatorListeners();
            mSwitchingAnime.cancelAnimation();
            mSwitchingAnime.clearAnimation();
        }

        if (null != mSwitchedAnime) {
            mSwitchedAnime.removeAllAnimatorListeners();
            mSwitchedAnime.cancelAnimation();
            mSwitchedAnime.clearAnimation();
        }
    }

    /**
     * 是否正在播放切换中动画
     */
    @Override
    public boolean isPlayingSwitchingAnime() {
        // Returns false when the view was not found, so callers treat a missing view as not
        // playing.
        return null != mSwitchingAnime && mSwitchingAnime.isAnimating();
    }

    /**
     * 是否正在播放已切换好的动画
     */
    private boolean isPlayingSwitchedAnime() {
        return null != mSwitchedAnime && mSwitchedAnime.isAnimating();
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 31;
    }
}
