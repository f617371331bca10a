/*
 * Builds the status text under a video loading indicator. While a playback plugin is being fetched
 * it shows the plugin's stage and percentage; otherwise it shows the current download rate.
 * Callers store plugin progress with setPluginProgressInfo, then call setPluginLoading, which
 * picks one of the two texts and passes it to setDescription. The rate comes from the change in
 * the traffic counter read through UnifiedAndroidUtil.getTotalNetworkKB between consecutive calls,
 * so the last reading and its time persist in fields.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.ju.component.search.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.view.loading.UnifiedLoadingView;

import java.text.DecimalFormat;

public class AccurateCardVideoLoadingView extends UnifiedLoadingView {

    private static final String TAG = "TemplateVideoLoadingView";

    private static final int UNIT_K = 1000;

    private boolean isPluginLoading = false;
    private long mLastTotalRxBytes;
    private long mLastTimeStamp;
    private IPluginProgressCallback.ProgressInfo mPluginProgressInfo;

    public AccurateCardVideoLoadingView(Context context) {
        this(context,null);
    }

    public AccurateCardVideoLoadingView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AccurateCardVideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPluginLoading(boolean isPluginLoading) {
        this.isPluginLoading = isPluginLoading;
        // The text is refreshed only here, so storing new progress info alone leaves the display
        // unchanged.
        if (isPluginLoading) {
            String description = getPluginProgress(mPluginProgressInfo);
            setDescription(description);
        } else {
            String description = getDownloadSpeed();
            setDescription(description);
        }
    }

    public void setPluginProgressInfo(IPluginProgressCallback.ProgressInfo progressInfo) {
        mPluginProgressInfo = progressInfo;
    }

    /**
     * Returns an empty string when no progress is stored. PREPARE, SPACE_CHECK and DOWNLOAD get
     * the downloading label, and every other state gets the installing label; states outside the
     * four named ones are also logged as errors.
     */
    private String getPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {
        StringBuilder text = new StringBuilder();
        if(progressInfo != null){
            switch (progressInfo.state) {
                case PREPARE:
                case SPACE_CHECK:
                case DOWNLOAD:
                    text.append("播放插件下载中：");
                    break;
                case INSTALL:
                    text.append("播放插件安装中：");
                    break;
                default:
                    LogUtil.e(TAG, "showPluginProgress, invalid state :" + progressInfo.state);
                    text.append("播放插件安装中：");
                    break;
            }
            text.append(progressInfo.percent);
            text.append("%");
        }
        return text.toString();
    }

    private String getDownloadSpeed() {
        long nowTimeStamp = SystemClock.elapsedRealtime();
        long nowTotalRxBytes = UnifiedAndroidUtil.getTotalNetworkKB(getContext());
        long speed = 0;
        // The first call, which has no earlier timestamp, reports 0, as does a call with no
        // elapsed time. Otherwise, for example, 500 more units over 250 ms gives 500 * 1000 / 250
        // = 2000 per second.
        if(mLastTimeStamp > 0 && nowTimeStamp > mLastTimeStamp){
            speed = ((nowTotalRxBytes - mLastTotalRxBytes) * UNIT_K / (nowTimeStamp - mLastTimeStamp));
        }
        LogUtil.d(TAG,"getDownloadSpeed mNowTotalRxBytes = ",nowTotalRxBytes,
                "  mLastTotalRxBytes = ",mLastTotalRxBytes,
                "  mNowTimeStamp = ",nowTimeStamp,
                "  mLastTimeStamp = ",mLastTimeStamp);

        // Each call becomes the baseline for the next, so the rate covers only the gap since the
        // previous call.
        mLastTimeStamp = nowTimeStamp;
        mLastTotalRxBytes = nowTotalRxBytes;
        String text;
        // From 1000 up the rate is shown in MB/s with one decimal, so 2000 becomes 2.0MB/s; below
        // that it is shown as a whole KB/s number.
        if (speed >= UNIT_K) {
            DecimalFormat df = new DecimalFormat("0.0");
            String show = df.format(speed / (float) UNIT_K);
            text = getResources().getString(R.string.download_speed) + " " + show + "MB/s";
        } else {
            text = getResources().getString(R.string.download_speed) + " " + speed + "KB/s";
        }
        return text;
    }
}
