/*
 * Process-wide countdown to an expiry timestamp in seconds. init computes the remaining seconds
 * against the system time helper and, if the result is positive, posts a message one second later.
 * The main-looper handler then decrements the remainder, formats it, passes it to the main and
 * dialog listeners and reposts itself until the remainder reaches zero. destroy clears the
 * listeners, sid and timestamp and removes pending messages.
 */
package com.ju.component.rights.ui.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.component.rights.ui.api.ITimeUpdateListener;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;

/**
 * @Description: 每秒更新剩余过期时间的类
 */
public class TimeUpdateManager {
    public static final String TAG = "TimeUpdateManager";

    private ITimeUpdateListener mListener;
    /**
     * 对话框监听
     */
    private ITimeUpdateListener mDialogListener;
    private String mTimeString;
    /**
     * Remaining seconds, reduced by one on each handled message.
     */
    private long mTime;

    /**
     * 当前生效的时间戳
     */
    private long mOriginalTime;


    private boolean hasDestroy;

    private String mSid;

    private static final int MSG_TIME_UPDATE = 1;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Drops any message still queued or running after destroy.
            if (hasDestroy) {
                return;
            }
            switch (msg.what) {
                case MSG_TIME_UPDATE:
                    mTime--;
                    // Once the remainder reaches zero, the listeners receive an empty string and
                    // no further message is posted, so the countdown stops.
                    mTimeString = "";
                    if (mTime > 0) {
                        mTimeString = UnifiedForMatUtil.timeConvert(mTime);
                    }
                    LogUtil.d(TAG, "MSG_TIME_UPDATE mTimeString is ", mTimeString);
                    if (mListener != null) {
                        mListener.onChange(mTimeString);
                    }
                    if (mDialogListener != null) {
                        mDialogListener.onChange(mTimeString);
                    }
                    //倒计时尚未结束，1秒后发送下一个
                    if (mTime > 0) {
                        mHandler.sendEmptyMessageDelayed(MSG_TIME_UPDATE, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private static TimeUpdateManager instance = new TimeUpdateManager();

    public static TimeUpdateManager getInstance() {
        return instance;
    }

    private TimeUpdateManager() {

    }


    /**
     * @param timestamp 到期时间戳（秒）
     * @param listener  时长变化回调接口
     */
    public void init(long timestamp, ITimeUpdateListener listener, String sid) {
        LogUtil.d(TAG, "init time is ", timestamp, " sid is ", sid);

        // Removing the pending tick first keeps a repeated init from running two countdowns at
        // once, which would tick twice per second.
        if (mHandler.hasMessages(MSG_TIME_UPDATE)) {
            mHandler.removeMessages(MSG_TIME_UPDATE);
        }

        hasDestroy = false;
        mSid = sid;
        mOriginalTime = timestamp;
        // For example, timestamp 1000 with a current time of 940 gives 60, and the first tick
        // after one second reports 59. If the result is zero or negative, no tick is posted and
        // mListener keeps its previous value.
        mTime = mOriginalTime - SystemTimeBean.Helper.currentTimeSeconds();
        if (mTime > 0) {
            mListener = listener;
            mHandler.sendEmptyMessageDelayed(MSG_TIME_UPDATE, 1000);
        }
    }

    /**
     * 设置对话框的剩余时间监听
     */
    public void setDialogTimeListener(ITimeUpdateListener dialogListener) {
        mDialogListener = dialogListener;
    }

    /**
     * 获取当前生效的时间戳
     */
    public long getOriginalTime() {
        return mOriginalTime;
    }

    public String getSid() {
        return mSid;
    }

    /**
     * After destroy, getOriginalTime returns -1 and getSid returns null until the next init.
     */
    public void destroy() {
        hasDestroy = true;
        mListener = null;
        mDialogListener = null;

        mOriginalTime = -1;
        mSid = null;

        mHandler.removeCallbacksAndMessages(null);
    }
}
