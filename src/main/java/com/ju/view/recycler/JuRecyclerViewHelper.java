/*
 * Replaces a RecyclerView's smooth-scroll animation with a configurable interpolator and duration
 * factor. It reaches RecyclerView's internal ViewFlinger through reflection, lets it compute the
 * usual duration, and scales that duration before starting the scroll. The factor is shortened on
 * the fly when up or down keys passed to dispatchKeyEvent arrive in quick succession. The same key
 * stream is matched against a fixed sequence that opens a popup editor, whose chosen interpolator
 * and factor are stored back here and reported to an UpdateListener. Scrolling and fast-press
 * adjustment are gated by AnimationController flags, and a failure returns false so the caller
 * falls back to the normal scroll.
 */
package com.ju.view.recycler;

import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.Interpolator;
import android.widget.PopupWindow;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.debug.RecyclerViewAnimEditorView;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;

public class JuRecyclerViewHelper {
    private final static String TAG = "JuRecyclerViewHelper";
    private final RecyclerView mRecyclerView;
    /**
     * Stays null until setInterpolator is called, and while it is null every custom scroll is
     * declined.
     */
    private Interpolator mInterpolator;
    /**
     * Base multiplier set by the caller or the editor; mTmpFactor is the value actually applied,
     * derived from it by key timing.
     */
    private float mDurationFactor = 1.0f;
    /**
     * Reflection handles are cached after the first successful lookup; the flinger object is
     * fetched once and belongs to the RecyclerView given to the constructor.
     */
    private Method mComputeScrollDurationMethod;
    private Method mSmoothScrollByMethod;
    private Field mLayoutFrozenField;
    private Object mViewFlingerObject;
    private KeyEvent mLastEvent;
    private float mTmpFactor;
    /**
     * Cubic Bezier easing curves given as control points (x1, y1, x2, y2); the editor starts from
     * the same points as DefaultInterpolator.
     */
    public static final Interpolator DefaultInterpolator = PathInterpolatorCompat.create(0.26f, 0f, 0.22f, 0.98f);
    public static final float DefaultTimeFactor = 0.8f;
    public static final Interpolator DefaultInterpolator_VIDEO = PathInterpolatorCompat.create(0.47f, 0.05f, 0.05f, 0.95f);
    public static final float DefaultTimeFactor_VIDEO = 0.8f;

    public JuRecyclerViewHelper(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }

    public void setDurationFactor(float factor) {
        // The applied factor is reset too, so a new base value takes effect at once instead of
        // after the next timed key.
        this.mDurationFactor = factor;
        mTmpFactor = factor;
    }

    public void setTempFactor(float factor) {
        // For a BaseGridView the factor goes to the grid's own scroll time setting and mTmpFactor
        // is left unchanged; otherwise it is stored here for the reflective scroll.
        if (this.mRecyclerView instanceof BaseGridView) {
            ((BaseGridView) mRecyclerView).setScrollTimeFactor(factor);
        } else {
            this.mTmpFactor = factor;
        }
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.mUpdateListener = updateListener;
    }

    public boolean smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        if (!AnimationController.instance().supportScrollParam) return false;
        // The interpolator argument is not used further; the scroll runs with mInterpolator.
        return smoothScrollByInner(dx, dy, interpolator);

    }

    public boolean smoothScrollByInner(int dx, int dy, Interpolator interpolator) {
        if (mRecyclerView == null) {
            return false;
        }
        if (mInterpolator == null) {
            return false;
        }

        final RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm == null) {
            Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. "
                    + "Call setLayoutManager with a non-null argument.");
            return false;
        }

        // A frozen layout declines the scroll, as RecyclerView does itself; if the private field
        // cannot be read, the layout counts as not frozen.
        if (getLayoutFrozen(mRecyclerView)) {
            return false;
        }

        // A delta on an axis the layout manager cannot scroll is zeroed; if nothing remains, there
        // is nothing to animate and false is returned.
        if (!lm.canScrollHorizontally()) {
            dx = 0;
        }
        if (!lm.canScrollVertically()) {
            dy = 0;
        }
        if (dx != 0 || dy != 0) {
            return smoothScrollBy(mRecyclerView, dx, dy);
        }
        return false;
    }

    private boolean getLayoutFrozen(RecyclerView recyclerView) {
        if (mLayoutFrozenField == null) {
            mLayoutFrozenField = ReflectUtil.getField(RecyclerView.class, "mLayoutFrozen");
        }
        if (mLayoutFrozenField != null) {
            try {
                return (boolean) mLayoutFrozenField.get(recyclerView);
            } catch (IllegalAccessException e) {
                LogUtil.i(TAG, e);
            }
        }
        return false;
    }

    private boolean smoothScrollBy(RecyclerView recyclerView, int dx, int dy) {
        if (mViewFlingerObject == null) {
            mViewFlingerObject = ReflectUtil.getFieldObject(RecyclerView.class, "mViewFlinger", recyclerView);
        }
        // Both methods are looked up on the flinger's runtime class and looked up again on later
        // calls while either is still missing.
        if (mViewFlingerObject != null && (mSmoothScrollByMethod == null || mComputeScrollDurationMethod == null)) {
            mSmoothScrollByMethod = ReflectUtil.getMethod(mViewFlingerObject.getClass().getName(), "smoothScrollBy", int.class, int.class, int.class, Interpolator.class);
            mComputeScrollDurationMethod = ReflectUtil.getMethod(mViewFlingerObject.getClass().getName(), "computeScrollDuration", int.class, int.class);
        }
        if (mViewFlingerObject != null && mComputeScrollDurationMethod != null && mSmoothScrollByMethod != null) {
            try {
                // The flinger computes the stock duration for this distance, which is multiplied
                // by mTmpFactor when that is positive; with the initial value 0 it stays unscaled.
                // Example: 300 ms and a factor of 0.4 give 120 ms.
                int duration = (int) mComputeScrollDurationMethod.invoke(mViewFlingerObject, dx, dy);
                if (mTmpFactor > 0) {
                    duration = (int) (duration * mTmpFactor);
                }
                LogUtil.d(TAG, "duration = ", duration, mTmpFactor);
                mSmoothScrollByMethod.invoke(mViewFlingerObject, dx, dy, duration, mInterpolator);
                return true;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A reflective failure is only logged; the false result lets the caller use the
                // standard scroll.
                LogUtil.i(TAG, e);
            }
        }
        return false;
    }

    public void dispatchKeyEvent(KeyEvent event) {
        // Timing is checked before the key is recorded. Only ACTION_DOWN events are recorded, and
        // keys other than the four arrows and menu are ignored without clearing the sequence.
        checkFastPress(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    insertKey('L');
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    insertKey('R');
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    insertKey('U');
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    insertKey('D');
                    break;
                case KeyEvent.KEYCODE_MENU:
                    insertKey('M');
                    break;
                default:
                    break;
            }
        }
    }

    private void insertKey(Character key) {
        // The list is a sliding window as long as the sequence: when it is full, the oldest key is
        // dropped before the new one is appended.
        if (container.size() >= KeySerial.length()) {
            container.removeFirst();
        }
        container.addLast(key);
        if (isHitKeyWord()) {
            showToolsDialog();
        }
    }

    // 按键序列命中后弹出动画参数调试面板
    private final String KeySerial = "LRLRLLRRMMMMM";
    private final LinkedList<Character> container = new LinkedList<>();

    private boolean isHitKeyWord() {
        // Matches only when the window is full and equals the sequence position by position: left,
        // right, left, right, left, left, right, right, then menu five times.
        if (container.size() != KeySerial.length()) {
            return false;
        }
        for (int i = 0; i < KeySerial.length(); i++) {
            if ((char) container.get(i) != KeySerial.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private RecyclerViewAnimEditorView mAnimControlView;

    private void showToolsDialog() {
        // The editor view is built once and reused, starting from the points of
        // DefaultInterpolator and the current interpolator and factor; each match wraps it in a
        // new PopupWindow.
        if (mAnimControlView == null) {
            mAnimControlView = new RecyclerViewAnimEditorView(mRecyclerView.getContext());
            mAnimControlView.cbView.setPoints(0.26F, 0F, 0.22F, 0.98F);
            mAnimControlView.setCurrentInterpolator(mInterpolator, mDurationFactor);
        }
        mAnimControlView.show();
        PopupWindow popup = new PopupWindow(mRecyclerView.getContext());
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup copies the edited interpolator and factor into this helper,
                // which also resets mTmpFactor, then notifies the listener.
                setInterpolator(mAnimControlView.getIntegration());
                setDurationFactor(mAnimControlView.getDurationFactor());
                if (mUpdateListener != null) {
                    mUpdateListener.onUpdate(mInterpolator, mDurationFactor);
                }
            }
        });
        popup.setContentView(mAnimControlView);
        // Fixed pixel size; the popup is focusable so it receives key input while it is open.
        popup.setWidth(600);
        popup.setHeight(1080);
        popup.setFocusable(true);
        popup.showAsDropDown(mRecyclerView.getRootView(), 0, 0);
    }

    private UpdateListener mUpdateListener;


    private void checkFastPress(KeyEvent event) {
        if (event == null) return;
        if (event.getAction() != KeyEvent.ACTION_DOWN) return;
        // Unless both AnimationController flags are set, nothing is timed and the stored reference
        // event stays as it is.
        if (!AnimationController.instance().supportScrollParam || !AnimationController.instance().supportFastScrollParam) {
            return;
        }
        // The first qualifying press, of any key code, only records a time reference.
        if (mLastEvent == null) {
            mLastEvent = event;
            return;
        }
        // Only up and down keys adjust the factor, and other keys do not move the reference time.
        if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN) {
            return;
        }
        // At 200 ms or less the factor is span/250 of the base, e.g. 100 ms with base 1.0 gives
        // 0.4, so rapid presses scroll faster; a gap of 0 gives 0, which the scroll treats as
        // unscaled. Below 400 ms it is span/180 of the base but never less than the base, e.g. 300
        // ms gives about 1.67. At 400 ms or more the base factor is restored.
        long span = event.getEventTime() - mLastEvent.getEventTime();
        if (span <= 200) {
            float value = (float) (span / 250.0 * mDurationFactor);
            setTempFactor(value);
            LogUtil.d(TAG, " checkFastPress value =", value);
        } else if (span < 400) {
            setTempFactor((float) Math.max(mDurationFactor, span / 180.0 * mDurationFactor));
            LogUtil.d(TAG, " checkFastPress value 1 = ", mDurationFactor);
        } else {
            setTempFactor(mDurationFactor);
            LogUtil.d(TAG, " checkFastPress value 2 = ", mDurationFactor);
        }
        mLastEvent = event;

    }

    /**
     * Receives the interpolator and base factor chosen in the editor each time its popup is
     * dismissed.
     */
    public interface UpdateListener {
        void onUpdate(Interpolator interpolator, float durationFactor);
    }
}
