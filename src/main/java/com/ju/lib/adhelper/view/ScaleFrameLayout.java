/*
 * Animates this layout from a start point and scale to an end point and scale, fading it out near
 * the end and hiding it when the animation ends. The View overload measures a target view's
 * on-screen centre and size and passes them to the coordinate overload. That overload builds a
 * ValueAnimator over AnimationValue pairs produced by BezierTypeEvaluator, and on every frame the
 * update listener applies position and scale and then adjusts alpha. mValueAnimator holds the
 * current animator, and stopAnimation detaches its listeners and hides the layout.
 */
package com.ju.lib.adhelper.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;

public class ScaleFrameLayout extends FrameLayout {
    private static final String TAG = "ScaleFrameLayout";

    /**
     * Default duration in milliseconds, used by the View overload of startScaleAnimation.
     */
    protected static final long SCALE_DURATION = 1000;
    /**
     * Scale below which checkSetAlpha starts fading; above it the layout keeps full opacity.
     */
    private static final float START_CHANGE_ALPHA_SCALE = 0.5f;

    private ValueAnimator mValueAnimator;

    /**
     * Screen size read once in init; setAnimationValue subtracts half of each so that a
     * screen-sized layout, scaled about its default centre pivot, has its centre on the path
     * point.
     */
    private float mWidth;
    private float mHeight;

    public ScaleFrameLayout(Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        mWidth = ScreenUtil.getScreenWidth(getContext());
        mHeight = ScreenUtil.getScreenHeight(getContext());
    }

    /**
     * Needs a laid-out view, because a width or height of 0 gives an end scale of 0. The end scale
     * is the larger of the two ratios: a 384x216 view gives 0.2 and 0.2, so 0.2.
     */
    public void startScaleAnimation(View floatView) {
        if(floatView == null){
            return;
        }
        int viewWidth = floatView.getWidth();
        int viewHeight = floatView.getHeight();
        float scaleWidth = (float)floatView.getWidth() / 1920;
        float scaleHeight = (float)floatView.getHeight() / 1080;

        int[] location = new int[2];
        floatView.getLocationOnScreen(location);

        float endScale = Math.max(scaleWidth, scaleHeight);

        LogUtil.i(TAG ,"startScaleAnimation() width = ", viewWidth ,", height = ", viewHeight
                ,", scaleWidth = ", scaleWidth ,", scaleHeight = ", scaleHeight
                , ", endScale = ", endScale
                , ", location[0] = ", location[0], ", location[1] = ", location[1]);
        // The end point is the target's on-screen centre, so that 384x216 view at (1400, 800)
        // gives (1592, 908).
        startScaleAnimation(960,
                540,
                location[0] + viewWidth / 2.0f,
                location[1] + viewHeight / 2.0f,
                1, endScale,
                SCALE_DURATION);
    }

    /**
     * Each call replaces mValueAnimator; an earlier animator is detached and cancelled here.
     */
    public void startScaleAnimation(float startX, float startY, float endX, float endY
            , float startScale, float endScale, long timeUse) {
        LogUtil.i(TAG ,"startAnimation() startX = ", startX, ", startY = ", startY
                ,", endX = ", endX ,", endY = ", endY
                , ", startScale = ", startScale , ", endScale = ", endScale, ", duration = ", timeUse);

        PointF pointF0 = new PointF(startX, startY);//起始点
        PointF pointF1 = new PointF(endX, endY);//终点
        // Listeners are removed before cancel because cancel still delivers onAnimationEnd, which
        // would otherwise hide the layout as the new run begins.
        if(mValueAnimator != null){
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
        }
        // Resets any fade left by an earlier run, since checkSetAlpha only changes alpha once
        // scale drops below 0.5.
        setAlpha(1f);
        //ofObject的三个参数：估值器,起始值,终止值
        mValueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(startScale, endScale)
                , new AnimationValue(pointF0, startScale)
                , new AnimationValue(pointF1, endScale));
        mValueAnimator.setDuration(timeUse);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        //先加速后减速
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //动画执行过程中会频繁触发这个方法
                AnimationValue animationValue = (AnimationValue) valueAnimator.getAnimatedValue();
                PointF pathPointF = animationValue.getPathPoint();
                float scale = animationValue.getScaleValue();
                setAnimationValue(pathPointF, scale);
                // endScale here is the method argument captured by this listener, so alpha and
                // scale change on the same frame.
                checkSetAlpha(scale, endScale);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.i(TAG ,"onAnimationEnd()");
                // This also runs when the animator is cancelled while this listener is still
                // attached.
                setVisibility(View.GONE);
            }
        });
        mValueAnimator.start();
    }

    /**
     * Maps scale linearly to alpha, from 1 at scale 0.5 down to 0 at endScale; with endScale 0.2,
     * a scale of 0.35 gives (0.35 - 0.2) / 0.3 = 0.5.
     */
    private void checkSetAlpha(float currentScale, float endScale){
        LogUtil.i(TAG ,"checkSetAlpha() scaleValue = ", currentScale, ", endScale = ", endScale);
        if(currentScale >= START_CHANGE_ALPHA_SCALE) return;
        float diffValue = START_CHANGE_ALPHA_SCALE - endScale;
        // Avoids dividing by zero when endScale is exactly 0.5.
        if(diffValue == 0f) diffValue = 0.01f;
        float alpha = (currentScale - endScale) / diffValue;
        LogUtil.i(TAG ,"checkSetAlpha() alpha = ", alpha);
        // Clamping keeps alpha within 0 to 1 when the scale passes endScale or endScale lies above
        // 0.5.
        if(alpha < 0) alpha = 0;
        if(alpha > 1) alpha = 1;
        setAlpha(alpha);
    }

    /**
     * With its listeners detached, later frames no longer move, scale or fade the layout, and
     * onAnimationEnd does not run for that animator.
     */
    public void stopAnimation(){
        if(mValueAnimator != null){
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
        }
        setVisibility(View.GONE);
    }

    /**
     * 通过设置动画坐标来自定义一个path
     * @param pointF 动画坐标
     * @param scale 动画当前时刻的比例大小
     */
    private void setAnimationValue(PointF pointF, float scale) {
        LogUtil.d(TAG ,"setAnimationValue() scale = ", scale);
        //设置实时缩放值
        setScaleX(scale);
        setScaleY(scale);

        // 根据屏幕宽高设置坐标
        setX(pointF.x - mWidth / 2);
        setY(pointF.y - mHeight / 2);
    }

    /**
     * Pairs a path point with a scale; the evaluator returns a new one for every frame instead of
     * changing the start or end values.
     */
    private class AnimationValue {
        private PointF mPathPoint; // 动画参考path的坐标点
        private float mScaleValue;  // 动画当前的比例

        public AnimationValue(PointF pathPoint, float scaleValue) {
            mPathPoint = pathPoint;
            mScaleValue = scaleValue;
        }

        public PointF getPathPoint() {
            return mPathPoint;
        }

        public float getScaleValue() {
            return mScaleValue;
        }
    };

    /**
     * Interpolates the point linearly using fraction v, which the animator's interpolator has
     * already eased; for v = 0.5 from (960, 540) to (1592, 908) it gives (1276, 724).
     */
    private class BezierTypeEvaluator implements TypeEvaluator<AnimationValue> {
        private float mStartScale;
        private float mEndScale;

        public BezierTypeEvaluator(float startScale, float endScale) {
            mStartScale = startScale;
            mEndScale = endScale;
        }

        @Override
        public AnimationValue evaluate(float v, AnimationValue startValue, AnimationValue endValue) {
            PointF point = new PointF();
            point.x = startValue.mPathPoint.x + v * (endValue.mPathPoint.x - startValue.mPathPoint.x);
            point.y = startValue.mPathPoint.y + v * (endValue.mPathPoint.y - startValue.mPathPoint.y);
            // Scale uses the values stored at construction rather than those in the arguments;
            // from 1 to 0.2 at v = 0.5 it is 0.6.
            float scale = mStartScale - (mStartScale - mEndScale) * v;
            return new AnimationValue(point, scale);
        }
    }

    /**
     * Builds a float-ad report with ad code, message and policy id and hands it to AdHelper,
     * catching and printing any Exception so it does not reach the caller.
     */
    protected void reportFloatAdNotShowLog(String adCode, String msg, String reportPolicy){
        LogUtil.i(TAG ,"reportFloatAdNotShowLog() adCode = ", adCode, ", message = ", msg
                ,", policyId = ", reportPolicy);
        AdReportParam adReportParam = new AdReportParam();
        adReportParam.setFloatAdLog(true);
        adReportParam.setAdCode(adCode);
        adReportParam.setErrormsg(msg);
        adReportParam.setPolicyId(reportPolicy);
        try{
            AdHelper.getInstance(getContext()).reportLog(adReportParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
