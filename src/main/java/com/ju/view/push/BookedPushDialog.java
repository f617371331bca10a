/*
 * Shows a booking notice as a dialog pinned to the lower-right corner. showPush checks the caller,
 * preloads the poster through Glide and, whether the load succeeds or fails, binds the data and
 * shows the dialog. Binding fills texts and backgrounds from IBookedPushData and slides the card
 * up. When the slide ends, a ten-second countdown runs on a main-looper handler and closes the
 * dialog at zero. ENTER or DPAD_CENTER, or a tap on the content or poster, reports onClick and
 * closes it. dismiss releases drawables, stops the countdown and drops the callback, and
 * mIsDismissed stops a late poster load from reopening it.
 */
package com.ju.view.push;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.focus.JuHoverViewUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.view.R;
import com.ju.view.round.CornerManager;

/**
 * 预约通知 Dialog
 */
public class BookedPushDialog extends AbstractVoiceDialog {
    private static final String TAG = "BookedPushDialog";
    /**
     * A title that starts with this mark keeps its layout start margin; any other title is pushed
     * in by dimen_49 in initData.
     */
    public static final String PREFIX_BOOK = "《";

    /**
     * Bound to the main looper, so the countdown runnable updates mCountDownView and dismisses on
     * the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private View mRootView;
    private View mContentLayout;
    private ImageView mPoster;
    private TextView mTitle;
    private TextView mUpdateDesc;
    private TextView mCountDownView;
    private View mPushCard;
    private TextView mPushJumpTip;
    private View mPushKeyTipIcon;
    /**
     * Set by showPushInner before the dialog is shown, because onCreate calls initData, which
     * reads it without a null check.
     */
    private IBookedPushData mPushData;
    private IBookedPushCallback mPushCallback;
    /**
     * Set true by dismiss and reset by showPush; showPushInner checks it so a poster load that
     * completes after dismissal does not show the dialog.
     */
    private boolean mIsDismissed;

    public BookedPushDialog(Context context) {
        super(context, R.style.booked_push_dialog);
    }

    /**
     * Inflates the layout and sizes the window to wrap its content at the bottom-right.
     * Outside-touch cancel is off, so only the key, a tap on the notice or the countdown closes
     * it. It then binds views and data and reports onShow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置内容，并验收美术图
        ViewGroup contentView = (ViewGroup) ResourceUtil.inflate(getContext(), R.layout.dialog_booked_push, null);
        JuAcceptanceManager.drawAcceptance(getContext(), contentView);
        setContentView(contentView);

        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            window.setAttributes(lp);
        }

        // findView must run first, since initData writes to the views it assigns.
        findView();
        initData();

        // 通知产生曝光
        if (mPushCallback != null) {
            mPushCallback.onShow(this);
        }
    }

    private void findView() {
        mContentLayout = findViewById(R.id.pushContentLayout);
        mPoster = findViewById(R.id.pushPoster);
        mTitle = findViewById(R.id.pushTitle);
        mUpdateDesc = findViewById(R.id.pushUpdateDesc);
        mCountDownView = findViewById(R.id.pushCountdown);
        mPushCard = findViewById(R.id.pushCard);
        mPushJumpTip = findViewById(R.id.pushJumpTip);
        mPushKeyTipIcon = findViewById(R.id.pushKeyTipIcon);
        mRootView = findViewById(R.id.pushRootLayout);
    }

    private void initData() {
        Drawable pushBg = mPushData.getPushBg();
        mRootView.setBackground(pushBg);
        Drawable detailBg = mPushData.getDetailBg();
        mContentLayout.setBackground(detailBg);

        Drawable jumpTipsIcon = mPushData.getJumpTipsIcon();
        mPushKeyTipIcon.setBackground(jumpTipsIcon);

        GlideUtils.loadImageView(getContext(), mPushData.getPosterUrl(), 0, mPoster);
        int cornerRadius = ResourceUtil.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_12);
        CornerManager.clipCorner(mPoster, 1, cornerRadius);

        String title = mPushData.getTitle();
        if (title != null) {
            // 标题不以「《」开头时，增加起始边距
            if (!title.startsWith(PREFIX_BOOK)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
                lp.setMarginStart(ResourceUtil.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_49));
                mTitle.setLayoutParams(lp);
            }
            mTitle.setText(mPushData.getTitle());
        }

        if (mPushData.getSubTitle() != null) {
            mUpdateDesc.setText(mPushData.getSubTitle());
        }

        mCountDownView.setText("10s");

        if (mPushData.getJumpTips() != null) {
            mPushJumpTip.setText(mPushData.getJumpTips());
        }

        int cardHeight = ResourceUtil.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_314);
        // Slides the card from dimen_314 pixels below its place up to its laid-out position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mPushCard, "translationY", cardHeight, 0);
        animator.start();

        // Adding the listener right after start still catches the end, because the animation
        // advances on later frames; the countdown therefore begins only once the card has arrived.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startCountDown();
            }
        });
    }

    /**
     * Only ACTION_DOWN of ENTER or DPAD_CENTER is handled and consumed; the matching key-up and
     * all other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                onClickEnter();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the press-down is tested, so one tap counts once; touches elsewhere in the window
        // fall through to the normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击 mContentLayout 或者 mPoster 时，视为点击了预约通知
            if (JuHoverViewUtils.isTouchInView(mContentLayout, event) ||
                    JuHoverViewUtils.isTouchInView(mPoster, event)) {
                onClickEnter();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The click is reported before safeDismiss, since dismiss nulls mPushCallback and a later call
     * would find no callback.
     */
    private void onClickEnter() {
        if (mPushCallback != null) {
            mPushCallback.onClick();
        }
        safeDismiss();
    }

    /**
     * 关闭 Dialog，并释放背景、图片、倒计时与回调
     */
    @Override
    public void dismiss() {
        // Marking this first means a showPushInner that arrives later from the poster load returns
        // early.
        mIsDismissed = true;
        if (mContentLayout != null) {
            mContentLayout.setBackground(null);
        }
        if (mPoster != null) {
            mPoster.setImageDrawable(null);
        }
        // Removes the pending tick and sets countTimes to -1, so the countdown cannot close the
        // dialog again.
        stopCountDown();
        mPushCallback = null;
        super.dismiss();
    }

    /**
     * Seconds left on the countdown; -1 means stopped, which makes the runnable return without
     * doing anything.
     */
    private int countTimes = 10;
    /**
     * One tick per second starting from 10. The first tick shows 9s, the second shows 8s and
     * reports on2sExposure, and the tenth brings the count to 0 and closes the dialog without
     * rescheduling.
     */
    private final Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countTimes < 0) {
                return;
            }
            countTimes--;
            if (countTimes > 0) {
                mCountDownView.setText(String.format("%ds", countTimes));

                mHandler.postDelayed(this, 1000);
                if (countTimes == 8 && mPushCallback != null) {
                    // 倒计时已过 2s，上报曝光
                    mPushCallback.on2sExposure();
                }
            } else {
                safeDismiss();
            }
        }
    };

    /**
     * Resets to 10 so a re-shown dialog restarts the full countdown; the first tick comes one
     * second after the slide-in ends.
     */
    private void startCountDown() {
        countTimes = 10;
        mHandler.postDelayed(mCountdownRunnable, 1000);
    }

    private void stopCountDown() {
        countTimes = -1;
        mHandler.removeCallbacks(mCountdownRunnable);
    }

    /**
     * 显示预约通知
     *
     * @param context      上下文对象
     * @param callback     交互回调
     * @param data         通知数据
     * @return 是否显示成功
     */
    public boolean showPush(Context context, final IBookedPushCallback callback, final IBookedPushData data) {
        // 1. Activity 正在结束或已经销毁，不显示
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (activity.isDestroyed()) {
                return false;
            }
        }

        // 2. 回调函数为空，没法交互，不显示
        if (callback == null) {
            return false;
        }

        // 3. 通知数据异常，不显示
        if (data == null || TextUtils.isEmpty(data.getPosterUrl())) {
            LogUtil.w(TAG, "showPush: ", data);
            return false;
        }

        // 4. 数据正常，加载图片并显示
        mIsDismissed = false;
        // The dialog is shown whether the poster loads or fails, so a failed image does not block
        // the notice; onLoadCleared does nothing.
        GlideUtils.loadImageWithTarget(context, data.getPosterUrl(), -1, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable res, GlideAnimation<? super Drawable> animation) {
                showPushInner(callback, data);
            }

            @Override
            public void onLoadFailed(Exception error, Drawable errorDrawable) {
                super.onLoadFailed(error, errorDrawable);
                showPushInner(callback, data);
            }

            @Override
            public void onLoadCleared(Drawable drawable) {

            }
        });
        // Returns true as soon as the load starts; the dialog itself appears later from the Glide
        // callback, or not at all if dismiss runs first.
        return true;
    }

    /**
     * Binds the callback and data, then shows the dialog. If onCreate has already run, the views
     * exist, so initData and onShow run again here. This refreshes the content, restarts the
     * slide-in and countdown, and reports the new exposure.
     */
    private void showPushInner(IBookedPushCallback callback, IBookedPushData data) {
        if (mIsDismissed) {
            return;
        }
        // These must be set before safeShow, because onCreate, which runs on the dialog's first
        // show, reads both fields.
        mPushData = data;
        mPushCallback = callback;
        // onCreate() runs only once, so a dialog shown again binds its data here.
        boolean created = mContentLayout != null;
        safeShow();
        if (created) {
            initData();
            if (mPushCallback != null) {
                mPushCallback.onShow(this);
            }
        }
    }
}
