/*
 * Collects playback statistics by turning player lifecycle callbacks into timed events and
 * reporting them in batches. Callers feed metadata through setVideoInfo, setStreamInfo and
 * setAdMediaInfo, then drive a state machine (4 ended, 1 preparing, 2 playing, 3 paused) with
 * begin, onStart, onPause, onLoading, onSeek and onEnd or onError. Each open event sits in a
 * per-kind slot array. Finishing an event with a valid duration moves it into a pending list,
 * which is sorted, stamped with shared session fields and sent through Tools.reportEvents when the
 * session ends. Ad events are reported when an ad finishes, and live sessions (type 1) keep their
 * own slots, reported as they close and refreshed by a handler every five minutes.
 */
package com.ju.video.stat;

import android.os.Handler;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.stat.event.AdEvent;
import com.ju.video.stat.event.Block;
import com.ju.video.stat.event.Event;
import com.ju.video.stat.event.LiveBlock;
import com.ju.video.stat.event.LivePlaying;
import com.ju.video.stat.event.Pause;
import com.ju.video.stat.event.Playing;
import com.ju.video.stat.event.Restart;
import com.ju.video.stat.event.Seek;
import com.ju.video.stat.event.Start;
import com.ju.video.stat.event.Switch;
import com.ju.video.stat.interfaces.IBlockStatistics;
import com.ju.video.util.NetTracker;
import com.ju.video.vendor.hisense.IHisenseExt;
import com.ju.video.version.UnifiedSdkVersionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Implements NetTracker.Callback so that the CDN IP lookup started in setStreamInfo reports back
 * through onResult.
 */
public class BlockStatistics implements IBlockStatistics, NetTracker.Callback {
    private static final String TAG = "BlockStatistics";

    /**
     * Slot indexes into lastEvents, with IDX_MAX as its length, so at most one event of each
     * ordinary kind is open at a time.
     */
    protected static final int IDX_MAX = 7;
    protected static final int IDX_BLOCK = 0;
    protected static final int IDX_PAUSE = 1;
    protected static final int IDX_PLAYING = 2;
    protected static final int IDX_RESTART = 3;
    protected static final int IDX_SEEK = 4;
    protected static final int IDX_START = 5;
    protected static final int IDX_SWITCH = 6;
    /**
     * Ad slots are indexes 1 and 2 of adEvents. adPlayOrEnd opens the start and end events
     * together and closes them together.
     */
    protected static final int IDX_MAX_AD = 3;
    protected static final int IDX_AD_START = 1;
    protected static final int IDX_AD_END = 2;
    /**
     * Slot indexes into liveEvents for the live block and live playing events, which exist only
     * while type is 1.
     */
    protected static final int IDX_LIVE_BLOCK = 1;
    protected static final int IDX_LIVE_PLAYING = 2;
    protected static final int IDX_MAX_LIVE = 3;
    /**
     * Reported as cdnIp until a lookup result matches the current URL, and again whenever a result
     * does not match.
     */
    protected static final String IP_EMPTY = "0.0.0.0";
    /**
     * Delay between live playing refreshes, 5 * 60 * 1000 = 300000 milliseconds as passed to
     * Handler.postDelayed.
     */
    protected static final long LIVE_REPORT_TIME = 5 * 60 * 1000;


    /**
     * Finished events with valid durations that are waiting for the next report. resetEvents
     * clears this list, and so does an ad report.
     */
    protected ArrayList<Event> allEvents = new ArrayList<>();
    /**
     * Currently open event per IDX_ slot, or null when none is open. prepareEvent refuses to
     * overwrite a slot that is not null.
     */
    protected Event[] lastEvents = new Event[IDX_MAX];
    protected Event[] adEvents = new Event[IDX_MAX_AD];
    protected Event[] liveEvents = new Event[IDX_MAX_LIVE];
    /**
     * Finished live events. finishLiveEvent flushes them through reportLiveEvents as soon as the
     * list is non-empty.
     */
    protected ArrayList<Event> allLiveEvents = new ArrayList<>();

    protected HashMap<String, String> videoInfo = new HashMap<>();
    /**
     * Drawn once per instance and never reassigned, so every report from this object shares it,
     * while playerId changes on each _begin.
     */
    protected String viewId = UUID.randomUUID().toString();

    protected String playerId;

    protected String videoId;

    protected String thirdVideoId;

    protected String venderId;

    protected String secondVenderId;

    protected String playSequenceId;

    protected String isLocal;

    protected String stream;

    protected int playType;
    protected String productName;
    //international application id.
    protected String sysproviderId;
    protected String sysVenderId;
    protected String videoUrl;
    protected String hproxyRealCdnUrl;
    protected String cdnIp;
    protected int videoWidth;
    protected int videoHeight;
    /**
     * States: 4 ended (initial and after reset), 1 preparing (set by _begin), 2 playing (set by
     * _onStart), 3 paused (set by _onPause). The log messages call 1 PLAYER_PREPARING and 4
     * PLAYER_END.
     */
    protected int playerState;
    /**
     * Begin kind stored by _begin: 1 start, 2 restart, 3 switch, -1 not yet begun. A value of 2 is
     * reported as isRetry.
     */
    protected int beginType;
    protected String mediaType;
    protected boolean isAD;
    protected boolean isErrorEnd;
    protected boolean isBuied;
    //liveinfo
    protected String liveId;

    protected String liveTitle;

    protected String contentType;

    protected String liveMediaId;

    protected String liveMediaTitle;

    protected String liveIsPreview;

    protected String apiVersion;

    /**
     * A value of 1 enables the live slots and the periodic refresh. Only setAdMediaInfo sets it,
     * and resetAll puts it back to 0.
     */
    protected int type;

    protected String playerType;

    /**
     * Last value passed to onPositionChanged. liveRunnable uses it because the handler callback
     * has no position of its own.
     */
    protected int position;

    protected String scene;

    public BlockStatistics() {
        resetAll();
    }

    /**
     * Restores every session field to its default and drops open and pending ordinary events
     * through resetEvents. viewId is kept.
     */
    private void resetAll() {
        videoInfo.clear();
        playerId = "";
        videoId = "";
        thirdVideoId = "";
        mediaType = "0";
        venderId = "";
        sysproviderId = "";
        sysVenderId = "";
        productName = "";
        stream = "";
        playType = -1;
        secondVenderId = "";
        playSequenceId = "";
        isLocal = "";
        playerType = "";
        scene = "";

        liveId = "";
        liveTitle = "";
        contentType = "";
        liveMediaId = "";
        liveMediaTitle = "";
        liveIsPreview = "";
        apiVersion = "";

        resetEvents();

        videoUrl = "";
        cdnIp = IP_EMPTY;
        videoHeight = 0;
        videoWidth = 0;
        // State 4 means ended, so the next _onStart begins a session on its own.
        playerState = 4;
        beginType = -1;
        isAD = false;
        isErrorEnd = false;
        isBuied = false;
        position = 0;
        type = 0;
    }

    /**
     * Empties the pending list and sets every slot of lastEvents to null.
     */
    private void resetEvents() {
        allEvents.clear();
        Event[] events = lastEvents;
        for (int i = events.length - 1; i >= 0; i--) {
            events[i] = null;
        }
    }

    @Override
    public void setVideoInfo(HashMap<String, String> info) {
        LogUtil.v(TAG, "@@@@@ setVideoInfo: ", info);
        videoInfo.clear();
        videoInfo.putAll(info);
        hproxyRealCdnUrl = "";
        videoId = Tools.getVideoId(info);
        thirdVideoId = Tools.getThirdVideoId(info);
        mediaType = Tools.getMediaType(info);
        venderId = Tools.getVenderId(info);
        sysproviderId = Tools.getHisenseProvider(info);
        secondVenderId = Tools.getSecondVenderId(info);
        playSequenceId = Tools.getPlaySequenceId(info);
        sysVenderId = Tools.getHisnseVenderId(info);
        productName = Tools.getProductName(info);
        playType = Tools.getPlayType(info);
        scene = Tools.getScene(info);
        isBuied = Tools.getIsBuied(info);

        videoUrl = "";
        isLocal = Tools.getIsLocal(info);
        liveId = Tools.getValue(info, "liveId");
        liveTitle = Tools.getValue(info, "liveTitle");
        contentType = Tools.getValue(info, "contentType");
        liveMediaId = Tools.getValue(info, "liveMediaId");
        liveMediaTitle = Tools.getValue(info, "liveMediaTitle");
        liveIsPreview = Tools.getValue(info, "liveIsPreview");
        apiVersion = Tools.getValue(info, "apiversion");
        playerType = Tools.getValue(info, "playerType");
    }

    /**
     * While non-empty, this URL replaces videoUrl both as the IP lookup target and as the reported
     * url.
     */
    public void setHproxyRealCdnUrl(String cdnUrl) {
        this.hproxyRealCdnUrl = cdnUrl;
    }

    @Override
    public void setStreamInfo(String stream) {
        LogUtil.v(TAG, "@@@@@ setStreamInfo: ", stream);
        this.stream = stream;
        videoUrl = Tools.getUrlSafely(videoInfo, stream);
        NetTracker.getIp(TextUtils.isEmpty(hproxyRealCdnUrl) ? videoUrl : hproxyRealCdnUrl, this);
    }

    @Override
    public void setVideoSize(int width, int height) {
        LogUtil.v(TAG, "@@@@@ setVideoSize: ", width, " ", height);
        // Sizes that are zero or negative are ignored, so the last valid size is kept.
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
        }
    }

    @Override
    public void prepare() {
        _prepare();
    }

    @Override
    public void begin(int type, long position) {
        _begin(type, position);
    }

    @Override
    public void release() {
        LogUtil.v(TAG, "@@@@@ release");
        onEnd(false, -1);
        onEnd(true, -1);
        resetAll();
    }

    @Override
    public void onStart(boolean isAD, long position) {
        _onStart(isAD, position);
    }

    @Override
    public void onPause(boolean isAD, long position) {
        _onPause(isAD, position);
    }

    @Override
    public void onEnd(boolean isAD, long position) {
        _onEnd(isAD, false, position);
    }

    @Override
    public void onError(boolean isAD, long position) {
        _onEnd(isAD, true, position);
    }

    @Override
    public void onLoading(boolean isStart, long position) {
        LogUtil.v(TAG, "onLoading:  start=", isStart, " pos=", position, "  playerState=", playerState);
        if (isStart) {
            if (playerState == 2) {
                prepareEvent(IDX_BLOCK, position);
                if(type == 1) {
                    prepareLiveEvent(IDX_LIVE_BLOCK, position);
                }
            } else {
                LogUtil.e(TAG, "invalid player state in onLoadingStart(): ", playerState);
            }
        } else {
            finishEvent(IDX_BLOCK, position);
            if(type == 1) {
                finishLiveEvent(IDX_LIVE_BLOCK, position,true);
            }
        }
    }

    @Override
    public void onSeek(boolean isStart, long position) {
        LogUtil.v(TAG, "onSeek:  start=", isStart, " pos=", position, "  playerState=", playerState);
        if (isStart) {
            if (playerState == 2) {
                prepareEvent(IDX_SEEK, position);
            } else {
                LogUtil.e(TAG, "invalid player state in onSeekStart(): ", playerState);
            }
        } else {
            finishEvent(IDX_SEEK, position);
        }
    }

    /**
     * On start, copies the ad and media info and opens both ad slots with actionType 1. On end,
     * the end slot is switched to actionType 2 with the final end type, then the start and end
     * slots are finished in that order. Finishing the end slot triggers reportAdEvents.
     */
    public void adPlayOrEnd(boolean isStart, ADInfo adInfo, int endType, MediaInfo mediaInfo) {
        LogUtil.d(TAG, "adPlayOrEnd:  start=", isStart, " endType=", endType, "  ADInfo=", adInfo, " MediaInfo=", mediaInfo);
        if (isStart) {
            ADInfo ad = new ADInfo(adInfo);
            MediaInfo mi = new MediaInfo(mediaInfo);
            prepareAdEvent(IDX_AD_START, ad, endType, mi.mediaId);
            prepareAdEvent(IDX_AD_END, ad, endType, mi.mediaId);
        } else {
            // An end that arrives without both ad slots open is dropped without any report.
            if (adEvents[IDX_AD_END] == null || adEvents[IDX_AD_START] == null) {
                return;
            }

            AdEvent adEvent = (AdEvent) adEvents[IDX_AD_END];
            adEvent.actionType = 2;
            adEvent.adEndType = endType;
            ADInfo ad = new ADInfo(adInfo);
            MediaInfo mi = new MediaInfo(mediaInfo);
            finishAdEvent(IDX_AD_START, ad, mi);
            finishAdEvent(IDX_AD_END, ad, mi);
        }
    }

    @Override
    public void reportEvents(List<Event> events, int count) {
        IHisenseExt urlExt = (IHisenseExt) FactoryManager.createExt("URL");
        Tools.reportEvents(events, urlExt.getHproxyVersion(), UnifiedSdkVersionManager
                .getInstance().getPluginInfoVersion());
    }

    /**
     * If a session is playing or paused, closes it as a normal end at position -1 so its events
     * are reported, then clears isAD for the next session.
     */
    protected void _prepare() {
        LogUtil.v(TAG, "_prepare end last events.");
        if (playerState != 4 && playerState != 1) {
            _onEnd(isAD, false, -1);
            isAD = false;
        }
    }

    /**
     * Ignored while already preparing. Otherwise draws a new playerId, moves to state 1 and opens
     * the Start, Switch or Restart event. Any other type opens nothing but is still stored in
     * beginType.
     */
    protected void _begin(int type, long position) {
        LogUtil.v(TAG, "_begin:  type=", type, "  pos=", position);
        if (playerState == 1) {
            LogUtil.w(TAG, "invalid player state in _begin(): ", playerState);
            return;
        }
        playerId = UUID.randomUUID().toString();
        playerState = 1;
        this.beginType = type;
        switch (type) {
            case 1:
                prepareEvent(IDX_START, position);
                break;

            case 3:
                prepareEvent(IDX_SWITCH, position);
                break;
            case 2:
                prepareEvent(IDX_RESTART, position);
                break;

            default:
                break;
        }
    }

    /**
     * From state 4 it calls _begin first, with beginType defaulting to 1. For example, begin(3, 0)
     * followed by onStart(false, 1200) moves from state 1 to 2, closes Switch at 1200, finds no
     * Pause to close and opens Playing at 1200.
     */
    protected void _onStart(boolean isAD, long position) {
        LogUtil.v(TAG, "_onStart:  ad=", isAD, "  pos=", position);
        this.isAD = isAD;
        if(playerState == 4){
            if(beginType == -1){
                beginType = 1;
            }
            _begin(beginType, position);
        }
        // Resuming from pause also tries to close the begin event. That slot was emptied on the
        // first start, so finishEvent only logs a warning.
        if (playerState == 1 || playerState == 3) {
            playerState = 2;
            switch (beginType) {
                case 1:
                    finishEvent(IDX_START, position);
                    break;

                case 3:
                    finishEvent(IDX_SWITCH, position);
                    break;
                case 2:
                    finishEvent(IDX_RESTART, position);
                    break;
            }
            finishEvent(IDX_PAUSE, position);
            prepareEvent(IDX_PLAYING, position);
            if(type == 1) {
                prepareLiveEvent(IDX_LIVE_PLAYING, position);
                // Removing every pending message first leaves a single scheduled liveRunnable.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(liveRunnable, LIVE_REPORT_TIME);
            }
        } else {
            LogUtil.e(TAG, "invalid player state in onStart(): ", playerState);
        }
    }

    /**
     * Requires the same ad flag as the running session and state 2. Closes the block, playing and
     * seek events, opens a pause, and for live sessions closes the live events and cancels the
     * refresh.
     */
    protected void _onPause(boolean isAD, long position) {
        LogUtil.v(TAG, "_onPause:  ad=", isAD, "  pos=", position);
        if (this.isAD != isAD) {
            LogUtil.e(TAG, "invalid ad state when _onPause(): isAD=", this.isAD);
            return;
        }
        if (playerState == 2) {
            playerState = 3;
            finishEvent(IDX_BLOCK, position);
            finishEvent(IDX_PLAYING, position);
            if(type == 1) {
                finishLiveEvent(IDX_LIVE_BLOCK, position,true);
                finishLiveEvent(IDX_LIVE_PLAYING, position,true);
                mHandler.removeCallbacksAndMessages(null);
            }
            finishEvent(IDX_SEEK, position);
            prepareEvent(IDX_PAUSE, position);
        } else {
            LogUtil.e(TAG, "invalid player state in _onPause(): ", playerState);
        }
    }

    /**
     * Requires the ad flag to match. It records whether the end was an error and switches to state
     * 4 before acting, so a later start begins a new session. Only ends from state 2 or 3 produce
     * a report.
     */
    protected void _onEnd(boolean isAD, boolean isErrorEnd, long position) {
        LogUtil.v(TAG, "_onEnd:  ad=", isAD, "  err=", isErrorEnd, "  pos=", position);
        if (this.isAD != isAD) {
            LogUtil.e(TAG, "invalid ad state when _onEnd(): isAD=", this.isAD);
            return;
        }
        this.isErrorEnd = isErrorEnd;
        int oldState = playerState;
        playerState = 4;
        LogUtil.v(TAG, "player state in _onEnd(): ", oldState);
        switch (oldState) {
            case 2:
                // An open seek is dropped rather than reported, and the block is closed with
                // reported set to false.
                discardEvent(IDX_SEEK);
                finishEvent(IDX_BLOCK, position, false);
                finishEvent(IDX_PLAYING, position);
                if(type == 1) {
                    finishLiveEvent(IDX_LIVE_BLOCK, position,true);
                    finishLiveEvent(IDX_LIVE_PLAYING, position,true);
                    mHandler.removeCallbacksAndMessages(null);
                }
                prepareReport();
                break;

            case 3:
                discardEvent(IDX_SEEK);
                finishEvent(IDX_BLOCK, position, false);
                if(type == 1) {
                    finishLiveEvent(IDX_LIVE_BLOCK, position,true);
                }
                finishEvent(IDX_PAUSE, position);
                prepareReport();
                break;

            // Ending while preparing (1) or after an end (4) reports nothing, and only the non-ad
            // path resets all fields.
            case 1:
                LogUtil.e(TAG, "player end when state = PLAYER_PREPARING, do nothing.");
                if (!isAD) {
                    resetAll();
                }
                break;

            case 4:
                LogUtil.e(TAG, "player end when state = PLAYER_END, do nothing.");
                if (!isAD) {
                    resetAll();
                }
                break;
        }
    }

    /**
     * Opens a new event of the slot's kind at position, unless one is already open. An unknown
     * index opens nothing.
     */
    protected void prepareEvent(int idx, long position) {
        if (lastEvents[idx] != null) {
            LogUtil.w(TAG, "event is exists, idx=", idx, " evt=", lastEvents[idx]);
            return;
        }

        Event ev = createEvent(idx);
        if (ev != null) {
            ev.begin(position);
            lastEvents[idx] = ev;
        }
    }

    /**
     * Fills a new ad event from the ad info. adDuration is integer division by 1000, so 15500
     * becomes 15. adType keeps 57 when adInfo.adType is 57 and otherwise takes adInfo.type.
     */
    protected void prepareAdEvent(int idx, ADInfo adInfo, int endType, String mediaId) {
        if (adEvents[idx] != null) {
            LogUtil.w(TAG, "event is exists, idx=", idx, " evt=", adEvents[idx]);
            return;
        }
        AdEvent ev = new AdEvent();
        ev.actionType = 1;
        ev.adDuration = adInfo.duration / 1000;
        ev.adEndType = endType;
        ev.mediaId = mediaId;
        ev.adVendorId = adInfo.license;
        ev.adType = (adInfo.adType == 57 ? 57 : adInfo.type);
        ev.begin();
        adEvents[idx] = ev;
    }

    /**
     * Index IDX_LIVE_BLOCK creates a LiveBlock, and any other index creates a LivePlaying. An
     * event that is already open is kept.
     */
    protected void prepareLiveEvent(int idx, long position) {
        if (liveEvents[idx] != null) {
            LogUtil.w(TAG, "event is exists, idx=", idx, " evt=", liveEvents[idx]);
            return;
        }
        Event ev;
        if(idx == IDX_LIVE_BLOCK) {
            ev = new LiveBlock();
        }else{
            ev = new LivePlaying();
        }
        ev.begin(position);
        liveEvents[idx] = ev;
    }

    /**
     * Maps a slot index to a fresh event of that kind. Unknown indexes log an error and return
     * null.
     */
    protected Event createEvent(int idx) {
        switch (idx) {
            case IDX_BLOCK:
                return new Block();
            case IDX_PAUSE:
                return new Pause();
            case IDX_PLAYING:
                return new Playing();
            case IDX_RESTART:
                return new Restart();
            case IDX_SEEK:
                return new Seek();
            case IDX_START:
                return new Start();
            case IDX_SWITCH:
                return new Switch();
            default:
                LogUtil.e(TAG, "invalid index: ", idx);
                break;
        }
        return null;
    }

    protected void finishEvent(int idx, long position) {
        finishEvent(idx, position, true);
    }

    /**
     * Ends the open event and passes the reported flag on. Only events whose isValidDuration holds
     * are queued. The slot is freed in every case, so a later prepareEvent can open it again.
     */
    protected void finishEvent(int idx, long position, boolean reported) {
        if (lastEvents[idx] == null) {
            LogUtil.w(TAG, "event is not exists, idx=", idx);
            return;
        }
        lastEvents[idx].end(position, reported);

        if (lastEvents[idx].isValidDuration()) {
            allEvents.add(lastEvents[idx]);
            Event[] events = lastEvents;
            Event event = events[idx];
            // Stamps playType, vendor, product and ad flag on the event, and for a Block copies
            // start times from the still-open slots.
            prepareReportLogcat(events,event);
            Tools.prepareReportLogcat(lastEvents[idx]);
        } else {
            LogUtil.w(TAG, "invalid event: idx=", idx, " evt=", lastEvents[idx]);
        }

        lastEvents[idx] = null;
    }

    /**
     * Keeps the larger of the opening and closing durations, in the same units as adInfo.duration
     * / 1000. For example, 15 when opened and 30000 at close gives 30. Closing the end slot
     * reports every pending event.
     */
    protected void finishAdEvent(int idx, ADInfo ad, MediaInfo mediaInfo) {
        if (adEvents[idx] == null) {
            LogUtil.w(TAG, "event is not exists, idx=", idx);
            return;
        }
        AdEvent adEv = (AdEvent) adEvents[idx];
        long duration = ad.duration / 1000;
        adEv.adDuration = (duration > adEv.adDuration ? duration : adEv.adDuration);
        adEv.adVideoId = mediaInfo.videoId;
        adEv.end();

        if (adEvents[idx].isValidDuration()) {
            allEvents.add(adEvents[idx]);
            prepareReportLogcat(adEvents, adEvents[idx]);
            Tools.prepareReportLogcat(adEvents[idx]);
        } else {
            LogUtil.w(TAG, "invalid event: idx=", idx, " evt=", adEvents[idx]);
        }

        adEvents[idx] = null;
        if (idx == IDX_AD_END && allEvents != null) {
            reportAdEvents();
        }
    }

    /**
     * Synchronized on this object; liveRunnable also calls it from the handler. A valid LiveBlock
     * gets its start times from lastEvents. Any pending live events are reported at once, and the
     * slot is freed afterwards.
     */
    synchronized protected void finishLiveEvent(int idx, long position, boolean reported) {
        if (liveEvents[idx] == null) {
            LogUtil.w(TAG, "event is not exists, idx=", idx);
            return;
        }
        Event ev =liveEvents[idx];
        ev.end(position, reported);

        if (liveEvents[idx].isValidDuration()) {
            allLiveEvents.add(liveEvents[idx]);
            if(ev instanceof  LiveBlock){
                LiveBlock block = (LiveBlock)ev;
                handleBlockEvents(lastEvents, block);
            }
        } else {
            LogUtil.w(TAG, "invalid event: idx=", idx, " evt=", liveEvents[idx]);
        }
		
		if (allLiveEvents != null && allLiveEvents.size() > 0) {
            reportLiveEvents();
        }
		
        liveEvents[idx] = null;
    }

    /**
     * Sorts the pending list, stamps common and ad fields, reports it, then clears the list and
     * the ad media info.
     */
    protected void reportAdEvents() {
        ArrayList<Event> events = allEvents;
        int size = events.size();
        Collections.sort(events);
        handleCommonEvents(events, size);
        handleAdEvents(events, size);
        reportEvents(events, size);
        allEvents.clear();
        mMediaInfo = null;
    }

    /**
     * Needs media info from setAdMediaInfo. For PATCH vendors it copies the media identifiers onto
     * each ad event, and it sets videoId on every ad event. Empty values become N. The media info
     * is then dropped so it applies to one report only.
     */
    protected void handleAdEvents(ArrayList<Event> events, int size) {
        if (mMediaInfo == null) return;
        for (int i = 0; i < size; i++) {
            Event ev = events.get(i);
            if (ev instanceof AdEvent) {
                AdEvent adEvent = (AdEvent) ev;
                if (!TextUtils.isEmpty(adEvent.adVendorId) && TextUtils.equals("PATCH", adEvent.adVendorId)) {
                    adEvent.mediaId = getString(mMediaInfo.mediaId);
                    adEvent.productCode = getString(mMediaInfo.productCode);
                    adEvent.venderId = getString(mMediaInfo.license);
                    adEvent.playSequenceId = getString(mMediaInfo.playSequenceId);
                    adEvent.secondVenderId = getString(mMediaInfo.secondVendorId);
                }
                adEvent.videoId = getString(mMediaInfo.videoId);
            }
        }
        mMediaInfo = null;
    }

    /**
     * Turns null or empty strings into N.
     */
    protected String getString(String video) {
        return TextUtils.isEmpty(video) ? "N" : video;
    }

    protected MediaInfo mMediaInfo;

    /**
     * Null input is ignored. The copy feeds the ad and live reports, and type comes from
     * mediaInfo.type unless the extras entry mediaIsLive equals mediaIsLive, which forces type 1.
     */
    public void setAdMediaInfo(MediaInfo mediaInfo) {
        if (mediaInfo == null) return;
        mMediaInfo = new MediaInfo(mediaInfo);
        type = mediaInfo.type;
        if (mMediaInfo.extras == null) {
            return;
        }
        String value = mMediaInfo.extras.get("mediaIsLive");
        if (TextUtils.isEmpty(value)) return;
        if (TextUtils.equals(value, "mediaIsLive")) {
            type = 1;
        }
    }

    /**
     * Drops an open event without adding it to any report.
     */
    protected void discardEvent(int idx) {
        LogUtil.v(TAG, "discard event: idx=", idx, " evt=", lastEvents[idx]);
        lastEvents[idx] = null;
    }

    /**
     * Stamps the fields that Tools.prepareReportLogcat logs. For a Block it also fills the last
     * start times from the given slots and the finished events.
     */
    protected void prepareReportLogcat(Event[] events, Event event) {
        event.playType = playType;
        event.venderId = venderId;
        event.productName = productName;
        event.isAD = isAD;
        if(event instanceof Block){
            Block block = (Block)event;
            handleBlockEvents(events, block);
        }
	}

    /**
     * Handler from Tools.getRunner that schedules liveRunnable. Callers clear all of its messages
     * before each post.
     */
    private Handler mHandler = Tools.getRunner();

    // Periodically reports the running live playing event and starts a new one.
    private Runnable liveRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "finish LIVE_PLAYING and report");
            // Uses the position from onPositionChanged both to end the old live playing event and
            // to start the new one.
            finishLiveEvent(IDX_LIVE_PLAYING, position, true);
            prepareLiveEvent(IDX_LIVE_PLAYING, position);
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(liveRunnable, LIVE_REPORT_TIME);
        }
    };

    /**
     * The order matters: sort, stamp common fields with serial numbers in sorted order, set
     * playEndTime on blocks, add block totals to playing events, report, then clear pending and
     * open events.
     */
    protected void prepareReport() {
        ArrayList<Event> events = allEvents;
        int size = events.size();
        Collections.sort(events);
        handleCommonEvents(events, size);
        handleBlockEvents2(events, size);
        handlePlayingEvents(events, size);
        reportEvents(events, size);
        resetEvents();
    }
    /**
     * Sorts and stamps the pending live events, reports them, then empties the live list.
     */
    private void reportLiveEvents() {
        ArrayList<Event> events = allLiveEvents;
        int size = events.size();
        Collections.sort(events);
        handleCommonEvents(events, size);
        handleLiveEvents(events, size);
        reportEvents(events, size);
        allLiveEvents.clear();
    }

    /**
     * Live fields come from the media info extras when they are present and non-empty, and
     * otherwise from the values set by setVideoInfo.
     */
    private void handleLiveEvents(ArrayList<Event> events, int size) {
        for (int i = 0; i < size; i++) {
            Event ev = events.get(i);
            if (ev instanceof LivePlaying || ev instanceof LiveBlock) {
                if(mMediaInfo != null && mMediaInfo.extras != null && !mMediaInfo.extras.isEmpty()) {
                    ev.liveTitle = Tools.getValue(mMediaInfo.extras,"liveTitle");
                    ev.liveId = Tools.getValue(mMediaInfo.extras,"liveId");
                    ev.contentType = Tools.getValue(mMediaInfo.extras,"contentType");
                    ev.liveMediaId = Tools.getValue(mMediaInfo.extras,"liveMediaId");
                    ev.liveMediaTitle = Tools.getValue(mMediaInfo.extras,"liveMediaTitle");
                    ev.liveIsPreview = Tools.getValue(mMediaInfo.extras,"liveIsPreview");
                }else {
                    ev.liveTitle = liveTitle;
                    ev.liveId = liveId;
                    ev.contentType = contentType;
                    ev.liveMediaId = liveMediaId;
                    ev.liveMediaTitle = liveMediaTitle;
                    ev.liveIsPreview = liveIsPreview;
                }
            }
        }
    }

    /**
     * Copies the session fields that every reported event shares onto each event in the list.
     */
    private void handleCommonEvents(ArrayList<Event> events, int size) {
        // An AD or PATCH vendor also counts as ad, but only for the stream id.
        boolean ad = isAD || TextUtils.equals(venderId, "AD") || TextUtils.equals(venderId, "PATCH");
        String streamId = Tools.getStreamId(playType, venderId, videoId, thirdVideoId, stream, ad);

        boolean isPatchVender = TextUtils.equals(venderId, "PATCH");
        // For PATCH vendors, the patch policy id replaces the video, provider and vendor ids, and
        // the patch URL replaces videoUrl.
        String reportVideoId = isPatchVender ? Tools.getPatchPolicyId(videoInfo) : videoId;
        String reportSysProviderId = isPatchVender ? Tools.getPatchPolicyId(videoInfo) : sysproviderId;
        String reportSysVenderId = isPatchVender ? Tools.getPatchPolicyId(videoInfo) : sysVenderId;
        String url = isPatchVender ? Tools.getPatchUrlSafely(videoInfo) : videoUrl;
        // A proxy CDN URL, when set, wins over both the video URL and the patch URL.
        if(!TextUtils.isEmpty(hproxyRealCdnUrl)){
            url = hproxyRealCdnUrl;
        }
        LogUtil.i(TAG, "handleCommonEvents hproxyRealCdnUrl:", hproxyRealCdnUrl, " url:", url);
        long time = Tools.getRelTime();
        for (int i = 0; i < size; i++) {
            Event ev = events.get(i);
            ev.viewId = viewId;
            ev.playerId = playerId;
            ev.videoId = reportVideoId;
            ev.sysProviderId = reportSysProviderId;
            ev.sysVenderId = reportSysVenderId;
            ev.thirdvideoId = thirdVideoId;
            ev.mediaType = mediaType;
            ev.venderId = venderId;
            ev.secondVenderId = secondVenderId;
            ev.playSequenceId = playSequenceId;
            ev.isLocal = isLocal;
            ev.productName = productName;
            ev.streamId = streamId;
            ev.playType = playType;
            ev.url = url;
            ev.cdnIp = cdnIp;
            // The serial number is the event's index in the sorted list, and all events in one
            // batch share one report time.
            ev.serialNumber = i;
            ev.timeReport = time;
            ev.videoWidth = videoWidth;
            ev.videoHeight = videoHeight;
            ev.isAD = isAD;
            ev.isRetry = (beginType == 2);
            ev.isErrorEnd = isErrorEnd;
            ev.isOfflineData = false;
            ev.isPaid = isBuied;
            ev.playerType = playerType;
            ev.scene = scene;
            ev.apiVersion = apiVersion;
        }
    }

    /**
     * Start times come first from the open playing, seek and switch slots. Any that stay 0 fall
     * back to the start of the latest matching finished event in sorted order. For example, with
     * no open seek and finished seeks starting at 100 and 400, the block gets 400.
     */
    private void handleBlockEvents(Event[] events, Block block) {
        Event playing = events[IDX_PLAYING];
        if(playing != null){
            block.lastPlayStartTime = playing.timeStart;
        }
        Event seek = events[IDX_SEEK];
        if(seek != null){
            block.lastSeekStartTime = seek.timeStart;
        }
        Event swi = events[IDX_SWITCH];
        if(swi != null){
            block.lastSwitchStartTime = swi.timeStart;
        }
        ArrayList<Event> all = allEvents;
        // Sorts allEvents in place, so the pending list is already ordered when it is reported.
        Collections.sort(all);
        int size = all.size();
        long lastPlayTime = 0;
        long lastSeekTime = 0;
        long lastSwitchTime = 0;
        for (int i = 0; i < size; i++) {
            Event ev = all.get(i);
            if (ev instanceof Playing) {
                lastPlayTime = ev.timeStart;
            }
            if (ev instanceof Seek) {
                lastSeekTime = ev.timeStart;
            }
            if (ev instanceof Switch) {
                lastSwitchTime = ev.timeStart;
            }
        }
        if(block.lastPlayStartTime == 0){
            block.lastPlayStartTime = lastPlayTime;
        }
        if(block.lastSeekStartTime == 0){
            block.lastSeekStartTime = lastSeekTime;
        }
        if(block.lastSwitchStartTime == 0){
            block.lastSwitchStartTime = lastSwitchTime;
        }
        // Live blocks report -1 instead of 0 for a missing seek or switch start.
        if(block instanceof LiveBlock){
            block.lastSeekStartTime = (block.lastSeekStartTime == 0) ? -1 : block.lastSeekStartTime;
            block.lastSwitchStartTime = (block.lastSwitchStartTime == 0) ? -1 : block.lastSwitchStartTime;
        }
    }

    /**
     * Gives every Block in the batch the same playEndTime, taken once before the loop.
     */
    private void handleBlockEvents2(ArrayList<Event> events, int size) {
        long time = Tools.getRelTime();
        for (int i = 0; i < size; i++) {
            Event event = events.get(i);
            if(event instanceof Block) {
                Block ev = (Block) event;
                ev.playEndTime = time;
                Tools.prepareReportLogcat(event);
            }
        }
    }

    /**
     * Adds each Block to the most recent Playing before it in sorted order, and only when that
     * Playing contains it. For example, a Playing holding blocks of 300 and 500 ends with
     * blockCount 2 and blockDuration 800.
     */
    private void handlePlayingEvents(ArrayList<Event> events, int size) {
        Playing playing = null;
        for (int i = 0; i < size; i++) {
            Event ev = events.get(i);
            if (ev instanceof Playing) {
                playing = (Playing) ev;
            }
            if (ev instanceof Block) {
                if (playing != null) {
                    if (playing.contains(ev)) {
                        playing.blockCount += 1;
                        playing.blockDuration += ev.eventDuration;
                    }
                }
            }
        }
    }

    @Override
    public void onResult(boolean success, String url, String ip) {
        LogUtil.v(TAG, "get cdn ip result: ", success, " ", url, " ", ip);
        if (Tools.equals(url, TextUtils.isEmpty(hproxyRealCdnUrl) ? videoUrl : hproxyRealCdnUrl)) {
            cdnIp = (ip == null ? IP_EMPTY : ip);
        } else {
            cdnIp = IP_EMPTY;
        }
    }

    public void onPositionChanged(int position) {
        this.position = position;
    }

    /**
     * Handled as a non-ad start, so it also sets isAD to false.
     */
    public void onPlaying(long position) {
        LogUtil.i(TAG,"onPlaying",position,"type:",type);
        _onStart(false, position);
    }

    @Override
    public String toString() {
        return "BlockStatistics{" +
                "allEvents=" + allEvents +
                ", lastEvents=" + Arrays.toString(lastEvents) +
                ", videoInfo=" + videoInfo +
                ", viewId='" + viewId + '\'' +
                ", playerId='" + playerId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", thirdVideoId='" + thirdVideoId + '\'' +
                ", venderId='" + venderId + '\'' +
                ", secondVenderId='" + secondVenderId + '\'' +
                ", playSequenceId='" + playSequenceId + '\'' +
                ", isLocal='" + isLocal + '\'' +
                ", stream='" + stream + '\'' +
                ", playType=" + playType +
                ", productName='" + productName + '\'' +
                ", sysproviderId='" + sysproviderId + '\'' +
                ", sysVenderId='" + sysVenderId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", hproxyRealCdnUrl='" + hproxyRealCdnUrl + '\'' +
                ", cdnIp='" + cdnIp + '\'' +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", playerState=" + playerState +
                ", beginType=" + beginType +
                ", mediaType='" + mediaType + '\'' +
                ", isAD=" + isAD +
                ", isErrorEnd=" + isErrorEnd +
                ", isBuied=" + isBuied +
                '}';
    }
}
