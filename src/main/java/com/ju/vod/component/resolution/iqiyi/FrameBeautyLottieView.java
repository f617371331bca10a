/*
 * Holds two Lottie animations, one played while switching streams and one once switched; the
 * component shows the view through the view manager and drives it through IFrameBeautyView. The
 * animation views are looked up only on high-performance devices. Elsewhere both fields stay null
 * and every animation method does nothing, leaving only the inflated layout. setResolution selects
 * the asset set and has to run before playback; the component calls it in each of its getView
 * fetches.
 */
package com.ju.vod.component.resolution.iqiyi;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.imp.R;
import com.ju.vod.utils.VodDeviceUtils;

public class FrameBeautyLottieView extends RelativeLayout implements IFrameBeautyView {

    private static final String TAG = "FrameBeautyLottieView";

    private static final String ANIME_IMAGE_FOLDER = "images/framebeauty";

    private static final String MAX_ANIME_IMAGE_FOLDER = "images/framebeautymax";

    private static final String ANIME_NAME = "lottie/framebeauty/vod_imp_frame_beauty_front.json";

    private static final String MAX_ANIME_NAME = "lottie/framebeauty/vod_imp_frame_beauty_max_front.json";

    /**
     * Read once at construction; it decides whether the animation views are looked up.
     */
    private final boolean isHighPerformance;

    private LottieAnimationView mSwitchingAnime;

    private LottieAnimationView mSwitchedAnime;

    public FrameBeautyLottieView(Context context) {
        this(context, null);
    }

    public FrameBeautyLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameBeautyLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isHighPerformance = VodDeviceUtils.isHighPerformanceDevice();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vod_imp_f_anim_frame_beauty_lottie, this);
        if (isHighPerformance) {
            mSwitchingAnime = findViewById(R.id.lottie_switching);
            mSwitchedAnime = findViewById(R.id.lottie_switched);
        }
    }

    @Override
    public void attachView(View rootView) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 25;
    }

    @Override
    public void setResolution(boolean isFrameBeautyMax) {
        LogUtil.d(TAG, "setResolution isFrameBeautyMax:", isFrameBeautyMax);
        // Both animations take images from the chosen folder. Only the switching one gets its JSON
        // here, so the switched one keeps whatever animation it already has.
        String imageFolder = isFrameBeautyMax ? MAX_ANIME_IMAGE_FOLDER : ANIME_IMAGE_FOLDER;
        String animeName = isFrameBeautyMax ? MAX_ANIME_NAME : ANIME_NAME;
        if (mSwitchingAnime != null) {
            mSwitchingAnime.setImageAssetsFolder(imageFolder);
            mSwitchingAnime.setAnimation(animeName);
        }
        if (mSwitchedAnime != null) {
            mSwitchedAnime.setImageAssetsFolder(imageFolder);
        }
    }

    @Override
    public void showSwitchingAnime() {
        // Repeat calls while playing are ignored, so the animation is not restarted. The switched
        // view is hidden so only one animation is visible.
        boolean isPlaying = isPlayingSwitchingAnime();
        LogUtil.d(TAG, "showSwitchingAnime isPlayingSwitchingAnime:", isPlaying);
        if (isPlaying) {
            return;
        }
        if (mSwitchedAnime != null) {
            mSwitchedAnime.setVisibility(GONE);
        }
        if (mSwitchingAnime != null) {
            mSwitchingAnime.setVisibility(VISIBLE);
            mSwitchingAnime.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);
            mSwitchingAnime.playAnimation();
        }
    }

    @Override
    public void hideSwitchingAnime() {
        // Acts only while the switching animation runs: it is cancelled, cleared and hidden.
        boolean isPlaying = isPlayingSwitchingAnime();
        LogUtil.d(TAG, "hideSwitchingAnime isPlayingSwitchingAnime:", isPlaying);
        if (!isPlaying) {
            return;
        }
        if (mSwitchingAnime != null) {
            mSwitchingAnime.cancelAnimation();
            mSwitchingAnime.clearAnimation();
            mSwitchingAnime.setVisibility(GONE);
        }
    }

    @Override
    public void showSwitchedAnime(AnimatorListenerAdapter listenerAdapter) {
        // The listener is added on each call and not removed here. resetAnime removes it, and the
        // component calls resetAnime from that listener's end callback.
        boolean isPlaying = isPlayingSwitchedAnime();
        LogUtil.i(TAG, "showSwitchedAnime isPlayingSwitchedAnime:", isPlaying);
        if (isPlaying) {
            return;
        }
        if (mSwitchingAnime != null) {
            mSwitchingAnime.setVisibility(GONE);
        }
        if (mSwitchedAnime != null) {
            mSwitchedAnime.setVisibility(VISIBLE);
            mSwitchedAnime.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);
            mSwitchedAnime.addAnimatorListener(listenerAdapter);
            mSwitchedAnime.playAnimation();
        }
    }

    @Override
    public void resetAnime() {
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

    private boolean isPlayingSwitchingAnime() {
        return mSwitchingAnime != null && mSwitchingAnime.isAnimating();
    }

    private boolean isPlayingSwitchedAnime() {
        return mSwitchedAnime != null && mSwitchedAnime.isAnimating();
    }

}
