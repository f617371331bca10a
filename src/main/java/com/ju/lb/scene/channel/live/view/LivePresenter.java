/*
 * Fetches a live channel's info, its guard (signature) parameters and its changing status over
 * HTTP, parses the JSON replies and hands the results to a LiveDataCallBack. The two one-shot
 * loads run on a shared cached thread pool and post their results to the main thread at the front
 * of its queue. Status polling runs a single reused PollingTask on its own HandlerThread. Each run
 * fetches status, reports it, keeps it as mPollingInfo and reschedules itself with a delay based
 * on how far the current time is from the channel's start/end window. That window is read from
 * mlivedata, so channel info must have loaded before a polling run reaches its scheduling step.
 */
package com.ju.lb.scene.channel.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.hicloud.clock.SystemTime;
import com.ju.lb.scene.channel.live.liveInfo.LiveBackVideoData;
import com.ju.lb.scene.channel.live.liveInfo.LiveData;
import com.ju.lb.scene.channel.live.liveInfo.LiveGuardParmList;
import com.ju.lb.scene.channel.live.liveInfo.LiveGuardparm;
import com.ju.lb.scene.channel.live.liveInfo.LiveVideoList;
import com.ju.lb.scene.channel.live.liveInfo.LiveWramPicList;
import com.ju.lb.scene.channel.live.liveInfo.LiveWramVideoList;
import com.ju.lb.scene.channel.live.liveInfo.PollInfo;
import com.ju.lb.scene.channel.live.liveInterface.LiveDataCallBack;
import com.ju.lb.scene.channel.live.utils.LiveHttpRequest;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePresenter {

    private static final String TAG = "LivePresenter";
    public static final String LIVEAPI = "live-api.example";
    public static final String SECURITY_API = "security-api.example";
    private static final String LIVESIG = "media-sig.example";
    public static final String LIVESINGNATURE = "http://" + SECURITY_API + "/livetvapi/get_guard_param?";
    /**
     * Three hours in milliseconds (3 * 3,600,000 = 10,800,000).
     */
    private static final int MIN_TIME_INTERNAL = 3 * 60 * 60 * 1000;
    private Context mContext;
    private LiveDataCallBack mCallback;
    private HandlerThread mPollingHandlerThread = null;
    private Handler mPollingHandler = null;
    private PollingTask mPollingTask = new PollingTask();
    /**
     * Short poll delay in milliseconds, used within an hour of the live window when the status is
     * neither warmup nor living, or when the server gave no positive interval.
     */
    private int mPollingInternal = 3000;
    /**
     * Fallback delays of 3,600,000, 600,000 and 60,000 ms; the hourly and ten-minute ones pick the
     * next poll when far from the window, and the one-minute value is what TimeDifference returns
     * for a channel with no end time.
     */
    private long mPollingInternalhour = 60 * 60 * 1000;
    private long mPollingInternalTen = 10 * 60 * 1000;
    private long mPollingInternalOne = 1 * 60 * 1000;
    /**
     * Snapshot of the clock taken when polling starts.
     */
    private long mServerTime;
    private long mHour = 60 * 60 * 1000;
    private long mDAY = 24 * 60 * 60 * 1000;
    private long mTenMin = 10 * 60 * 1000;
    private int mLiveId;
    private SystemTime mSystemTime;
    /**
     * Written by the load task on a pool thread and read by TimeDifference on the polling thread.
     */
    private LiveData mlivedata;
    /**
     * update_time from the previous poll, sent back in the next status request.
     */
    private long mUpdatatime = 0;
    /**
     * Extra query parameters merged into every request; the constructor replaces this default map
     * with the caller's map.
     */
    private HashMap<String, String> mRequestParamHashMap = new HashMap();
    private LiveView mliveview;
    /**
     * Last poll result; it is read and written only from PollingTask.run on the polling thread.
     */
    private PollInfo mPollingInfo;
    private String mLiveDataInterfaceUrl;
    /**
     * Static, so every presenter submits its one-shot loads to the same pool.
     */
    private static ExecutorService mExecutorService = ThreadManager
            .newCachedThreadPool(new JuThreadFactory("LivePresenter"));
    /**
     * Checked on entry to startPolling and again after each poll's network call, so a release
     * during a request stops the callback and the rescheduling.
     */
    private boolean isReleased = false;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    private int ChannelID;

    /**
     * Only stores references; no request is made until one of the load or polling methods is
     * called.
     */
    public LivePresenter(Context context, LiveDataCallBack callback, int liveId,
            HashMap<String, String> requestParamHashMap) {
        mContext = context;
        mCallback = callback;
        mLiveId = liveId;
        mRequestParamHashMap = requestParamHashMap;
    }

    /**
     * Starts or restarts polling. It reuses the existing thread when its looper still accepts
     * posts and otherwise creates a new one.
     */
    public void startPolling(SystemTime systemtime, String statusUrl) {
        if (isReleased) {
            return;
        }
        LogUtil.i(TAG, "startPolling-statusUrl:", statusUrl, " serverTime=", systemtime);
        // The URL is set before the task is posted, so the run below already uses it.
        if (mPollingTask != null) {
            mPollingTask.setStatusUrl(statusUrl);
        }
        mServerTime = systemtime.currentTimeMillis();
        mSystemTime = systemtime;
        if (mPollingHandler != null) {
            mPollingHandler.removeCallbacksAndMessages(mPollingTask);
        }
        // post returns false once the looper has quit, for example after stopPolling, which is
        // what leads to a fresh HandlerThread here.
        if (mPollingHandler == null || !mPollingHandler.post(mPollingTask)) {
            mPollingHandlerThread = new HandlerThread("videoLivePollingThread",
                    android.os.Process.THREAD_PRIORITY_DEFAULT);
            mPollingHandlerThread.start();
            mPollingHandler = new Handler(mPollingHandlerThread.getLooper());
            mPollingHandler.post(mPollingTask);
        }
        // The thread is non-null at this point because a handler only exists after its thread has
        // been created above.
        Log.i(TAG, "*CAROUSELSPEED* start polling, mPollingThreadId = "
                + mPollingHandlerThread.getId());
    }

    /**
     * Returns null for an empty reply, the previous PollInfo for the literal reply "same", and
     * otherwise a PollInfo parsed from the JSON. JSON errors propagate to PollingTask.
     */
    private PollInfo PollFromServer(String statusUrl) throws JSONException {
        Log.i(TAG, "PollFromServer-statusUrl:" + statusUrl);
        String data;
        PollInfo pollInfo;
        // Carries the server's update_time forward. A null previous result leaves the last value
        // in place.
        if (mPollingInfo != null) {
            mUpdatatime = mPollingInfo.getmUpdateTime();
        }
        // A non-empty status URL is fetched as given; otherwise a get_channel_status request is
        // built from the channel id and update_time.
        if (!TextUtils.isEmpty(statusUrl)) {
            data = LiveHttpRequest.GetUrl2(statusUrl);
        } else {
            HashMap requestParamHashMap = new HashMap();
            requestParamHashMap.put("channel_id", String.valueOf(mLiveId));
            requestParamHashMap.put("update_time", String.valueOf(mUpdatatime));
            // putAll runs last, so a caller entry named channel_id or update_time overrides the
            // computed value.
            requestParamHashMap.putAll(mRequestParamHashMap);
            Log.i(TAG, "liveUrl  " + "http://" + LIVEAPI + "/livetvapi/get_channel_status?"
                    + "channel_id" + String.valueOf(mLiveId) + "update_time"
                    + String.valueOf(mUpdatatime));
            data = LiveHttpRequest.GetUrl(
                    "http://" + LIVEAPI + "/livetvapi/get_channel_status?", requestParamHashMap);
        }
        LogUtil.i(TAG, " data =" + data);
        if (data == null || data.length() == 0) {
            return null;
        }
        pollInfo = new PollInfo();

        // On "same" the previous result is returned as-is, which is null if no earlier poll
        // succeeded.
        if (data.equals("same")) {
            // nothing changed since the last poll: keep the previous result
            pollInfo = mPollingInfo;
        } else {
            JSONObject object = new JSONObject(data);
            if (object.has("result_code")) {
                int errorCode = object.optInt("result_code");
                pollInfo.setResultCode(errorCode);
            }
            // optInt gives 0 when result_code is absent, so a reply without it is parsed as a
            // success.
            if (object.optInt("result_code") == 0) {
                pollInfo.setmLivingStatus(object.optInt("status"));
                pollInfo.setmUpdateTime(object.optLong("update_time"));
                if (object.has("live_interval")) {
                    // The server sends seconds: 5 becomes 5000 ms. Zero or negative values are not
                    // stored, and a non-numeric value makes getLong throw.
                    long liveInterval = object.getLong("live_interval") * 1000;
                    if (liveInterval > 0) {
                        pollInfo.setLiveInterval(liveInterval);
                    }
                }
                if (object.has("warmup_interval")) {
                    long warmInterval = object.getLong("warmup_interval") * 1000;
                    if (warmInterval > 0) {
                        pollInfo.setWarmInterval(warmInterval);
                    }
                }
            } else {
                // Failure replies carry only error fields; the status and intervals stay at
                // PollInfo's defaults.
                pollInfo.setErrorCode(object.optInt("error_code"));
                pollInfo.setErrorDesc(object.optString("error_desc"));
            }
            Log.i(TAG, "polling :" + pollInfo);
        }

        return pollInfo;
    }

    /**
     * Clears every pending post and quits the looper but keeps the handler, so a later
     * startPolling sees post fail and builds a new thread.
     */
    public void stopPolling() {
        if (null != mPollingHandler) {
            mPollingHandler.removeCallbacks(mPollingTask);
            mPollingHandler.removeCallbacksAndMessages(null);
            mPollingHandlerThread.quit();
        }
        Log.i(TAG, " on stop ,quit thread");
    }

    /**
     * The flag is set first so that a run already inside its network call returns without
     * reporting or rescheduling.
     */
    public void release() {
        isReleased = true;
        stopPolling();
        removeCallBack();
    }

    /**
     * A single instance is posted repeatedly; its status URL persists between runs until
     * startPolling changes it.
     */
    private class PollingTask implements Runnable {
        private String mStatusUrl;

        public void setStatusUrl(String statusUrl) {
            Log.i(TAG, "PollingTask-setStatusUrl-statusUrl:" + statusUrl);
            mStatusUrl = statusUrl;
        }

        @Override
        public void run() {
            Log.i(TAG, "*CAROUSELSPEED* PollingTask run");
            PollInfo pInfo = null;
            // Any exception leaves pInfo null, and that null is still passed to the callback.
            try {
                pInfo = PollFromServer(mStatusUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG, "*CAROUSELSPEED* PollingTask network finish-released:" + isReleased);
            if (isReleased) {
                return;
            }
            if (mCallback != null) {
                mCallback.onPollingResult(pInfo);
            }

            // A null result is stored too. The next PollFromServer then skips the update_time
            // refresh and reuses the previous value.
            mPollingInfo = pInfo;

            // Posting and then removing the task leaves no pending run, so only the delayed post
            // below schedules the next poll.
            mPollingHandler.post(mPollingTask);

            if (mPollingHandler != null) {
                mPollingHandler.removeCallbacksAndMessages(mPollingTask);
                mPollingHandler.removeCallbacks(mPollingTask);
            }

            // Picks the next delay from the distance to the window. Start in 30 min: 1,800,000 <=
            // 3,600,000 gives the short delay, and a living status with live_interval 5 gives 5000
            // ms. Start in two days: 172,800,000 > 86,400,000 gives the hourly delay. Five hours
            // after the end gives ten minutes.
            if (TimeDifference() <= mHour) {
                long interval = mPollingInternal;
                if (mPollingInfo != null
                        && mPollingInfo.getmLivingStatus() == LiveView.status.WARMFIELL.ordinal()) {
                    interval = mPollingInfo.getWarmInterval() > 0 ? mPollingInfo.getWarmInterval()
                            : mPollingInternal;
                } else if (mPollingInfo != null
                        && mPollingInfo.getmLivingStatus() == LiveView.status.LIVING.ordinal()) {
                    interval = mPollingInfo.getLiveInterval() > 0 ? mPollingInfo.getLiveInterval()
                            : mPollingInternal;
                }
                LogUtil.i(TAG, " polling in one hour interval=", interval, " status=",
                        mPollingInfo != null ? mPollingInfo.getmLivingStatus() : "-1");
                mPollingHandler.postDelayed(mPollingTask, interval);
            } else if (TimeDifference() > mDAY) {
                mPollingHandler.postDelayed(mPollingTask, mPollingInternalhour);
                LogUtil.i(TAG, " polling > one day interval=", mPollingInternalhour, " status=",
                        mPollingInfo != null ? mPollingInfo.getmLivingStatus() : "-1");
            } else if (TimeDifference() > mHour) {
                mPollingHandler.postDelayed(mPollingTask, mPollingInternalTen);
                LogUtil.i(TAG, " polling > one hour interval=", mPollingInternalTen, " status=",
                        mPollingInfo != null ? mPollingInfo.getmLivingStatus() : "-1");
            }
            Log.i(TAG, "*CAROUSELSPEED* TimeDifference()" + TimeDifference());

        }
    }

    /**
     * Returns 0 inside the window, the time left before the start, or the time since the end. With
     * an end time of 0 it returns 60,000 unless the last polled status is 1, in which case it
     * returns 0 and the short delay applies.
     */
    private long TimeDifference() {
        long curtTime = mSystemTime.currentTimeMillis();
        long startTime = mlivedata.getmStartTime();
        long endTime = mlivedata.getmEndTime();
        long timedifference = 0;
        // The start check comes first, so a time before the start never reaches the end-time
        // cases.
        if (curtTime < startTime) {
            timedifference = startTime - curtTime;
        } else if (curtTime > endTime) {
            if (endTime == 0) {
                if (mPollingInfo == null || mPollingInfo.getmLivingStatus() != 1) {
                    timedifference = mPollingInternalOne;
                }
            } else {
                timedifference = curtTime - endTime;
            }
        }
        Log.i(TAG, "curtTime" + curtTime + "startTime" + startTime + "endTime" + endTime
                + "TimeDifference = " + timedifference);
        return timedifference;
    }

    /**
     * Runs once on the shared pool; the result arrives through onSingnatureList on the main
     * thread.
     */
    public void loadSignatureInformation() {
        Log.i(TAG, "*CAROUSELSPEED* loadSignatureInformation begin");
        mExecutorService.submit(new VideoSingnatureListTask());
    }

    /**
     * A JSONException is reported as a null result. Other exceptions end up in the Future returned
     * by submit, which is not kept, so no callback is posted for them.
     */
    private class VideoSingnatureListTask implements Runnable {

        @Override
        public void run() {
            try {
                Log.i(TAG, "*CAROUSELSPEED* loadSignatureInformation run");
                final LiveGuardparm liveGuardparm = getSingnatureList();
                // postAtFrontOfQueue puts the result ahead of messages already waiting on the main
                // thread. mCallback is read when the runnable runs, so removeCallBack before then
                // suppresses delivery.
                mUIHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onSingnatureList(liveGuardparm);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                mUIHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onSingnatureList(null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the guard-parameter request from the caller's parameters and returns null for an
     * empty reply. Otherwise it returns a LiveGuardparm holding the result code plus either the
     * domain/param list or the error fields.
     */
    private LiveGuardparm getSingnatureList() throws JSONException {
        LiveGuardparm liveGuardpram = new LiveGuardparm();
        HashMap requestParamHashMap = new HashMap();
        requestParamHashMap.putAll(mRequestParamHashMap);
        // Added after putAll, so this entry wins over a caller entry with the same key.
        requestParamHashMap.put("param_for_signature", "param_for_signature");
        String data = LiveHttpRequest.GetUrl(
                "http://" + SECURITY_API + "/livetvapi/get_guard_param?", requestParamHashMap);
        Log.i(TAG, "get singnature url id :" + "http://" + SECURITY_API
                + "/livetvapi/get_guard_param?");
        if (data == null || data.length() == 0) {
            Log.i(TAG, "get singnature is null");
            return null;
        }
        JSONObject object = new JSONObject(data);
        liveGuardpram.setResultCode(object.optInt("result_code"));
        if (object.optInt("result_code") == 0) {
            if (object.has("guard_param_list")) {
                JSONArray jsonArray = object.optJSONArray("guard_param_list");
                ArrayList paramLists = new ArrayList();
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    Log.i(TAG, "jsonArray" + jsonArray.get(i));
                    // Null entries are skipped; an entry that is not an object makes getJSONObject
                    // throw, which abandons the whole list.
                    if (jsonArray.get(i) == null || jsonArray.isNull(i)) {
                        continue;
                    }
                    LiveGuardParmList guardparmlist = new LiveGuardParmList();
                    JSONObject jsonobejct = jsonArray.getJSONObject(i);
                    guardparmlist.setDomain(jsonobejct.optString("domain"));
                    guardparmlist.setParam(jsonobejct.optString("param"));
                    paramLists.add(guardparmlist);
                }
                liveGuardpram.setGuardlist(paramLists);
                Log.i(TAG, liveGuardpram.toString());
            }
        } else {
            liveGuardpram.setErrorCode(object.optInt("error_code"));
            liveGuardpram.setErrorDesc(object.optString("error_desc"));
        }
        return liveGuardpram;
    }

    /**
     * Runs once on the shared pool; the result or null arrives through onDataPrepared on the main
     * thread.
     */
    public void loadVideoLiveData() {
        Log.i(TAG, "*CAROUSELSPEED* loadVideoLiveData begin");
        mExecutorService.submit(new VideoLiveDataLoadTask());
    }

    /**
     * Requests get_channel_info and fills a new LiveData. An empty reply returns null and leaves
     * mlivedata unchanged.
     */
    private LiveData getAndAssembleVideoLiveData() throws JSONException {
        Log.i(TAG, "*CAROUSELSPEED* load liveData from server" + "http://" + LIVEAPI
                + "/livetvapi/get_channel_info?");

        HashMap requestParamHashMap = new HashMap();
        requestParamHashMap.put("channel_id", String.valueOf(mLiveId));
        // The caller's parameters are applied after channel_id, so they can override it.
        requestParamHashMap.putAll(mRequestParamHashMap);
        String data = LiveHttpRequest.GetUrl("http://" + LIVEAPI + "/livetvapi/get_channel_info?",
                requestParamHashMap);
        Log.i(TAG, "*CAROUSELSPEED* loadVideoLiveData network finish");
        if (data == null || data.length() == 0) {
            return null;
        }
        // The field is replaced before parsing, so a parse error partway through leaves polling
        // reading a partly filled object whose start and end times may still be 0.
        mlivedata = new LiveData();
        JSONObject object = new JSONObject(data);
        mlivedata.setResultCode(object.optInt("result_code"));
        if (object.optInt("result_code") == 0) {
            mlivedata.setmChangeId(object.optInt("channel_id"));
            mlivedata.setmChannelType(object.optInt("channel_type"));
            mlivedata.setmSubType(object.optInt("sub_type"));
            mlivedata.setmStatusUrl(object.optString("status_url"));
            mlivedata.setmPlackPic(object.optString("playback_pic"));
            mlivedata.setmStartTime(object.optLong("start_time"));
            mlivedata.setmVendor(object.optString("vendor"));
            mlivedata.setmEndTime(object.optLong("end_time"));
            // status_url is stored through two setters, setmStatusUrl above and setPollingUrl
            // here.
            mlivedata.setPollingUrl(object.optString("status_url"));
            mlivedata.setmEndPic(object.optString("end_pic"));
            mlivedata.setThridId(object.optString("third_id"));
            mlivedata.setThridParam(object.optString("third_param"));
            mlivedata.setChannelType(object.optInt("channel_type"));
            mlivedata.setSubType(object.optInt("sub_type"));
            mlivedata.setProvoder(object.optString("provider"));
            if (object.has("corner")) {
                JSONObject corner = object.optJSONObject("corner");
                // optJSONObject returns null when the value is missing or not an object, so only
                // real objects are read.
                if (corner != null && !corner.equals("")) {
                    mlivedata.setmCornerTransParent(corner.optInt("transparent"));
                    mlivedata.setmCornerTvodPic(corner.optString("tvod_pic"));
                    mlivedata.setmCornerLivePic(corner.optString("live_pic"));
                    mlivedata.setmCornerPos(corner.optInt("pos"));
                }
            }
            if (object.has("watermark")) {
                JSONObject watermark = object.optJSONObject("watermark");
                if (watermark != null && !watermark.equals("")) {
                    mlivedata.setmWaterPic(watermark.optString("pic"));
                    mlivedata.setmWaterPos(watermark.optInt("pos"));
                    mlivedata.setmWaterTransparent(watermark.optInt("transparent"));
                }
            }
            if (object.has("warmup")) {
                JSONObject warmup = object.optJSONObject("warmup");
                if (warmup != null) {
                    mlivedata.setmWarmType(warmup.optInt("type"));
                    Log.i(TAG, "corner1" + warmup);
                    if (warmup.has("pic_list")) {
                        Log.i(TAG, "pic_list");
                        JSONArray picListArray = warmup.optJSONArray("pic_list");
                        ArrayList PicListArrays = new ArrayList();
                        // Entries that are null or JSON null are skipped, so the list may be
                        // shorter than the array.
                        for (int i = 0; picListArray != null && i < picListArray.length(); i++) {
                            Log.i(TAG, "jsonArray" + picListArray.get(i));
                            if (picListArray.get(i) == null || picListArray.isNull(i)) {
                                continue;
                            }
                            JSONObject jsonobejct = picListArray.getJSONObject(i);
                            LiveWramPicList pic = new LiveWramPicList();
                            pic.setLiveWramPicDuration(jsonobejct.optInt("duration"));
                            pic.setLiveWramPicUrl(jsonobejct.optString("url"));
                            PicListArrays.add(pic);
                        }
                        mlivedata.setWramPicLists(PicListArrays);
                    }

                    if (warmup.has("video_list")) {
                        JSONArray videolistArray = warmup.optJSONArray("video_list");
                        ArrayList LiveWramVideoLists = new ArrayList();
                        for (int i = 0; videolistArray != null && i < videolistArray.length(); i++) {
                            if (videolistArray.get(i) == null || videolistArray.isNull(i)) {
                                continue;
                            }
                            JSONObject jsonobejct = videolistArray.optJSONObject(i);
                            LiveWramVideoList Warmresolvetion = new LiveWramVideoList();
                            // Each numeric-string key fills the setter in the same position; keys
                            // absent from the entry get optString's default.
                            Warmresolvetion.setmLiveWramVideold(jsonobejct.optString("11"));
                            Warmresolvetion.setmLiveWramVideosd(jsonobejct.optString("21"));
                            Warmresolvetion.setmLiveWramVideohd(jsonobejct.optString("31"));
                            Warmresolvetion.setmLiveWramVideobd(jsonobejct.optString("41"));
                            Warmresolvetion.setmLiveWramVideofour(jsonobejct.optString("51"));
                            Warmresolvetion.setmLiveWramVideoDefault(jsonobejct
                                    .optString("default"));
                            LiveWramVideoLists.add(Warmresolvetion);
                        }
                        mlivedata.setWramVideoLists(LiveWramVideoLists);
                    }
                    Log.i(TAG, mlivedata.toString());
                }
            }

            // The live stream list follows the same key layout as the warmup video list above.
            if (object.has("live_list")) {
                JSONArray livelistArray = object.optJSONArray("live_list");
                ArrayList LiveVideoLists = new ArrayList();
                for (int i = 0; livelistArray != null && i < livelistArray.length(); i++) {
                    if (livelistArray.get(i) == null || livelistArray.isNull(i)) {
                        continue;
                    }
                    JSONObject jsonobejct = livelistArray.optJSONObject(i);
                    LiveVideoList LiveResolvetion = new LiveVideoList();
                    LiveResolvetion.setMld(jsonobejct.optString("11"));
                    LiveResolvetion.setMsd(jsonobejct.optString("21"));
                    LiveResolvetion.setMhd(jsonobejct.optString("31"));
                    LiveResolvetion.setMbd(jsonobejct.optString("41"));
                    LiveResolvetion.setMfour(jsonobejct.optString("51"));
                    LiveResolvetion.setmDefault(jsonobejct.optString("default"));
                    LiveVideoLists.add(LiveResolvetion);
                    Log.i(TAG, LiveVideoLists.toString());
                }
                mlivedata.setLive_list(LiveVideoLists);
            }

            if (object.has("playback_list")) {
                JSONArray backListArray = object.optJSONArray("playback_list");
                ArrayList livebacks = new ArrayList();
                for (int i = 0; backListArray != null && i < backListArray.length(); i++) {
                    if (backListArray.get(i) == null || backListArray.isNull(i)) {
                        continue;
                    }
                    JSONObject jsonobejct = backListArray.optJSONObject(i);
                    LiveBackVideoData back = new LiveBackVideoData();
                    back.setmLivebackld(jsonobejct.optString("11"));
                    back.setmLivebacksd(jsonobejct.optString("21"));
                    back.setmLivebackhd(jsonobejct.optString("31"));
                    back.setmLivebackbd(jsonobejct.optString("41"));
                    back.setmLivebackfour(jsonobejct.optString("51"));
                    back.setmLiveBackDefault(jsonobejct.optString("default"));
                    back.setmStartTime(jsonobejct.optLong("start_time"));
                    back.setmEndTime(jsonobejct.optLong("end_time"));
                    livebacks.add(back);
                    // The list is attached inside the loop, so an empty or all-null playback_list
                    // leaves the LiveData's playback list unset.
                    mlivedata.setPlayback_list(livebacks);
                }
            }
        } else {
            mlivedata.setErrorCode(object.optInt("error_code"));
            mlivedata.setErrorDesc(object.optString("error_desc"));
        }

        Log.i(TAG, "*CAROUSELSPEED* livedata=" + mlivedata.toString());
        return mlivedata;
    }

    /**
     * Main-thread runnables already queued check mCallback when they run, so clearing it here
     * stops their delivery.
     */
    public void removeCallBack() {
        if (mCallback != null) {
            mCallback = null;
        }
    }

    /**
     * Mirrors VideoSingnatureListTask: the result, or null after a JSONException, goes to
     * onDataPrepared at the front of the main queue.
     */
    private class VideoLiveDataLoadTask implements Runnable {
        @Override
        public void run() {
            try {
                Log.i(TAG, "*CAROUSELSPEED* loadVideoLiveData run");

                final LiveData livedata = getAndAssembleVideoLiveData();
                mUIHandler.postAtFrontOfQueue(new Runnable() {
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onDataPrepared(livedata);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                mUIHandler.postAtFrontOfQueue(new Runnable() {
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onDataPrepared(null);
                        }
                    }
                });
            }
        }
    }
}
