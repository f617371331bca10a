/*
 * Chooses which duration to report for the current media by tracking whether it is a preview,
 * using a three-valued flag. setMedia stores the media info and sets the flag to not-preview for a
 * PATCH license, or to unknown otherwise. previewStateChanged sets the flag from the player's
 * report, together with the preview length. If the player reaches state 5 while the flag is
 * unknown, a main-looper handler waits one second and then assumes not-preview; any non-playback
 * state clears everything. getFixedDuration2 then picks between the native and media durations
 * according to the flag.
 */
package com.ju.video.play.adpter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;

import java.lang.ref.WeakReference;

public class DurationAdapter {

    private static final String TAG = "DurationAdapter";

    private static final int PREVIEW_FLAG_UNKNOW = 0;

    private static final int PREVIEW_FLAG_TRUE = 1;

    private static final int PREVIEW_FLAG_FALSE = 2;

    /**
     * Grace period after state 5 for a preview report to arrive before assuming not-preview.
     */
    private static final long TIME_WAIT_PREVIEW_FLAG = 1000l;

    /**
     * Filled by set in setMedia and cleared in reset; its duration is the fallback, or the
     * preferred value for previews, in getFixedDuration2.
     */
    private final MediaInfo mediaInfo = new MediaInfo();
    private int previewFlag = PREVIEW_FLAG_UNKNOW;
    /**
     * Preview length from previewStateChanged; zero after reset.
     */
    private int previewDur;

    private DurHandler mHandler = new DurHandler(DurationAdapter.this);

    public void setMedia(MediaInfo mediaInfo) {
        if (null == mediaInfo) {
            return;
        }
        this.mediaInfo.set(mediaInfo);

        // 补丁视频默认为非试看
        final int previewFlag;
        previewFlag = TextUtils.equals(mediaInfo.license, "PATCH") ? PREVIEW_FLAG_FALSE : PREVIEW_FLAG_UNKNOW;
        setPreviewFlag(previewFlag);
    }

    /**
     * Only state 5 with an unknown flag arms the timeout; each such arrival queues another timeout
     * message.
     */
    public void positStateChange(int c, ErrorInfo extra) {
        if (5 == c) {
            final boolean invalid = isInvalid();
            if (invalid) {
                mHandler.waitPreviewFlag(TIME_WAIT_PREVIEW_FLAG);
            }
        }

        // Any non-playback state drops the media info, flag, preview length and pending timeout.
        if (Tools.isNotPlaybackState(c)) {
            reset();
        }
    }

    private void reset() {
        mediaInfo.reset();
        setPreviewFlag(PREVIEW_FLAG_UNKNOW);
        previewDur = 0;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void previewStateChanged(boolean preview, int previewDuration) {
        // Cancels the pending timeout so it cannot overwrite the flag reported here.
        mHandler.interruptWaitPreview();
        if (preview) {
            setPreviewFlag(PREVIEW_FLAG_TRUE);
        } else {
            setPreviewFlag(PREVIEW_FLAG_FALSE);
        }
        this.previewDur = previewDuration;
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the adapter weakly so a queued timeout does not keep it alive; a message that arrives
     * after the adapter is collected is ignored.
     */
    private static class DurHandler extends Handler {
        private static final int MSG_PREVIEW_INFO_TIME_OUT = 1;

        private WeakReference<DurationAdapter> ref;

        public DurHandler(DurationAdapter adapter) {
            super(Looper.getMainLooper());
            this.ref = new WeakReference<DurationAdapter>(adapter);
        }

        void waitPreviewFlag(long delayMillis) {
            final Message msg = obtainMessage(MSG_PREVIEW_INFO_TIME_OUT);
            sendMessageDelayed(msg, delayMillis);
        }

        void interruptWaitPreview() {
            removeMessages(MSG_PREVIEW_INFO_TIME_OUT);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtil.d(TAG, "handleMessage = ", getWhatString(msg.what));
            DurationAdapter adapter = ref.get();
            if (null == adapter) {
                LogUtil.e(TAG, "reference is null, do nothing.");
                return;
            }

            switch (msg.what) {
                case MSG_PREVIEW_INFO_TIME_OUT:
                    adapter.setPreviewFlag(PREVIEW_FLAG_FALSE);
                    break;

                default:
                    LogUtil.e(TAG, "handleMessage, default msg do nothing");
                    break;
            }
        }

        private String getWhatString(int what) {
            switch (what) {
                case MSG_PREVIEW_INFO_TIME_OUT:
                    return "MSG_PREVIEW_INFO_TIME_OUT";
            }
            return "MSG_UNKNOWN";
        }
    }

    private void setPreviewFlag(int previewFlag) {
        LogUtil.d(TAG, "setPreviewFlag: ", getPreviewStr(this.previewFlag), " -> ", getPreviewStr(previewFlag));
        this.previewFlag = previewFlag;
    }

    public boolean isInvalid() {
        return PREVIEW_FLAG_UNKNOW == previewFlag;
    }

    /**
     * Result of getFixedDuration2; fixed is true only while preview status is still unknown.
     */
    public static class fixEntity {
        public int dur;
        public int pos;
        public boolean fixed;
    }

    /**
     * While the flag is unknown, and also for non-previews, a positive native duration wins,
     * otherwise the media duration is used. For a preview, the media duration is used when it
     * exceeds the preview length. Example: media 5400, previewDur 360 and native 360 give 5400,
     * while media 0 falls back to native.
     */
    public fixEntity getFixedDuration2(int nativeDur) {
        int mediaDur = mediaInfo.duration;
        LogUtil.d(TAG, "getFixedDuration2: native = ", nativeDur, ", media = ", mediaDur, ", previewFlag = ", getPreviewStr(previewFlag), ", previewDur = ", previewDur);

        final fixEntity entity = new fixEntity();
        if (isInvalid()) {
            entity.fixed = true;
            entity.dur = nativeDur > 0 ? nativeDur : mediaDur;
            return entity;
        }

        if (PREVIEW_FLAG_TRUE == previewFlag) {
            entity.fixed = false;
            entity.dur = mediaDur > previewDur ? mediaDur : nativeDur;
        } else if (PREVIEW_FLAG_FALSE == previewFlag) {
            entity.fixed = false;
            entity.dur = nativeDur > 0 ? nativeDur : mediaDur;
        }

        return entity;
    }

    private String getPreviewStr(int previewFlag) {
        return PREVIEW_FLAG_UNKNOW == previewFlag
                ? "PREVIEW_FLAG_UNKNOW"
                : (PREVIEW_FLAG_TRUE == previewFlag
                        ? "PREVIEW_FLAG_TRUE"
                        : (PREVIEW_FLAG_FALSE == previewFlag ? "PREVIEW_FLAG_FALSE" : ""));
    }
}
