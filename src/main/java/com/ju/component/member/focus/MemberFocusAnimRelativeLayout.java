/*
 * A focus-aware RelativeLayout that feeds its drawing, layout and focus callbacks into an
 * AnimationDrawHelper, but holds back the focus-gain animation during a long scroll. In that case
 * a main-thread message is posted after the controller's focus delay. The animation starts only if
 * the view is still focused or selected when that message fires, while losing focus cancels any
 * pending message and ends the animation at once. Callers can also ask for the focus box to be
 * laid out again after it is shown, intercept unhandled focus moves, and be told on detach.
 */
package com.ju.component.member.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ju.component.member.page.sdk.browse.base.view.BrowseFrameLayout;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.utils.ScrollStatusUtils;

public class MemberFocusAnimRelativeLayout extends FocusRelativeLayout implements IMemberFocusContainer {

    private static final String TAG = "MemberFocusAnimRelativeLayout";

    private static final int MSG_UPDATE_FOCUS = 0;
    /**
     * Bound to the main looper so the delayed focus update runs on the UI thread, where view state
     * is read.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_FOCUS) {
                // Rechecked at delivery because focus may have moved during the delay; if it has,
                // the message is dropped without animating.
                if (hasFocus() || isSelected()) {
                    LogUtil.d(TAG, "handleMessage, onFocusChanged");
                    mHelper.onFocusChanged(MemberFocusAnimRelativeLayout.this, true, -1, null);
                }
            }
        }
    };
    /**
     * Created after the super constructor, when getContext() is valid. It is public and non-final,
     * so callers may replace it or apply a preset from MemberFocusAnimUtils.
     */
    public AnimationDrawHelper mHelper = MemberFocusAnimUtils.getDefaultHelper(getContext());
    private IDetachListener mListener;

    public MemberFocusAnimRelativeLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MemberFocusAnimRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MemberFocusAnimRelativeLayout(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // For example, if the controller returns a delay of 200, the focus animation starts
            // 200 ms later, unless focus is lost first.
            if (ScrollStatusUtils.isLongScrollStatus()) {
                int delay = AnimationController.instance().getFocusDelay();
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_FOCUS, delay);
            } else {
                mHelper.onFocusChanged(this, gainFocus, -1, null);
            }
        } else {
            // Clearing every pending message here keeps a delayed gain from animating a view that
            // has already lost focus.
            mHandler.removeCallbacksAndMessages(null);
            mHelper.onFocusChanged(this, gainFocus, -1, null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mListener != null) {
            // Runs on each detach while a listener is set. The reference is kept, so a re-attach
            // followed by another detach calls it again.
            mListener.removeListener();
        }
    }

    public void setDetachListener(IDetachListener listener) {
        this.mListener = listener;
    }
    // 为 true 时，显示焦点框后让焦点框重新布局
    private boolean showFocusBoxReDraw = false;
    @Override
    protected void showFocusBox(Rect nodeRect) {
        super.showFocusBox(nodeRect);
        // mFocusBoxView is inherited, and the null check covers a parent that has no focus box
        // view.
        if (showFocusBoxReDraw && mFocusBoxView != null) {
            mFocusBoxView.requestLayout();
        }
    }

    public void setShowFocusBoxReDraw(boolean show) {
        showFocusBoxReDraw = show;
    }

    private BrowseFrameLayout.OnDispatchUnhandledMoveListener mOnDispatchUnhandledMoveListener;

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // The listener gets the first say: returning true consumes the move and skips the default
        // handling.
        if (this.mOnDispatchUnhandledMoveListener != null && this.mOnDispatchUnhandledMoveListener
                .dispatchUnhandledMove(focused, direction)) {
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    public void setOnDispatchUnhandledMoveListener(BrowseFrameLayout.OnDispatchUnhandledMoveListener listener) {
        this.mOnDispatchUnhandledMoveListener = listener;
    }

    public interface IDetachListener {
        void removeListener();
    }
}
