/*
 * Shows a campaign countdown text and refreshes it on a timer. updateView compares the current
 * time in seconds with the start, switch and end times of ActCountDownInfo to pick a text. During
 * the two running phases it appends the remaining time from getShowTime, then schedules
 * mUpdateRun, which calls updateView again with the same info. mRefreshTime carries the delay
 * between runs: updateView resets it, the chosen phase or getShowTime sets it, and a zero value
 * ends the cycle. Detaching from the window removes the pending run.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.sysonline.homepage.entity.ActCountDownInfo;
import com.ju.video.util.SystemTime;

/**
 * 活动倒计时视图，按活动开始、切换、结束时间显示对应文案及剩余时间，并定时刷新。
 */
public class CountDownView extends RelativeLayout{
    private TextView mCountDownView;
    private ActCountDownInfo mCountDownInfo;
    private final String TAG = "CountDownViewTAG";
    /**
     * Delay in milliseconds before the next refresh. A value of 0 means no refresh is scheduled.
     */
    private int mRefreshTime = 0;
    /**
     * When false, updateView still updates the text but never makes the view visible. The hiding
     * paths apply either way.
     */
    private boolean mIsCanShowCountDownView = true;

    public CountDownView(Context context) {
        super(context);
        initData();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    protected void initData(){
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_count_down, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate is only called for views inflated from XML, so updateView repeats this
        // lookup while the field is still null.
        mCountDownView = (TextView) findViewById(R.id.count_down_show_time);
    }
    public boolean updateView(ItemBean bean) {
        // Any missing link among the bean, its tag or the countdown info clears the stored info
        // and hides the view.
        if (bean == null || bean.getTag() == null || bean.getTag().getActCountDownInfo() == null) {
            mCountDownInfo = null;
            this.setVisibility(View.GONE);
            return false;
        }

        return updateView(bean.getTag().getActCountDownInfo());
    }

    public boolean updateView(ActCountDownInfo countDownInfo) {
        mCountDownInfo = countDownInfo;
        String showText;
        // Reset first so that a phase which sets no delay, such as the one after the end time,
        // ends the refresh cycle.
        mRefreshTime = 0;
        if (mCountDownInfo == null) {
            this.setVisibility(View.GONE);
            LogUtil.i(TAG, "updateView mCountDownInfo == null");
            return false;
        }
        // An activity flag of 0 hides the view without scheduling a refresh.
        if (mCountDownInfo.getActFlag() == 0) {
            this.setVisibility(View.GONE);
            LogUtil.i(TAG, "updateView mCountDownInfo == ActCountDownInfo.ACTIVITY_OFF");
            return false;
        }
        long currentTime = SystemTime.currentTimeSeconds();
        if (currentTime < mCountDownInfo.getActStartTime()) {
            showText = mCountDownInfo.getActStartTxt();
            // Before the start time the text does not change, so it is simply rechecked every 60
            // seconds.
            mRefreshTime = 1000 * 60 ;
        } else if (currentTime < mCountDownInfo.getActSwitchTime()) {
            // getShowTime is evaluated here and sets mRefreshTime to 30 or 2 seconds. It always
            // counts down to the end time, including before the switch time.
            showText = mCountDownInfo.getActBeforeSwitchTxt() + " " + getShowTime();
        } else if (currentTime < mCountDownInfo.getActEndTime()) {
            showText = mCountDownInfo.getActAfterSwitchTxt() + " " + getShowTime();
        } else {
            // After the end time mRefreshTime stays 0, so the end text is shown once and not
            // refreshed.
            showText = mCountDownInfo.getActEndTxt();
        }

        if (TextUtils.isEmpty(showText)) {
            this.setVisibility(View.GONE);
            LogUtil.i(TAG, "updateView TextUtils.isEmpty(showText)");
            return false;
        } else {
            if (mCountDownView == null) {
                mCountDownView = (TextView) findViewById(R.id.count_down_show_time);
            }
            if (mIsCanShowCountDownView) {
                this.setVisibility(View.VISIBLE);
            }
            LogUtil.i(TAG, "----- mIsCanShowCountDownView = ", mIsCanShowCountDownView, " ; hashCode = " , this.hashCode());
            mCountDownView.setText(showText);
            if (mRefreshTime > 0) {
                // Any pending run is removed first so this update does not queue a second one.
                removeCallbacks(mUpdateRun);
                postDelayed(mUpdateRun, mRefreshTime);
            }

            return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the view leaves the window. It restarts only on the next updateView
        // or setCanShow.
        destroy();

    }

    /**
     * 移除mUpdateRun的回调
     */
    public void destroy() {
        removeCallbacks(mUpdateRun);
    }
    private Runnable mUpdateRun = new Runnable() {
        @Override
        public void run() {
            updateView(mCountDownInfo);
        }
    };

    private String getShowTime() {
        long leftTime;
        int day;
        int hour;
        int minutes;
        if (mCountDownInfo == null) {
            mRefreshTime = 0;
            return null;
        }
        StringBuilder sb = null;
        long currentTime = SystemTime.currentTimeSeconds();
        // Seconds left until the end time. The branches below cover under an hour, under a day,
        // and a day or more.
        leftTime = mCountDownInfo.getActEndTime() - currentTime;
        mRefreshTime = 1000 * 30;
        if (leftTime < 3600) {
            minutes = (int) (leftTime / 60);
            // Under a minute still shows 1 minute, and the refresh drops to 2 seconds. Example:
            // 3000 seconds gives "50分", and 45 seconds gives "1分".
            if (leftTime < 60) {
                minutes = 1;
                mRefreshTime = 1000 * 2;
            }
            return String.format("%d" + "分" , minutes);
        } else if (leftTime < 86400) {
            hour = (int) (leftTime / 3600);
            // Example: 5400 seconds gives 1 hour and 30 minutes, "1小时30分". A minutes value of 0 is
            // left out.
            minutes = (int) ((leftTime % 3600) / 60);
            sb = new StringBuilder();
            sb.append(hour).append("小时");
            if (minutes > 0) {
                sb.append(minutes).append("分");
            }
            return sb.toString();
        } else {
            sb = new StringBuilder();
            day = (int) (leftTime / 86400);
            hour = (int) ((leftTime % 86400) / 3600);
            minutes = (int) (((leftTime % 86400) % 3600) / 60);
            sb.append(day).append("天");
            // Example: 90000 seconds is 1 day, 1 hour and 0 minutes, giving "1天1小时". 86520 seconds
            // is 1 day, 0 hours and 2 minutes, giving "1天0小时2分", because the hours are always
            // written when minutes are.
            if (minutes > 0) {
                sb.append(hour).append("小时").append(minutes).append("分");
            } else if (hour > 0) {
                sb.append(hour).append("小时");
            }
            return sb.toString();
        }
    }

    public void setCanShow(boolean canShow) {
        mIsCanShowCountDownView = canShow;
        // Posts an immediate rerun of updateView with the stored info so that the new flag takes
        // effect.
        postDelayed(mUpdateRun, 0);
    }

}
