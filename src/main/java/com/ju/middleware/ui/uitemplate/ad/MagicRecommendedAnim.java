/*
 * Plays a short pop-up animation for a magic-focus ad image over a parent view, then reports where
 * the image ended up. checkStartAnim checks its input and stores the URL, entity and extra message
 * in fields. It then polls every 500 ms until UnifiedTvConfigTool reports the STR animation
 * complete. startAnim loads the image into one reused ImageView, sizes and places it, and chains a
 * jump up, a jump down and a squash-and-recover step. The final scale's end sends the view's
 * screen position to AdHelper, removes the view 200 ms later, and starts a 500 ms check that sends
 * "HIDE" if the parent moved; all delays run on the injected Handler.
 */
package com.ju.middleware.ui.uitemplate.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdDataUtils;
import com.ju.lib.adhelper.admanager.bean.MagicFocusBean;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool;
import com.ju.middleware.ui.R;

public class MagicRecommendedAnim {

    private final static String TAG = "MagicRecommendedAnim";
    /**
     * Largest shift, in pixels on either axis, of the parent's on-screen center that
     * checkParentViewMove accepts before sending the hide notice.
     */
    private final static int DEFAULT_DISTANCE = 32;
    private ViewGroup mParentView;
    private Context mContext;
    private Resources mResources;
    private Handler mHandler;
    /**
     * Created on the first startAnim and reused by later runs; each run adds it to mParentView and
     * the report step removes it again.
     */
    private ImageView mMagicAdFocusView;
    private String mMagicAdUrl;
    private MagicFocusBean.DetailEntity mDetailEntity;
    private String mExtraMsg;
    /**
     * Re-posts itself every 500 ms until the STR animation is done, then starts with whatever
     * mDetailEntity holds at that moment, so a newer checkStartAnim call replaces the data of a
     * pending wait.
     */
    private final Runnable mCheckAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (!UnifiedTvConfigTool.isSTRAnimCompleted()) {
                LogUtil.w(TAG, "mCheckAnimRunnable() isSTRAnimCompleted is False");
                mHandler.postDelayed(mCheckAnimRunnable, 500);
            } else {
                startAnim(mDetailEntity);
            }
        }
    };

    public MagicRecommendedAnim(Context context, ViewGroup parentView, Resources resources, Handler handler) {
        this.mContext = context;
        this.mParentView = parentView;
        this.mResources = resources;
        this.mHandler = handler;
    }

    public void checkStartAnim(String magicAdUrl, MagicFocusBean.DetailEntity detailEntity, String extraMsg) {
        // All four constructor arguments and an entity with non-empty url, aspectratio and md5 are
        // required; otherwise the call only logs, leaving the stored fields unchanged.
        if (mContext == null || mParentView == null || mResources == null || mHandler == null) {
            LogUtil.e(TAG, "checkStartAnim() addView invalid param.");
            return;
        }

        if (detailEntity == null || TextUtils.isEmpty(detailEntity.url) || TextUtils.isEmpty(detailEntity.aspectratio) || TextUtils.isEmpty(detailEntity.md5)) {
            LogUtil.e(TAG, "checkStartAnim() addView invalid ad DetailEntity. --->>", detailEntity);
            return;
        }

        mMagicAdUrl = magicAdUrl;
        mDetailEntity = detailEntity;
        mExtraMsg = extraMsg;
        // Cancels any pending poll so repeated calls keep a single wait loop.
        mHandler.removeCallbacks(mCheckAnimRunnable);
        if (!UnifiedTvConfigTool.isSTRAnimCompleted()) {
            LogUtil.w(TAG, "checkStartAnim() isSTRAnimCompleted is False");
            mHandler.postDelayed(mCheckAnimRunnable, 500);
        } else {
            startAnim(mDetailEntity);
        }
    }

    private void startAnim(MagicFocusBean.DetailEntity detailEntity) {
        if (mMagicAdFocusView == null) {
            mMagicAdFocusView = new ImageView(mContext);
            mMagicAdFocusView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        GlideUtils.loadImageView(mContext, detailEntity.url, 0, mMagicAdFocusView, new ITransformation[0]);
        // Pixel size comes from the aspect ratio values scaled by getDimenTransfer; e.g. values
        // 150 x 150 with dimen_1080 resolving to 1080 px give a 150 x 150 view.
        int aspectratioWidth = AdDataUtils.getAspectratioWidth(detailEntity.aspectratio);
        int aspectratioHeight = AdDataUtils.getAspectratioHeight(detailEntity.aspectratio);
        int transferWidth = getDimenTransfer(aspectratioWidth, mResources);
        int transferHeight = getDimenTransfer(aspectratioHeight, mResources);

        // Pivot at the bottom center, so the scale animations grow and squash the image from its
        // base.
        mMagicAdFocusView.setPivotX(transferWidth / 2);
        mMagicAdFocusView.setPivotY(transferHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(transferWidth, transferHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Centers the view on the parent's top-left corner and then shifts it further up and left
        // by 16/75 of its width; a 150 px wide view gets both margins -75 - 32 = -107 when its
        // height is also 150. Both offsets use the width-based distance.
        layoutParams.setMargins(-transferWidth / 2 - getDefaultMagicDistance(transferWidth), -transferHeight / 2 - getDefaultMagicDistance(transferWidth), 0, 0);
        // Adding the reused view while it still has a parent throws; the exception is caught and
        // logged, and the animation below still runs on that view.
        try {
            mParentView.addView(mMagicAdFocusView, layoutParams);
        } catch (Exception e) {
            LogUtil.w(TAG, "startAnim() addView exception --->>", e.getMessage());
            if (mParentView.indexOfChild(mMagicAdFocusView) == -1) {
                LogUtil.e(TAG, "startAnim() addView exception, but index is -1");
            }
        }
        LogUtil.i(TAG, "startAnim() addView url = ", detailEntity.url);
        // Rises by 50 design units converted to pixels, then the drop returns it to 0.
        startMagicJumpUpAnimation(0, -getDimenTransfer(50, mResources));
    }

    private void startMagicJumpUpAnimation(float startY, float endY) {
        // Over 240 ms the view moves from startY to endY. At the start scaleX grows 0 to 1
        // linearly and scaleY grows 0 to 1 with ease-in-out, so the image pops in as it rises. The
        // end starts the drop with the two Y values swapped.
        ObjectAnimator jumpUpAnimator = ObjectAnimator.ofFloat(mMagicAdFocusView, "translationY", startY, endY);
        jumpUpAnimator.setDuration(240);
        jumpUpAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LogUtil.d(TAG, "startMagicJumpUpAnimation onAnimationStart()");
                showScaleAnim(mMagicAdFocusView, true, 0, 1, 240, new LinearInterpolator(), null);
                showScaleAnim(mMagicAdFocusView, false, 0, 1, 240, new AccelerateDecelerateInterpolator(), null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.d(TAG, "startMagicJumpUpAnimation onAnimationEnd()");
                startMagicJumpDownAnimation(endY, startY);
            }
        });
        jumpUpAnimator.start();
    }

    private void startMagicJumpDownAnimation(float startY, float endY) {
        // Falls back over 240 ms; scaleY squashes to 0.5 in the first 50 ms and holds there until
        // the fall ends, then a 200 ms recovery to 1 runs whose end triggers the report.
        ObjectAnimator jumpUpAnimator = ObjectAnimator.ofFloat(mMagicAdFocusView, "translationY", startY, endY);
        jumpUpAnimator.setDuration(240);
        jumpUpAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LogUtil.d(TAG, "startMagicJumpDownAnimation onAnimationStart()");
                showScaleAnim(mMagicAdFocusView, false, 1, 0.5f, 50, new DecelerateInterpolator(), null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.d(TAG, "startMagicJumpDownAnimation onAnimationEnd()");
                showScaleAnim(mMagicAdFocusView, false, 0.5f, 1, 200, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        notifyMagicRecommendedStart();
                    }
                });
            }
        });
        jumpUpAnimator.start();
    }

    private void notifyMagicRecommendedStart() {
        int[] pos = new int[2];
        // getLocationOnScreen gives the image's top-left corner, not its center; that point goes
        // to AdHelper along with mMagicAdUrl and mExtraMsg.
        mMagicAdFocusView.getLocationOnScreen(pos);
        int x = pos[0];
        int y = pos[1];
        LogUtil.i(TAG, "notifyMagicRecommendedStart() x = ", x, ", y = ", y, ", mExtraMsg = ", mExtraMsg);
        checkParentViewMove(mMagicAdUrl);
        AdHelper.getInstance(mContext).notifyMagicRecommendedStart(mMagicAdUrl, x, y, mExtraMsg);
        // Removal is delayed 200 ms after the report, and any failure is only logged.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "notifyMagicRecommendedStart() removeView");
                try {
                    mParentView.removeView(mMagicAdFocusView);
                } catch (Exception e) {
                    LogUtil.e(TAG, e, "notifyMagicRecommendedStart() Exception");
                }
            }
        }, 200);
    }

    //动画过程中，控件相对于屏幕的坐标不应该被改变，若有变化则隐藏魔法
    private void checkParentViewMove(String magicAdUrl) {
        //获取要检测动画视图的坐标
        Pair<Integer, Integer> startLocation = getLocation(mParentView);
        // The center taken before the delay is compared with one taken 500 ms later; a shift above
        // DEFAULT_DISTANCE on either axis, e.g. 40 px sideways, sends a second notice with
        // coordinates 0, 0 and extra message "HIDE".
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取要检测动画视图再次的坐标
                Pair<Integer, Integer> endLocation = getLocation(mParentView);
                LogUtil.i(TAG, "checkParentViewMove() start.x = ", startLocation.first + ", y = ", startLocation.second, ", end.x = ", endLocation.first, ", y = ", endLocation.second);
                if (Math.abs(startLocation.first - endLocation.first) > DEFAULT_DISTANCE
                        || Math.abs(startLocation.second - endLocation.second) > DEFAULT_DISTANCE) {
                    //坐标发生偏移，隐藏魔法
                    AdHelper.getInstance(mContext).notifyMagicRecommendedStart(magicAdUrl, 0, 0, "HIDE");
                }
            }
        }, 500);
    }

    /**
     * 获取指定视图的中心位置坐标
     *
     * @param view 视图
     * @return 视图中心位置坐标
     */
    private Pair<Integer, Integer> getLocation(View view) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        int left = pos[0];
        int top = pos[1];
        int width = view.getWidth();
        int height = view.getHeight();
        // Integer division halves the size, so a 101 px wide view with left 20 gives a center x of
        // 70.
        int centerX = left + width / 2;
        int centerY = top + height / 2;
        return new Pair<>(centerX, centerY);
    }

    /**
     * 伸缩动画
     *
     * @param view         视图
     * @param isAnimationX 是否在X轴上的动画
     * @param start        开始大小
     * @param end          结束大小
     * @param duration     动画持续时间
     * @param interpolator 插值器
     * @param listener     监听器
     */
    private void showScaleAnim(ImageView view, boolean isAnimationX, float start, float end, long duration, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        LogUtil.i(TAG, "showScaleAnim() from ", start, " to ", end, ", duration = ", duration, ", isScaleX = ", isAnimationX);
        // Animates scaleX when isAnimationX is true, otherwise scaleY; a null listener is just not
        // attached.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, isAnimationX ? "scaleX" : "scaleY", start, end);
        scaleAnimator.setDuration(duration);
        scaleAnimator.setInterpolator(interpolator);
        if (null != listener) {
            scaleAnimator.addListener(listener);
        }
        scaleAnimator.start();
    }

    private int getDefaultMagicDistance(int width) {
        // Integer math, so width 75 gives 16 and width 150 gives 32.
        return 16 * width / 75;
    }

    private int getDimenTransfer(int xValueOrigin, Resources resources) {
        if (resources == null) return 0;
        // Maps a value on a 1080-unit design scale to pixels via dimen_1080; if that resource
        // resolves to 720 px, 50 becomes 50 * 720 / 1080 = 33 after integer division. A null
        // Resources yields 0.
        int paraOrigin = 1080;
        int paraTransform = resources.getDimensionPixelOffset(R.dimen.dimen_1080);
        return xValueOrigin * paraTransform / paraOrigin;
    }
}
