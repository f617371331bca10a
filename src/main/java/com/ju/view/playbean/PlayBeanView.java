/*
 * Shows a play indicator that is either a static drawable or a Lottie animation, chosen by
 * PlayBeanHelper's support flag. showPlayBean loads a one-shot common animation and schedules it
 * at once. showPrepareBean loads a first dynamic animation that starts only when showPlayingBean
 * follows. Playback runs in renderRunnable after a configurable delay and only while the view is
 * visible; in dynamic mode it preloads a second composition and, when the first ends, swaps to it
 * and loops. Each animation name comes from the theme, with a URL override that falls back to the
 * bundled asset on failure, and clear and hidePlayBean cancel pending work so stale loads or
 * callbacks cannot act after a state change.
 */
package com.ju.view.playbean;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.theme.JuTypedArrayManager;
import com.ju.view.R;
import com.ju.view.base.ThemeUtils;

public class PlayBeanView extends LottieAnimationView implements IPlayBean {

    static final String TAG               = "PlayBeanView";
    private static final String PATH_PLAY_BEAN = "playbean";
    /**
     * mShowType holds these values plus 0 for the hidden state; renderRunnable treats anything at
     * or below 0 as nothing to play.
     */
    private static final int SHOW_TYPE_IMAGE  = -1;
    private static final int SHOW_TYPE_COMMON = 1;
    private static final int SHOW_TYPE_DYNAMIC = 2;

    private static final String PLAY_BEAN_STATIC_ATTR = "playBeanStatic";

    /**
     * Static image for the unsupported case, loaded on first use and kept for later calls.
     */
    private Drawable               mStartDrawable;
    /**
     * Second dynamic composition delivered by the preload task; cleared by clearLottieTask and
     * read by the end-of-animation listener.
     */
    private LottieComposition      mLottieComposition;
    private LottieListener<LottieComposition> mLottieListener;
    /**
     * Preload task and its listener; the listener is removed before the task is dropped, so a late
     * result cannot land in mLottieComposition.
     */
    private LottieTask<LottieComposition>     mLottieTask;
    /**
     * Delay in milliseconds before renderRunnable runs; read from a system property and then
     * reused.
     */
    private int                                  mDelay;

    private int            mShowType;
    /**
     * Supplies the parent's focus zoom factor, read when the view becomes visible.
     */
    private FocusAnimation mFocusAnimation;

    public PlayBeanView(Context context) {
        super(context);
        init();
    }

    public PlayBeanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayBeanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Images referenced by the animation JSON are looked up in the same folder as the JSON
        // files, and the view stays hidden until a show call.
        setImageAssetsFolder(PATH_PLAY_BEAN);
        setVisibility(GONE);
    }

    @Override
    public void showPlayBean() {
        setAnimationRes(SHOW_TYPE_COMMON);
    }

    @Override
    public void showPlayingBean() {
        // Only the prepare state has an animation waiting for playback; the common state already
        // scheduled it in setLottieRes, and image or hidden states have nothing to play.
        if (mShowType == SHOW_TYPE_DYNAMIC) {
            startPlay();
        }
    }

    @Override
    public void showPrepareBean() {
        setAnimationRes(SHOW_TYPE_DYNAMIC);
    }


    /**
     * Builds the preload task for the second dynamic animation and attaches mLottieListener, so
     * preLoadLottieAnimation must set that listener first.
     */
    private void updateLottieTask() {
        String playBeanDynamicTwoName;
        try {
            // The theme attribute gives the asset name; if reading it throws, the name falls back
            // to the light or dark default.
            TypedArray ta = getContext().obtainStyledAttributes(R.styleable.JuBaseTheme);
            playBeanDynamicTwoName = ta.getString(R.styleable.JuBaseTheme_playBeanDynamicTwo);
            ta.recycle();
        } catch (Exception e) {
            playBeanDynamicTwoName = ThemeUtils.isLightTheme() ? "play_bean_dynamic2_light" : "play_bean_dynamic2";
        }

        String dynamicTwo = JuTypedArrayManager.getThemeAttributesFromLottie(getContext(), "playBeanDynamicTwo");
        // An empty theme Lottie value means there is no URL override, so the bundled asset under
        // playbean is loaded instead.
        if (TextUtils.isEmpty(dynamicTwo)) {
            String assetName = getJsonPath(playBeanDynamicTwoName);
            mLottieTask = LottieCompositionFactory.fromAsset(getContext(), assetName);
        } else {
            mLottieTask = LottieCompositionFactory.fromUrl(getContext(), dynamicTwo);
        }
        mLottieTask.addListener(mLottieListener);
    }

    /**
     * For example, play_bean_common becomes playbean/play_bean_common.json.
     */
    private String getJsonPath(String fileName) {
        return String.format("%s/%s.json", PATH_PLAY_BEAN, fileName);
    }

    private void changeVisibility() {
        setInverseScale();
        setVisibility(View.VISIBLE);
    }

    // Counteracts the parent's focus zoom so the bean keeps a steady size
    private void setInverseScale() {
        // The factor array must hold exactly three values; the third is the zoom applied on focus.
        if (mFocusAnimation != null && mFocusAnimation.mFocusFactor != null && mFocusAnimation.mFocusFactor.length == 3) {
            float scale = mFocusAnimation.mFocusFactor[2];
            LogUtil.d(PlayBeanView.TAG, "setInverseScale: ", scale);
            if (scale > 1) {

                // The zoom is capped at 1.18 before inverting: a factor of 1.1 gives about 0.909,
                // while 1.3 is clamped and gives about 0.847. Factors of 1 or less, or a missing
                // array, fall through to a scale of 1.
                float inverseScale = 1.0f / Math.min(scale, 1.18f);
                setScaleX(inverseScale);
                setScaleY(inverseScale);

                return;
            }
        }
        setScaleX(1);
        setScaleY(1);
    }

    private void startPlay() {
        if (mDelay <= 0) {
            // A non-positive delay triggers a property read with a default of 500 ms; a positive
            // result is cached for later calls.
            mDelay = JuPropertiesUtils.getIntProp("log.tag.play_bean", 500);
        }
        LogUtil.d(PlayBeanView.TAG, "startPlay: ", mDelay);
        // Posted to the view's message queue, so removeRunnable can cancel it before it fires.
        postDelayed(renderRunnable, mDelay);
    }


    private final Runnable renderRunnable = new Runnable() {
        @Override
        public void run() {
            // Hidden and image states keep mShowType at or below 0, so a callback that fires after
            // hidePlayBean does nothing.
            if (mShowType <= 0) return;
            LogUtil.d(PlayBeanView.TAG, "run: render", PlayBeanView.super.getVisibility());
            // Playback starts only if the view is visible when the delay expires; otherwise this
            // run is skipped.
            if (PlayBeanView.super.getVisibility() == View.VISIBLE) {
                if (mShowType == SHOW_TYPE_DYNAMIC) {
                    setLoop();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setRenderMode(RenderMode.HARDWARE);
                }
                // Avoids restarting an animation that is already running.
                if (!isAnimating()) {
                    playAnimation();
                }
            }
        }

        // Registers a one-time end listener and starts preloading the second dynamic animation, so
        // it is often ready by the time the first finishes.
        private void setLoop() {
            addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    LogUtil.d(TAG, "onAnimationEnd: ");
                    // If the view has left the dynamic state, the listener does nothing; clear
                    // later removes it along with all other animator listeners.
                    if (mShowType == SHOW_TYPE_DYNAMIC) {
                        // Removing itself makes the swap to the second animation happen only once.
                        removeAnimatorListener(this);
                        // Uses the preloaded composition when it has arrived; otherwise loads the
                        // same second animation directly from the theme.
                        if (mLottieComposition != null) {
                            LogUtil.d(TAG, "onAnimationEnd: hit");
                            setComposition(mLottieComposition);
                        } else {
                            LogUtil.d(TAG, "onAnimationEnd: load");
                            playThemeLottie();
                        }
                        // The first dynamic animation played once because setLottieRes set the
                        // repeat count to 0; the second one loops until hidden.
                        setRepeatCount(LottieDrawable.INFINITE);
                        if (!isAnimating()) {
                            playAnimation();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            preLoadLottieAnimation();
        }

        // Resolves the second dynamic animation the same way as updateLottieTask, but sets it on
        // the view directly instead of building a task.
        private void playThemeLottie() {
            String playBeanDynamicTwoName;
            try {
                TypedArray ta = getContext().obtainStyledAttributes(R.styleable.JuBaseTheme);
                playBeanDynamicTwoName = ta.getString(R.styleable.JuBaseTheme_playBeanDynamicTwo);
                ta.recycle();
            } catch (Exception e) {
                playBeanDynamicTwoName = ThemeUtils.isLightTheme() ? "play_bean_dynamic2_light" : "play_bean_dynamic2";
            }

            String dynamicTwo = JuTypedArrayManager.getThemeAttributesFromLottie(getContext(), "playBeanDynamicTwo");
            if (TextUtils.isEmpty(dynamicTwo)) {
                setAnimation(getJsonPath(playBeanDynamicTwoName));
            } else {
                // A failed URL load falls back to the bundled asset named by the theme.
                setAnimationFromUrl(dynamicTwo);
                String finalRes = playBeanDynamicTwoName;
                setFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable result) {
                        setAnimation(getJsonPath(finalRes));
                    }
                });
            }
        }

        // Drops any earlier task and cached composition before starting a new preload.
        private void preLoadLottieAnimation() {
            clearLottieTask();
            mLottieListener = new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    // A result that arrives after the view has switched state is ignored.
                    if (mShowType == SHOW_TYPE_DYNAMIC) {
                        mLottieComposition = result;
                    }
                }
            };
            updateLottieTask();
        }
    };

    /**
     * Every show call first cancels scheduled playback, listeners and preloads from the previous
     * state, then picks Lottie or image mode and makes the view visible.
     */
    private void setAnimationRes(int showType) {
        clear();
        LogUtil.d(TAG, "setAnimationRes: ");
        if (PlayBeanHelper.support()) {
            mShowType = showType;
            setLottieRes();
        } else {
            // Image mode never schedules playback, and renderRunnable ignores negative types
            // anyway.
            mShowType = SHOW_TYPE_IMAGE;
            if (mStartDrawable == null) {
                if (JuPropertiesUtils.isDynamicTheme()) {
                    // With a dynamic theme that defines the static attribute, JuTypedArrayManager
                    // applies the drawable to this view; mStartDrawable stays null, so this branch
                    // runs again on the next call.
                    if (JuTypedArrayManager.containsKey(PLAY_BEAN_STATIC_ATTR)) {
                        JuTypedArrayManager.updateThemeAttributesFromDrawable(this, getContext(), PLAY_BEAN_STATIC_ATTR);
                    } else {
                        if (ThemeUtils.isLightTheme()) {
                            mStartDrawable = ResourceUtil.getResources(getContext()).getDrawable(R.drawable.icon_play_bean_light);
                        } else {
                            mStartDrawable = ResourceUtil.getResources(getContext()).getDrawable(R.drawable.icon_play_bean);
                        }
                        setImageDrawable(mStartDrawable);
                    }
                } else {
                    if (ThemeUtils.isLightTheme()) {
                        mStartDrawable = ResourceUtil.getResources(getContext()).getDrawable(R.drawable.icon_play_bean_light);
                    } else {
                        mStartDrawable = ResourceUtil.getResources(getContext()).getDrawable(R.drawable.icon_play_bean);
                    }
                    setImageDrawable(mStartDrawable);
                }
            }
        }
        // Runs in both modes, so the view always appears with the inverse focus scale applied.
        changeVisibility();
    }

    /**
     * Cancels the pending render, all animator listeners including the loop listener, and the
     * preload task with its cached result.
     */
    private void clear() {
        removeRunnable();
        removeAllAnimatorListeners();
        clearLottieTask();
    }

    private void clearLottieTask() {
        if (mLottieTask != null) {
            if (mLottieListener != null) {
                mLottieTask.removeListener(mLottieListener);
                mLottieListener = null;
            }
            mLottieTask = null;
        }
        if (mLottieComposition != null) {
            mLottieComposition = null;
        }
    }

    private void setLottieRes() {
        // Both animations start with no repeats; only the loop listener later switches to
        // infinite.
        setRepeatCount(0);
        if (mShowType == SHOW_TYPE_COMMON) {
            String playBeanCommon;
            try {
                TypedArray ta = getContext().obtainStyledAttributes(R.styleable.JuBaseTheme);
                playBeanCommon = ta.getString(R.styleable.JuBaseTheme_playBeanCommon);
                ta.recycle();
            } catch (Exception e) {
                playBeanCommon = ThemeUtils.isLightTheme() ? "play_bean_common_light" : "play_bean_common";
            }

            // Common playback is scheduled right away, whereas the dynamic branch waits for
            // showPlayingBean.
            startPlay();

            String common = JuTypedArrayManager.getThemeAttributesFromLottie(getContext(), "playBeanCommon");
            if (TextUtils.isEmpty(common)) {
                setAnimation(getJsonPath(playBeanCommon));
            } else {
                setAnimationFromUrl(common);
                String finalRes = playBeanCommon;
                setFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable result) {
                        setAnimation(getJsonPath(finalRes));
                    }
                });
            }
            // Rewinds to the first frame so a reused view starts from the beginning.
            setProgress(0f);
        } else if (mShowType == SHOW_TYPE_DYNAMIC) {
            String playBeanDynamicOne;
            try {
                TypedArray ta = getContext().obtainStyledAttributes(R.styleable.JuBaseTheme);
                playBeanDynamicOne = ta.getString(R.styleable.JuBaseTheme_playBeanDynamicOne);
                ta.recycle();
            } catch (Exception e) {
                playBeanDynamicOne = ThemeUtils.isLightTheme() ? "play_bean_dynamic1_light" : "play_bean_dynamic1";
            }

            String dynamicOne = JuTypedArrayManager.getThemeAttributesFromLottie(getContext(), "playBeanDynamicOne");

            if (TextUtils.isEmpty(dynamicOne)) {
                setAnimation(getJsonPath(playBeanDynamicOne));
            } else {
                setAnimationFromUrl(dynamicOne);
                String finalRes = playBeanDynamicOne;
                setFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable result) {
                        setAnimation(getJsonPath(finalRes));
                    }
                });
            }

            setProgress(0f);
        }
    }

    @Override
    public void hidePlayBean() {
        // Hiding first means a render callback already queued fails its visibility check and skips
        // playback.
        setVisibility(GONE);
        clear();
        if (isAnimating()) {
            cancelAnimation();
        }
        // Resetting to 0 keeps showPlayingBean and renderRunnable from acting until the next show
        // call.
        mShowType = 0;
    }

    @Override
    public void setFocusAnimation(FocusAnimation focusAnimation) {
        // Stored only; it takes effect at the next show call, when changeVisibility reads it.
        mFocusAnimation = focusAnimation;
    }

    private void removeRunnable() {
        removeCallbacks(renderRunnable);
    }

    @Override
    public void release() {
    }
}
