/*
 * Records when display-mode playback starts and ends by writing rows through a content provider.
 * Each record method queues a message holding a DisplayModeVideoInfo on a private handler thread.
 * That thread either inserts a row stamped with a start time, or updates the open rows for the
 * same program id with an end time. One queue serves every call, so a start sent before an end is
 * handled first. The recordPPTV methods use this same path with a fixed info object.
 */
package com.ju.device.ability.playmode;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

public class DisplayModeHelper {

    private static final String TAG = "DisplayModeHelper";

    private Context mContext;

    private HandlerThread mRecordThread;
    private Handler mRecordHandler;
    /**
     * Created lazily in getInstance; volatile so a thread that sees it non-null also sees the
     * fields the constructor set.
     */
    private static volatile DisplayModeHelper sInstance = null;

    private static final int RECORD_PLAY_START = 0;
    private static final int RECORD_PLAY_END = 1;

    private boolean isPPTVPlaying;

    /**
     * Double-checked locking takes the lock only while no instance exists. The application context
     * is kept, so later calls ignore their context argument and no short-lived context is held.
     */
    public static DisplayModeHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DisplayModeHelper.class) {
                if (sInstance == null) {
                    sInstance = new DisplayModeHelper(context.getApplicationContext());
                }
            }
        }

        return sInstance;
    }

    private DisplayModeHelper(Context context) {
        mContext = context;

        // Provider writes run on this looper thread, off the caller's thread.
        mRecordThread = new HandlerThread("record_display_mode_thread");
        mRecordThread.start();

        mRecordHandler = new Handler(mRecordThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                // Messages carrying any other object are dropped. Fields are read here on the
                // record thread, so changes a caller makes to the sent object before it is handled
                // end up in the row.
                if (msg.obj instanceof DisplayModeVideoInfo) {
                    DisplayModeVideoInfo videoInfo = (DisplayModeVideoInfo) msg.obj;

                    String where;
                    ContentResolver resolver = mContext.getContentResolver();
                    ContentValues values = new ContentValues();

                    // Empty or null ids become "0", so a start and an end both sent with a null
                    // program id still meet at program_id = '0'.
                    String programId = TextUtils.isEmpty(videoInfo.getProgramId()) ? "0"
                            : videoInfo.getProgramId();
                    String episodeId = TextUtils.isEmpty(videoInfo.getEpisodeId()) ? "0"
                            : videoInfo.getEpisodeId();

                    switch (msg.what) {
                        case RECORD_PLAY_START:
                            LogUtil.d(TAG, "recordPlayStartForDisplayMode videoInfo = ",videoInfo);
                            values.put(ShareDataContract.DisplayModeData.PROGRAM_ID, programId);
                            values.put(ShareDataContract.DisplayModeData.SERIES_ID, episodeId);
                            values.put(ShareDataContract.DisplayModeData.TITLE, videoInfo.getTitle());
                            values.put(ShareDataContract.DisplayModeData.CATEGORY_ID, videoInfo.getCategoryId());
                            values.put(ShareDataContract.DisplayModeData.CONTENT_TYPE, videoInfo.getContentType());
                            // START_TIME comes from the wall clock when the message is handled,
                            // not when the record method was called.
                            values.put(ShareDataContract.DisplayModeData.START_TIME, System.currentTimeMillis());
                            values.put(ShareDataContract.DisplayModeData.VENDOR_ID, videoInfo.getVendorId());
                            values.put(ShareDataContract.DisplayModeData.DISPLAY_MODE, videoInfo.getmModeId());
                            // Only IllegalArgumentException is caught; a rejected insert prints a
                            // stack trace and the start is not recorded.
                            try {
                                resolver.insert(ShareDataContract.DisplayModeData.DISPLAY_MODE_URI, values);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            break;
                        case RECORD_PLAY_END:
                            LogUtil.d(TAG, "recordPlayEndForDisplayMode videoInfo = ",videoInfo);
                            values.put(ShareDataContract.DisplayModeData.PROGRAM_ID, programId);
                            values.put(ShareDataContract.DisplayModeData.SERIES_ID, episodeId);
                            values.put(ShareDataContract.DisplayModeData.TITLE, videoInfo.getTitle());
                            values.put(ShareDataContract.DisplayModeData.CATEGORY_ID, videoInfo.getCategoryId());
                            values.put(ShareDataContract.DisplayModeData.CONTENT_TYPE, videoInfo.getContentType());
                            values.put(ShareDataContract.DisplayModeData.END_TIME, System.currentTimeMillis());
                            values.put(ShareDataContract.DisplayModeData.VENDOR_ID, videoInfo.getVendorId());
                            values.put(ShareDataContract.DisplayModeData.DISPLAY_MODE, videoInfo.getmModeId());
                            where = ShareDataContract.DisplayModeData.TABLE_NAME + "."
                                    + ShareDataContract.DisplayModeData.PROGRAM_ID + " = ? AND "
                                    + ShareDataContract.DisplayModeData.TABLE_NAME + "."
                                    + ShareDataContract.DisplayModeData.END_TIME + " = 0";
                            // The selection matches every row for this program id whose end_time
                            // is 0, so all such open rows are closed together; with no open row
                            // nothing is updated and no row is created.
                            try {
                                resolver.update(ShareDataContract.DisplayModeData.DISPLAY_MODE_URI,
                                        values, where, new String[]{programId});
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
     * Null info is ignored and nothing is queued; the end method does the same.
     */
    public void recordPlayStartForDisplayMode(DisplayModeVideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        Message msg = new Message();
        msg.what = RECORD_PLAY_START;
        msg.obj = videoInfo;
        mRecordHandler.sendMessage(msg);
    }

    public void recordPlayEndForDisplayMode(DisplayModeVideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        Message msg = new Message();
        msg.what = RECORD_PLAY_END;
        msg.obj = videoInfo;
        mRecordHandler.sendMessage(msg);
    }

    /**
     * Builds a fresh fixed info on each call. Start and end pair only through program id "0" in
     * the end update, which also closes any other open row stored with program id "0".
     */
    public void recordPPTVPlayStartForDisplayMode() {
        LogUtil.i(TAG, "recordPPTVPlayStartForDisplayMode");
        Message msg = new Message();
        msg.what = RECORD_PLAY_START;
        msg.obj = getDefaultSportDisPlayModeInfo();
        isPPTVPlaying = true;
        mRecordHandler.sendMessage(msg);
    }

    public void recordPPTVPlayEndForDisplayMode() {
        LogUtil.i(TAG, "recordPPTVPlayEndForDisplayMode");
        Message msg = new Message();
        msg.what = RECORD_PLAY_END;
        msg.obj = getDefaultSportDisPlayModeInfo();
        isPPTVPlaying = false;
        mRecordHandler.sendMessage(msg);
    }

    /**
     * Returns a new object each time with fixed values and an empty title, so the start and end
     * writes carry identical fields apart from their timestamps.
     */
    private DisplayModeVideoInfo getDefaultSportDisPlayModeInfo() {
        DisplayModeVideoInfo displayModeVideoInfo = new DisplayModeVideoInfo();
        displayModeVideoInfo.setEpisodeId("0");
        displayModeVideoInfo.setProgramId("0");
        displayModeVideoInfo.setContentType("movie");
        displayModeVideoInfo.setTitle("");
        displayModeVideoInfo.setVendorId("1006");// PPTV
        displayModeVideoInfo.setCategoryId("1007");
        displayModeVideoInfo.setmModeId("1");// sport
        return displayModeVideoInfo;
    }

}
