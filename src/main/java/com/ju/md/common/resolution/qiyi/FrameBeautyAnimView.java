/*
 * Drives two Lottie animations for a resolution switch: a looping "switching" animation and a
 * "switched" animation with no repeat count set. Both are stacked full-size in one container
 * frame. They are created only on devices reported as high performance; elsewhere both fields stay
 * null and every method does nothing through its null checks. Callers set the image folder with
 * setResolution and show the switching loop while the change runs. They then show the switched
 * animation with a listener, and call resetAnime to drop listeners and stop playback.
 */
package com.ju.md.common.resolution.qiyi;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;

/**
 * @Description: 帧美-切换动效
 */
public class FrameBeautyAnimView implements IFrameBeautyAnimView{
    private static final String TAG = "FrameBeautyLottieView";
    private static final String SWITCHING_ANIME = "lottie/framebeauty/frame_beauty_front.json";//切换中动效
    private static final String SWITCHED_ANIME = "lottie/framebeauty/frame_beauty_latter.json";//切换完成动效
    private static final String ANIME_IMAGE_FOLDER = "images/framebeauty";
    private static final String MAX_ANIME_IMAGE_FOLDER = "images/framebeautymax";//MAX级别的图片资源
    private final Context mContext;
    protected FrameLayout mContainer;
    private LottieAnimationView mSwitchingAnime;//切换中动效
    private LottieAnimationView mSwitchedAnime;//切换完成动效
    /**
     * Read once in the constructor, so a later change in reported performance does not create or
     * remove the views.
     */
    private final boolean isHighPerformance;

    public FrameBeautyAnimView(Context context) {
        this.mContext = context;
        isHighPerformance = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
        initView();
    }

    private void initView() {
        Context context = MdCommonResourceManager.getContext(mContext);
        mContainer = new FrameLayout(context);
        mContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (isHighPerformance) {
            mSwitchingAnime = new LottieAnimationView(context);
            mSwitchedAnime = new LottieAnimationView(context);
            mSwitchingAnime.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mSwitchedAnime.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mSwitchingAnime.setAnimation(SWITCHING_ANIME);
            // Loops until cancelled, so hideSwitchingAnime or resetAnime has to stop it.
            mSwitchingAnime.setRepeatCount(ValueAnimator.INFINITE);
            mSwitchedAnime.setAnimation(SWITCHED_ANIME);
            mContainer.addView(mSwitchingAnime);
            // Added in this order, so the switched view draws above the switching view when both
            // are visible.
            mContainer.addView(mSwitchedAnime);
        }
    }

    /**
     * 设置动效内图片资源路径，MAX和high
     */
    @Override
    public void setResolution(boolean isFrameBeautyMax) {
        LogUtil.d(TAG, "setResolution isFrameBeautyMax:", isFrameBeautyMax);
        // Both animations read their images from the same folder, so the MAX choice applies to the
        // pair together.
        String maxFolderPath = isFrameBeautyMax ? MAX_ANIME_IMAGE_FOLDER : ANIME_IMAGE_FOLDER;
        if (mSwitchingAnime != null) {
            mSwitchingAnime.setImageAssetsFolder(maxFolderPath);
        }

        if (mSwitchedAnime != null) {
            mSwitchedAnime.setImageAssetsFolder(maxFolderPath);
        }
    }

    /**
     * 显示切换中动效
     */
    @Override
    public void showSwitchingAnime() {
        boolean isPlayingSwitchingAnime = isPlayingSwitchingAnime();
        LogUtil.d(TAG, "showSwitchingAnime isPlayingSwitchingAnime:", isPlayingSwitchingAnime);
        // Returning here keeps repeated calls from restarting the loop at its first frame.
        if (isPlayingSwitchingAnime) {
            //切速动效正在执行中
            return;
        }

        // Hidden first so only one of the two animations is visible at a time.
        if (mSwitchedAnime != null) {
            mSwitchedAnime.setVisibility(View.GONE);
        }
        if (mSwitchingAnime != null) {
            mSwitchingAnime.setVisibility(View.VISIBLE);
            mSwitchingAnime.setRenderMode(RenderMode.HARDWARE);
            mSwitchingAnime.playAnimation();
        }
    }

    @Override
    public void hideSwitchingAnime() {
        boolean isPlayingSwitchingAnime = isPlayingSwitchingAnime();
        LogUtil.d(TAG, "hideSwitchingAnime isPlayingSwitchingAnime:", isPlayingSwitchingAnime);
        // Does nothing when the loop is not running, so in that case the switching view keeps its
        // current visibility.
        if (isPlayingSwitchingAnime && mSwitchingAnime != null) {
            mSwitchingAnime.cancelAnimation();
            mSwitchingAnime.clearAnimation();
            mSwitchingAnime.setVisibility(View.GONE);
        }
    }

    /**
     * 显示切换完成动效
     *
     * @param listener 动画监听
     *
     */
    @Override
    public void showSwitchedAnime(AnimatorListenerAdapter listener) {
        boolean isPlayingSwitchedAnime = isPlayingSwitchedAnime();
        LogUtil.i(TAG, "showSwitchedAnime isPlayingSwitchedAnime:", isPlayingSwitchedAnime);
        if (isPlayingSwitchedAnime) {
            //切换完成动效正在执行中
            return;
        }

        if (mSwitchingAnime != null) {
            mSwitchingAnime.setVisibility(View.GONE);
        }
        if (mSwitchedAnime != null) {
            mSwitchedAnime.setVisibility(View.VISIBLE);
            mSwitchedAnime.setRenderMode(RenderMode.HARDWARE);
            // The listener is added on each call and never removed here. Earlier listeners keep
            // firing on later plays until resetAnime removes them all.
            mSwitchedAnime.addAnimatorListener(listener);
            mSwitchedAnime.playAnimation();
        }
    }

    /**
     * 清除动画状态
     */
    @Override
    public void resetAnime() {
        // Only stops playback and removes listeners; the visibility of both views is left as it
        // is.
        if (mSwitchingAnime != null) {
            mSwitchingAnime.removeAllAnimatorListeners();
            mSwitchingAnime.cancelAnimation();
            mSwitchingAnime.clearAnimation();
        }
        if (mSwitchedAnime != null) {
            mSwitchedAnime.removeAllAnimatorListeners();
            mSwitchedAnime.cancelAnimation();
            mSwitchedAnime.clearAnimation();
        }
    }


    /**
     * 切换中动效是否正在执行中
     */
    private boolean isPlayingSwitchingAnime() {
        return mSwitchingAnime != null && mSwitchingAnime.isAnimating();
    }


    /**
     * 切换完成动效是否正在执行中
     */
    private boolean isPlayingSwitchedAnime() {
        return mSwitchedAnime != null && mSwitchedAnime.isAnimating();
    }
}
