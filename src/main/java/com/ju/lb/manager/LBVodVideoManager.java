/*
 * Keeps a cache of carousel video schedules, keyed by day and channel, and picks the program that
 * should play now on the channel set through setVodVideoMediaInfo, turning it into a MediaInfo for
 * the player. Cached schedules count as fresh only while younger than the global refreshInterval.
 * getNextMediaInfo reads the cache or queries LBDataManager, then retrievedVodVideoChannel picks
 * the program, notifies the registered change listeners, reports a result code and schedules
 * mRunnableRefresh on the main looper. setVodVideoMediaInfo must be called first: it clears the
 * current channel and program, forces calibration and stamps mResetTime so that callbacks from
 * older queries are dropped.
 */
package com.ju.lb.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lb.comm.LBTools;
import com.ju.lb.comm.PlayParamParser;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.model.VodVideoChannel;
import com.ju.lb.model.VodVideoMediaInfo;
import com.ju.lb.model.VodVideoPlayInfo;
import com.ju.lb.model.VodVideoProgram;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataPlayParams;
import com.ju.video.play.model.MediaInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton obtained through getInstace; all state below is shared by every caller.
 */
public class LBVodVideoManager {
    /**
     * Called from retrievedVodVideoChannel each time a schedule is processed, with channel id -1
     * when no media info is set and a null program when nothing matches.
     */
    public interface VodVideoProgramChangedListener {
        void curVodVideoProgramChanged(int channelId, VodVideoProgram vodVideoProgram);
    }

    /**
     * resultCode is 0 on success, -31 when no media info is set or the schedule is missing or
     * empty, and -32 when no program is found or no MediaInfo can be built.
     */
    public interface Listener {
        /**
         * @param calibrationOffset 校准偏移量，单位毫秒
         */
        void onResult(MediaInfo mediaInfo, int calibrationOffset, int resultCode);
    }

    public interface Listener2<D> {
        void onResult(D data);
    }

    /**
     * Receives a map holding a single channel entry per call, not all channels at once.
     */
    public interface Listener3<I, D> {
        void onResult(Map<I, D> mapData);
    }

    private final String TAG = "LBVodVideoManager2";
    private static volatile LBVodVideoManager sInstance;
    /**
     * Turns a Date into the eight-digit day string used as the outer cache key and as the query
     * date.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * The outer key is the day string and the inner key is the channel id. Entries are replaced
     * only by a successful, non-empty query result.
     */
    private final HashMap<String, HashMap<Integer, VodVideoChannel>> mMapVodVideoChannels = new HashMap<>();
    private VodVideoMediaInfo mVodVideoMediaInfo;
    /**
     * Day of the last reset or rollover, compared in getNextMediaInfo to detect a change of day.
     */
    private Date mCurData;
    private VodVideoChannel mCurVodVideoChannel;
    private VodVideoProgram mCurVodVideoProgram;
    /**
     * When true, the next pick searches the schedule by the current time and reports a seek
     * offset. When false, it moves on to the program whose sort is one higher.
     */
    private boolean needCalibrate;
    /**
     * Token updated by setVodVideoMediaInfo; query callbacks compare it with the value they
     * captured to drop stale results.
     */
    private long mResetTime = 0;

    private List<VodVideoProgramChangedListener> mVodVideoProgramChangedListenerList = new ArrayList<>();

    /**
     * Bound to the main looper, so the refresh runnable runs on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnableRefresh = new Runnable() {
        @Override
        public void run() {
            // The channel is read when the runnable runs, so a refresh that was already posted
            // follows the media info current at that moment.
            final int channelId = mVodVideoMediaInfo == null ? -1 : mVodVideoMediaInfo.channelId;

            String dateStr = mSimpleDateFormat.format(new Date());
            LBDataManager.queryVodVideoProgramList(channelId, dateStr,
                    new IDataCallback<String, VodVideoChannel>() {

                        @Override
                        public void onResult(boolean success, String msg, VodVideoChannel data) {
                            LogUtil.d(TAG, "mRunnableRefresh-onResult-succ:", success, ", channelId:", channelId, ", data:", data);

                            // Only a successful, non-empty result is cached and schedules the next
                            // run. On failure the loop stops until retrievedVodVideoChannel posts
                            // it again.
                            if (success && data != null && data.videos.size() > 0) {
                                HashMap<Integer, VodVideoChannel> mapVodVideoChannel
                                        = mMapVodVideoChannels.get(dateStr);
                                if (mapVodVideoChannel == null) {
                                    mapVodVideoChannel = new HashMap<>();
                                }

                                mapVodVideoChannel.put(channelId, data);
                                mMapVodVideoChannels.put(dateStr, mapVodVideoChannel);

                                long refreshInterval = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().refreshInterval;
                                mHandler.postDelayed(mRunnableRefresh, refreshInterval);
                            }
                        }
                    });
        }
    };

    private LBVodVideoManager() {

    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static LBVodVideoManager getInstace() {
        if (sInstance == null) {
            synchronized (LBVodVideoManager.class) {
                if (sInstance == null) {
                    sInstance = new LBVodVideoManager();
                }
            }
        }

        return sInstance;
    }

    public void registerCurProgramChangedListener(VodVideoProgramChangedListener listener) {
        // Ignores null and duplicates, so each listener is notified at most once per change.
        if (listener != null && !mVodVideoProgramChangedListenerList.contains(listener)) {
            mVodVideoProgramChangedListenerList.add(listener);
        }
    }

    public void unRegisterCurProgramChangedListener(VodVideoProgramChangedListener listener) {
        if (listener != null) {
            mVodVideoProgramChangedListenerList.remove(listener);
        }
    }

    public VodVideoProgram getCurVodVideoProgram(int channelId) {
        // Fast path for the channel being played, which returns the program chosen by
        // retrievedVodVideoChannel.
        if (mVodVideoMediaInfo != null && channelId == mVodVideoMediaInfo.channelId && mCurVodVideoProgram != null) {
            return mCurVodVideoProgram;
        } else {
            // Reads only the cache with no query; null when the entry is missing or older than
            // refreshInterval.
            VodVideoChannel vodVideoChannel = this.getVodVideoChannel(channelId, new Date());
            if (vodVideoChannel == null) {
                return null;
            }
            VodVideoProgram ret = null;
            long currentTimeMills = LBTools.getMyCurrentTimeMillis();
            for (VodVideoProgram vodVideoProgram : vodVideoChannel.videos) {
                // Matches the half-open range [startStamp, startStamp + duration). For example,
                // start 1000 and duration 500 match times 1000 through 1499.
                if ((vodVideoProgram.startStamp <= currentTimeMills)
                        && (currentTimeMills < (vodVideoProgram.startStamp + vodVideoProgram.duration))) {
                    // Returns a new object filled through set rather than the cached instance.
                    ret = new VodVideoProgram();
                    ret.set(vodVideoProgram);
                    break;
                }
            }
            return ret;
        }
    }

    /**
     * Asynchronous variant: except for the fast path it always queries the schedule, even when the
     * cache is fresh.
     */
    public void getCurVodVideoProgram(int channelId, Listener2<VodVideoProgram> listener) {
        if (mVodVideoMediaInfo != null && channelId == mVodVideoMediaInfo.channelId && mCurVodVideoProgram != null) {
            if (listener != null) {
                listener.onResult(mCurVodVideoProgram);
            }
            return;
        }

        this.getVodVideoChannel(channelId, new Date(), new Listener2<VodVideoChannel>() {
            @Override
            public void onResult(VodVideoChannel data) {
                VodVideoProgram ret = null;

                // A failed query hands null data here, and the listener then receives a null
                // program.
                if (data != null) {
                    long currentTimeMills = LBTools.getMyCurrentTimeMillis();
                    for (VodVideoProgram vodVideoProgram : data.videos) {
                        if ((vodVideoProgram.startStamp <= currentTimeMills)
                                && (currentTimeMills < (vodVideoProgram.startStamp + vodVideoProgram.duration))) {
                            ret = new VodVideoProgram();
                            ret.set(vodVideoProgram);

                            break;
                        }
                    }
                }

                if (listener != null) {
                    listener.onResult(ret);
                }
            }
        });
    }

    /**
     * 获取指定列表里的频道当前节目信息
     */
    public void getCurVodVideoProgram(final List<Integer> channelIdList
            , final Listener3<Integer, VodVideoProgram> listener) {
        // Returns without any callback when the list is empty or the listener is null.
        if (channelIdList == null || channelIdList.size() == 0 || listener == null) {
            return;
        }

        final long tagTime = LBTools.getMyCurrentTimeMillis();
        final int size = channelIdList.size();
        LogUtil.d(TAG, "getCurVodVideoProgram-", tagTime, "-channelIdList.size:", size);
        // The listener is called once per channel: at once for channels with a fresh cache, later
        // for the rest. Results can therefore arrive out of list order.
        for (int i = 0; i < size; i++) {
            final int channelId = channelIdList.get(i);
            VodVideoProgram vodVideoProgram = this.getCurVodVideoProgram(channelId);
            if (vodVideoProgram != null) {
                Map<Integer, VodVideoProgram> map = new HashMap<>();
                map.put(channelId, vodVideoProgram);

                LogUtil.d(TAG, "getCurVodVideoProgram-", tagTime, "-size:", size);

                listener.onResult(map);
            } else {
                this.getCurVodVideoProgram(channelId, new Listener2<VodVideoProgram>() {
                    @Override
                    public void onResult(VodVideoProgram data) {
                        Map<Integer, VodVideoProgram> map = new HashMap<>();
                        map.put(channelId, data);

                        LogUtil.d(TAG, "getCurVodVideoProgram-", tagTime
                                , "-size:", size, ", data:", data);

                        listener.onResult(map);
                    }
                });
            }
        }
    }

    /**
     * Synchronous cache lookup that returns the entry only while it is fresh.
     */
    public VodVideoChannel getVodVideoChannel(int channelId, Date date) {
        if (date == null) {
            date = new Date();
        }
        String dateStr = mSimpleDateFormat.format(date);
        HashMap<Integer, VodVideoChannel> mapVodVideoChannel
                = mMapVodVideoChannels.get(dateStr);
        if (mapVodVideoChannel != null) {
            VodVideoChannel vodVideoChannel = mapVodVideoChannel.get(channelId);
            if (vodVideoChannel != null) {
                long resultTime = vodVideoChannel.resultTime;
                long refreshInterval = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().refreshInterval;
                long curTime = LBTools.getMyCurrentTimeMillis();
                // For example, with resultTime 10000 and refreshInterval 60000, the entry is
                // returned up to time 69999 and treated as missing from 70000.
                if (curTime - resultTime < refreshInterval) {
                    return vodVideoChannel;
                }
            }
        }

        return null;
    }

    /**
     * Always queries. It caches only successful, non-empty results but passes the raw data, which
     * may be null or empty, to the listener.
     */
    public void getVodVideoChannel(int channelId, Date date, final Listener2<VodVideoChannel> listener) {
        if (date == null) {
            date = new Date();
        }

        final String dateStr = mSimpleDateFormat.format(date);
        //查询节目列表
        LBDataManager.queryVodVideoProgramList(channelId, dateStr,
                new IDataCallback<String, VodVideoChannel>() {

                    @Override
                    public void onResult(boolean success, String msg, VodVideoChannel data) {
                        LogUtil.d(TAG, "getVodVideoChannel-onResult-succ:", success, ", channelId:", channelId, ", data:", data);

                        if (success && data != null && data.videos.size() > 0) {
                            HashMap<Integer, VodVideoChannel> mapVodVideoChannel
                                    = mMapVodVideoChannels.get(dateStr);
                            if (mapVodVideoChannel == null) {
                                mapVodVideoChannel = new HashMap<>();
                            }

                            mapVodVideoChannel.put(channelId, data);
                            mMapVodVideoChannels.put(dateStr, mapVodVideoChannel);
                        }

                        if (listener != null) {
                            listener.onResult(data);
                        }
                    }
                });
    }

    public void setVodVideoMediaInfo(VodVideoMediaInfo vodVideoMediaInfo) {
        LogUtil.i(TAG, "setVodVideoMediaInfo-vodVideoMediaInfo:", vodVideoMediaInfo);

        // A new token makes callbacks from getNextMediaInfo queries started before this call
        // return early.
        mResetTime = LBTools.getMyCurrentTimeMillis();

        mVodVideoMediaInfo = vodVideoMediaInfo;
        mCurData = new Date();
        mCurVodVideoChannel = null;
        mCurVodVideoProgram = null;
        needCalibrate = true;

        // Stops the refresh loop of the previous channel; the next retrievedVodVideoChannel starts
        // it again.
        this.mHandler.removeCallbacks(this.mRunnableRefresh);
    }

    public VodVideoChannel getCurVodVideoChannel() {
        return mCurVodVideoChannel;
    }

    /**
     * Returns true only when an asynchronous query was started. It returns false when the result
     * was delivered at once from the cache or the call was rejected. Except for a null listener,
     * the listener always receives a result.
     */
    public boolean getNextMediaInfo(final Listener listener) {
        if (listener == null) {
            LogUtil.i(TAG, "getNextMediaInfo-listener is null");

            return false;
        }

        if (mVodVideoMediaInfo == null) {
            LogUtil.i(TAG, "getNextMediaInfo-mVodVideoMediaInfo is null");
            listener.onResult(null, 0, -31);

            return false;
        }

        VodVideoChannel vodVideoChannel = null;
        Date curData = new Date();
        String dateStr = mSimpleDateFormat.format(curData);
        String dateStr2 = mSimpleDateFormat.format(mCurData);
        // A new day means a new schedule, so the next pick must search by time instead of
        // advancing by sort.
        if (!dateStr.equals(dateStr2)) {
            LogUtil.i(TAG, "getNextMediaInfo-date is changed-dateStr:", dateStr, ",dateStr2:", dateStr2);

            needCalibrate = true;
            mCurData = curData;
        }

        HashMap<Integer, VodVideoChannel> mapVodVideoChannel
                = mMapVodVideoChannels.get(dateStr);
        if (mapVodVideoChannel != null) {
            // Applies the same freshness rule as getVodVideoChannel(int, Date).
            VodVideoChannel tempVodVideoChannel = mapVodVideoChannel.get(mVodVideoMediaInfo.channelId);
            if (tempVodVideoChannel != null) {
                long resultTime = tempVodVideoChannel.resultTime;
                long refreshInterval = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().refreshInterval;
                long curTime = LBTools.getMyCurrentTimeMillis();
                if (curTime - resultTime < refreshInterval) {
                    vodVideoChannel = tempVodVideoChannel;
                }
            }
        }

        if (vodVideoChannel != null) {
            this.retrievedVodVideoChannel(vodVideoChannel, listener);

            return false;
        }

        final int channelId = mVodVideoMediaInfo.channelId;
        // Captures the reset token so the callback can tell whether the channel changed while the
        // query was running.
        final long tempTime = mResetTime;
        //查询节目列表
        LBDataManager.queryVodVideoProgramList(channelId, dateStr,
                new IDataCallback<String, VodVideoChannel>() {

                    @Override
                    public void onResult(boolean success, String msg, VodVideoChannel data) {
                        LogUtil.d(TAG, "getNextMediaInfo-onResult-succ:", success, ", channelId:", channelId, ", data:", data);

                        // Returns without calling the listener, because the result belongs to a
                        // channel that is no longer current.
                        if (tempTime != mResetTime) {
                            LogUtil.i(TAG, "queryVodVideoProgramList tempTime:", tempTime
                                    , ", mResetTime:", mResetTime);

                            return;
                        }

                        if (success && data != null && data.videos.size() > 0) {
                            HashMap<Integer, VodVideoChannel> mapVodVideoChannel
                                    = mMapVodVideoChannels.get(dateStr);
                            if (mapVodVideoChannel == null) {
                                mapVodVideoChannel = new HashMap<>();
                            }

                            mapVodVideoChannel.put(channelId, data);
                            mMapVodVideoChannels.put(dateStr, mapVodVideoChannel);

                            retrievedVodVideoChannel(data, listener);
                        } else {
                            // A failed or empty query is routed through retrievedVodVideoChannel
                            // so the listener receives -31.
                            retrievedVodVideoChannel(null, listener);
                        }
                    }
                });

        return true;
    }

    private void retrievedVodVideoChannel(VodVideoChannel vodVideoChannel, Listener listener) {
        LogUtil.d(TAG, "retrievedVodVideoChannel-vodVideoChannel:", vodVideoChannel);

        // Stored even when null, so getCurVodVideoChannel reflects the latest attempt.
        mCurVodVideoChannel = vodVideoChannel;

        if (mCurVodVideoChannel == null || mCurVodVideoChannel.videos.size() == 0) {
            if (listener != null) {
                listener.onResult(null, 0, -31);
            }

            return;
        }

        // The choice depends on needCalibrate: a search by time or a step to the next sort.
        VodVideoProgram curProgram = calculteCurVodVideoProgram(vodVideoChannel);
        mCurVodVideoProgram = curProgram;
        // Listeners are notified before the result is reported, even when no program was found.
        if (mVodVideoProgramChangedListenerList != null) {
            int channelId = mVodVideoMediaInfo == null ? -1 : mVodVideoMediaInfo.channelId;
            for (VodVideoProgramChangedListener listener2 : mVodVideoProgramChangedListenerList) {
                listener2.curVodVideoProgramChanged(channelId, mCurVodVideoProgram);
            }
        }

        if (curProgram == null) {
            LogUtil.d(TAG, "retrievedVodVideoChannel-curProgram is null");

            if (listener != null) {
                listener.onResult(null, 0, -32);
            }
        } else {
            MediaInfo mediaInfo = generateMediaInfo(curProgram);
            if (mediaInfo == null) {
                LogUtil.d(TAG, "retrievedVodVideoChannel-mediaInfo is null");

                if (listener != null) {
                    listener.onResult(null, 0, -32);
                }
            } else {
                if (listener != null) {
                    // The offset is passed only on a calibrating pick. A sequential next program
                    // starts from 0.
                    listener.onResult(mediaInfo
                            , needCalibrate ? curProgram.calibrationOffset : 0
                            , 0);
                }

                // Cleared only after a successful delivery, so later calls advance by sort until
                // the day, the channel or the schedule changes.
                needCalibrate = false;
            }
        }

        int timerInterval = 0;
        long refreshInterval = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().refreshInterval;
        long dataResultTime = mCurVodVideoChannel == null ? 0 : mCurVodVideoChannel.resultTime;
        // The delay is whatever remains of refreshInterval since the data was fetched. For
        // example, an interval of 60000 with data fetched 5000 ms ago gives 55000. Data older than
        // the interval gives 0.
        timerInterval = (int) (refreshInterval - (LBTools.getMyCurrentTimeMillis() - dataResultTime));
        if (timerInterval < 0) {
            timerInterval = 0;
        }
        // Removing before posting keeps at most one refresh pending.
        this.mHandler.removeCallbacks(this.mRunnableRefresh);
        this.mHandler.postDelayed(this.mRunnableRefresh, timerInterval);
    }

    private VodVideoProgram calculteCurVodVideoProgram(VodVideoChannel vodVideoChannel) {
        VodVideoProgram ret = null;
        if (vodVideoChannel == null) {
            LogUtil.d(TAG, "calculteCurVodVideoProgram-vodVideoChannel is null");

            return ret;
        }

        // Checks that stepping forward is still valid: a missing current program, or a fresh
        // schedule whose program at the same sort differs under equals, falls back to a search by
        // time.
        if (!needCalibrate) {
            if (mCurVodVideoProgram == null) {
                needCalibrate = true;

                LogUtil.d(TAG, "calculteCurVodVideoProgram-current program null.");
            } else {
                VodVideoProgram vodVideoProgram = vodVideoChannel.getProgramBySort(mCurVodVideoProgram.sort);
                LogUtil.d(TAG, "calculteCurVodVideoProgram-vodVideoProgram:", vodVideoProgram);
                LogUtil.d(TAG, "calculteCurVodVideoProgram-mCurVodVideoProgram:", mCurVodVideoProgram);
                if (!mCurVodVideoProgram.equals(vodVideoProgram)) {
                    needCalibrate = true;

                    LogUtil.d(TAG, "calculteCurVodVideoProgram-current program changed.");
                }
            }
        }

        if (needCalibrate) {
            long currentTimeMills = LBTools.getMyCurrentTimeMillis();

            for (VodVideoProgram vodVideoProgram : vodVideoChannel.videos) {
                if ((vodVideoProgram.startStamp <= currentTimeMills)
                        && (currentTimeMills < (vodVideoProgram.startStamp + vodVideoProgram.duration))) {
                    ret = new VodVideoProgram();
                    ret.set(vodVideoProgram);
                    // Milliseconds already elapsed in the program. For example, start 1000 and now
                    // 1300 give an offset of 300.
                    ret.calibrationOffset = (int) (currentTimeMills - vodVideoProgram.startStamp);

                    break;
                }
            }
        } else {
            // Returns the cached instance at sort + 1 itself. When no such sort exists the result
            // is null, which the caller reports as -32.
            int sort = mCurVodVideoProgram.sort;
            for (VodVideoProgram vodVideoProgram : vodVideoChannel.videos) {
                if (vodVideoProgram.sort == sort + 1) {
                    ret = vodVideoProgram;
                    break;
                }
            }
        }

        return ret;
    }

    private final MediaInfo generateMediaInfo(VodVideoProgram curProgram) {
        if (curProgram == null) {
            return null;
        }

        VodVideoPlayInfo param = curProgram.param;
        if (param == null) {
            return null;
        }

        String vipId = "";
        // A vip id is attached only to paid programs whose channel is known.
        if (!param.isFree() && mCurVodVideoChannel != null) {
            vipId = mCurVodVideoChannel.vipID;
        }

        // paramsStr is parsed into one DataPlayParams and passed as a JSON list. The list is empty
        // when the string is empty or parsing fails.
        List<DataPlayParams> playParamsList = new ArrayList<>();
        if (!TextUtils.isEmpty(curProgram.paramsStr)) {
            DataPlayParams playParams = JsonUtil.parse(curProgram.paramsStr, DataPlayParams.class);
            if (playParams != null) {
                playParamsList.add(playParams);
            }
        }
        MediaInfo mediaInfo = PlayParamParser.parseMediaInfo(param, JsonUtil.serialize(playParamsList));
        if (mediaInfo == null) {
            return mediaInfo;
        }

        mediaInfo.mediaId = curProgram.mediaID;
        mediaInfo.subType = 1;
        mediaInfo.productCode = "6";
        mediaInfo.scene = 2;
        mediaInfo.title = curProgram.name == null ? "" : curProgram.name;
        mediaInfo.ratio = mVodVideoMediaInfo == null ? 0 : mVodVideoMediaInfo.ratio;
        // Keeps the duration produced by the parser when the program has no positive duration.
        if (curProgram.duration > 0) {
            mediaInfo.duration = curProgram.duration;
        }
        mediaInfo.definition = mVodVideoMediaInfo == null ? "" : (mVodVideoMediaInfo.definition == null ? "" : mVodVideoMediaInfo.definition);
        // Falls back to "0" when no media info is set.
        mediaInfo.channelId = mVodVideoMediaInfo == null ? "0" : (String.valueOf(mVodVideoMediaInfo.channelId));
        mediaInfo.isVip = !param.isFree();
        mediaInfo.vipId = vipId;
        mediaInfo.firstVendorId = String.valueOf(param.id);
        mediaInfo.buyedVipId = LBChannelBuyManager.getsInstance().getVodBuyedVipId();
        mediaInfo.buyedFirstVendorId = LBChannelBuyManager.getsInstance().getVodBuyedFirsetVendorId();
        // Purchase state is looked up by fee, vip id and vendor id; the same vip id also fills
        // vipId above.
        mediaInfo.isBuy = LBChannelBuyManager.getsInstance().isVodBought(String.valueOf(param.fee)
                , vipId, String.valueOf(param.id));
        mediaInfo.isIMax = curProgram.isDts == 1;

        return mediaInfo;
    }
}
