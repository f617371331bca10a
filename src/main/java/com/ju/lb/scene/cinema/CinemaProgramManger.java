/*
 * Keeps per-cinema program schedules for observers. Observing a cinema registers it. Its program
 * list is fetched once through LBDataManager and cached, and a timer on the main-thread handler
 * fires just after the current program ends to announce the next one. observeCinemaChange
 * registers the observer and calls refreshCinemaPrograms, which either replays the cache or starts
 * a query; the query callback caches the list, arms refreshCurProgram and notifies.
 * ProgramRunnable re-arms itself from the cache on each tick. At most eight cinemas are tracked,
 * and removeCinema clears a cinema's observers, cache and pending timer together.
 */
package com.ju.lb.scene.cinema;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBDataManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CinemaProgramManger {
    private final String TAG = "CinemaProgramManger";
    /**
     * Cap on tracked cinemas; once the list holds exactly this many, observing a new cinema evicts
     * the oldest one first.
     */
    private final int MaxCountObservedCinema = 8;
    private static volatile CinemaProgramManger sInstance;
    private static Object sLock = new Object();

    // 观察的影院，不要超过最大值，观察者释放会及时移除对应影院，监听移除不及时，可以根据MaxCountObservedCinema，移除旧的影院
    private ArrayList<String> mObservedCinemas = new ArrayList<>();

    /**
     * Observers per cinema, each added once; when the list becomes empty, unobserveCinemaChange
     * drops the whole cinema.
     */
    private Map<String/*CinemaId*/, List<Observer>> mObserversMap = new HashMap<>();
    /**
     * Cached programs per cinema; only non-empty query results are stored, so a missing entry
     * means the next refresh queries again.
     */
    private Map<String/*CinemaId*/, List<DataTile>> mProgramsMap = new HashMap<>();
    /**
     * Pending end-of-program timer per cinema, kept so it can be cancelled with removeCallbacks;
     * while posted, the handler's queue keeps the runnable reachable.
     */
    private Map<String/*CinemaId*/, WeakReference<ProgramRunnable>> mWRProgramRunnableMap = new HashMap<>();

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A load or cache replay calls both methods in turn (full list, then the current program,
     * possibly null); a timer tick calls only cinemaProgramChanged.
     */
    public interface Observer {
        void cinemaProgramChanged(String cinemaId, DataTile curProgram);
        void cinemaProgramsLoaded(String cinemaId, List<DataTile> programs);
    }

    private CinemaProgramManger() {
    }

    /**
     * The outer check skips the lock once created; the inner check stops two threads that both saw
     * null from creating two instances.
     */
    public static CinemaProgramManger getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new CinemaProgramManger();
                }
            }
        }
        return sInstance;
    }

    public void observeCinemaChange(String cinemaId, String channelType, String subType, Observer observer) {
        if ((TextUtils.isEmpty(cinemaId)) || observer == null) {
            LogUtil.i(TAG, "observeCinemaChange-observer or cinemaId is null.");
            return;
        }
        LogUtil.d(TAG, "observeCinemaChange-cinemaId:",cinemaId, ", channelType:", channelType, ", subType:", subType, ", observer:", observer);

        // Eviction happens only for a cinema not yet tracked; the entry at index 0 is dropped with
        // its observers, cache and timer, and those observers get no further callbacks.
        if (!mObservedCinemas.contains(cinemaId)) {
            int size = mObservedCinemas.size();
            if (size == MaxCountObservedCinema && size > 0) {
                LogUtil.i(TAG, "observeCinemaChange-removeCinema-size:", size, ", max:", MaxCountObservedCinema);
                removeCinema(mObservedCinemas.get(0));
            }
        }
        if (!mObservedCinemas.contains(cinemaId)) {
            mObservedCinemas.add(cinemaId);
        }

        // Calling again with the same observer adds nothing but still triggers a refresh.
        List<Observer> observerList = mObserversMap.get(cinemaId);
        if (observerList == null) {
            observerList = new ArrayList<>();
            mObserversMap.put(cinemaId, observerList);
        }
        if (!observerList.contains(observer)) {
            observerList.add(observer);
        }
        // With a cache present this replays the list to every observer of the cinema, not only the
        // new one.
        refreshCinemaPrograms(cinemaId, channelType, subType);
    }

    public void unobserveCinemaChange(String cinemaId, Observer observer) {
        if ((TextUtils.isEmpty(cinemaId)) || observer == null) {
            LogUtil.i(TAG, "unobserveCinemaChange-observer or cinemaId is null.");
            return;
        }
        LogUtil.d(TAG, "unobserveCinemaChange-cinemaId:", cinemaId, ", observer:", observer);

        List<Observer> observerList = mObserversMap.get(cinemaId);
        if (observerList != null && observerList.contains(observer)) {
            observerList.remove(observer);
        }
        // Removing the last observer drops the cinema; for an unknown cinema the list is null and
        // nothing happens.
        if (observerList != null && observerList.isEmpty()) {
            removeCinema(cinemaId);
        }
    }

    /**
     * Returns the first tile whose window holds the current time, in seconds with the end
     * exclusive: a tile from 1000 to 1600 matches at 1,200,000 ms (1200 s) but not at 1,600,000
     * ms. Tiles without vodInfo are skipped; null, empty or no match gives null.
     */
    public DataTile getCurProgram(List<DataTile> programs) {
        DataTile curDataTile = null;
        if (programs == null || programs.isEmpty()) {
            return curDataTile;
        }
        long curTime = LBTools.getMyCurrentTimeMillis() / 1000;
        for (DataTile dataTile : programs) {
            DataVodInfo vodInfo = dataTile.vodInfo;
            if (vodInfo != null) {
                long startTime = vodInfo.startTime;
                long endTime = vodInfo.endTime;
                if ((curTime >= startTime) && (curTime < endTime)) {
                    curDataTile = dataTile;
                    break;
                }
            }
        }
        return curDataTile;
    }

    public void refreshCinemaPrograms(String cinemaId, String channelType, String subType) {
        if (TextUtils.isEmpty(cinemaId)) {
            LogUtil.i(TAG, "refreshCinemaPrograms-cinemaId null.");
            return;
        }

        List<DataTile> programs = mProgramsMap.get(cinemaId);
        // A non-empty cache is delivered synchronously and no query is made, so the list is not
        // refetched while the cinema stays tracked.
        if (programs != null && !programs.isEmpty()) {
            LogUtil.d(TAG, "refreshCinemaPrograms-programs not empty-cinemaId:", cinemaId);

            List<Observer> observerList = mObserversMap.get(cinemaId);
            if (observerList != null && observerList.size() > 0) {
                for (Observer observer : new ArrayList<>(observerList)) {
                    if (observer != null) {
                        observer.cinemaProgramsLoaded(cinemaId, programs);
                        observer.cinemaProgramChanged(cinemaId, getCurProgram(programs));
                    }
                }
            }
        } else {
            LogUtil.d(TAG, "refreshCinemaPrograms-programs empty-cinemaId:", cinemaId);
            LBDataManager.queryCinemaPrograms(cinemaId, channelType, subType, new IDataCallback<String, ArrayList<DataTile>>() {
                @Override
                public void onResult(boolean succ, String msg, ArrayList<DataTile> data) {
                    LogUtil.d(TAG, "refreshCinemaPrograms-cinemaId:", cinemaId, ", succ:", succ, ", data:", data == null ? "null" : data.size());
                    // The cinema may have been unobserved or evicted while the query ran; the
                    // result is then dropped so nothing is cached for it again.
                    if (!mObservedCinemas.contains(cinemaId)) {
                        return;
                    }

                    List<DataTile> programs = new ArrayList<>();
                    DataTile curProgram = null;
                    if (data != null && data.size() > 0) {
                        programs.addAll(data);
                        curProgram = getCurProgram(programs);
                    }
                    if (programs.size() > 0) {
                        mProgramsMap.put(cinemaId, programs);
                    }
                    // A null current program cancels any pending timer and arms none; observers
                    // are notified only when data is non-null.
                    refreshCurProgram(cinemaId, curProgram);
                    notifyCinemaProgramChanged(cinemaId, data);
                }
            });
        }
    }

    private void notifyCinemaProgramChanged(String cinemaId, ArrayList<DataTile> programs) {
        // An exception from an observer ends the loop for the remaining observers and does not
        // propagate.
        if (!TextUtils.isEmpty(cinemaId) && programs != null) {
            List<Observer> observerList = mObserversMap.get(cinemaId);
            if (observerList != null && observerList.size() > 0) {
                try {
                    // The snapshot lets observers unobserve from inside a callback without
                    // disturbing the iteration.
                    List<Observer> list = new ArrayList<>(observerList);
                    for (Observer observer : list) {
                        if (observer != null) {
                            observer.cinemaProgramsLoaded(cinemaId, programs);
                            observer.cinemaProgramChanged(cinemaId, getCurProgram(programs));
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private void removeCinema(String cinemaId) {
        if (TextUtils.isEmpty(cinemaId)) {
            LogUtil.i(TAG, "removeCinema-cinemaId null.");
            return;
        }
        LogUtil.i(TAG, "removeCinema-cinemaId:", cinemaId);
        mObservedCinemas.remove(cinemaId);
        mObserversMap.remove(cinemaId);
        mProgramsMap.remove(cinemaId);
        WeakReference<ProgramRunnable> wrProgramRunnable = mWRProgramRunnableMap.remove(cinemaId);
        if (wrProgramRunnable != null && wrProgramRunnable.get() != null) {
            ProgramRunnable runnable = wrProgramRunnable.get();
            mHandler.removeCallbacks(runnable);
        }
    }

    private void refreshCurProgram(String cinemaId, DataTile curProgram) {
        if (TextUtils.isEmpty(cinemaId)) {
            LogUtil.i(TAG, "refreshCurProgram-cinemaId null.");
            return;
        }
        LogUtil.d(TAG, "refreshCurProgram-cinemaId:", cinemaId, ", curProgram:", curProgram);

        // Any earlier timer for this cinema is cancelled first, so at most one end-of-program
        // timer is pending per cinema.
        WeakReference<ProgramRunnable> wrProgramRunnable = mWRProgramRunnableMap.remove(cinemaId);
        if (wrProgramRunnable != null && wrProgramRunnable.get() != null) {
            mHandler.removeCallbacks(wrProgramRunnable.get());
        }

        if (curProgram != null && curProgram.vodInfo != null) {
            DataVodInfo vodInfo = curProgram.vodInfo;
            long startTime = vodInfo.startTime;
            // End time is in seconds and converted to milliseconds; a program that has already
            // ended gives a delay of 0.
            long endTime = vodInfo.endTime * 1000;
            long curTime = LBTools.getMyCurrentTimeMillis();
            long delayTime = endTime > curTime ?  endTime - curTime : 0;
            LogUtil.d(TAG, "refreshCurProgram-cinemaId:", cinemaId, ", delayTime:", delayTime);

            ProgramRunnable programRunnable = new ProgramRunnable(cinemaId);
            mWRProgramRunnableMap.put(cinemaId, new WeakReference<>(programRunnable));
            // The extra 2000 ms lets the tick land after the end time so the next program is
            // found; end 1600 s at 1,500,000 ms gives 100,000 + 2000 = 102,000 ms.
            mHandler.postDelayed(programRunnable, delayTime + 2000);
        }
    }

    /**
     * Timer tick: recomputes the current program from the cache, re-arms the timer for its end and
     * tells observers; if the cache is gone or no program covers now, the chain stops silently.
     */
    private class ProgramRunnable implements Runnable {
        String cinemaId;
        ProgramRunnable(String cinemaId) {
            this.cinemaId = cinemaId;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(cinemaId)) {
                LogUtil.i(TAG, "ProgramRunnable-run-cinemaId null.");
                return;
            }

            List<DataTile> programs = mProgramsMap.get(cinemaId);
            DataTile curProgram = getCurProgram(programs);
            LogUtil.d(TAG, "ProgramRunnable-run-cinemaId:", cinemaId, ", curProgram:", curProgram);

            // 启动计时器
            refreshCurProgram(cinemaId, curProgram);

            // 回调观察者
            if (curProgram != null) {
                List<Observer> observerList = mObserversMap.get(cinemaId);
                if (observerList != null && observerList.size() > 0) {
                    for (Observer observer : new ArrayList<>(observerList)) {
                        if (observer != null) {
                            observer.cinemaProgramChanged(cinemaId, curProgram);
                        }
                    }
                }
            } else {
                LogUtil.i(TAG, "ProgramRunnable-run-cinemaId:", cinemaId, ", curProgram null.");
            }
        }
    }
}
