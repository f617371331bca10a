/*
 * Caches channel program schedules by day and channel, plus the program now airing on each live
 * channel, and pushes the current program to weakly held listeners on timers. Live channels get
 * schedules and current programs through LBDataManager and keep them in two maps. Channels whose
 * Channel reports isVodVideo are answered by LBVodVideoManager, and their lists are rebuilt on
 * each call rather than cached here. A main-looper handler runs three self-rescheduling jobs: a
 * cache reset that keeps only the selected channel's today and tomorrow lists, a refresh of the
 * selected channel's schedule, and a re-read of the monitored channel's current program timed to
 * that program's end. setCurLBData picks the selected channel used by resets and refreshes, while
 * registerProgramMonitor picks the monitored channel used by reads.
 */
package com.ju.lb.scene.channel.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;

import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.manager.LBVodVideoManager;
import com.ju.lb.model.LBData;
import com.ju.lb.model.VodVideoChannel;
import com.ju.lb.model.VodVideoProgram;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.Program;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 直播and回看-频道节目表管理类
 */
public class LBProgramManager implements LBVodVideoManager.VodVideoProgramChangedListener{
    /**
     * The TAG string object also serves as the lock for singleton creation in getsInstance.
     */
    private static final String TAG = LBProgramManager.class.getSimpleName() + "2";

    //region ######################### static instance start #########################
    private LBProgramManager(){
        // Field initializers have already run, so mHandler exists; the schedule map is still empty
        // here, so this call mainly starts the periodic MSG_RESET_PROGRAMS cycle.
        resetPrograms();
        // Registers with the VOD manager so that curVodVideoProgramChanged receives program
        // changes on VOD channels.
        LBVodVideoManager.getInstace().registerCurProgramChangedListener(this);
    }
    /**
     * Volatile so that the double-checked locking below publishes a fully constructed instance to
     * other threads.
     */
    private static volatile LBProgramManager sInstance;
    public static LBProgramManager getsInstance(){
        // The second null check inside the lock stops two threads that both saw null from building
        // two instances.
        if(sInstance == null){
            synchronized (TAG){
                if(sInstance == null){
                    sInstance = new LBProgramManager();
                }
            }
        }
        return sInstance;
    }
    //endregion ######################### static instance end #########################

    //region ######################### cache data start #########################
    final static int MSG_RESET_PROGRAMS = 1;
    /**
     * Message codes handled by TaskHandler; each job removes its own pending code before
     * rescheduling so that only one timer of each kind is queued.
     */
    final static int MSG_READ_PROGRAM = 2;
    final static int MSG_REFRESH_CUR_PROGRAMS = 3;
    /**
     * 2*60*1000 = 120,000 ms, the shortest delay notifyProgram waits before the next readProgram.
     */
    private final static int MIN_READ_PROGRAM_INTERVAL = 2*60*1000;//读取单个频道当前节目的最小间隔。
    /**
     * 20*60*1000 = 1,200,000 ms, the floor applied to the configured refreshInterval by
     * resetPrograms and refreshCurPrograms.
     */
    private final static int MIN_RESET_PROGRAMS_INTERVAL = 20*60*1000;//重置缓存的所有节目表的最小间隔。
    /**
     * Holds live channel schedules only; the day key comes from mSimpleDateFormat, and
     * resetPrograms periodically clears everything except the selected channel.
     */
    private final HashMap<String,HashMap<Integer,List<Program>>> mMapPrograms = new HashMap<>();//Map<yyyyMMdd,Map<channelId,List<Program>>>
    /**
     * Filled only by getCurPlayPrograms2 replies; an entry may already be past its endtime, which
     * readProgram checks before using it.
     */
    private final HashMap<Integer,Program> mMapCurPlayPrograms = new HashMap<>();//Map<channelId,Program>
    /**
     * Weak references keep listeners from being held alive by this singleton; cleared references
     * are purged in notifyProgram.
     */
    private List<WeakReference<ProgramListener>> mProgramMonitorList = new ArrayList<>();
    /**
     * The one channel whose current program is pushed to every registered listener; -1 means
     * nothing is monitored.
     */
    private int mChannelId = -1;
    /**
     * Drives resetPrograms and refreshCurPrograms; -1 means no live channel is selected.
     */
    private int mCurChannelId = -1;//保存当前选中的频道Id
    /**
     * Uses the default time zone, so day keys follow the device's local calendar day.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Runs all three timed jobs; it holds this manager only weakly.
     */
    private final TaskHandler mHandler = new TaskHandler(this);
    public void setCurLBData(LBData lbData){
        // A null or non-Channel selection maps to -1, which later makes refreshCurPrograms only
        // cancel its timer.
        int newChannelId = -1;
        if(lbData != null && lbData instanceof Channel){
            newChannelId = ((Channel)lbData).channelId;
        }
        LogUtil.d(TAG,"setCurChannelId-mCurChannelId:",mCurChannelId,",newChannelId:",newChannelId);
        // Reselecting the same channel is a no-op, so a running refresh timer is not restarted.
        if(mCurChannelId == newChannelId){
            return;
        }
        mCurChannelId = newChannelId;

        boolean isVodVideo = false;
        if(lbData != null && lbData instanceof Channel && ((Channel)lbData).isVodVideo()){
            isVodVideo = true;
        }

        if(!isVodVideo){
            // Passing null data also ends up here, and with mCurChannelId at -1 refreshCurPrograms
            // only removes the pending refresh.
            refreshCurPrograms();//非回看频道立即刷新节目单.
        }else {
            // VOD schedules are not cached by this class, so the periodic refresh is stopped
            // rather than rerun.
            mHandler.removeMessages(MSG_REFRESH_CUR_PROGRAMS);
        }
    }

    /**
     * 判断节目表是否有缓存
     * @param channel
     * @param date
     * @return
     */
    public boolean hasPrograms(Channel channel,Date date){
        // Uses the cache-only getPrograms, so no network request is made; true means a valid
        // cached live list or a non-empty VOD list.
        boolean ret = false;
        if(channel!=null && date!=null){
            List<Program> list = getPrograms(channel.channelId,date);
            ret = list!=null&&list.size()>0;
        }
        return ret;
    }

    /**
     * 获取缓存节目单，没有缓存时返回空列表.
     * @param channelId
     * @param date
     * @return ArrayList<Program>
     */
    public List<Program> getPrograms(int channelId,Date date){
        // Always returns a new list, empty when nothing usable is found; callers treat empty as
        // "not cached" and fall back to the network variant.
        LogUtil.d(TAG,"getPrograms-channelId:",channelId,",date:",date);
        List<Program> ret = new ArrayList<>();

        boolean isVodVideo = false;
        // An id that resolves to no channel is handled as a live channel.
        Channel channel = LBCategoryManager.getsInstance().getChannelById(-1, channelId);
        if(channel!=null && channel.isVodVideo()){
            isVodVideo = true;
        }

        if(!isVodVideo){
            // date must be non-null here, since it is formatted directly.
            String dateStr = mSimpleDateFormat.format(date);
            LogUtil.d(TAG,"getPrograms-dateStr:",dateStr);
            HashMap<Integer,List<Program>> map = mMapPrograms.get(dateStr);
            if(map!=null){
                List<Program> list = map.get(channelId);

                // A cached list that fails validation is returned as empty, which makes callers
                // such as refreshCurPrograms fetch it again.
                boolean isValidCache = list != null && checkValidProgramListCache(channelId,list,date);
                if(isValidCache){
                    // Copied into a new list so changes to the returned list leave the cache
                    // intact; the Program objects themselves are shared.
                    ret.addAll(list);
                }
            }
        }else {
            VodVideoChannel vodVideoChannel = LBVodVideoManager.getInstace().getVodVideoChannel(channelId,date);
            if(vodVideoChannel != null && vodVideoChannel.videos.size() > 0){
                for(VodVideoProgram vodVideoProgram:vodVideoChannel.videos){
                    // Each VodVideoProgram is wrapped in a new Program on every call, so
                    // successive calls return distinct objects.
                    Program program = new Program(channelId,vodVideoProgram);
                    ret.add(program);
                }
            }
        }
        return ret;
    }

    /**
     * Lists for any day other than today are accepted as they are; today's list counts only when
     * it contains the channel's cached current program, compared with equals.
     */
    private boolean checkValidProgramListCache(int channelId, List<Program> cacheList, Date date) {
        if (cacheList == null) {
            LogUtil.d(TAG,"checkValidProgramListCache-cacheList is null.");
            return false;
        }

        //判断是否为当天
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        // Only the day of the year is compared; hours and minutes do not matter.
        int needDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeInMillis(LBTools.getMyCurrentTimeMillis());
        int curDayOfYear = curCalendar.get(Calendar.DAY_OF_YEAR);
        LogUtil.d(TAG, "checkValidProgramListCache-needDayOfYear:", needDayOfYear, ", curDayOfYear:", curDayOfYear);
        if (needDayOfYear != curDayOfYear) {
            return true;
        }
        boolean isValid = false;
        // Reached only from the live branch of getPrograms, so this reads mMapCurPlayPrograms; a
        // channel whose current program was never fetched makes today's cache invalid.
        Program curProgram = getCurPlayProgram(channelId);
        if (curProgram != null) {
            for (int i = 0; i < cacheList.size(); i++) {
                if (curProgram.equals(cacheList.get(i))) {
                    isValid = true;
                    break;
                }
            }
        } else {
            LogUtil.d(TAG,"checkValidProgramListCache-curProgram is null.");
            return false;
        }
        if (isValid) {
            LogUtil.d(TAG, "checkValidProgramListCache-isValid.");
        } else {
            LogUtil.d(TAG, "checkValidProgramListCache-isInValid.");
        }
        return isValid;
    }

    /**
     * 从网络获取节目单，成功时加入缓存
     * @param channelId
     * @param date
     * @param listener
     */
    public void getPrograms(final int channelId, Date date, final Listener listener){
        // On success the reply replaces the cached list for that day and channel, and then
        // tomorrow's preload is checked; the listener gets the reply data whether or not the call
        // succeeded, and it may be null, as refreshCurPrograms passes.
        LogUtil.d(TAG,"getPrograms-channelId:",channelId,",date:",date,",listener:",listener);

        boolean isVodVideo = false;
        Channel channel = LBCategoryManager.getsInstance().getChannelById(-1, channelId);
        if(channel!=null && channel.isVodVideo()){
            isVodVideo = true;
        }

        if(!isVodVideo){
            final String dateStr = mSimpleDateFormat.format(date);
            LBDataManager.queryPrograms(channelId,dateStr,
                    new IDataCallback<String,ArrayList<Program>>(){
                        @Override
                        public void onResult(boolean succ, String tag, ArrayList<Program> data) {
                            if(succ) {
                                List<Program> list = new ArrayList<>();
                                if (data != null) {
                                    list.addAll(data);
                                }
                                for (Program program : list) {
                                    // Stamps the requested channel on each item so that later
                                    // lookups by Program.channelid, such as getNextPlayProgram,
                                    // resolve to this channel.
                                    program.channelid = channelId;
                                }
                                //加入缓存
                                HashMap<Integer, List<Program>> map = mMapPrograms.get(dateStr);
                                if (map == null) {
                                    map = new HashMap<>();
                                }
                                // A successful reply with null data stores an empty list, which
                                // getPrograms still reports as empty.
                                map.put(channelId, list);
                                mMapPrograms.put(dateStr, map);

                                //检查缓存明天节目。
                                checkAndLoadTomorrowPrograms(channelId);
                            }
                            List<Program> tempList = new ArrayList<Program>();
                            if(data != null){
                                // On success these are the same Program objects just stamped and
                                // cached, so the listener and the cache share them.
                                tempList.addAll(data);
                            }
                            if(listener!=null){
                                listener.onResult(tempList);
                            }
                        }
                    }
            );
        }else {
            // VOD results are converted but not stored here, and the tomorrow check runs only when
            // the channel has at least one video.
            LBVodVideoManager.getInstace().getVodVideoChannel(channelId,date,new LBVodVideoManager.Listener2<VodVideoChannel>() {
                @Override
                public void onResult(VodVideoChannel data) {
                    List<Program> list = new ArrayList<>();
                    if(data!=null && data.videos.size()>0){
                        for(VodVideoProgram vodVideoProgram:data.videos){
                            Program program = new Program(channelId,vodVideoProgram);
                            list.add(program);
                        }

                        //检查缓存明天节目。
                        checkAndLoadTomorrowPrograms(channelId);
                    }

                    if(listener!=null){
                        listener.onResult(list);
                    }
                }
            });
        }
    }

    /**
     * 检查并缓存明天节目
     * @param channelId
     */
    private void checkAndLoadTomorrowPrograms(final int channelId) {
        // Preloads tomorrow's schedule only when midnight is within refreshInterval. Example:
        // refreshInterval 1,800,000 at 23:40:00 gives passTime 85,200,000, and 85,200,000 +
        // 1,800,000 = 87,000,000 ≥ 86,400,000, so it loads; at 23:00:00, 82,800,000 + 1,800,000 =
        // 84,600,000 < 86,400,000, so it returns.
        long refreshInterval = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().refreshInterval;
        long currentTimeMillis = LBTools.getMyCurrentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        LogUtil.d(TAG, "checkAndLoadTomorrowPrograms-hours:", hours, ", minutes:", minutes, ", seconds:", seconds);

        // At most 23*3600+59*60+59 = 86,399 seconds, so the int arithmetic stays small before
        // widening to long.
        long passTime = hours * 60 * 60 + minutes * 60 + seconds; // 单位秒

        passTime *= 1000; // 单位毫秒
        LogUtil.d(TAG, "checkAndLoadTomorrowPrograms-passedTime:", passTime, ", duration:", refreshInterval
                , ", dayMilliSeconds:", DateUtils.DAY_IN_MILLIS);
        if ((passTime + refreshInterval) < DateUtils.DAY_IN_MILLIS) { // 如果判断还会进入当天, 不做操作
            return;
        }

        // Tomorrow is now plus 24 hours, formatted into the next day's key below.
        final Date tomorrow = new Date(currentTimeMillis + DateUtils.DAY_IN_MILLIS);
        // Checks the cache first; for a non-today date checkValidProgramListCache accepts any
        // stored list, so a cached tomorrow list skips the request.
        List<Program> programs = getPrograms(channelId, tomorrow);
        if (programs == null || programs.size() == 0) {
            final String dateStr = mSimpleDateFormat.format(tomorrow);
            LogUtil.d(TAG, "checkAndLoadTomorrowPrograms-dateStr:", dateStr);

            boolean isVodVideo = false;
            Channel channel = LBCategoryManager.getsInstance().getChannelById(-1, channelId);
            if (channel != null && channel.isVodVideo()) {
                isVodVideo = true;
            }

            if (!isVodVideo) {
                // Unlike the public fetch, this reply only fills the cache: there is no listener
                // and no further tomorrow check, so preloads do not chain.
                LBDataManager.queryPrograms(channelId, dateStr,
                        new IDataCallback<String, ArrayList<Program>>() {
                            @Override
                            public void onResult(boolean succ, String tag, ArrayList<Program> data) {
                                if (succ) {
                                    List<Program> list = new ArrayList<>();
                                    if (data != null) {
                                        list.addAll(data);
                                    }
                                    for (Program program : list) {
                                        program.channelid = channelId;
                                    }
                                    //加入缓存
                                    HashMap<Integer, List<Program>> map = mMapPrograms.get(dateStr);
                                    if (map == null) {
                                        map = new HashMap<>();
                                    }
                                    map.put(channelId, list);
                                    mMapPrograms.put(dateStr, map);
                                }
                            }
                        }
                );
            } else {
                // A null listener is passed; whatever the VOD manager does with the result stays
                // inside LBVodVideoManager.
                LBVodVideoManager.getInstace().getVodVideoChannel(channelId, tomorrow,null);
            }
        }
    }

    /**
     * 缓存的节目单
     * 有可能为空或者已过播放时间！
     * @param channelId
     * @return
     */
    public Program getCurPlayProgram(int channelId){
        LogUtil.d(TAG,"getCurPlayProgram-channelId:"+channelId);

        boolean isVodVideo = false;
        Channel channel = LBCategoryManager.getsInstance().getChannelById(-1, channelId);
        if(channel != null && channel.isVodVideo()){
            isVodVideo = true;
        }

        if(!isVodVideo){
            // May return null when getCurPlayPrograms2 has not yet stored this channel.
            return mMapCurPlayPrograms.get(channelId);
        }else {
            VodVideoProgram vodVideoProgram = LBVodVideoManager.getInstace().getCurVodVideoProgram(channelId);
            // The VOD branch always builds a new Program around whatever getCurVodVideoProgram
            // returns, so it never returns null here.
            Program program = new Program(channelId,vodVideoProgram);
            return program;
        }
    }
    /**
     * Returns false only for a null listener; otherwise the request is started and true is
     * returned.
     */
    public boolean getCurPlayProgram(final int channelId, final Listener listener){
        LogUtil.d(TAG,"getCurPlayProgram-channelId:"+channelId+",listener:"+listener);
        if(listener == null){
            return false;
        }

        boolean isVodVideo = false;
        Channel channel = LBCategoryManager.getsInstance().getChannelById(-1, channelId);
        if(channel != null && channel.isVodVideo()){
            isVodVideo = true;
        }

        if(!isVodVideo){
            // Goes through the batch call with one id, which also refreshes mMapCurPlayPrograms
            // for this channel.
            ArrayList<Integer> channelIds = new ArrayList<>();
            channelIds.add(channelId);
            return getCurPlayPrograms(channelIds, null, new Listener2() {
                @Override
                public void onResult(List<Program> datas, boolean isVodVideo) {
                    if(listener!=null){
                        listener.onResult(datas);
                    }
                }
            });
        }else {
            LBVodVideoManager.getInstace().getCurVodVideoProgram(channelId,new LBVodVideoManager.Listener2<VodVideoProgram>() {
                @Override
                public void onResult(VodVideoProgram data) {
                    List<Program> list = new ArrayList<>();
                    if(data != null){
                        Program program = new Program(channelId,data);
                        list.add(program);
                    }
                    if(listener != null){
                        listener.onResult(list);
                    }
                }
            });
        }
        return true;
    }
    /**
     * Starts two independent requests, so the listener can be called twice: once with isVodVideo
     * true for VOD ids and once with false for live ids. Returns false when the listener is null
     * or both id lists are null or empty.
     */
    public boolean getCurPlayPrograms(final ArrayList<Integer> channelIds, final ArrayList<Integer> channelIdsVodVideo, final Listener2 listener){
        LogUtil.d(TAG,"getCurPlayPrograms-normalChannelIds:",channelIds,",vodVideoChannelIds:",channelIdsVodVideo,",listener:"+listener);
        if((listener == null) ||
                (channelIds==null||channelIds.size()==0)&&(channelIdsVodVideo==null||channelIdsVodVideo.size()==0)){
            return false;
        }

        if(channelIdsVodVideo!=null&&channelIdsVodVideo.size()>0){
            LBVodVideoManager.getInstace().getCurVodVideoProgram(channelIdsVodVideo,new LBVodVideoManager.Listener3<Integer,VodVideoProgram>() {
                @Override
                public void onResult(Map<Integer, VodVideoProgram> datas) {
                    // An empty or null VOD reply produces no callback at all, unlike the live
                    // path.
                    if(datas!=null&&datas.size()>0){
                        List<Program> list = new ArrayList<>();
                        for(Iterator<Integer> iterator = datas.keySet().iterator();iterator.hasNext();){
                            int channelId = iterator.next();
                            Program program = new Program(channelId,datas.get(channelId));
                            list.add(program);
                        }
                        listener.onResult(list,true);
                    }
                }
            });
        }

        // getCurPlayPrograms2 ignores a null or empty list, so a VOD-only request gets only the
        // VOD callback.
        getCurPlayPrograms2(channelIds, listener);

        return true;
    }
    /**
     * On a successful reply every requested id is removed before the returned programs are stored,
     * so a channel missing from the reply loses its stale entry. Example: request [5, 7] with a
     * reply holding only channel 5 leaves 5 replaced and 7 removed. The listener is called with
     * false even on failure, then with an empty list.
     */
    private void getCurPlayPrograms2(final ArrayList<Integer> channelIds,final  Listener2 listener) {
        if(channelIds!=null&&channelIds.size()>0) {
            LBDataManager.queryCurPlayPrograms(channelIds, new IDataCallback<String, ArrayList<Program>>() {
                @Override
                public void onResult(boolean succ, String tag, ArrayList<Program> data) {
                    LogUtil.d(TAG, "getCurPlayPrograms-onResult-succ:" + succ + ",tag:" + tag + ",data:" + data);
                    if (succ && data != null) {
                        for (int channelId : channelIds) {
                            mMapCurPlayPrograms.remove(channelId);
                        }
                        for (Program program : data) {
                            // Entries are keyed by the channelid each returned Program carries,
                            // not by the requested ids.
                            mMapCurPlayPrograms.put(program.channelid, program);
                        }
                    }
                    List<Program> list = new ArrayList<>();
                    if (data != null) {
                        list.addAll(data);
                    }
                    listener.onResult(list, false);
                }
            });
        }
    }

    /**
     * 获取当前播放节目单,获取不到调用getPrograms()
     * @param channelId
     * @param listener
     * @return true-已发起获取 false-listener为空
     */
    public boolean getCurPlayProgramByProgramList(final int channelId, final Listener listener){
        // Picks the program covering the current time from today's schedule, using the cache when
        // it has a list and otherwise the network; the listener gets at most one program, or an
        // empty list when none covers now.
        LogUtil.d(TAG,"getCurPlayProgramByProgramList-channelId:",channelId,",listener:",listener);
        if(listener == null){
            return false;
        }
        final long curTime = LBTools.getMyCurrentTimeMillis();
        List<Program> list = getPrograms(channelId,new Date(curTime));
        if(list != null && list.size() > 0){
            List<Program> tempPrograms = new ArrayList<>();
            Program temp;
            for (Program aList : list) {
                temp = aList;
                boolean isVodVideo = false;
                if (temp.isVodVideo) {
                    isVodVideo = true;
                }

                if (!isVodVideo) {
                    // Half-open interval: with starttime 1000 and endtime 2000, a curTime of 2000
                    // does not match, so the program starting at 2000 is chosen instead.
                    if (curTime >= temp.starttime && curTime < temp.endtime) {
                        tempPrograms.add(temp);
                        break;
                    }
                } else {
                    if (temp.vodVideoProgram == null) {
                        continue;
                    }
                    // VOD entries use startStamp plus duration as their interval; entries without
                    // a vodVideoProgram are skipped.
                    long startStamp = temp.vodVideoProgram.startStamp;
                    int interval = temp.vodVideoProgram.duration;
                    if (curTime >= startStamp && curTime < startStamp + interval) {
                        tempPrograms.add(temp);
                        break;
                    }
                }
            }
            LogUtil.d(TAG,"getCurPlayProgramByProgramList-channelId:",channelId,",tempPrograms:",tempPrograms);
            listener.onResult(tempPrograms);
        }else{
            //从网络获取。
            getPrograms(channelId,new Date(curTime),new Listener(){

                @Override
                public void onResult(List<Program> datas) {
                    Program temp;
                    List<Program> tempPrograms = new ArrayList<>();
                    // Time is read again because the reply arrives later than the request.
                    long curTime = LBTools.getMyCurrentTimeMillis();
                    // datas is never null here, since both branches of the network getPrograms
                    // pass a new list.
                    for (Program data : datas) {
                        temp = data;
                        boolean isVodVideo = false;
                        if(temp.isVodVideo){
                            isVodVideo = true;
                        }

                        if(!isVodVideo){
                            if(curTime>=temp.starttime&&curTime<temp.endtime){
                                tempPrograms.add(temp);
                                break;
                            }
                        }else {
                            if(temp.vodVideoProgram == null){
                                continue;
                            }
                            long startStamp = temp.vodVideoProgram.startStamp;
                            int interval = temp.vodVideoProgram.duration;
                            if(curTime>=startStamp&&curTime<startStamp+interval){
                                tempPrograms.add(temp);
                                break;
                            }
                        }
                    }
                    LogUtil.d(TAG,"getCurPlayProgramByProgramList-onResult-channelId:",channelId,",tempPrograms:",tempPrograms);
                    listener.onResult(tempPrograms);
                }
            });
        }
        return true;
    }

    @Override
    public void curVodVideoProgramChanged(int vodVideoChannelId, VodVideoProgram vodVideoProgram) {
        // Wraps the changed VOD program so it can be passed to program listeners.
        Program curProgram = new Program(vodVideoChannelId,vodVideoProgram);
        // Listeners are notified only when vodVideoChannelId is the monitored channel.
        if(vodVideoChannelId == mChannelId){
            notifyProgram(vodVideoChannelId,curProgram);
        }

        //检查缓存明天节目。
        checkAndLoadTomorrowPrograms(vodVideoChannelId);
    }

    /**
     * 获取节目单中的下一个节目信息
     * @param curProgram
     * @return
     */
    public Program getNextPlayProgram(Program curProgram){
        // Looks up the schedule for the current date through the cache-only getPrograms and
        // returns the entry after curProgram, or null when curProgram is not found or is the last
        // entry. Example: with three programs and a match at index 2, 2 < 2 fails, so null is
        // returned.
        if(curProgram == null){
            return null;
        }
        Program ret = null;
        List<Program> curPlayPrograms = getPrograms(curProgram.channelid,new Date());
        if(curPlayPrograms == null){
            return null;
        }
        int selectedIndex = -1;
        for (int i = 0, size = curPlayPrograms.size(); i < size; i++) {
            if (curProgram != null && curProgram.equals(curPlayPrograms.get(i))) {
                selectedIndex = i;
                break;
            }
        }
        if(selectedIndex>=0&&selectedIndex<curPlayPrograms.size()-1) {
            ret = curPlayPrograms.get(selectedIndex + 1);
        }
        return ret;
    }

    //endregion######################### cache data end #########################

    //region ######################### monitor program start #########################

    /**
     * 注册当前节目监听
     * @param channelId 必须大于0，否则注册失败
     * @param listener
     */
    public boolean registerProgramMonitor(int channelId, ProgramListener listener){
        // A listener is added only once, compared by identity, but the monitored channel is
        // shared, so a later registration switches every listener to the new channel.
        if(listener == null||channelId<=0){
            return false;
        }
        boolean have = false;
        for (WeakReference<ProgramListener> monitor : mProgramMonitorList) {
            if (monitor != null && listener == monitor.get()) {
                have = true;
                break;
            }
        }
        if(!have){
            LogUtil.d(TAG,"registerProgramMonitor:"+channelId+", listener:"+listener,", have:",have);
            WeakReference<ProgramListener> reference = new WeakReference<ProgramListener>(listener);
            mProgramMonitorList.add(reference);
        }
        
        // Set before the reads below, since readProgram and notifyProgram both work from
        // mChannelId.
        mChannelId = channelId;

        Channel channel = LBCategoryManager.getsInstance().getChannelById(-1, channelId);
        if(channel!=null && channel.isVodVideo()){
            LogUtil.d(TAG,"registerProgramMonitor-isVodVideo-channelId:",channelId);
            // VOD channels are answered from the VOD manager right away; if it has no current
            // program yet, nothing is sent until curVodVideoProgramChanged reports one.
            VodVideoProgram vodVideoProgram = LBVodVideoManager.getInstace().getCurVodVideoProgram(channelId);
            if(vodVideoProgram != null){
                Program program = new Program(channelId,vodVideoProgram);
                notifyProgram(mChannelId,program);
            }

            return true;
        }

        // Returns true here, because channelId > 0 was already checked and readProgram's paths
        // return true for a positive id.
        return readProgram();
    }

    /**
     * 注销当前节目监听
     * @param listener
     */
    public boolean unregisterProgramMonitor(ProgramListener listener){
        // Returns true even when the listener was not registered.
        if(listener == null){
            return false;
        }
        for (WeakReference<ProgramListener> monitor : mProgramMonitorList) {
            if (monitor != null && monitor.get() == listener) {
                // The loop stops right after the removal, since continuing a for-each over a list
                // changed this way would throw ConcurrentModificationException.
                mProgramMonitorList.remove(monitor);
                break;
            }
        }
        //没有注册监听器要清空消息。
        if(mProgramMonitorList.size() == 0){
            LogUtil.d(TAG,"unregisterProgramMonitor-mProgramMonitorList is empty:",listener);
            mHandler.removeMessages(MSG_READ_PROGRAM);
            mChannelId = -1;
        }
        return true;
    }

    /**
     * 刷新缓存当前频道节目单
     */
    void refreshCurPrograms(){
        // Removed first so that only one refresh is ever pending; when no channel is selected, the
        // method stops here.
        mHandler.removeMessages(MSG_REFRESH_CUR_PROGRAMS);
        if(mCurChannelId != -1){
            Date curDate = new Date(LBTools.getMyCurrentTimeMillis());
            List<Program> curProgramList = getPrograms(mCurChannelId, curDate);
            // getPrograms returns an empty list both when nothing is cached and when today's cache
            // fails validation, and either case triggers a network load.
            if(curProgramList.size() == 0){
                // A null listener means the reply only fills the cache.
                getPrograms(mCurChannelId, curDate,null);//没有缓存时从网络获取并缓存。
            }

            long refreshInterval = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().refreshInterval;
            LogUtil.d(TAG,"refreshCurPrograms-duration:"+refreshInterval);
            // Example: a configured 300,000 ms (5 min) becomes 1,200,000 ms, while 1,800,000 ms
            // stays as it is.
            if(refreshInterval<=MIN_RESET_PROGRAMS_INTERVAL){
                refreshInterval = MIN_RESET_PROGRAMS_INTERVAL;
            }
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CUR_PROGRAMS,refreshInterval);
        }
    }

    /**
     * 读取并通知该频道的当前节目.
     */
    boolean readProgram() {
        // Copied into a final local so that the callback notifies the channel that was requested,
        // even if mChannelId changes before the reply.
        final int channelId = mChannelId;
        if (channelId <= 0) {
            return false;
        }
        // Cancels any pending read so that the timer set by notifyProgram replaces it instead of
        // adding a second one.
        mHandler.removeMessages(MSG_READ_PROGRAM);
        Program program = mMapCurPlayPrograms.get(channelId);
        // A cached current program is reused until its endtime has passed; after that the schedule
        // is searched for the program covering now.
        if (program == null || program.endtime<LBTools.getMyCurrentTimeMillis()) {
            return getCurPlayProgramByProgramList(channelId, new Listener() {
                @Override
                public void onResult(List<Program> programs) {
                    if(programs!=null&&programs.size()>0){
                        Program program = programs.get(0);
                        notifyProgram(channelId, program);
                    }else{
                        // Listeners are told there is no current program, and notifyProgram then
                        // retries after MIN_READ_PROGRAM_INTERVAL.
                        notifyProgram(channelId, null);
                    }
                }
            });
        } else {
            notifyProgram(channelId, program);
            return true;
        }
    }

    /**
     * 通知监听器当前节目
     * @param channelId
     * @param program
     */
    void notifyProgram(int channelId, Program program) {
        //清除已注销的监听器
        for (int i = mProgramMonitorList.size() - 1; i >= 0; i--) {
            // Walking backwards keeps the remaining indexes valid when a cleared reference is
            // removed.
            WeakReference<ProgramListener> ref = mProgramMonitorList.get(i);
            if (ref != null) {
                if (ref.get() == null) {
                    mProgramMonitorList.remove(ref);
                } else {
                    ProgramListener listener = ref.get();
                    listener.onResult(channelId, program);
                }
            }
        }
        //监听器空了，终止
        if (mProgramMonitorList.size() == 0) {
            LogUtil.d(TAG, "notifyProgram-mProgramMonitorList is empty.");
            mHandler.removeMessages(MSG_READ_PROGRAM);
            mChannelId = -1;
            return;
        }
        //起定时器
        if (program!=null) {
            // The next read is due when the program ends, with at least 120,000 ms. Example: a
            // program ending in 30 s waits 120,000 ms, one ending in 10 min waits 600,000 ms, and
            // one already over waits 120,000 ms.
            long endTime = program.endtime;
            long duration = endTime - LBTools.getMyCurrentTimeMillis();
            if (duration < MIN_READ_PROGRAM_INTERVAL) {
                duration = MIN_READ_PROGRAM_INTERVAL;
            }
            mHandler.sendEmptyMessageDelayed(MSG_READ_PROGRAM, duration);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_READ_PROGRAM, MIN_READ_PROGRAM_INTERVAL);
        }
    }

    /**
     * 清空所有缓存节目单，只保留当前频道当天和明天的节目单
     */
    void resetPrograms(){
        // Rebuilds the schedule cache so that it holds only the selected channel's today and
        // tomorrow lists, then schedules its own next run, which makes the reset periodic.
        final Date curDate = new Date(LBTools.getMyCurrentTimeMillis());
        final String dateStr = mSimpleDateFormat.format(curDate);
        LogUtil.d(TAG,"resetPrograms-dateStr:", dateStr);

        //重新缓存当天&&明天节目单
        List<Program> tempCacheList = getPrograms(mCurChannelId, curDate);

        Date temDate = new Date(LBTools.getMyCurrentTimeMillis() + DateUtils.DAY_IN_MILLIS);
        String dateStrTomorrow = mSimpleDateFormat.format(temDate);
        LogUtil.d(TAG,"resetPrograms-dateStrTomorrow:", dateStrTomorrow);
        List<Program> tempCacheListTomorrow = getPrograms(mCurChannelId, temDate);

        mMapPrograms.clear();

        // Tomorrow's list is kept only when today's was non-empty, and it is stored even when it
        // is empty.
        if (tempCacheList != null && tempCacheList.size() > 0) {
            //当天
            HashMap<Integer, List<Program>> tempCacheMap = new HashMap<>();
            tempCacheMap.put(mCurChannelId, tempCacheList);
            mMapPrograms.put(dateStr, tempCacheMap);
            LogUtil.d(TAG, "resetPrograms-recache-tempCacheList:", tempCacheList);

            //明天
            HashMap<Integer, List<Program>> tempCacheMapTomorrow = new HashMap<>();
            tempCacheMapTomorrow.put(mCurChannelId, tempCacheListTomorrow);
            mMapPrograms.put(dateStrTomorrow, tempCacheMapTomorrow);
            LogUtil.d(TAG, "resetPrograms-recache-tempCacheMapTomorrow:", tempCacheMapTomorrow);
        }
        long refreshInterval = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().refreshInterval;
        LogUtil.d(TAG,"resetPrograms-run-duration:" + refreshInterval);
        // The same 20-minute floor as in refreshCurPrograms is applied to the delay.
        if(refreshInterval <= MIN_RESET_PROGRAMS_INTERVAL){
            refreshInterval = MIN_RESET_PROGRAMS_INTERVAL;
        }
        mHandler.sendEmptyMessageDelayed(MSG_RESET_PROGRAMS,refreshInterval);
    }

    /**
     * Static with a weak reference, so queued messages do not keep the manager alive; all three
     * jobs run on the main thread.
     */
    static final class TaskHandler extends Handler {
        private final WeakReference<LBProgramManager> reference;

        public TaskHandler(LBProgramManager programManager) {
            // Bound to the main looper so that it works no matter which thread creates the
            // singleton.
            super(Looper.getMainLooper());
            reference = new WeakReference<LBProgramManager>(programManager);
        }

        @Override
        public void handleMessage(Message msg) {
            LBProgramManager manager = reference.get();
            // If the manager has been collected, the message is dropped and its job is not
            // rescheduled.
            if(manager == null){
                return;
            }
            switch (msg.what) {
                case MSG_RESET_PROGRAMS://重置所有节目表
                    manager.resetPrograms();
                    break;
                case MSG_READ_PROGRAM://读取单个频道的当前节目
                    manager.readProgram();
                    break;
                case MSG_REFRESH_CUR_PROGRAMS://刷新当前频道节目表
                    manager.refreshCurPrograms();
                    break;
            }
        }
    }
    //endregion######################### monitor program end #########################


    //region ######################### interface start #########################
    public interface Listener {
        /**
         * Every call made by this class passes a non-null list, which may be empty.
         */
        void onResult(List<Program> datas);
    }
    public interface Listener2 {
        /**
         * isVodVideo is true for results from LBVodVideoManager and false for the live query; one
         * request can produce one call of each kind.
         */
        void onResult(List<Program> datas,boolean isVodVideo);
    }
    /**
     * 节目变更或结束监听器
     */
    public interface ProgramListener {
        /**
         * program is null when no current program could be found; listeners are held only weakly,
         * so callers must keep their own strong reference.
         */
        void onResult(int channelId, Program program);
    }
    //endregion ######################### interface end #########################
}
