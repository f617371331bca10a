/*
 * An ImageSwitcher that changes its background to an image loaded from a URL, to a parsed color,
 * or to nothing, and reports each outcome to an optional listener. switchBackground skips a
 * request equal to the current one, cancels an unfinished Glide load, and posts one delayed
 * runnable, so calls made close together collapse into the last one. The runnable records the
 * child shown at that moment; when fading is enabled, the fade-out listener clears that child's
 * drawable once it has faded. A URL takes priority over a color, and when both are empty the image
 * is cleared.
 */
package com.ju.view.switcher;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.base.AndroidUtils;

public class BackgroundSwitcher extends ImageSwitcher {
    private static final String TAG = "BackgroundSwitcher";
    private String mBackgroundUrl;
    private String mBackgroundColor;
    private ICustomTarget<Drawable> mTarget;
    /**
     * Milliseconds between a switchBackground call and the posted switch; clearSwitcherAnimation
     * puts it back to 100.
     */
    private long mAnimationDelay = 100;
    private ISwitchResultListener mSwitcherResultListener;
    /**
     * Index of the child that was showing before the current switch; -1 until the first switch
     * runs, and getChildAt(-1) returns null, so the fade-out listener then does nothing.
     */
    private int mPendClearViewIndex = -1;
    // 进出背景切换动画的 持续时间，以displayedChild的上一个view为出动画，和当前view的进动画
    private long mAnimationDuration = 200;
    private boolean mIsAd;
    private boolean mLoadUrlImageSuccess;

    public BackgroundSwitcher(Context context) {
        super(context);
    }

    public BackgroundSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enabling builds fresh fade-in and fade-out animations; disabling removes them and resets the
     * delay.
     */
    public void setAnimationEnabled(boolean enabled) {
        if (enabled) {
            setSwitcherAnimation();
        } else {
            clearSwitcherAnimation();
        }
    }

    /**
     * A repeat request returns early only when there is no URL or the earlier load of that URL
     * succeeded, so a failed or still-pending load of the same URL is started again; for example,
     * the same url after onLoadFailed proceeds because mLoadUrlImageSuccess is false.
     */
    public void switchBackground(String url, String color, boolean isAd) {
        if (TextUtils.equals(mBackgroundUrl, url)
                && TextUtils.equals(mBackgroundColor, color)
                && mIsAd == isAd
                && (TextUtils.isEmpty(url) || mLoadUrlImageSuccess)) {
            LogUtil.i(TAG, "switchBackground: same background, return");
            return;
        }

        mBackgroundUrl = url;
        mBackgroundColor = color;
        mIsAd = isAd;
        // Only a request that has not completed is cancelled, so a late result from an older URL
        // cannot overwrite the new background.
        if (mTarget != null
                && mTarget.getRequest() != null
                && !mTarget.getRequest().isComplete()) {
            GlideUtils.clear(getContext(), mTarget);
        }

        // Cleared before the new load so that an identical call arriving before it finishes is not
        // treated as already done.
        mLoadUrlImageSuccess = false;

        // Removing the pending runnable first means several calls within mAnimationDelay produce a
        // single switch using the latest url, color and flag.
        removeCallbacks(mSwitchBackgroundRunnable);
        postDelayed(mSwitchBackgroundRunnable, mAnimationDelay);
    }

    private final Runnable mSwitchBackgroundRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "SwitchBackgroundRunnable");
            // ImageSwitcher.setImageDrawable fills the next child and shows it, so the index must
            // be taken before that call for the fade-out listener to clear the outgoing child.
            mPendClearViewIndex = getDisplayedChild();
            if (!TextUtils.isEmpty(mBackgroundUrl)) {
                setBackgroundByUrl();
            } else if (!TextUtils.isEmpty(mBackgroundColor)) {
                setBackgroundByColor();
            } else {
                mBackgroundUrl = null;
                BackgroundSwitcher.this.setImageDrawable(null);
                if (mSwitcherResultListener != null) {
                    mSwitcherResultListener.onResult(true, false, mIsAd);
                }
            }
        }
    };

    public void setSwitchResultListener(ISwitchResultListener listener) {
        mSwitcherResultListener = listener;
    }

    private void setBackgroundByUrl() {
        // A new target per load is kept in mTarget so a later switchBackground can cancel it while
        // unfinished.
        mTarget = new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                LogUtil.i(TAG, "onResourceReady: resource=", resource);
                mLoadUrlImageSuccess = true;
                BackgroundSwitcher.this.setImageDrawable(resource);
                if (mSwitcherResultListener != null) {
                    mSwitcherResultListener.onResult(true, true, mIsAd);
                }
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mLoadUrlImageSuccess = false;
                LogUtil.i(TAG, "onLoadFailed: e=", e);
                if (mSwitcherResultListener != null) {
                    mSwitcherResultListener.onResult(false, true, mIsAd);
                }
            }
        };

        GlideUtils.loadImageWithTarget(getContext(), mBackgroundUrl, 0, mTarget);
    }

    /**
     * If the color string cannot be parsed, the current image is left as it was and the listener
     * receives success=false.
     */
    private void setBackgroundByColor() {
        boolean success = true;
        try {
            setImageDrawable(new ColorDrawable(AndroidUtils.parseColor(mBackgroundColor)));
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        if (mSwitcherResultListener != null) {
            mSwitcherResultListener.onResult(success, false, mIsAd);
        }
    }

    public void setAnimationDelay(long delay) {
        mAnimationDelay = delay;
    }

    /**
     * The duration is only read in setSwitcherAnimation, so a new value takes effect on the next
     * setAnimationEnabled(true).
     */
    public void setAnimationDuration(long duration) {
        mAnimationDuration = duration;
    }

    private void setSwitcherAnimation() {
        AlphaAnimation animationIn = new AlphaAnimation(0, 1);
        AlphaAnimation animationOut = new AlphaAnimation(1, 0);
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Releases the outgoing child's drawable once it has faded out, so only the shown
                // child keeps an image.
                View view = getChildAt(mPendClearViewIndex);
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationIn.setInterpolator(new DecelerateInterpolator());
        animationOut.setInterpolator(new DecelerateInterpolator());

        // A system property, when set, overrides mAnimationDuration; Long.parseLong throws
        // NumberFormatException for a value that is not a whole number.
        long duration = Long.parseLong(AndroidUtils.getProp("anim.bg.switch.duration", String.valueOf(mAnimationDuration)));
        LogUtil.d(TAG, "setSwitcherAnimation: duration=", duration, ", mAnimationDelay=", mAnimationDelay);
        animationIn.setDuration(duration);
        animationOut.setDuration(duration);
        setInAnimation(animationIn);
        setOutAnimation(animationOut);
    }

    private void clearSwitcherAnimation() {
        mAnimationDelay = 100;
        setInAnimation(null);
        setOutAnimation(null);
    }

    /**
     * hasUrl is true only for results from the URL path; isAd echoes the flag of the request that
     * produced the result.
     */
    public interface ISwitchResultListener {
        void onResult(boolean success, boolean hasUrl, boolean isAd);
    }
}
