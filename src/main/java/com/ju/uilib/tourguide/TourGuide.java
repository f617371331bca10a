/*
 * Shows a tip bubble next to a target view and keeps it in place while the target moves. Callers
 * chain init, setTipView, optionally setGapPixel, then playOn, which registers three
 * ViewTreeObserver listeners on the target and requests a layout. The first global layout measures
 * both candidate bubbles, picks the bottom one if it fits below the target and the top one
 * otherwise, and adds it to the activity's decor view, using its margins as its position. Each
 * pre-draw then shifts those margins by however far the target moved on screen, and detaching the
 * target's window calls destroy, which removes the bubble and the listeners.
 */
package com.ju.uilib.tourguide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

public class TourGuide {
    private static final String TAG = "TourGuide";
    private static final boolean DEBUG = false;
    /**
     * 提示气泡与目标视图的间距
     */
    private int mGapPixel = 0;

    private int	mScreenHeight;

    /**
     * Held weakly so the guide does not keep the activity alive; every read of it checks for null
     * first.
     */
    private WeakReference<Activity> mActivityRef;
    private View mTargetView;
    private View mTopTipView;
    private View mBottomTipView;
    /**
     * Last known on-screen position of the target, which updateTipView uses as the baseline for
     * movement deltas.
     */
    private int mTargetViewPosX;
    private int mTargetViewPosY;
    /**
     * 提示气泡, 只有两种, {@link #mBottomTipView} 或者 {@link #mTopTipView}
     */
    private View mTipView;

    private TourGuide(Activity activity) {
        mActivityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Starts the fluent chain; both tip views must be set before the layout pass, because
     * setupTipView measures both of them.
     */
    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    /**
     * 设置 setTopTipView 和 setBottomTipView, 会自动根据 targetView 的位置显示 top 还是 bottom 气泡哟.
     *
     * @param topTipView top 气泡视图
     * @param bottomTipView bottom 气泡视图
     * @return
     */
    public TourGuide setTipView(View topTipView, View bottomTipView) {
        mTopTipView = topTipView;
        mBottomTipView = bottomTipView;
        return this;
    }

    /**
     * 设置气泡与 targetView 的间距, 单位px
     *
     * @param gapPixel
     * @return
     */
    public TourGuide setGapPixel(int gapPixel) {
        mGapPixel = gapPixel;
        return this;
    }

    /**
     * player
     *
     * @param targetView 要提示的视图
     * @return TourGuide
     */
    public TourGuide playOn(View targetView) {
        // The listeners are registered before requestLayout so that the layout it triggers reaches
        // onGlobalLayout and places the bubble.
        mTargetView = targetView;
        setupView();
        mTargetView.requestLayout();
        return this;
    }

    /**
     * 数据清理
     */
    public void destroy() {
        // cleanUp runs before the fields are nulled, because it needs mTipView and mTargetView to
        // find the bubble's parent and the observer.
        cleanUp();

        mTopTipView = null;
        mBottomTipView = null;
        mTipView = null;
        mTargetView = null;
    }

    /**
     * 做数据清理工作, 隐藏 {@link #mTipView}, 移除各项监听
     */
    private void cleanUp() {
        // The tip is detached from the decor view so it can be added again later.
        Activity activity = mActivityRef.get();
        if (activity != null) {
            if (mTipView != null && mTipView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mTipView.getParent()).removeView(mTipView);
            }
        }
        if (mTargetView != null) {
            // Removing a listener that has already removed itself, like the global layout one, is
            // harmless, so this can run at any point after playOn.
            ViewTreeObserver viewTreeObserver = mTargetView.getViewTreeObserver();
            viewTreeObserver.removeOnPreDrawListener(mOnPreDrawListener);
            viewTreeObserver.removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            viewTreeObserver.removeOnWindowAttachListener(mOnWindowAttachListener);
        }
    }

    /**
     * 注册目标视图的布局、绘制和窗口附着监听
     */
    private void setupView() {
        ViewTreeObserver viewTreeObserver = mTargetView.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        viewTreeObserver.addOnPreDrawListener(mOnPreDrawListener);
        viewTreeObserver.addOnWindowAttachListener(mOnWindowAttachListener);
    }

    /**
     * 先更新 {@link #mScreenHeight}, 设置开始一个 layoutParams 绑定到 topTipView 或者 bottomTipView
     * 然后设置完排版参数之后, 将其添加到根视图中去
     */
    private void setupTipView() {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            LogUtil.w(TAG, "setupTipView, activity is null");
            return;
        }

        FrameLayout.LayoutParams tipViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        // The display height, not the decor view height, is the lower limit for the fit test
        // below.
        mScreenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        mTopTipView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomTipView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int topTipViewWidth = mTopTipView.getMeasuredWidth();
        int topTipViewHeight = mTopTipView.getMeasuredHeight();

        int bottomTipViewWidth = mBottomTipView.getMeasuredWidth();
        int bottomTipViewHeight = mBottomTipView.getMeasuredHeight();

        int tipX; // 提示气泡左边起始X点坐标
        int tipY; // 提示气泡顶部起始Y点坐标

        int[] targetViewPos = new int[2];
        mTargetView.getLocationOnScreen(targetViewPos);

        int targetViewStartX = targetViewPos[0];    // 目标视图左边起始X点坐标
        int targetViewStartY = targetViewPos[1];    // 目标视图顶部起始Y点坐标
        // Records the starting position so that the first updateTipView compares against the spot
        // where the bubble was placed.
        mTargetViewPosX = targetViewStartX;
        mTargetViewPosY = targetViewStartY;
        int targetViewWidth = mTargetView.getMeasuredWidth();    // 目标视图宽度
        int targetViewHeight = mTargetView.getMeasuredHeight();  // 目标视图高度
        int targetViewEndY = targetViewStartY + targetViewHeight;

        // 判断底部高度是否足够显示底部气泡.
        if (targetViewEndY + bottomTipViewHeight + mGapPixel > mScreenHeight) {
            mTipView = mTopTipView;
            tipY = targetViewStartY - topTipViewHeight - mGapPixel;
        } else {
            mTipView = mBottomTipView;
            tipY = targetViewEndY + mGapPixel;
            // topTipViewWidth is reused to hold the chosen bubble's width, so the centering line
            // below works for either bubble.
            topTipViewWidth = bottomTipViewWidth;
        }

        // Centers the bubble on the target horizontally: target x 200, width 300 and bubble width
        // 100 give 200 + 150 - 50 = 300.
        tipX = targetViewStartX + targetViewWidth / 2 - topTipViewWidth / 2;

        decorView.addView(mTipView, tipViewLp);

        // The params object passed to addView is the one the bubble now holds, so setting the
        // margins afterwards still positions it on the next layout.
        tipViewLp.setMargins(tipX, tipY, 0, 0);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removes itself first so that later layout passes do not add the bubble to the decor
            // view again.
            mTargetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            setupTipView();
        }
    };

    private final ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateTipView();
            // Returning true lets the current frame draw; the listener stays registered so that
            // every frame can track the target.
            return true;
        }
    };

    private final ViewTreeObserver.OnWindowAttachListener mOnWindowAttachListener = new ViewTreeObserver.OnWindowAttachListener() {
        @Override
        public void onWindowAttached() {

        }

        @Override
        public void onWindowDetached() {
            mTargetView.getViewTreeObserver().removeOnWindowAttachListener(this);
            // When the target's window goes away, the bubble and the remaining listeners are
            // cleared along with the view references.
            destroy();
        }
    };

    /**
     * 在列表已经滚动然后目标视图已经位移的时候, 更新{@link #mTipView} 的当前显示位置
     */
    private void updateTipView() {

        int[] targetPoints = new int[2];
        Activity activity = mActivityRef.get();
        if (mTargetView != null && activity != null) {

            mTargetView.getLocationOnScreen(targetPoints); //获取目标视图的新位置

            if (mTipView != null) {
                FrameLayout.LayoutParams tipViewLp = (FrameLayout.LayoutParams) mTipView.getLayoutParams();// 获取提示气泡的原坐标参数
                int deltaX = targetPoints[0] - mTargetViewPosX;
                int deltaY = targetPoints[1] - mTargetViewPosY;
                // Moves the bubble only when the target actually moved; a scroll taking the target
                // from y 500 to 440 gives deltaY -60 and lifts the bubble 60 pixels, while a zero
                // delta skips setLayoutParams and the relayout it requests.
                if (deltaX != 0 || deltaY != 0) {
                    tipViewLp.leftMargin += deltaX;
                    tipViewLp.topMargin += deltaY;
                    mTipView.setLayoutParams(tipViewLp);
                }
            }
            mTargetViewPosX = targetPoints[0]; //记录目标视图的新位置
            mTargetViewPosY = targetPoints[1];
        }
    }
}
