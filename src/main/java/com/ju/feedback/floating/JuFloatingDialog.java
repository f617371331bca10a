/*
 * A voice dialog that shows a floating panel over a mask background, docked left by default or
 * right through makeShowInRightSide. The constructor reads sizes and theme gradient colors, then
 * inflates the content, gives the panel a shadow background and builds the animation sets once. On
 * the left side, show and safeShow play the slide-in, and dismiss plays the slide-out and closes
 * the dialog 220ms later on the main-thread handler. On the right side, both animations are
 * skipped. A touch listener on the root dismisses on a press outside the panel when
 * canceledOnTouchOutside allows it.
 */
package com.ju.feedback.floating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.view.R;
import com.ju.view.shadow.JuShadowBuilder;
import com.ju.view.shadow.JuShadowDrawable;

/**
 * 浮窗Dialog，默认展示在左边
 *
 */
public class JuFloatingDialog extends AbstractVoiceDialog {
    private static final String TAG = JuFloatingDialog.class.getSimpleName();

    private RelativeLayout mTitleLayout;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private LinearLayout mWindowView;
    private View mContentView;
    /**
     * When true, show skips the animations and dismiss closes the dialog at once.
     */
    private boolean mIsRightSide = false;
    // 延时消失使用的Handler
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private int mDimen20;
    private AnimationSet mWindowEnterAnimationSet;
    private AnimationSet mWindowExitAnimationSet;
    private AnimationSet mWindowRootEnterAnimation;
    private AnimationSet mWindowRootExitAnimation;
    private int mStartColor;
    private int mEndColor;
    private int mDimen36;
    private int mMaxWidth;
    /**
     * The number of colors a window theme must supply before they are used as the gradient's start
     * and end.
     */
    private static final int THEME_SIZE = 2;
    private boolean isInsideWindowView = true;

    public JuFloatingDialog(Context context) {
        this(context, R.style.Widget_Floating_Dialog_Theme);
    }

    public JuFloatingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // initValues must run before initView, because initView builds the shadow background from
        // the colors and the radius read there.
        initValues(context);
        initView(context);
    }

    private void initValues(Context context) {
        mDimen20 =
                ResourceUtil.getDimen(context, "dimen_20", R.dimen.dimen_20);
        mDimen36 =
                ResourceUtil.getDimen(context, "dimen_36", R.dimen.dimen_36);
        mMaxWidth =
                ResourceUtil.getDimen(context, "dimen_360", R.dimen.dimen_360);
        // 窗口背景的渐变起止颜色
        int[] bgColors = CommonStyleUtils.getWindowBgThemeColor(context);
        // If the theme returns any other count, mStartColor and mEndColor keep their default 0,
        // and the shadow drawable is built with those values.
        if (bgColors.length == THEME_SIZE) {
            mStartColor = bgColors[0];
            mEndColor = bgColors[1];
        }
    }

    @Override
    public void setTitle(int titlesId) {
        if (mTitleView != null) {
            mTitleView.setText(titlesId);
        }
    }

    /**
     * Setting a subtitle also caps the title width at dimen_360. Setting only a title leaves its
     * width unbounded.
     */
    public void setSubTitle(int titlesId) {
        if (mSubTitleView != null) {
            mSubTitleView.setText(titlesId);
            if (mTitleView != null) {
                mTitleView.setMaxWidth(mMaxWidth);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setSubTitle(CharSequence title) {
        if (mSubTitleView != null) {
            mSubTitleView.setText(title);
            if (mTitleView != null) {
                mTitleView.setMaxWidth(mMaxWidth);
            }
        }
    }

    /**
     * 设置窗口的高度
     *
     * @param customHeight 自定义高度
     */
    public void setCustomWindowHeight(int customHeight) {
        if (mWindowView != null) {
            // The cast assumes the panel's parent is a RelativeLayout. Only the height of the
            // existing params object is changed.
            RelativeLayout.LayoutParams windowLp =
                    (RelativeLayout.LayoutParams) mWindowView.getLayoutParams();
            windowLp.height = customHeight;
        }
    }

    /**
     * 初始化浮窗内部View
     *
     * @param context
     */
    private void initView(Context context) {
        // 根View
        mContentView =
                ResourceUtil.inflate(context, R.layout.ju_floating_dialog_content_layout, null);
        mTitleLayout = (RelativeLayout) mContentView.findViewById(com.ju.view.R.id.title_layout);
        mTitleView = (TextView) mContentView.findViewById(com.ju.view.R.id.floating_title_view);
        mSubTitleView =
                (TextView) mContentView.findViewById(com.ju.view.R.id.floating_subtitle_view);
        mWindowView =
                (LinearLayout) mContentView.findViewById(com.ju.view.R.id.floating_window_view);

        // The test view is made visible only in acceptance mode. Otherwise it keeps the visibility
        // given by the layout.
        if (JuPropertiesUtils.isShowAcceptance()) {
            mContentView.findViewById(com.ju.view.R.id.floating_test_view).setVisibility(View.VISIBLE);
        }

        // WindowView
        JuShadowDrawable shadowDrawable =
                getShadowDrawable(context, mStartColor, mEndColor, mDimen20);
        shadowDrawable.focusedDrawShadow(true);
        mWindowView.setBackground(shadowDrawable);

        setContentView(mContentView);
        // The animations are built once here and reused for every show and dismiss.
        initAnimation();

        // 监听外部点击事件
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press is checked, so a drag that starts inside the panel and
                // ends outside does not dismiss.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (canceledOnTouchOutside) {
                        if (!isInsideWindowView(mWindowView, event)) {
                            // 点击遮罩区域消失
                            LogUtil.d(TAG, "click outside");
                            safeDismiss();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so other handling of the touch
                // continues.
                return false;
            }
        });
    }

    /**
     * Mirrors the value passed to setCanceledOnTouchOutside, because the root's touch listener
     * does its own outside test and reads this flag. Defaults to true.
     */
    boolean canceledOnTouchOutside = true;

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // 同时记录下当前是否可以点击外部自动关闭
        canceledOnTouchOutside = cancel;
    }

    /**
     * 检测触摸坐标点是否位于被检测View之内
     * @param targetView 被检测的视图
     * @param event 触摸事件
     * @return true：触摸点位于被检测View之内
     *         false：触摸点位于被检测View外部
     */
    private boolean isInsideWindowView(View targetView, MotionEvent event) {
        // A missing view or event counts as inside, so the touch listener does not dismiss.
        if (targetView == null || event == null){
            return true;
        }
        
        // 获取触摸点坐标
        float touchX = event.getX();
        float touchY = event.getY();
        
        // 获取目标View的位置和尺寸
        int left = targetView.getLeft();
        int top = targetView.getTop();
        int right = targetView.getRight();
        int bottom = targetView.getBottom();
        
        // 判断触摸点是否在目标View范围内
        return (touchX >= left && touchX <= right && touchY >= top && touchY <= bottom);
    }

    /**
     * GONE removes the title area from the layout entirely. addTitleLayout makes it visible again.
     */
    public void hideTitleLayout() {
        if (mTitleLayout != null) {
            mTitleLayout.setVisibility(View.GONE);
        }
    }

    public View getTitleLayout() {
        return mTitleLayout;
    }

    /**
     * Replaces every child of the title area with the given view. A null view leaves the current
     * title untouched.
     */
    public void setTitleLayout(View titleLayout, ViewGroup.LayoutParams lpParams) {

        if (titleLayout != null && mTitleLayout != null) {
            mTitleLayout.removeAllViews();
            mTitleLayout.addView(titleLayout, lpParams);
        }

    }

    public void addTitleLayout() {
        if (mTitleLayout != null) {
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // Each pair is created only when absent, so repeated calls keep the same AnimationSet
        // instances.
        if (mWindowEnterAnimationSet == null) {
            mWindowEnterAnimationSet = FloatingDialogAnimUtils.createEnterAnimation(mContext);
            mWindowRootEnterAnimation =
                    FloatingDialogAnimUtils.createWindowEnterAnimation(mContext);
        }
        if (mWindowExitAnimationSet == null) {
            mWindowExitAnimationSet = FloatingDialogAnimUtils.createExitAnimation(mContext);
            mWindowRootExitAnimation = FloatingDialogAnimUtils.createWindowExitAnimation(mContext);
        }
    }

    /**
     * 设置浮窗展示的位置。
     *
     * @param isRight：true,展示在右边，false,展示在左边。
     */
    public void makeShowInRightSide(boolean isRight) {
        // The side is stored even when the content view is null, and it still decides whether show
        // and dismiss animate.
        mIsRightSide = isRight;
        if (mContentView != null) {
            Drawable backgroundDrawable = null;
            if (isRight) {
                backgroundDrawable = ResourceUtil.getDrawable(mContext,
                        "ju_floating_window_right_mask",
                        com.ju.view.R.drawable.ju_floating_window_right_mask);
                mContentView.setBackground(backgroundDrawable);
            } else {
                backgroundDrawable = ResourceUtil.getDrawable(mContext,
                        "ju_floating_window_left_mask",
                        com.ju.view.R.drawable.ju_floating_window_left_mask);
                mContentView.setBackground(backgroundDrawable);
            }
            RelativeLayout.LayoutParams windowLp =
                    (RelativeLayout.LayoutParams) mWindowView.getLayoutParams();
            // Passing 0 instead of TRUE clears the end-alignment rule, returning the panel to the
            // start edge.
            windowLp.addRule(RelativeLayout.ALIGN_PARENT_END, isRight ? RelativeLayout.TRUE : 0);
        }
    }

    @Override
    public void show() {
        super.show();
        LogUtil.i(TAG, "floating dialog show");
        // Only a left-docked dialog animates: the panel slides and fades in while the root fades
        // in alongside it.
        if (!mIsRightSide) {
            // 动画转移到内部
            mWindowView.startAnimation(mWindowEnterAnimationSet);
            mContentView.startAnimation(mWindowRootEnterAnimation);
        }
    }

    @Override
    public void safeShow() {
        super.safeShow();
        if (!mIsRightSide) {
            mWindowView.startAnimation(mWindowEnterAnimationSet);
            mContentView.startAnimation(mWindowRootEnterAnimation);
        }
    }

    public void dismissWithoutAnim() {
        LogUtil.i(TAG, "dismissWithoutAnimation");
        super.dismiss();
    }

    @Override
    public void dismiss() {
        LogUtil.i(TAG, "floating dialog dismiss");
        // A right-docked dialog closes immediately, with no exit animation.
        if (mIsRightSide) {
            super.dismiss();
        } else {
            // Devices whose product device property contains either substring skip the exit
            // animation. If reading the property throws, the flag stays false and the animation
            // runs.
            boolean mLowMemory = false;
            try {
                String device = SystemProperties.get("ro.product.device", "");
                boolean isA534 = device.contains("838");
                boolean isA532 = device.contains("828");
                mLowMemory = isA534 || isA532;
            } catch (Exception e) {
                LogUtil.e(TAG, "getLowMemory failed : ", e.getMessage());
            }

            if (mLowMemory) {
                dismissWithoutAnim();
            } else {
                // 动画转移到内部
                mWindowView.startAnimation(mWindowExitAnimationSet);
                // Both exit sets start together. The 220ms delay below equals their longest
                // duration (the panel slide and the root fade are both 220ms), so the dialog
                // closes as they end.
                mContentView.startAnimation(mWindowRootExitAnimation);
                // 动画播放完毕，再进行dismiss
                mUIHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This calls the superclass directly, because calling dismiss() here would
                        // re-enter this override and start the exit animation again.
                        JuFloatingDialog.super.dismiss();
                    }
                }, 220);
            }
        }
    }

    /**
     * Uses a vertical start-to-end gradient, blur 50 and a downward offset of 20, with the radius
     * taken from dimen.
     */
    public JuShadowDrawable getShadowDrawable(Context context, int mStartColor, int mEndColor,
                                              int dimen) {
        JuShadowBuilder builder = new JuShadowBuilder().setBackgroundStartColor(mStartColor)
                .setBackgroundEndColor(mEndColor).setShadowRectRadius(dimen)
                .setIsVertialGradient(true).setShadowBlur(50).setShadowDx(0).setShadowDy(20);
        return new JuShadowDrawable(context, builder);
    }

    /**
     * @see #setContentLayout(View, ViewGroup.LayoutParams)
     */
    public void setContentLayout(View view) {
        if (mWindowView != null) {
            // The view fills the panel with a dimen_36 top margin. Views are appended, so repeated
            // calls stack them rather than replace them.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = mDimen36;
            view.setLayoutParams(lp);
            mWindowView.addView(view);
        }
    }

    /**
     * 设置窗口中需要展示的主要内容
     *
     * @param view       要展示的内容
     * @param leftMargin 在布局中的leftMargin位置
     * @see #setContentLayout(View, ViewGroup.LayoutParams)
     */
    public void setContentLayout(View view, int leftMargin) {
        if (mWindowView != null) {
            // Same as the one-argument overload, with the given left margin added.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = mDimen36;
            lp.leftMargin = leftMargin;
            view.setLayoutParams(lp);
            mWindowView.addView(view);
        }
    }

    /**
     * 设置窗口中需要展示的主要内容
     *
     * @param view     要展示的内容
     * @param srcLLpam 内容的layout params属性
     * @see #setContentLayout(View, int)
     * @see #setContentLayout(View)
     */
    public void setContentLayout(View view, ViewGroup.LayoutParams srcLLpam) {
        if (mWindowView != null) {
            // Uses the caller's params as given, with no default top margin.
            view.setLayoutParams(srcLLpam);
            mWindowView.addView(view);
        }
    }
}
