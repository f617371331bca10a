/*
 * Scales a view up when it gains focus and back to 1.0 when it loses focus, using property
 * animators on scaleX and scaleY. Scale targets come either from setFocusScale calls or from
 * updateBound, which turns the view's measured width plus a pixel extension into factors, taking
 * the extension from a shared FocusConfig supplied by AnimationController. startZoomOutAnimation
 * runs the enlarging animator, optionally after the config's delay, and sets mBiggerStarted when
 * it begins; startZoomInAnimation animates back only if that flag is set and otherwise snaps the
 * scale to 1.0. Each start first cancels the previous animator and any pending delayed runnable,
 * so one instance drives one animation at a time.
 */
package com.ju.jurapple.anim.beans;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.utils.HandlerHelper;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

import java.util.Arrays;

public class FocusAnimation {
    /**
     * Per-row card counts returned by FocusConfig.testHitCardNumber; buildCustomerAnimator
     * compares against 2 and 6, and getMaxScaleWidth groups them in pairs.
     */
    public static final int CARD_IN_LINE_NUM_1 = 1;
    public static final int CARD_IN_LINE_NUM_2 = 2;
    public static final int CARD_IN_LINE_NUM_3 = 3;
    public static final int CARD_IN_LINE_NUM_4 = 4;
    public static final int CARD_IN_LINE_NUM_5 = 5;
    public static final int CARD_IN_LINE_NUM_6 = 6;
    @Deprecated
    public static final int scale_small_duration = 200;
    @Deprecated
    public static final int scale_normal_duration = 250;
    @Deprecated
    public static final int scale_template_1 = 1;
    @Deprecated
    public static final int scale_template_2 = 2;
    @Deprecated
    public static final int scale_template_3 = 3;
    @Deprecated
    public static final int scale_template_4_more = 4;
    @Deprecated
    public static final int scale_template_circle = 5;
    @Deprecated
    public static final int scale_list_item = 6;
    @Deprecated
    public static final int scale_list_fullscreen = 7;
    @Deprecated
    public static final int scale_list_widget = 8;
    @Deprecated
    public static final int scale_list_widget_second = 9;
    /**
     * Caps used by setFocusScale(int, int, int): the normal enlarged scale never exceeds 1.18 and
     * the middle rebound value never exceeds 1.3.
     */
    public static final float MAX_SCALE_FACTOR_NORMAL = 1.18F;
    public static final float MAX_SCALE_FACTOR_REBOUNCE = 1.3F;
    private static final double DOUBLE_ONE = 1.0D;
    private static final String TAG = FocusAnimation.class.getName();

    private static final int INT_NUM_3 = 3;

    /**
     * Shared pixel sizes and timing for focus scaling; the constructor precomputes how wide one
     * card is when n cards share a row, and the getters turn a card's size into how many pixels it
     * should grow.
     */
    public static class FocusConfig {
        /**
         * 放大动画开始前的延迟
         */
        public int mFocusDelay = 0;

        /**
         * 放大的插值器
         */
        public Interpolator mFocusInterpolator1 = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);
        public Interpolator mFocusInterpolator2 = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);
        /**
         * Duration in ms of the enlarging animator built by buildDefaultAnimatorBig, paired with
         * mFocusInterpolator1.
         */
        public int mFocusDuration1 = 180;
        public int mFocusDuration2 = 220;
        public Interpolator mFocusInterpolatorOld = PathInterpolatorCompat.create(0.18f, 0.2f, 0.41f, 1f);
        public int mFocusDurationOld = 325;

        public float textMaxPos = 0.4F;

        public int style = 1;
        /**
         * Index n-1 holds the width of one card when n cards fill the row with marginX gaps
         * between them; filled once in the constructor and read only by testHitCardNumber.
         */
        private final int[] maxWidthForLine = new int[6];
        private final int mDimen38;
        private final int mDimen24;
        public int mDimenEnlarge1For2;
        public int mDimenEnlarge1For1;
        public int mDimenEnlarge1For3;
        public int mDimenEnlarge2;

        public FocusConfig(Context ctx, int itemWidth, int itemPadding, int marginX) {
            // The usable row width excludes padding on both sides, and the divisions below
            // truncate, e.g. itemWidth 1800, padding 60 and marginX 40 give 1680, 820, 533, 390,
            // 304 and 246.
            int realCardWidth = itemWidth - itemPadding * 2;
            maxWidthForLine[0] = realCardWidth;
            maxWidthForLine[1] = (realCardWidth - marginX) / 2;
            maxWidthForLine[2] = (realCardWidth - marginX * 2) / INT_NUM_3;
            maxWidthForLine[3] = (realCardWidth - marginX * 3) / 4;
            maxWidthForLine[4] = (realCardWidth - marginX * 4) / 5;
            maxWidthForLine[5] = (realCardWidth - marginX * 5) / 6;

            mDimenEnlarge1For1 = ResourceUtil.getDimen(ctx, 64, R.dimen.dimen_64);
            mDimenEnlarge1For2 = ResourceUtil.getDimen(ctx, 52, R.dimen.dimen_52);
            mDimenEnlarge1For3 = ResourceUtil.getDimen(ctx, 76, R.dimen.dimen_76);
            mDimenEnlarge2 = ResourceUtil.getDimen(ctx, 60, R.dimen.dimen_60);
            mDimen38 = ResourceUtil.getDimen(ctx, 38, R.dimen.dimen_38);
            mDimen24 = ResourceUtil.getDimen(ctx, 24, R.dimen.dimen_24);
        }

        /**
         * Finds the largest card count whose slot width the given width still exceeds: with the
         * widths above, 500 is not above 820 or 533 but is above 390, so it returns 3. A width not
         * above the six-per-row slot, including 0 or a negative value, returns 6;
         * maxWidthForLine[0] is never consulted.
         */
        public int testHitCardNumber(int itemWidth) {
            if (itemWidth > maxWidthForLine[1]) {
                return CARD_IN_LINE_NUM_1;
            } else if (itemWidth > maxWidthForLine[2]) {
                return CARD_IN_LINE_NUM_2;
            } else if (itemWidth > maxWidthForLine[3]) {
                return CARD_IN_LINE_NUM_3;
            } else if (itemWidth > maxWidthForLine[4]) {
                return CARD_IN_LINE_NUM_4;
            } else if (itemWidth > maxWidthForLine[5]) {
                return CARD_IN_LINE_NUM_5;
            }
            return CARD_IN_LINE_NUM_6;

        }

        /**
         * Extra pixels for the largest focused size: for cards wider than tall, rows of 1 or 2 get
         * dimen_76, rows of 3 or 4 get dimen_64 and rows of 5 or 6 get dimen_52; square or tall
         * cards get dimen_38.
         */
        public int getMaxScaleWidth(Context context, int width, int height) {
            if (width > height) {
                int num = testHitCardNumber(width);
                int maxNumDimen;
                if (num == CARD_IN_LINE_NUM_1 || num == CARD_IN_LINE_NUM_2) {
                    maxNumDimen = mDimenEnlarge1For3;
                } else if (num == CARD_IN_LINE_NUM_3 || num == CARD_IN_LINE_NUM_4) {
                    maxNumDimen = mDimenEnlarge1For1;
                } else {
                    maxNumDimen = mDimenEnlarge1For2;
                }
                return maxNumDimen;
            }
            return mDimen38;
        }

        /**
         * Extra pixels for the normal focused size: dimen_60 for cards wider than tall, dimen_24
         * otherwise.
         */
        public int getScaleWidth(Context context, int width, int height) {
            if (width > height) {
                return mDimenEnlarge2;
            }
            return mDimen24;
        }
    }

    @Deprecated
    public long durationSmall = -1L;
    /**
     * -1 means unset, so updateBound takes the extension from FocusConfig; setScaleExtendDx fills
     * both with explicit pixel values.
     */
    int scale_focus_extend_dx_normal = -1;
    int scale_focus_extend_dx_max = -1;

    public Animator animation;
    public Animator.AnimatorListener animatorListenerFocus;
    public Animator.AnimatorListener animatorListenerUnFocus;
    /**
     * Set only by the three-argument setFocusScale overloads, as {1, middle, max};
     * buildDefaultAnimatorBig animates straight to element 2. mUnFocusFactor runs the other way,
     * from max back to 1, and is only logged here.
     */
    public Float[] mFocusFactor = null;
    public Float[] mUnFocusFactor = null;
    /**
     * A value above 1 switches buildAnimator to the custom animators; -1, or anything not above 1,
     * selects the factor-array path.
     */
    public float mScaleFactorCustom = -1.0F;
    public int mUnFocusDurationCustom = 250;
    public Interpolator mFUnFocusInterpolatorCustom = new DecelerateInterpolator();

    /**
     * Set when the enlarging animator actually starts and cleared when a new enlarge is requested;
     * startZoomInAnimation animates back only while it is set.
     */
    private boolean mBiggerStarted;
    /**
     * Last delayed runnable posted by startZoomOutAnimation, kept so cancelAnimation can remove
     * it.
     */
    private Runnable mFocusRunnable;
    /**
     * True until a setFocusScale overload clears it; while true, updateBound recomputes the scale
     * from the view size.
     */
    private boolean mAutoScale = true;
    private boolean mRebounding = false;
    /**
     * Last width measured by updateBound; it stays -1 until then, which makes
     * buildCustomerAnimator skip its row-based adjustment.
     */
    private int mWidth = -1;

    @Deprecated
    public void setFocusType(final int type) {
    }

    public FocusAnimation(final Context ctx) {
    }

    /**
     * Fixing a single factor turns off the recomputation in updateBound; updateBound sets the flag
     * back only after its own config-based call.
     */
    public void setFocusScale(final float factor) {
        this.mScaleFactorCustom = factor;
        this.mAutoScale = false;
    }

    /**
     * Overrides the config-derived extensions; with these set, updateBound passes them to
     * setFocusScale(int, int, int), which leaves mAutoScale false, so later layouts only refresh
     * mWidth.
     */
    public void setScaleExtendDx(final int normal, final int maxScale) {
        this.scale_focus_extend_dx_normal = normal;
        this.scale_focus_extend_dx_max = maxScale;
    }

    /**
     * Clears the custom factor so buildAnimator uses mFocusFactor; in this overload the shrink
     * array always passes through 1.0 in the middle.
     */
    public void setFocusScale(final float mMaxScaleFactor, final float factor, final float mUnFocusFactor) {
        this.mScaleFactorCustom = -1.0F;
        this.mFocusFactor = new Float[]{1.0F, factor, mMaxScaleFactor};
        this.mUnFocusFactor = new Float[]{mMaxScaleFactor, 1.0F, 1.0F};
        this.mAutoScale = false;
    }

    /**
     * focus的scale
     *
     * @param mMaxScaleFactor
     * @param factor
     * @param mUnFocusFactor
     */
    public void setFocusScaleInner(final float mMaxScaleFactor, final float factor, final float mUnFocusFactor) {
        this.mScaleFactorCustom = -1.0F;
        this.mFocusFactor = new Float[]{1.0F, factor, mMaxScaleFactor};
        // Unlike the overload above, the middle shrink value here is the caller's value.
        this.mUnFocusFactor = new Float[]{mMaxScaleFactor, mUnFocusFactor, 1.0F};
        this.mAutoScale = false;
    }

    /**
     * Turns pixel extensions into scale factors relative to width w. When the max extension is
     * larger, e.g. w 200, factor 24 and mUnFocusFactor 60, the arrays become {1, 1.3, 1.12} and
     * {1.12, 0.91, 1}, from min(224/200, 1.18), min(260/200, 1.3) and (200 - 18) / 200. Otherwise
     * it sets one custom factor, here 1.12; this includes the -1 that updateBound passes for
     * non-rebound cards. w must be non-zero, which updateBound checks before calling.
     */
    public void setFocusScale(final int w, final int factor, final int mUnFocusFactor) {
        if (mUnFocusFactor > factor) {
            this.setFocusScaleInner(Math.min((float) (w + factor) * 1.0F / (float) w, MAX_SCALE_FACTOR_NORMAL), Math.min((float) (w + mUnFocusFactor) * 1.0F / (float) w, MAX_SCALE_FACTOR_REBOUNCE), ((float) w - (float) (mUnFocusFactor - factor) / 2.0F) / (float) w);
        } else {
            this.setFocusScale(Math.min((float) (factor + w) * 1.0F / (float) w, MAX_SCALE_FACTOR_NORMAL));
        }
    }

    /**
     * Makes updateBound take the rebound path even when its mRebound argument is false.
     */
    public void setReboundingFocus(boolean rebouding) {
        mRebounding = rebouding;
    }

    /**
     * 第一次布局或者item大小发生变动
     *
     * @param itemView
     * @param mRebound 是否是反弹样式
     */
    public void updateBound(View itemView, boolean mRebound) {
        // With mAutoScale false only the width is refreshed, so scale values set by the caller are
        // kept.
        if ((itemView != null) && mAutoScale) {
            mWidth = itemView.getWidth();
            int height = itemView.getHeight();
            // A zero size means the view has not been laid out yet; nothing is computed, and a
            // later call must compute the factors instead.
            if ((mWidth != 0) && (height != 0)) {
                int flag = (mRebounding || mRebound) ? 1 : 0;
                if (scale_focus_extend_dx_normal == -1) {
                    int extendWidthNormal;
                    int maxScaleExpandWidth;
                    // Without a shared config, dimen_48 and dimen_76 serve as the normal and max
                    // extensions.
                    FocusConfig curFocusConfig = AnimationController.instance().getFocusConfig(itemView.getContext());
                    if (curFocusConfig != null) {
                        extendWidthNormal = curFocusConfig.getScaleWidth(itemView.getContext(), mWidth, height);
                        maxScaleExpandWidth = curFocusConfig.getMaxScaleWidth(itemView.getContext(), mWidth, height);
                    } else {
                        extendWidthNormal = ResourceUtil.getDimen(itemView.getContext(), 48, R.dimen.dimen_48);
                        maxScaleExpandWidth = ResourceUtil.getDimen(itemView.getContext(), 76, R.dimen.dimen_76);
                    }
                    // Non-rebound cards pass -1 as the max extension, which is below any
                    // non-negative normal extension, so they get a single custom factor; rebound
                    // cards get the factor arrays whenever their max extension is the larger one.
                    setFocusScale(mWidth, extendWidthNormal, flag != 0 ? maxScaleExpandWidth : -1);
                    // setFocusScale cleared mAutoScale; restoring it lets the next layout or size
                    // change recompute the factors.
                    mAutoScale = true;
                    LogUtil.d(TAG, "setFocusScale: ", mWidth, extendWidthNormal, maxScaleExpandWidth, Arrays.toString(mFocusFactor), Arrays.toString(mUnFocusFactor), itemView);
                } else {
                    setFocusScale(mWidth, scale_focus_extend_dx_normal, scale_focus_extend_dx_max);
                }
            }
        } else if (itemView != null) {
            mWidth = itemView.getWidth();
        }
    }

    /**
     * Shrinks target back to scale 1.0 and attaches animatorListenerUnFocus. It cancels any
     * running or pending animation first, then snaps to 1.0 without animating when there is no
     * shared config, when no enlarge has started, or when no animator can be built.
     */
    public void startZoomInAnimation(final View target) {
        if (target == null) {
            return;
        }
        cancelAnimation(target);
        if (AnimationController.instance().getFocusConfig(target.getContext()) == null) {
            reset(target);
            return;
        }
        // checkIsZoomInReady returns true in the cases that need an immediate snap rather than an
        // animation.
        if (checkIsZoomInReady(target)) {
            reset(target);
            return;
        }
        this.animation = buildAnimator(target, false, AnimationController.instance().getFocusConfig(target.getContext()));
        if (this.animation != null) {
            if (this.animatorListenerUnFocus != null) {
                this.animation.addListener(this.animatorListenerUnFocus);
            }
            this.animation.start();
        } else {
            reset(target);
        }
    }

    /**
     * Enlarges target: it clears mBiggerStarted, then runs doZoomOutAnimation either now or after
     * the config's mFocusDelay on the main handler. target must be non-null, because
     * cancelAnimation calls into it.
     */
    public void startZoomOutAnimation(final View target) {
        cancelAnimation(target);
        this.mBiggerStarted = false;
        FocusConfig focusConfig = AnimationController.instance().getFocusConfig(target.getContext());
        if (focusConfig != null && focusConfig.mFocusDelay != 0) {
            HandlerHelper.getMainHandler().postDelayed(mFocusRunnable = new MyAnimationRunnable(target), focusConfig.mFocusDelay);
        } else {
            doZoomOutAnimation(target);
        }
    }

    /**
     * Deferred enlarge posted by startZoomOutAnimation; it keeps the view so the delayed run acts
     * on the view the request was made for.
     */
    class MyAnimationRunnable implements Runnable {
        private final View mTarget;

        MyAnimationRunnable(View view) {
            mTarget = view;
        }

        @Override
        public void run() {
            doZoomOutAnimation(mTarget);
        }
    }

    /**
     * Builds the enlarging animator, attaches animatorListenerFocus plus a listener that sets
     * mBiggerStarted when it starts, then starts it. If no animator can be built, because there is
     * neither a factor array nor a custom factor or there is no config, the scale is reset to 1.0.
     */
    private void doZoomOutAnimation(View target) {
        this.animation = buildAnimator(target, true, AnimationController.instance().getFocusConfig(target.getContext()));
        if (this.animation != null) {
            if (this.animatorListenerFocus != null) {
                this.animation.addListener(this.animatorListenerFocus);
            }
            this.animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    FocusAnimation.this.mBiggerStarted = true;
                    super.onAnimationStart(animation);
                }
            });
            this.animation.start();
        } else {
            reset(target);
        }
    }

    /**
     * Listeners are removed before cancel so callers get no cancel or end callbacks from the
     * animator being replaced.
     */
    private void cancelAnimation(View target) {
        HandlerHelper.getMainHandler().removeCallbacks(mFocusRunnable);
        if (this.animation != null) {
            this.animation.removeAllListeners();
            this.animation.cancel();
            this.animation = null;
        }
        // Also drops any view Animation on target, which cancelling the Animator does not cover.
        target.clearAnimation();
    }

    /**
     * zoomIn true means enlarge. A custom factor above 1 selects the custom animators, running
     * from the current scale to that factor or to 1.0; otherwise enlarging uses mFocusFactor and
     * shrinking uses the fixed default.
     */
    private Animator buildAnimator(View v, boolean zoomIn, FocusConfig focusConfig) {
        Animator retAnim;
        if (zoomIn) {
            if (this.mScaleFactorCustom > (float) DOUBLE_ONE) {
                retAnim = buildCustomerAnimator(focusConfig, v, v.getScaleX(), this.mScaleFactorCustom);
            } else {
                Float[] focusFactor = this.mFocusFactor;
                retAnim = buildDefaultAnimatorBig(v, focusFactor, focusConfig);
            }
        } else if (this.mScaleFactorCustom > 1.0F) {
            retAnim = buildCustomerAnimator(focusConfig, v, v.getScaleX(), 1.0F);
        } else {
            Float[] focusFactor = this.mUnFocusFactor;
            retAnim = buildDefaultAnimatorSmall(v, focusFactor, focusConfig);
        }
        return retAnim;
    }

    /**
     * Animates both axes from their current values to 1.0 over 200 ms with an ease-in-out curve.
     */
    private Animator buildDefaultAnimatorSmall(View target, Float[] focusFactor, FocusConfig focusConfig) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", target.getScaleX(), 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", target.getScaleY(), 1.0F);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(scaleX).with(scaleY);
        return set;
    }

    /**
     * Needs a three-element factor array and a config, or it returns null so the caller resets the
     * scale; it animates both axes from the current scale straight to element 2 with the config's
     * first duration and interpolator.
     */
    Animator buildDefaultAnimatorBig(View target, Float[] focusFactor, FocusConfig focusConfig) {
        if (focusFactor != null && focusFactor.length == INT_NUM_3 && focusConfig != null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", target.getScaleX(), focusFactor[2]);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", target.getScaleY(), focusFactor[2]);
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(focusConfig.mFocusInterpolator1);
            set.setDuration(focusConfig.mFocusDuration1);
            set.playTogether(scaleX, scaleY);
            return set;
        }

        return null;
    }

    /**
     * Adjusts the custom factor by row density once mWidth is known. At six cards per row, an end
     * at or above 1.18 becomes (mWidth + dimen_24) / mWidth, e.g. 300 wide with 24 px gives 1.08,
     * and a start at or above 1.18 is replaced the same way so the shrink begins where the enlarge
     * ended. A single card per row uses dimen_60 instead, e.g. 1600 wide with 60 px gives 1.0375.
     * Rows of 2 to 5, and values below 1.18, keep from and to as given.
     */
    private AnimatorSet buildCustomerAnimator(FocusConfig focusConfig, View target, final float from, final float to) {
        float factor;
        int testLine;
        if (mWidth > 0 && focusConfig != null) {
            testLine = focusConfig.testHitCardNumber(mWidth);
            if (testLine >= CARD_IN_LINE_NUM_2) {
                if (testLine >= CARD_IN_LINE_NUM_6) {
                    LogUtil.e(TAG, "buildAnimatorStyle3 over size");
                    if (to >= 1.18F) {
                        factor = (((float) mWidth) + focusConfig.mDimen24) / (mWidth + 0f);
                        return buildCustomerAnimatorInner(focusConfig, target, from, factor);
                    } else if (from >= MAX_SCALE_FACTOR_NORMAL) {
                        factor = (((float) mWidth) + focusConfig.mDimen24) / (mWidth + 0f);
                        return buildCustomerAnimatorInner(focusConfig, target, factor, to);
                    }
                }
            } else {
                LogUtil.e(TAG, "buildAnimatorStyle3 only one line");
                if (to >= MAX_SCALE_FACTOR_NORMAL) {
                    factor = (((float) mWidth) + focusConfig.mDimenEnlarge2) / (mWidth + 0f);
                    return buildCustomerAnimatorInner(focusConfig, target, from, factor);
                } else if (from >= MAX_SCALE_FACTOR_NORMAL) {
                    factor = (((float) mWidth) + focusConfig.mDimenEnlarge2) / (mWidth + 0f);
                    return buildCustomerAnimatorInner(focusConfig, target, factor, to);
                }
            }
        }
        return buildCustomerAnimatorInner(focusConfig, target, from, to);
    }

    /**
     * Both axes share the instance's custom duration and interpolator, which default to 250 ms and
     * a decelerate curve.
     */
    private AnimatorSet buildCustomerAnimatorInner(FocusConfig focusConfig, View target, final float from, final float to) {
        ObjectAnimator scalesX = ObjectAnimator.ofFloat(target, "scaleX", from, to);
        ObjectAnimator scalesY = ObjectAnimator.ofFloat(target, "scaleY", from, to);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(this.mFUnFocusInterpolatorCustom);
        set.setDuration(this.mUnFocusDurationCustom);
        set.playTogether(scalesX, scalesY);
        return set;
    }

    /**
     * Returns false only when an enlarge has started, the view's scale is positive and
     * durationSmall is not 0; that is the one case where the shrink animates. With durationSmall 0
     * it snaps the view to 1.0 itself.
     */
    private boolean checkIsZoomInReady(View target) {
        if (this.mBiggerStarted && !(target.getScaleX() <= 0f)) {
            if (this.durationSmall == 0L) {
                target.setScaleX(1.0F);
                target.setScaleY(1.0F);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns both axes to scale 1.0 at once and does nothing for a null view.
     */
    private void reset(final View target) {
        if (target == null) {
            return;
        }
        target.setScaleX(1.0F);
        target.setScaleY(1.0F);
    }
}
