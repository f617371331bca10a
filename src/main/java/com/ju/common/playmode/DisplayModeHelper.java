/*
 * Records when videos start and stop playing, along with their display mode settings, in a shared
 * content provider. The single instance holds the application context and its own HandlerThread.
 * The public record methods only post messages, and the thread's handler writes them one at a time
 * in arrival order, so callers never wait on provider I/O. A start message inserts a new row
 * stamped with the start time, and an end message fills in the end time of open rows with the same
 * program id. Writes happen only when the running app's package name equals the package constant.
 */
package com.ju.common.playmode;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ju.common.playmode.ShareDataContract.DisplayModeData;
import com.ju.lib.utils.log.LogUtil;

public class DisplayModeHelper {

    private static final String TAG = "DisplayModeHelper";
    /**
     * handleMessage compares the running app's package name with this value and skips every write
     * on any other package.
     */
    private static final String JUUI_PACKAGENAME = "com.fenmevik.tv.vod";
    private static final int RECORD_PLAY_START = 0;
    private static final int RECORD_PLAY_END = 1;
    private Context mContext;
    /**
     * volatile so the double-checked lock in getInstance hands a fully built instance to other
     * threads.
     */
    private static volatile DisplayModeHelper sInstance;
    private HandlerThread mRecordThread;
    private Handler mRecordHandler;
    /**
     * Set to true by the default start method and to false by the default end method.
     */
    private boolean isPPTVPlaying;

    public static DisplayModeHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DisplayModeHelper.class) {
                if (sInstance == null) {
                    // Stores the application context so the singleton does not keep an Activity
                    // alive; only the first caller's context is ever used.
                    sInstance = new DisplayModeHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private DisplayModeHelper(Context context) {
        mContext = context;
        // Started here and never quit in this class, so the thread lives as long as the singleton.
        mRecordThread = new HandlerThread("record_display_mode_thread");
        mRecordThread.start();
        mRecordHandler = new Handler(mRecordThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                if (mContext == null) {
                    LogUtil.i(TAG, "handleMessage fail, context is null");
                    return;
                }
                if (!JUUI_PACKAGENAME.equals(mContext.getPackageName())) {
                    LogUtil.i(TAG, "pkg no match juui, so don't handleMessage");
                    return;
                }
                // Messages whose obj is not a DisplayModeVideoInfo are dropped.
                if (msg.obj instanceof DisplayModeVideoInfo) {
                    DisplayModeVideoInfo videoInfo = (DisplayModeVideoInfo) msg.obj;
                    ContentResolver resolver = mContext.getContentResolver();
                    // Acquired only to check that the provider exists, and released at once; the
                    // writes themselves go through the resolver. If the provider is missing, a
                    // stack trace is printed and the message is dropped.
                    ContentProviderClient client = resolver.acquireContentProviderClient(DisplayModeData.DISPLAY_MODE_URI);
                    if (client == null) {
                        new Throwable(DisplayModeData.DISPLAY_MODE_URI + " is null!").printStackTrace();
                        return;
                    }
                    client.release();
                    ContentValues values = new ContentValues();
                    // A null or empty id falls back to "0", so a video without a program id still
                    // gets a row, and its end update matches program_id '0'.
                    String programId = "0";
                    String seriesId = "0";
                    if (!TextUtils.isEmpty(videoInfo.getProgramId())) {
                        programId = videoInfo.getProgramId();
                    }
                    if (!TextUtils.isEmpty(videoInfo.getEpisodeId())) {
                        seriesId = videoInfo.getEpisodeId();
                    }
                    switch (msg.what) {
                        case RECORD_PLAY_START:
                            LogUtil.d(TAG, "RECORD_PLAY_START, recordPlayStartForDisplayMode videoInfo = ", videoInfo);
                            values.put(DisplayModeData.PROGRAM_ID, programId);
                            values.put(DisplayModeData.SERIES_ID, seriesId);
                            values.put(DisplayModeData.TITLE, videoInfo.getTitle());
                            values.put(DisplayModeData.CATEGORY_ID, videoInfo.getCategoryId());
                            values.put(DisplayModeData.CONTENT_TYPE, videoInfo.getContentType());
                            // The start row sets only START_TIME; the end update later finds the
                            // rows whose end_time is 0.
                            values.put(DisplayModeData.START_TIME, System.currentTimeMillis());
                            values.put(DisplayModeData.VENDOR_ID, videoInfo.getVendorId());
                            values.put(DisplayModeData.DISPLAY_MODE, videoInfo.getmModeId());
                            values.put(DisplayModeData.AI_INDEX, videoInfo.getAiIndex());
                            values.put(DisplayModeData.AI_LEVEL_INDEX, videoInfo.getAiLevelIndex());
                            try {
                                // An IllegalArgumentException from the provider is printed and
                                // swallowed, so a failed insert leaves no row for the later end
                                // update to match.
                                resolver.insert(DisplayModeData.DISPLAY_MODE_URI,
                                    values);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }

                            break;

                        case RECORD_PLAY_END:
                            LogUtil.d(TAG, "RECORD_PLAY_END, recordPlayEndForDisplayMode videoInfo = ", videoInfo);
                            values.put(DisplayModeData.PROGRAM_ID, programId);
                            values.put(DisplayModeData.SERIES_ID, seriesId);
                            values.put(DisplayModeData.TITLE, videoInfo.getTitle());
                            values.put(DisplayModeData.CATEGORY_ID, videoInfo.getCategoryId());
                            values.put(DisplayModeData.CONTENT_TYPE, videoInfo.getContentType());
                            // Besides the end time, every other listed column of the matched rows
                            // is overwritten with this end message's values.
                            values.put(DisplayModeData.END_TIME, System.currentTimeMillis());
                            values.put(DisplayModeData.VENDOR_ID, videoInfo.getVendorId());
                            values.put(DisplayModeData.DISPLAY_MODE, videoInfo.getmModeId());
                            values.put(DisplayModeData.AI_INDEX, videoInfo.getAiIndex());
                            values.put(DisplayModeData.AI_LEVEL_INDEX, videoInfo.getAiLevelIndex());
                            // 单引号转义，避免拼接的条件被破坏
                            String where = DisplayModeData.TABLE_NAME + "."+ DisplayModeData.PROGRAM_ID + " = '"
                                + programId.replace("'", "''")
                                + "' AND " + DisplayModeData.TABLE_NAME + "."+ DisplayModeData.END_TIME + " = 0";
                            // The where clause matches every open row of this program. For
                            // example, program id a'b gives display_mode_data.program_id = 'a''b'
                            // AND display_mode_data.end_time = 0. No selection arguments are
                            // passed because the value is already inlined.
                            try {
                                resolver.update(DisplayModeData.DISPLAY_MODE_URI,
                                values,where, null);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        };
    }

    /**
     * 记录开始播放时的显示模式数据
     *
     * @param videoInfo 视频信息，为空时不记录
     */
    public void recordPlayStartForDisplayMode(DisplayModeVideoInfo videoInfo) {
        LogUtil.d(TAG, "recordPlayStartForDisplayMode, videoInfo:", videoInfo);
        if (videoInfo != null) {
            Message m = new Message();
            m.what = RECORD_PLAY_START;
            m.obj = videoInfo;
            // Returns at once; the insert runs later on the record thread, after any messages
            // queued before it.
            mRecordHandler.sendMessage(m);
        }
    }

    /**
     * 记录结束播放时的显示模式数据
     *
     * @param videoInfo 视频信息，为空时不记录
     */
    public void recordPlayEndForDisplayMode(DisplayModeVideoInfo videoInfo) {
        LogUtil.d(TAG, "recordPlayEndForDisplayMode, videoInfo:", videoInfo);
        if (videoInfo != null) {
            Message m = new Message();
            m.what = RECORD_PLAY_END;
            m.obj = videoInfo;
            // Queued behind any pending start message, so a start followed by an end is written in
            // that order.
            mRecordHandler.sendMessage(m);
        }
    }

    /**
     * 开始播放pptv时，用默认体育信息记录开始时间
     */
    public void recordPPTVPlayStartForDisplayMode() {
        LogUtil.i(TAG, "recordPPTVPlayStartForDisplayMode");
        Message m = new Message();
        m.what = RECORD_PLAY_START;
        // Uses the fixed default record, so the start and end of this kind of playback match on
        // program id "0".
        m.obj = getDefaultSportDisPlayModeInfo();
        isPPTVPlaying = true;
        mRecordHandler.sendMessage(m);
    }

    /**
     * 结束播放pptv时，用默认体育信息记录结束时间
     */
    public void recordPPTVPlayEndForDisplayMode() {
        LogUtil.i(TAG, "recordPPTVPlayEndForDisplayMode");
        Message m = new Message();
        m.what = RECORD_PLAY_END;
        // The end update matches every open row with program id "0", including rows started for
        // ordinary videos that had no program id.
        m.obj = getDefaultSportDisPlayModeInfo();
        isPPTVPlaying = false;
        mRecordHandler.sendMessage(m);
    }

    /**
     * Builds a new record with the same fixed values on each call: ids "0", content type movie,
     * empty title, vendor "1006", category "1007", mode "1" and both AI indexes 0.
     */
    private DisplayModeVideoInfo getDefaultSportDisPlayModeInfo() {
        LogUtil.d(TAG, "getDefaultSportDisPlayModeInfo");
        DisplayModeVideoInfo info = new DisplayModeVideoInfo();
        info.setEpisodeId("0");
        info.setProgramId("0");
        info.setContentType("movie");
        info.setTitle("");
        info.setVendorId("1006");
        info.setCategoryId("1007");
        info.setmModeId("1");
        info.setAiIndex(0);
        info.setAiLevelIndex(0);
        return info;
    }
}
