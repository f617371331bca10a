/*
 * Times the stages of starting or switching playback and reports how long each took.
 * businessLaunch or businessSwitchStream clears all state and opens a root event. Each later stage
 * callback closes the stage before it and opens its own. Open events are kept by key in events,
 * and closed ones collect in allEvents. archEnd, sdkPlayerFirstFrame or adStart then call
 * endAllEvents. If the asynchronous ability lookup enabled reporting, it closes whatever is still
 * open, sorts by start time, builds one flat string map and hands it to VODLogReportUtil.
 */
package com.ju.video.stat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.play.model.Stream;
import com.ju.video.stat.interfaces.ILaunchStatistics;
import com.ju.video.util.SystemTime;
import com.ju.video.version.UnifiedSdkVersionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class LaunchStatistics implements ILaunchStatistics {
    /**
     * Reason codes passed to endAllEvents; the chosen one is reported under "reportreason".
     */
    public static final int END_BY_PLAYING = 1;

    public static final int END_BY_ERROR = 2;

    public static final int END_BY_USER = 3;

    private static final String TAG = LaunchStatistics.class.getSimpleName();

    private static final String KEY_LAUNCH = "BusinessLaunch";
    private static final String KEY_SWITCH = "BusinessSwitch";

    private static final String KEY_ARCH_PREPARE = "ArchPrepare";
    private static final String KEY_ARCH_QUERY_AD = "ArchQueryAD";
    private static final String KEY_ARCH_RELEASE_PLAYER = "ArchReleasePlayer";
    private static final String KEY_ARCH_CHECK_SDK = "ArchCheckSDK";
    private static final String KEY_ARCH_FIX_MEDIA = "ArchFixMedia";

    private static final String KEY_SDK_PLAYER_PREPARE = "SDKPlayerPrepare";
    private static final String KEY_SDK_PLAYER_PREPARED = "SDKPlayerPrepared";

    private static final String KEY_SET_MEDIA = "BusinessSetMedia";

    /**
     * Maps each stage key to the name its duration is reported under (every entry maps a key to
     * itself); handlerCommentEvent also walks its key set to fill "-1" for stages that never
     * closed.
     */
    public static final HashMap<String, String> sEventMame;

    static {
        sEventMame = new HashMap<>();
        sEventMame.put(KEY_LAUNCH, KEY_LAUNCH);
        sEventMame.put(KEY_SWITCH, KEY_SWITCH);
        sEventMame.put(KEY_ARCH_PREPARE, KEY_ARCH_PREPARE);
        sEventMame.put(KEY_ARCH_QUERY_AD, KEY_ARCH_QUERY_AD);
        sEventMame.put(KEY_ARCH_RELEASE_PLAYER, KEY_ARCH_RELEASE_PLAYER);
        sEventMame.put(KEY_ARCH_CHECK_SDK, KEY_ARCH_CHECK_SDK);
        sEventMame.put(KEY_ARCH_FIX_MEDIA, KEY_ARCH_FIX_MEDIA);
        sEventMame.put(KEY_SDK_PLAYER_PREPARE, KEY_SDK_PLAYER_PREPARE);
        sEventMame.put(KEY_SDK_PLAYER_PREPARED, KEY_SDK_PLAYER_PREPARED);
        sEventMame.put(KEY_SET_MEDIA, KEY_SET_MEDIA);
    }

    /**
     * Closed events waiting to be reported; it may hold several events with the same key if a
     * stage was restarted after it ended.
     */
    protected ArrayList<Event> allEvents = new ArrayList<>();
    /**
     * Open events, at most one per key; ending or discarding one removes it from here.
     */
    protected HashMap<String, Event> events = new HashMap<>();
    /**
     * Stays false until the ability callback from the constructor arrives, so events ended before
     * then are dropped without a report.
     */
    private boolean isNeedReport = false;

    /**
     * Held as final instances and updated through set, so endEvent always stamps the license and
     * definition from the latest setMedia/setStream.
     */
    private final MediaInfo media = new MediaInfo();
    private final Stream stream = new Stream("21");

    public LaunchStatistics() {
        PlayAdapter.getInstance().getAbilityAsync(new PlayAdapter.AbilityListener() {
            @Override
            public void onFinish(PlayAbility ability) {
                LogUtil.d(TAG, "getAbilityAsync finished-- ability= ", ability);
                isNeedReport = ability.getReportLaunchStatistics();
            }
        });
    }

    /**
     * Clearing first keeps stages from an earlier session out of this launch; a non-positive or
     * future time is replaced by the current elapsed realtime in Event.getValidTime.
     */
    @Override
    public void businessLaunch(long time) {
        LogUtil.w(TAG, "########### businessLaunch: ", time);
        resetAllEvents();
        startEvent(KEY_LAUNCH, time);
    }

    @Override
    public void businessSwitchStream() {
        LogUtil.w(TAG, "########### businessSwitchStream");
        resetAllEvents();
        startEvent(KEY_SWITCH);
    }

    @Override
    public void archPrepare() {
        LogUtil.w(TAG, "########### archPrepare");
        // Preparing marks the end of both the launch span and the set-media span, so their
        // durations are measured up to this call.
        endEvent(KEY_LAUNCH);
        endEvent(KEY_SET_MEDIA);
        startEvent(KEY_ARCH_PREPARE);
    }

    @Override
    public void archEnd(int reason) {
        LogUtil.w(TAG, "########### archEnd: ", reason);
        endAllEvents(reason);
    }

    @Override
    public void archQueryHisenseAD(boolean start) {
        LogUtil.w(TAG, "########### archQueryHisenseAD: ", start);
        if (start) {
            startEvent(KEY_ARCH_QUERY_AD);
        } else {
            endEvent(KEY_ARCH_QUERY_AD);
        }
    }

    @Override
    public void archReleaseLastPlayer(String lastLicense, boolean start) {
        LogUtil.w(TAG, "########### archReleaseLastPlayer: ", start);
        if (start) {
            startEvent(KEY_ARCH_RELEASE_PLAYER);
        } else {
            // The ended event is stamped with the previous player's license and no definition, not
            // with the current media's values.
            endEvent(KEY_ARCH_RELEASE_PLAYER, lastLicense, null);
        }
    }

    @Override
    public void archCheckSDKStatus(boolean start) {
        LogUtil.w(TAG, "########### archCheckSDKStatus: ", start);
        // Any open ad-query event is dropped without being recorded, so its duration is reported
        // as "-1" unless it had already ended.
        discardEvent(KEY_ARCH_QUERY_AD);
        if (start) {
            startEvent(KEY_ARCH_CHECK_SDK);
        } else {
            endEvent(KEY_ARCH_CHECK_SDK);
        }
    }

    @Override
    public void archFixMedia(boolean start) {
        LogUtil.w(TAG, "########### archFixMedia: ", start);
        if (start) {
            startEvent(KEY_ARCH_FIX_MEDIA);
        } else {
            endEvent(KEY_ARCH_FIX_MEDIA);
        }
    }

    @Override
    public void sdkPlayerPrepare() {
        LogUtil.w(TAG, "########### sdkPlayerPrepare");
        endEvent(KEY_ARCH_PREPARE);
        startEvent(KEY_SDK_PLAYER_PREPARE);
    }

    @Override
    public void sdkPlayerPrepared() {
        LogUtil.w(TAG, "########### sdkPlayerPrepared");
        endEvent(KEY_SDK_PLAYER_PREPARE);
        startEvent(KEY_SDK_PLAYER_PREPARED);
    }

    @Override
    public void sdkPlayerFirstFrame() {
        LogUtil.w(TAG, "########### sdkPlayerFirstFrame");
        endEvent(KEY_SDK_PLAYER_PREPARED);
        // The first frame closes the last stage and triggers the report with END_BY_PLAYING.
        endAllEvents(END_BY_PLAYING);
    }

    @Override
    public void setMedia(MediaInfo media) {
        LogUtil.v(TAG, "set media: ", media);
        this.media.set(media);
    }

    @Override
    public void setStream(Stream stream) {
        LogUtil.v(TAG, "set stream: ", stream);
        this.stream.set(stream);
    }

    private void startEvent(String key) {
        startEvent(key, -1);
    }

    /**
     * An open event with the same key is overwritten and lost; it is never added to allEvents.
     */
    private void startEvent(String key, long time) {
        Event event = new Event(key, time);
        LogUtil.v(TAG, "start event: ", event);
        Event pre = events.put(key, event); // replace the old one
        if (pre != null) {
            LogUtil.e(TAG, "replace event: old=", pre);
        }
    }

    private void endEvent(String key) {
        endEvent(key, media.license, stream.definition);
    }

    /**
     * Does nothing if the key is not open, so ending a stage twice or ending one that never
     * started is harmless.
     */
    private void endEvent(String key, String license, String definition) {
        Event event = events.remove(key);
        if (event != null) {
            event.end(license, definition);
            LogUtil.v(TAG, "end event: ", event);
            allEvents.add(event);
        }
    }

    private void discardEvent(String key) {
        Event event = events.remove(key);
        if (event != null) {
            LogUtil.w(TAG, "discard event: ", event);
        }
    }

    private void endAllEvents(int reason) {
        LogUtil.w(TAG, "end all events:" + isNeedReport + " reason:" + reason + " allEvents" + allEvents);
        if (isNeedReport) {
            // Iterates over a copy because endEvent removes entries from events, which would break
            // iteration over the live key set.
            for (String key : new ArrayList<>(events.keySet())) {
                endEvent(key);
            }
            Collections.sort(allEvents);
            LogUtil.w(TAG, "end events 2: ", allEvents);
            prepareReport(allEvents, reason);
        }
        // Closed events are cleared whether or not a report was sent; open events stay in events
        // until the next reset.
        allEvents.clear();
    }

    private void prepareReport(ArrayList<Event> eventList, int reason) {
        if (eventList != null && eventList.size() > 0) {
            HashMap<String, String> commentMap = handlerCommentEvent(eventList);
            HashMap<String, String> specialMap = handlerSpecialEvent(eventList, reason);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.putAll(commentMap);
            // The special map is merged last, so its keys win over any same-named duration keys.
            hashMap.putAll(specialMap);
            hashMap.put("plugininfoversion",
                    UnifiedSdkVersionManager.getInstance().getPluginInfoVersion());

            // handlerSpecialEvent sets "NeedReport" only when neither a switch nor a set-media
            // event was recorded, and then nothing is sent.
            if (!TextUtils.isEmpty(hashMap.get("NeedReport"))) {
                LogUtil.i(TAG, "NEED_NO_REPORT :", hashMap);
                return;
            }

            Context mContext = Tools.getsContext();
            if (mContext != null) {
                VODLogReportUtil logReportUtil = VODLogReportUtil.getInstance();
                logReportUtil.setVideoInfo(StatisticsManager.getVideoInfo(media));

                String eventPos = hashMap.get("eventPos");
                // "005" is the launch case and "006" the switch case, as chosen in
                // handlerSpecialEvent; the code each report returns is stored as "seqid" before
                // the play-error report, which runs in either case.
                if (TextUtils.equals(eventPos, "005")) {
                    String eventCode = logReportUtil.report030005(hashMap, Tools.getsContext());
                    hashMap.put("seqid", eventCode);
                } else if (TextUtils.equals(eventPos, "006")) {
                    String eventCode = logReportUtil.report030006(hashMap, Tools.getsContext());
                    hashMap.put("seqid", eventCode);
                }
                logReportUtil.reportPlayError(hashMap, Tools.getsContext());
            } else {
                LogUtil.e(TAG, "prepareReport error :  context is null ", mContext);
            }
        }
    }

    private HashMap<String, String> handlerCommentEvent(ArrayList<Event> eventList) {
        HashMap<String, String> commentMap = new HashMap<>();

        // The list is sorted by start time, so for a repeated key the event started last
        // overwrites the earlier duration.
        for (int i = 0; i < eventList.size(); i++) {
            eventList.get(i).collectParams(commentMap);
        }
        for (String key : sEventMame.keySet()) {
            if (commentMap.get(sEventMame.get(key)) == null) {
                commentMap.put(sEventMame.get(key), "-1");
            }
        }

        return commentMap;
    }

    private HashMap<String, String> handlerSpecialEvent(ArrayList<Event> eventList, int reason) {
        HashMap<String, String> specialMap = new HashMap<>();
        long launchStartTime = 0;
        long switchStartTime = 0;
        long archPrepareEndTime = 0;
        long sdkPlayerPrepareEndTime = 0;
        long mediaStartTime = 0;
        // Start times come from elapsed realtime and are positive once recorded, so a value still
        // 0 after this loop means that stage was never seen.
        for (int i = 0; i < eventList.size(); i++) {
            Event event = eventList.get(i);
            switch (event.key) {
                case KEY_LAUNCH:
                    launchStartTime = event.startTime;
                    LogUtil.w(TAG, "switch 1: ", launchStartTime);
                    break;
                case KEY_SWITCH:
                    switchStartTime = event.startTime;
                    LogUtil.w(TAG, "switch 2: ", switchStartTime);
                    break;
                // Both end times are read from the same event: the close of the prepared stage,
                // which happens at the first frame or at adStart.
                case KEY_SDK_PLAYER_PREPARED:
                    archPrepareEndTime = event.endTime;
                    sdkPlayerPrepareEndTime = event.endTime;
                    LogUtil.w(TAG, "switch 3: ", archPrepareEndTime + "switch 3: ", sdkPlayerPrepareEndTime, "switch 3: ", sdkPlayerPrepareEndTime);
                    break;
                case KEY_SET_MEDIA:
                    mediaStartTime = event.startTime;
                    break;
                default:
                    break;
            }
        }
        // A switch takes priority. For example, a switch start of 1000 and a prepared end of 3500
        // give SwitchPlay "2500".
        if (switchStartTime > 0) {
            String comment = String.valueOf(sdkPlayerPrepareEndTime - switchStartTime);
            specialMap.put("SwitchPlay", comment);
            specialMap.put("eventType", "030");
            specialMap.put("eventPos", "006");
        } else if (mediaStartTime > 0) {
            specialMap.put("eventType", "030");
            specialMap.put("eventPos", "005");
            String comment2 = String.valueOf(archPrepareEndTime - launchStartTime);
            String comment3 = String.valueOf(sdkPlayerPrepareEndTime - mediaStartTime);
            specialMap.put("LaunchPlay", comment2);
            specialMap.put("MediaPlay", comment3);
        } else {
            specialMap.put("NeedReport", "not report");
            LogUtil.i(TAG, "NEED_NO_REPORT>>do not report->reason:" + reason + " allEvents" + eventList);
        }
        specialMap.put("reportreason", String.valueOf(reason));
        LogUtil.w(TAG, "reset events 1: ", specialMap);
        return specialMap;
    }

    private void resetAllEvents() {
        LogUtil.w(TAG, "reset events 1: ", events);
        LogUtil.w(TAG, "reset events 2: ", allEvents);
        events.clear();
        allEvents.clear();
    }

    /**
     * Not part of the interface; the event it opens is closed by archPrepare, and its start time
     * is the base for MediaPlay.
     */
    public void businessSetMedia() {
        LogUtil.w(TAG, "businessSetMedia");
        startEvent(KEY_SET_MEDIA);
    }

    /**
     * Treats the start of an ad like the first frame, ending the prepared stage and reporting with
     * END_BY_PLAYING.
     */
    public void adStart() {
        LogUtil.w(TAG, "adStart");
        endEvent(KEY_SDK_PLAYER_PREPARED);
        endAllEvents(END_BY_PLAYING);
    }

    /**
     * One timed stage; start and end times use elapsed realtime so durations are not affected by
     * wall-clock changes, while the formatted system times are only for logs.
     */
    static final class Event implements Comparable<Event> {
        private static final String TIME_FORMAT = "HH:mm:ss.SSS";

        String key;
        String license;
        String definition;

        long duration;
        long startTime;
        long endTime;
        String startSystemTime;
        String endSystemTime;

        public Event(String key, long time) {
            this.key = key;
            this.startTime = getValidTime(time);
            this.startSystemTime = SystemTime.currentTimeString(TIME_FORMAT);
        }

        void end(String license, String definition) {
            this.license = license;
            this.definition = definition;
            // Duration is end minus start, e.g. a start of 1200 ended at 3000 gives 1800.
            this.endTime = SystemClock.elapsedRealtime();
            this.endSystemTime = SystemTime.currentTimeString(TIME_FORMAT);
            this.duration = endTime - startTime;
        }

        /**
         * An event counts as ended once an end time has been stamped.
         */
        boolean isValid() {
            return endTime > 0;
        }

        /**
         * For example, a time of 5000 when the clock reads 4000 becomes 4000; a time of 0 or -1
         * also becomes the current reading.
         */
        private long getValidTime(long time) {
            if (time <= 0) {
                return SystemClock.elapsedRealtime();
            }

            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime < time) {
                LogUtil.w(TAG, "business lunch time is invalid:  time=", time, " current=", elapsedRealtime);
                // a start time in the future is not usable, fall back to now
                return elapsedRealtime;
            } else {
                return time;
            }
        }

        private void collectParams(HashMap<String, String> params) {
            // Writes this event's duration under its report name; a later event with the same key
            // overwrites it.
            params.put(sEventMame.get(key), String.valueOf(duration));
        }

        @Override
        public String toString() {
            return "Event{" + "key='" + key + '\'' + "，license='" + license + '\'' + "，definition='" + definition + '\'' + ", duration=" + duration + ", startTime=" + startTime + ", endTime=" + endTime + '}';
        }

        @Override
        public int compareTo(Event o) {
            // Returns only the sign of the long difference, so no large difference is truncated by
            // a cast to int.
            long ret = startTime - o.startTime;
            if (ret == 0) {
                return 0;
            } else if (ret > 0) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
