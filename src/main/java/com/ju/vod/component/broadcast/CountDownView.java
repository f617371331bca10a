package com.ju.vod.component.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.lib.utils.log.LogUtil;

/**
 * Shows the seconds left, counting down once a second from DEFAULT_SECONDS; when it reaches zero
 * the listener is told once. stopCountDown cancels the count.
 */
public class CountDownView extends AppCompatTextView {

    private static final String TAG = "CountDownView";
    private static final int DEFAULT_SECONDS = 5;
    private static final long ONE_SECOND = 1000L;

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownFinishListener mListener;
    private int mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                setText(String.valueOf(0));
                LogUtil.i(TAG, "count down finished");
                if (mListener != null) {
                    mListener.countDownFinished();
                }
                return;
            }
            setText(String.valueOf(mSecondsLeft));
            mHandler.postDelayed(this, ONE_SECOND);
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        mListener = listener;
    }

    /**
     * Starts again from the full count; a count already running is restarted.
     */
    public void startCountDown() {
        mHandler.removeCallbacks(mTick);
        mSecondsLeft = DEFAULT_SECONDS;
        setText(String.valueOf(mSecondsLeft));
        mHandler.postDelayed(mTick, ONE_SECOND);
    }

    public void stopCountDown() {
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
    }
}
