/*
 * Hosts a loading animation in a FrameLayout and hands all animation work to an IJuLoadingViewImp.
 * That implementation is created once, lazily: either from a caller-supplied IJuLoadingViewCustom
 * factory, or as DefaultImp, which adds a centred 120-dimen Lottie or SVGA view chosen by
 * JuPropertiesUtils. Showing the view starts the animation and hiding it stops it. delayShow posts
 * a runnable that makes the view visible after 800 ms, and hiding cancels that post. Until init
 * has run, mInitStatus turns every entry point into a logged no-op.
 */
package com.ju.feedback.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.loading.JuLoadingViewHelper;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 圈圈类型的loading view
 */
public class BaseCircularLoadingView extends FrameLayout {
    private static final String TAG = "JULoadingView";
    /**
     * Created on first getImp call and never replaced, so whichever of mCustom or the default is
     * chosen then stays for the view's lifetime.
     */
    private IJuLoadingViewImp mImp;
    private boolean mInitStatus = false;
    /**
     * Stays true unless a constructor passes an explicit false. It is read when DefaultImp is
     * built and on each onVisibilityChanged.
     */
    private boolean mCanAutoLoading = true;
    private IJuLoadingViewCustom mCustom;

    public BaseCircularLoadingView(Context context) {
        super(context);
        init(context, true, null);
    }

    public BaseCircularLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null, attrs);
    }

    public BaseCircularLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null, attrs);
    }

    /**
     *
     * @param context 上下文
     * @param custom 定制实现
     */
    public BaseCircularLoadingView(Context context, IJuLoadingViewCustom custom) {
        super(context);
        // Must be assigned before init, because init calls getImp, which reads mCustom to decide
        // which implementation to build.
        mCustom = custom;
        init(context, true, null);
    }

    /**
     *
     * @param context 上下文
     * @param canAutoLoading 是否可以自动加载
     */
    public BaseCircularLoadingView(Context context, boolean canAutoLoading) {
        super(context);
        init(context, canAutoLoading, null);
    }

    /**
     * 初始化
     *
     * @param context
     * @param canAutoLoading 是否可以自动加载
     * @param attributeSet
     */
    private void init(Context context, Boolean canAutoLoading, AttributeSet attributeSet) {
        if (canAutoLoading != null) {
            mCanAutoLoading = canAutoLoading;
        }
        LogUtil.i(TAG,
                "init(Context context, Boolean canAutoLoading, AttributeSet attrs) : context:", context,
                ", canAutoLoading:", canAutoLoading,
                ", attrs:", attributeSet,
                ", mCanAutoLoading:", mCanAutoLoading);
        // Forces the implementation to be created now, so DefaultImp's child view is added during
        // construction.
        getImp(context);
        mInitStatus = true;
    }

    /**
     * 动态设置进度条大小
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setProgressBarSize(int width, int height) {
        if (!mInitStatus) {
            LogUtil.d(TAG,
                    "setProgressBarSize(int width, int height), mInitStatus is false, width:",
                    width, ", height:", height);
            return;
        }
        getImp(getContext()).setProgressBarSize(width, height);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!mInitStatus) {
            LogUtil.d(TAG,
                    "onVisibilityChanged(View changedView, int visibility), mInitStatus is false, changedView:",
                    changedView, ", visibility:", visibility);
            return;
        }
        //设置是否可以自动加载
        if (!mCanAutoLoading) {
            LogUtil.d(TAG, "mCanAutoLoading is false");
            return;
        }
        // Animates only when the changed ancestor and this view itself are both visible. Anything
        // else stops the animation.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            startAnimate();
        } else {
            stopAnimate();
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimate() {
        if (!mInitStatus) {
            LogUtil.d(TAG, "stopAnimate(), mInitStatus is false");
            return;
        }
        getImp(getContext()).stopAnimate();
    }

    /**
     * 开始动画
     */
    public void startAnimate() {
        if (!mInitStatus) {
            LogUtil.d(TAG, "startAnimate(), mInitStatus is false");
            return;
        }
        getImp(getContext()).startAnimate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (!mInitStatus) {
            LogUtil.d(TAG, "setVisibility(int visibility), mInitStatus is false, visibility:", visibility);
            return;
        }
        if (visibility == VISIBLE) {
            startAnimate();
        } else {
            // Cancels a pending delayShow first, so a hide is not undone later by the queued
            // runnable.
            getImp(getContext()).cancelDelayShow();
            stopAnimate();
        }
    }

    /**
     * 延时显示
     */
    public void deayShow() {
        if (!mInitStatus) {
            LogUtil.d(TAG, "deayShow(), mInitStatus is false");
            return;
        }
        getImp(getContext()).delayShow();
    }

    /**
     * When an IJuLoadingViewCustom was given, its build result is used as the implementation.
     */
    private IJuLoadingViewImp getImp(Context context) {
        if (null == mImp) {
            if (null != mCustom) {//如果外部传递了定制的对象，则使用该对象实现
                mImp = mCustom.build(context, this);
            } else {//默认实现了（JULoadingView）
                mImp = new DefaultImp(context, this, mCanAutoLoading);
            }
        }
        return mImp;
    }

    /**
     * Builds a centred vertical LinearLayout holding one 120-dimen animation view and adds it to
     * the host. The animation view is Lottie or SVGA, chosen by JuPropertiesUtils.isLoadingLottie.
     */
    private static class DefaultImp implements IJuLoadingViewImp {
        private static final int DELAY_TIME = 800;
        private boolean mCanAutoLoading = true;
        private Context mContext;
        private BaseCircularLoadingView mView;
        /**
         * Goes through the host's setVisibility override, so becoming visible also starts the
         * animation.
         */
        private Runnable showRun = new Runnable() {
            @Override
            public void run() {
                mView.setVisibility(VISIBLE);
            }
        };

        public DefaultImp(Context context, BaseCircularLoadingView view, boolean canAutoLoading) {
            this.mContext = context;
            this.mView = view;
            this.mCanAutoLoading = canAutoLoading;
            LinearLayout v = new LinearLayout(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            v.setFocusable(false);
            v.setGravity(Gravity.CENTER);
            v.setOrientation(LinearLayout.VERTICAL);
            if (JuPropertiesUtils.isLoadingLottie()) {
                mLottieAnimationView = JuLoadingViewHelper.createLottieView(context);
            } else {
                mSVGAImageView = JuLoadingViewHelper.createSVGAView(context);
            }
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    ResourceUtil.getDimen(context, "dimen_120", R.dimen.dimen_120),
                    ResourceUtil.getDimen(context, "dimen_120", R.dimen.dimen_120)
            );
            if (JuPropertiesUtils.isLoadingLottie()) {
                v.addView(mLottieAnimationView, llParams);
            } else {
                v.addView(mSVGAImageView, llParams);
            }
            // Sets the initial animation state before the container is attached to the host.
            if (mCanAutoLoading) {
                startAnimate();
            } else {
                stopAnimate();
            }
            view.addView(v, params);
            LogUtil.i(TAG,
                    "DefaultImp init(), ProgressBar:", mSVGAImageView,
                    ", view:", view,
                    ", this.mCanAutoLoading:", mCanAutoLoading);
        }

        /**
         * These two fields are declared after the constructor but have no initializers, so they
         * keep the values assigned there. Only the one matching isLoadingLottie at construction is
         * non-null, and start and stop re-check that flag on every call.
         */
        private LottieAnimationView mLottieAnimationView;
        private SVGAImageView mSVGAImageView;

        @Override
        public void setProgressBarSize(int width, int height) {
            // The default implementation keeps its fixed 120-dimen size and only logs the request.
            LogUtil.d(TAG,
                    "Size modification is not allowed");
        }

        @Override
        public void stopAnimate() {
            if (JuPropertiesUtils.isLoadingLottie()) {
                JuLoadingViewHelper.stopAnimation(mLottieAnimationView);
            } else {
                JuLoadingViewHelper.stopAnimation(mSVGAImageView);
            }
        }

        @Override
        public void startAnimate() {
            if (JuPropertiesUtils.isLoadingLottie()) {
                JuLoadingViewHelper.startAnimation(mLottieAnimationView);
            } else {
                JuLoadingViewHelper.startAnimation(mSVGAImageView);
            }
        }

        @Override
        public void delayShow() {
            mView.removeCallbacks(showRun);
            mView.postDelayed(showRun, DELAY_TIME);
        }

        @Override
        public void cancelDelayShow() {
            mView.removeCallbacks(showRun);
        }
    }

    /**
     * 用于实现loadingview的接口
     */
    public interface IJuLoadingViewCustom {
        IJuLoadingViewImp build(Context context, BaseCircularLoadingView view);
    }

    public interface IJuLoadingViewImp {
        void setProgressBarSize(int width, int height);

        void stopAnimate();

        void startAnimate();

        void delayShow();

        void cancelDelayShow();
    }
}
