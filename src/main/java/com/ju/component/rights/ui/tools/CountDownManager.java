/*
 * Builds expiry texts for coupons and activities on a worker pool and writes them into a
 * VipCardInfo's term fields. It then re-runs itself when the shown text would next change.
 * buildCouponDesc and buildActivityDesc set mUpdateTime to the seconds until the next change, or
 * -1 when nothing is left to count. postResult then starts or stops the timer on the main thread
 * and notifies the listener. Each UPDATE_DESC calls startCountDown again with the stored info and
 * type, and mGeneration drops results from superseded runs.
 */
package com.ju.component.rights.ui.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.component.rights.log.RLog;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.syscommon.bean.SystemTimeBean;

/**
 * 倒计时管理类，负责管理抵用券，活动过期时间倒计时
 */
public class CountDownManager {

    private static final int UPDATE_DESC = 1001;

    private static final String TAG = "CountDownManager";

    private MoreVipCardInfo.VipCardInfo mVipInfo;
    private int mType;
    private ICountDownListner mListener;
    /**
     * Seconds until the displayed text should be recomputed, or -1 when nothing remains to count
     * down. It is written on the worker thread.
     */
    private long mUpdateTime = 0;
    private boolean hasStop;
    /**
     * Bumped by every startCountDown and every stopUpdate. A posted result is applied only if the
     * value still matches the one captured when its run started.
     */
    private int mGeneration;

    /**
     * All three spans are in seconds, matching the times returned by currentTimeSeconds.
     */
    private long mFourDay = 3600 * 24 * 4;
    private long mOneDay = 3600 * 24;
    private long mOneHour = 3600;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            RLog.i("handleMessage");
            super.handleMessage(msg);

            // Drops an UPDATE_DESC that was already dequeued when stopUpdate ran.
            if (hasStop) {
                return;
            }

            if (msg != null && msg.what == UPDATE_DESC) {
                // Uses mType, which the worker switches from 1 to 2 once all coupons expire, so
                // later refreshes show only the activity text.
                startCountDown(mVipInfo, mType);
            }
        }
    };

    public interface ICountDownListner {
        void notifyCallBack();
    }

    public CountDownManager(ICountDownListner listener) {
        mListener = listener;
    }

    public void startCountDown(final MoreVipCardInfo.VipCardInfo vipInfo, final int type) {
        if (vipInfo == null) {
            RLog.d("refreshCountDownDesc, vipInfo is null");
            return;
        }

        RLog.d("startCountDown, vipInfo is ", vipInfo, "type is ", type, "mUpdateTime is ", mUpdateTime);
        mVipInfo = vipInfo;
        mType = type;
        // Captured so postResult can tell whether a newer start or a stop happened while this run
        // was on the worker.
        final int generation = ++mGeneration;
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long curTime = SystemTimeBean.Helper.currentTimeSeconds();
                    //type = 1 时先绑定抵用券描述，type = 2 时绑定开通活动描述，若mUpdateTime为负，代表没有可以轮询的描述。
                    if (type == 1) {
                        buildCouponDesc(vipInfo, curTime);
                    } else if (type == 2) {
                        buildActivityDesc(vipInfo, curTime);
                    }

                    if (mUpdateTime < 0) {
                        //如果在处理抵用券时，更新时间为负数，代表抵用券已经全部过期了，则将开通活动进行展示
                        if (type == 1) {
                            RLog.d("couponupdate is last time, reuquest activity");
                            // Switching the stored type makes later timer runs skip the coupon
                            // step.
                            mType = 2;
                            buildActivityDesc(vipInfo, curTime);
                            if (mUpdateTime < 0) {
                                postResult(generation, -1);
                            } else {
                                //开启定时器, 定时自动更新剩余时间
                                postResult(generation, mUpdateTime);
                            }
                        } else {
                            //没有可以轮询的描述，停止定时任务
                            postResult(generation, -1);
                        }
                    } else {
                        //开启定时器, 定时自动更新剩余时间
                        postResult(generation, mUpdateTime);
                    }
                } catch (Exception e) {
                    // Only logged. No result is posted, so no further update is scheduled from
                    // this run.
                    RLog.d(TAG, "startCountDown exception ", e);
                }
            }
        });
    }

    private void postResult(final int generation, final long updateTime) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration) {
                    return;
                }
                if (updateTime < 0) {
                    stopUpdate();
                } else {
                    startUpdate(updateTime);
                }
                // The listener is notified after the timer state changes, whether counting
                // continues or stops.
                if (mListener != null) {
                    mListener.notifyCallBack();
                }
            }
        });
    }

    private void buildCouponDesc(final MoreVipCardInfo.VipCardInfo vipInfo, long curTime) {
        RLog.d("buildCouponDesc");
        if (vipInfo == null) {
            return;
        }

        //抵用券不为空的情况下, 先绑定抵用券部分描述
        long couponExpireTime = vipInfo.couponExpireTime;
        String couponHeaderDesc = vipInfo.couponHeaderDesc;
        String couponTouchDesc = vipInfo.couponTouchDesc;
        //计算抵用券到期时间
        long validTime = couponExpireTime - curTime;

        RLog.d("buildCouponDesc couponExpireTime is ", couponExpireTime, "couponHeaderDesc is ", couponHeaderDesc,
                "couponTouchDesc is ", couponTouchDesc, "validTime is ", validTime);
        // Example: validTime 9000 (2.5 hours) shows 9000/3600 = 2 hours and schedules the next run
        // in 9000 % 3600 = 1800 seconds.
        if (validTime > 0) {
            String behindDesc = "";
            String behindTouchDesc = "";
            // When validTime is exactly one hour or exactly one day, no inner branch runs.
            // behindDesc stays empty and mUpdateTime keeps its previous value.
            if (validTime <= mOneDay) {
                //大于1小时, 小于1天过期，展示xx小时后过期
                if (validTime > mOneHour && validTime < mOneDay) {
                    behindDesc = String.format("%1$s\u5c0f\u65f6\u540e\u8fc7\u671f", validTime / mOneHour);
                    mUpdateTime = validTime % mOneHour;
                    //余数为0时开启1小时倒计时
                    if (mUpdateTime == 0) {
                        mUpdateTime = mOneHour;
                    }

                    behindTouchDesc = behindDesc;
                } else if (validTime < mOneHour) {
                    behindDesc = "\u53ef\u7528";
                    mUpdateTime = validTime;
                }
            } else {
                //剩余有效时长大于1天，展示可用，剩余1天时再更新
                behindDesc = "\u53ef\u7528";
                // Example: three days left means the next update comes in two days, when the
                // hourly text starts.
                mUpdateTime = validTime - mOneDay;
            }

            // A term field is written only when its source text is non-empty. Otherwise the field
            // keeps whatever it held before.
            if (!TextUtils.isEmpty(couponHeaderDesc)) {
                vipInfo.termCouponHeaderDesc = couponHeaderDesc + behindDesc;
            }

            if (!TextUtils.isEmpty(couponTouchDesc)) {
                vipInfo.termCouponTouchDesc = couponTouchDesc + behindTouchDesc;
            }
        } else {
            vipInfo.termCouponHeaderDesc = "";
            vipInfo.termCouponTouchDesc = "";
            mUpdateTime = -1;
        }

        RLog.d("buildCouponDesc mUpdateTime is ", mUpdateTime, "termCouponHeaderDesc is ", vipInfo.termCouponHeaderDesc,
                "termCouponTouchDesc is ", vipInfo.termCouponTouchDesc);
    }

    private void buildActivityDesc(final MoreVipCardInfo.VipCardInfo vipInfo, long curTime) {
        RLog.d("buildActivityDesc");
        if (vipInfo == null) {
            return;
        }

        //根据活动结束时间计算本次需要展示的时间间隔
        String countdownDesc = vipInfo.countdownDesc;
        long countdownSecs = vipInfo.countdownSecs;
        long validTime = countdownSecs - curTime;

        RLog.d("buildActivityDesc countdownDesc is ", countdownDesc, "countdownSecs is ", countdownSecs, "validTime is ", validTime);
        // Example: validTime 216000 (2.5 days) shows 216000/86400 = 2 days and schedules the next
        // run in 216000 % 86400 = 43200 seconds. Exactly four days, one day or one hour matches no
        // branch, so mUpdateTime is left unchanged.
        if (validTime > mFourDay) {
            //大于4天时不展示倒计时，剩余4天时再更新
            vipInfo.termCountdownDesc = "";
            mUpdateTime = validTime - mFourDay;
        } else if (validTime > mOneDay && validTime < mFourDay) {
            //大于1天，小于4天，轮询间隔为1天
            if (!TextUtils.isEmpty(countdownDesc)) {
                vipInfo.termCountdownDesc = countdownDesc + String.format("%1$s天", validTime / mOneDay);
            }

            mUpdateTime = validTime % mOneDay;
            //余数为0时开启1天倒计时
            if (mUpdateTime == 0) {
                mUpdateTime = mOneDay;
            }
        } else if (validTime > mOneHour && validTime < mOneDay) {
            //大于1小时，小于1天，轮询间隔为1小时
            if (!TextUtils.isEmpty(countdownDesc)) {
                vipInfo.termCountdownDesc = countdownDesc + String.format("%1$s小时", validTime / mOneHour);
            }
            mUpdateTime = validTime % mOneHour;
            //余数为0时开启1小时倒计时
            if (mUpdateTime == 0) {
                mUpdateTime = mOneHour;
            }
        } else if (validTime < mOneHour) {
            vipInfo.termCountdownDesc = "";
            mUpdateTime = -1;
        }

        RLog.d("buildActivityDesc termCountdownDesc is ", vipInfo.termCountdownDesc, "mUpdateTime is ", mUpdateTime);
    }

    /**
     * The two extra seconds move the next run past the boundary, so validTime falls strictly
     * inside the next range.
     */
    public void startUpdate(long updateTime) {
        RLog.d(TAG, "startUpdate updateTime is ", updateTime);
        // Clears any queued update first so only one timer is pending. The generation bump also
        // discards results from other runs still on the worker.
        stopUpdate();
        hasStop = false;
        mHandler.sendEmptyMessageDelayed(UPDATE_DESC, (updateTime + 2) * 1000);
    }

    /**
     * Setting hasStop and bumping mGeneration stops both queued timer messages and results still
     * being computed.
     */
    public void stopUpdate() {
        RLog.d(TAG, "stopUpdate");
        hasStop = true;
        mGeneration++;
        if (mHandler.hasMessages(UPDATE_DESC)) {
            mHandler.removeMessages(UPDATE_DESC);
        }
    }
}
