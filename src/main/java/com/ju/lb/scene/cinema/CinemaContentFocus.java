/*
 * Focus overlay for a cinema tile: it shows the movie name, a play-state label, a progress text
 * and a seek bar, plus an enter icon whose drawable and scale follow selection. onFinishInflate
 * binds the child views, so setMySelected and setCinemaData work only after inflation.
 * setCinemaData sorts the show into upcoming, finished or playing by comparing its start and end
 * times with the current time from LBTools. It then fills the label, the progress text and the bar
 * for that case.
 */
package com.ju.lb.scene.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.videoview.VideoViewResManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播剧场：放映厅落焦时内部显示内容
 */
public class CinemaContentFocus extends RelativeLayout {

    private final String TAG = "CinemaContentFocus";

    private RelativeLayout mRLContainer;
    private TextView mTVCountry;
    private TextView mTVMovieName;
    private TextView mTVProgressDes;
    private SeekBar mSeekBarProgress;
    private ImageView mIVEnter;

    /**
     * Formats the start time as 24-hour hour:minute, using the default locale and time zone.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");

    public CinemaContentFocus(Context context) {
        super(context);
    }

    public CinemaContentFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CinemaContentFocus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CinemaContentFocus(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTVCountry = (TextView) findViewById(R.id.lib_lb_business_cinema_stub_selected_country);
        mTVMovieName = (TextView) findViewById(R.id.lib_lb_business_cinema_stub_selected_moviename);
        mTVProgressDes = (TextView) findViewById(R.id.lib_lb_business_cinema_stub_selected_play_progress_tv);
        mSeekBarProgress = (SeekBar) findViewById(R.id.lib_lb_business_cinema_stub_selected_play_progress_seekbar);
        mIVEnter = (ImageView) findViewById(R.id.lib_lb_business_cinema_stub_selected_enter);
    }

    /** 设置选中状态 */
    public void setMySelected(boolean select) {
        // Selected state, drawable and scale are switched together, so the icon looks the same
        // whichever way focus arrives.
        mIVEnter.setSelected(select);
        if (select) {
            mIVEnter.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_lbviewcinema_enter_focus));
            LBTools.scaleBigger(mIVEnter);
        } else {
            mIVEnter.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_lbviewcinema_enter_normal));
            LBTools.scaleSmaller(mIVEnter);
        }
    }

    public void setCinemaData(CinemaData data) {
        // Null data or a null name clears the name text instead of leaving the previous movie's
        // name shown.
        if (data != null && data.movieName != null) {
            mTVMovieName.setText(data.movieName);
        } else {
            mTVMovieName.setText("");
        }
        // Null data counts as a zero-length show at time 0; with any current time above 0 it falls
        // into the finished branch.
        long startTime = data == null ? 0 : data.movieStartTime;
        long endTime = data == null ? 0 : data.movieEndTime;
        long curTime = LBTools.getMyCurrentTimeMillis();
        // The clamp keeps endTime - startTime from being negative, so the seek bar max below is
        // never negative.
        if (endTime < startTime) {
            endTime = startTime;
        }
        // Example: start 10:00, end 12:00 and now 09:30 gives the upcoming label, the text 10:00
        // followed by the start suffix, a max of 7,200,000 ms and progress 0.
        if (startTime > curTime) { // 即将播放
            mTVCountry.setText("即将播放");
            mTVProgressDes.setText(mSimpleDateFormat.format(new Date(startTime)) + "开始播放");
            mSeekBarProgress.setMax((int) (endTime - startTime));
            mSeekBarProgress.setProgress(0);
        } else if (endTime < curTime) { // 播放结束
            mTVCountry.setText("已播放完");
            mTVProgressDes.setText("已播放至100%");
            // A fixed 10 out of 10 fills the bar without depending on the show's length.
            mSeekBarProgress.setMax(10);
            mSeekBarProgress.setProgress(10);
        } else { // 正在播放中
            mTVCountry.setText("正在播放");
            // Integer percent of elapsed time, multiplied before dividing so it is not cut to 0;
            // for example start 10:00, end 12:00 and now 11:30 give 100 * 5,400,000 / 7,200,000 =
            // 75.
            mTVProgressDes.setText("已播放至" + (100 * (curTime - startTime) / (endTime - startTime))+ "%");
            mSeekBarProgress.setMax((int) (endTime - startTime));
            // Max and progress are both in milliseconds, so the bar fill matches the percent text.
            mSeekBarProgress.setProgress((int) (curTime - startTime));
        }
    }
}
