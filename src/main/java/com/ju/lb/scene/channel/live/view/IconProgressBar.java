/*
 * Shows a bouncing, spinning icon above a shadow that stretches and shrinks, as a loading
 * indicator that runs only while the view is visible. setVisibility starts the animation on
 * VISIBLE and stops it on any other value. startAnim builds three looping animators from the
 * keyframe arrays set by initValue and plays them together in one set. setProgressBarMode changes
 * the sizes and the bounce height, and restarts a running animation so the new keyframes are used.
 * The isAnim flag keeps a second animation set from starting over a running one.
 */
package com.ju.lb.scene.channel.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.lb.R;
import com.ju.videoview.VideoViewResManager;

public class IconProgressBar extends RelativeLayout {

    private ImageView mProgressIcon;
    private ImageView mBottomView;

    /**
     * Each array holds three keyframes, start, middle and end, so one 1160 ms cycle goes out to
     * the middle value and back.
     */
    private float[] mTransArgs;
    private float[] mScaleArgs;
    private float[] mRotateArgs;

    private boolean isAnim = false;

    private AnimatorSet mCircleAnim;
    private ObjectAnimator mTranslationAnim;
    private ObjectAnimator mBottomAnim;
    private ObjectAnimator mRotateAnim;

    public IconProgressBar(Context context) {
        super(context);
        initView(getContext());
        initValue(0);
    }

    public IconProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(getContext());
        initValue(0);
    }

    public IconProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(getContext());
        initValue(0);
    }

    private void initView(Context context) {
        VideoViewResManager.inflate(context, R.layout.lib_lb_live_icon_progress_bar, this);
        mProgressIcon = (ImageView) findViewById(R.id.iv_progress_icon);
        mBottomView = (ImageView) findViewById(R.id.iv_progress_icon_shadow);
    }

    /**
     * Builds fresh arrays on every call. For a type other than 0, 1 or 2 the translation keyframes
     * stay all zero, so the icon spins in place without rising.
     */
    private void initValue(int type) {
        mTransArgs = new float[3];
        mScaleArgs = new float[3];
        mRotateArgs = new float[3];
        mScaleArgs[0] = 1.0f;
        mScaleArgs[1] = 0.3f;
        mScaleArgs[2] = 1.0f;
        mRotateArgs[0] = -180;
        mRotateArgs[1] = 0;
        mRotateArgs[2] = 180;
        switch (type) {
            case 0:
                mTransArgs[0] = 0;
                // Mode 0 lifts the icon 140 px at mid-cycle, since negative translationY is
                // upward. Modes 1 and 2 lift it 70 px, to match their half-size icon.
                mTransArgs[1] = -140;
                mTransArgs[2] = 0;
                break;
            case 1:
            case 2:
                mTransArgs[0] = 0;
                mTransArgs[1] = -70;
                mTransArgs[2] = 0;
                break;
            default:
                break;
        }
    }

    private void startAnim() {
        if (isAnim) {
            return;
        }
        isAnim = true;
        mCircleAnim = new AnimatorSet();
        // The set's duration is applied to every child animator. Each child repeats forever, so
        // the set never finishes by itself and runs until stopAnim.
        mCircleAnim.setDuration(1160);
        mCircleAnim.playTogether(
                getIconTranslationAnim(mProgressIcon),
                getIconRotateAnim(mProgressIcon),
                bottomAnim()
        );
        mCircleAnim.start();
    }

    private Animator getIconTranslationAnim(Object obj) {
        mTranslationAnim = ObjectAnimator.ofFloat(obj, "translationY", mTransArgs);
        mTranslationAnim.setInterpolator(new TopDecelerateAccelerateInterpolator());
        mTranslationAnim.setRepeatCount(ValueAnimator.INFINITE);
        return mTranslationAnim;
    }

    private Animator getIconRotateAnim(Object obj) {
        // -180 to 0 to 180 degrees gives one full turn per cycle. With the same interpolator as
        // the bounce, the turn slows at the top of the jump.
        mRotateAnim = ObjectAnimator.ofFloat(obj, "rotation", mRotateArgs);
        mRotateAnim.setInterpolator(new TopDecelerateAccelerateInterpolator());
        mRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        return mRotateAnim;
    }

    private Animator bottomAnim() {
        // The shadow narrows to 30% width while the icon is highest and returns to full width when
        // it lands. The linear interpolator keeps this change even through the cycle.
        mBottomAnim = ObjectAnimator.ofFloat(mBottomView, "scaleX", mScaleArgs);
        mBottomAnim.setInterpolator(new LinearInterpolator());
        mBottomAnim.setRepeatCount(ValueAnimator.INFINITE);
        return mBottomAnim;
    }

    private void stopAnim() {
        if (mCircleAnim != null) {
            mCircleAnim.end();
            mCircleAnim.cancel();
            mCircleAnim.removeAllListeners();
        }
        if (mBottomAnim != null){
            mBottomAnim.cancel();
        }
        if (mTranslationAnim != null){
            mTranslationAnim.cancel();
        }
        if (mRotateAnim != null){
            mRotateAnim.cancel();
        }
        // Clearing the flag lets a later VISIBLE, or a mode change, build a new animation set.
        isAnim = false;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (!isAnim) {
                startAnim();
            }
        } else {
            stopAnim();
        }
    }

    /**
     * Sizes below are in pixels: mode 0 gives an 80×80 icon and a 100×10 shadow, and modes 1 and 2
     * halve them. The animation is stopped first because the running animators were built from the
     * old arrays. It is started again only if the view was visible.
     */
    public void setProgressBarMode(int type) {
        boolean visible = getVisibility() == VISIBLE;
        if (visible) {
            stopAnim();
        }
        initValue(type);
        ViewGroup.LayoutParams progressIconParams = mProgressIcon.getLayoutParams();
        ViewGroup.LayoutParams bottomParams = mBottomView.getLayoutParams();
        switch (type) {
            case 0:
                progressIconParams.width = 80;
                progressIconParams.height = 80;
                bottomParams.width = 100;
                bottomParams.height = 10;
                break;
            case 1:
            case 2:
                progressIconParams.width = 40;
                progressIconParams.height = 40;
                bottomParams.width = 50;
                bottomParams.height = 5;
                break;
            default:
                break;
        }
        mProgressIcon.setLayoutParams(progressIconParams);
        mBottomView.setLayoutParams(bottomParams);
        // The cast requires that this view already has RelativeLayout params, as given by a
        // RelativeLayout parent.
        LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        setLayoutParams(params);
        if (visible) {
            startAnim();
        }
    }

    /**
     * Only stops the animation. Visibility is left unchanged, so a later setVisibility(VISIBLE)
     * starts it again.
     */
    public void releaseRes(){
        stopAnim();
    }

    private class TopDecelerateAccelerateInterpolator implements Interpolator {

        private float mFactor;

        TopDecelerateAccelerateInterpolator() {
            this.mFactor = 1.0f;
        }

        /**
         * Maps progress so motion slows as it nears the midpoint and speeds up after it. Example:
         * input 0.25 gives (1 − 0.5²)/2 = 0.375, input 0.5 gives 0.5, and input 0.75 gives 0.5²/2
         * + 0.5 = 0.625.
         */
        @Override
        public float getInterpolation(float input) {
            float output;
            if (input < 0.5D) {
                output = (float) (1.0D - Math.pow(1.0f - 2.0f * input, (double) (2.0f * this.mFactor))) / 2.0f;
            } else {
                output = (float) Math.pow((input - 0.5D) * 2.0D, (double) (2.0f * this.mFactor)) / 2.0f + 0.5f;
            }
            return output;
        }
    }
}
