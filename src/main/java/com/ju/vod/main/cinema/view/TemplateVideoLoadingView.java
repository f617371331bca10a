/*
 * A loading view whose description line shows one of two texts: the playback plugin's download or
 * install progress, or the current network download speed. setPluginLoading chooses between them
 * and refreshes the text at once. setPluginProgressInfo only stores the progress, so callers must
 * set it before calling setPluginLoading(true) for it to show. The speed text comes from the
 * change in a network byte counter between two calls to getDownloadSpeed. The last counter value
 * and time are kept in fields, so each figure is the average since the previous refresh.
 */
package com.ju.vod.main.cinema.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;

import java.text.DecimalFormat;

public class TemplateVideoLoadingView extends UnifiedLoadingView {

    private static final String TAG = "TemplateVideoLoadingView";

    /**
     * Baseline for the speed figure: the counter value and the elapsedRealtime millisecond time of
     * the last getDownloadSpeed call; the time stays 0 until the first call.
     */
    private long mLastTotalRxBytes;
    private long mLastTimeStamp;
    /**
     * Used twice: to turn a per-millisecond rate into a per-second rate, and as the KB/s count at
     * which the text switches to MB/s.
     */
    private static final long NUM_THOUSAND = 1000;
    private boolean isPluginLoading = false;
    /**
     * Last progress handed in by the plugin callback; it may be null, which gives an empty
     * description.
     */
    private IPluginProgressCallback.ProgressInfo mPluginProgressInfo;

    public TemplateVideoLoadingView(Context context) {
        this(context, null);
    }

    public TemplateVideoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateVideoLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPluginLoading(boolean isLoading) {
        isPluginLoading = isLoading;
        // The description is rebuilt only here, so a new progress or a new speed appears only when
        // this method is called again.
        setDescription(isPluginLoading ? getPluginProgress(mPluginProgressInfo) : getDownloadSpeed());
    }

    public void setPluginProgressInfo(IPluginProgressCallback.ProgressInfo progressInfo) {
        mPluginProgressInfo = progressInfo;
    }

    /**
     * Builds "<state label><percent>%" from the progress, for example state DOWNLOAD with percent
     * 42 gives the download label followed by "42%". A null progress gives an empty string.
     */
    private String getPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {
        StringBuilder text = new StringBuilder();
        if (progressInfo != null) {
            switch (progressInfo.state){
                case PREPARE:
                case SPACE_CHECK:
                case DOWNLOAD:
                    text.append("播放插件下载中：");
                    break;
                case INSTALL:
                    text.append("播放插件安装中：");
                    break;
                // States other than the four listed are logged as errors but still shown with the
                // install label, so the user never sees a bare percentage.
                default:{
                    LogUtil.e(TAG, "showPluginProgress, invalid state :" + progressInfo.state);
                    text.append("播放插件安装中：");
                }
            }
            text.append(progressInfo.percent);
            text.append("%");
        }

        return text.toString();
    }

    private String getDownloadSpeed() {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot make the time gap
        // negative.
        long nowTimeStamp = SystemClock.elapsedRealtime();
        long totalBytes = UnifiedAndroidUtil.getTotalNetworkKB(getContext());
        long speedKb = 0;

        long timeGap = nowTimeStamp - mLastTimeStamp;
        // Avoids division by zero when two calls fall in the same millisecond; the speed then
        // stays 0, as it does on the first call, which has no baseline yet.
        if (mLastTimeStamp > 0 && timeGap > 0) {
            speedKb = ((totalBytes - mLastTotalRxBytes) * NUM_THOUSAND) / timeGap;
        }

        LogUtil.d(TAG, "mNowTotalRxBytes = ", totalBytes , "  mLastTotalRxBytes = ",
                mLastTotalRxBytes, "  mNowTimeStamp = ", nowTimeStamp, "  mLastTimeStamp = ", mLastTimeStamp);
        // The baseline moves forward on every call, including the first one and any zero-gap call,
        // so the next call measures only the interval since this one.
        mLastTimeStamp = nowTimeStamp;
        mLastTotalRxBytes = totalBytes;
        // Example: 1500 counter units gained over 1000 ms gives 1500 * 1000 / 1000 = 1500, which
        // is at least 1000 and is shown as "1.5MB/s". A gain of 500 gives "500KB/s".
        if (speedKb >= NUM_THOUSAND) {
            String speedMb = new DecimalFormat("0.0").format(((float) speedKb) / NUM_THOUSAND);
            return VodResManager.getResources(getContext()).getString(R.string.vod_imp_download_speed) + " " + speedMb + "MB/s";
        } else {
            return VodResManager.getResources(getContext()).getString(R.string.vod_imp_download_speed) + " " + speedKb + "KB/s";
        }
    }
}
