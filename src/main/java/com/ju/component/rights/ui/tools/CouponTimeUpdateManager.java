/*
 * Schedules a single main-thread callback for when a coupon's end time (in seconds) is reached,
 * optionally pushed back by up to one second of random jitter. init() stores the coupon's identity
 * and listener and arms the timer; reLoadTime() re-arms it with a new end time while keeping that
 * identity; destroy() clears the state and drops any pending message. All three methods and the
 * Handler share the same fields, so the callback reports whatever values were stored last. At most
 * one update message is pending per instance, because every arming call first removes the previous
 * one.
 */
package com.ju.component.rights.ui.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.component.rights.ui.api.ICouponTimeUpdateListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.Random;

public class CouponTimeUpdateManager {
    public static final String TAG = "CouponTimeUpdateManager";
    private static final int MSG_TIME_UPDATE = 1;
    /**
     * Set by destroy() and cleared by init(), so an instance can be armed again after being
     * destroyed.
     */
    private boolean hasDestroy;
    private String mResourceId;
    private String mProductCode;
    private String mGiftId;
    private long mOriginTime;
    private int mTabPos;
    private ICouponTimeUpdateListener mListener;
    private boolean isRealCoupon;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(final Message msg) {
            // Drops any update that is still handled after destroy(), when the fields have already
            // been cleared.
            if (hasDestroy) {
                return;
            }
            if (msg.what == MSG_TIME_UPDATE) {
                LogUtil.d(TAG, "couponEnd resourceId is ", mResourceId, " originTime is ", mOriginTime, " giftId is ", mGiftId, " tabPos is ", mTabPos, " isRealCoupon is ",isRealCoupon);
                if (mListener != null) {
                    mListener.onChange(mResourceId, mProductCode, mGiftId,mOriginTime, mTabPos,isRealCoupon);
                }
            }
        }
    };

    public void init(final String resourceId,
                     final String pCode,
                     final String giftId,
                     final long originTime,
                     final ICouponTimeUpdateListener listener,
                     final int tabPos,
                     final boolean isRCoupon,
                     int resRefresh) {
        // Cancels an earlier timer so that re-initialising replaces it instead of firing twice.
        if (mHandler.hasMessages(MSG_TIME_UPDATE)) {
            mHandler.removeMessages(MSG_TIME_UPDATE);
        }
        isRealCoupon = isRCoupon;
        hasDestroy = false;
        mTabPos = tabPos;
        mResourceId = resourceId;
        mProductCode = pCode;
        mGiftId = giftId;
        mOriginTime = originTime;
        mListener = listener;

        LogUtil.d(TAG, "init resourceId is ", resourceId, " originTime is ", originTime, " giftId is ", mGiftId, " tabPos is ", mTabPos, " isRealCoupon is ", isRCoupon, " resRefresh is ", resRefresh);
        // Both values are in seconds. If the end time is now or already past, no message is posted
        // and the listener is never called.
        long deltaTime = originTime - SystemTimeBean.Helper.currentTimeSeconds();
        if (deltaTime > 0) {
            long addTime = getDelayTime(resRefresh);
            LogUtil.d(TAG, "init add time is ", addTime);
            mListener = listener;
            // Converts seconds to milliseconds before adding the jitter: 100 s ahead with
            // resRefresh 1 gives a delay of 100000 to 101000 ms.
            mHandler.sendEmptyMessageDelayed(MSG_TIME_UPDATE, deltaTime * 1000 + addTime);
        }
    }

    public void reLoadTime(final long originTime,
                           final boolean isRCoupon,
                           int resRefresh) {
        // Logs the previous mOriginTime, before it is overwritten below.
        LogUtil.d(TAG, "reLoadTime resourceId is ", mResourceId, " originTime is ", mOriginTime, " giftId is ", mGiftId, " tabPos is ", mTabPos, " isRealCoupon is ", isRCoupon, " resRefresh is ", resRefresh);
        if (mHandler.hasMessages(MSG_TIME_UPDATE)) {
            mHandler.removeMessages(MSG_TIME_UPDATE);
        }
        // Resource, product, gift, tab and listener keep their values from init(); only the end
        // time and the coupon flag change.
        mOriginTime = originTime;
        isRealCoupon = isRCoupon;
        long deltaTime = mOriginTime - SystemTimeBean.Helper.currentTimeSeconds();
        if (deltaTime > 0) {
            long addTime = getDelayTime(resRefresh);
            LogUtil.d(TAG, "init add time is ", addTime);
            mHandler.sendEmptyMessageDelayed(MSG_TIME_UPDATE, deltaTime * 1000 + addTime);
        }
    }

    private long getDelayTime(int resRefresh) {
        long rst = 0l;
        // nextInt(1001) yields 0 to 1000 inclusive. Any resRefresh other than 1 adds no delay.
        rst = (resRefresh == 1) ? new Random().nextInt(1000+1) : 0; //[0,1]s 的随机数
        return rst;
    }

    public void destroy() {
        LogUtil.d(TAG, "destroy resourceId is ", mResourceId, " originTime is ", mOriginTime, " giftId is ", mGiftId, " tabPos is ", mTabPos, " isRealCoupon is ", isRealCoupon);
        hasDestroy = true;
        mResourceId = null;
        mProductCode = null;
        mGiftId = null;
        mOriginTime = 0;
        // Tab position is reset to -1 rather than 0.
        mTabPos = -1;
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
