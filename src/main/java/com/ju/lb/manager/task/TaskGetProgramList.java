/*
 * Loads the program schedule of one channel for one date on a ThreadManager pool thread and posts
 * it to a callback on the main thread. Fetches are conditional, checked against a shared in-memory
 * cache. The cache entry for channel plus date supplies the lastUpdateTime sent to the server. A
 * "304" reply reuses the cached list, and a new non-empty schedule replaces the entry.
 */
package com.ju.lb.manager.task;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lb.comm.MemoryCache;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBApiManager;
import com.ju.lb.scene.channel.Program;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 读取对应日期和频道的节目单列表<br/>
 */
public class TaskGetProgramList implements Runnable {

    /**
     * Shared by all instances across threads, so an entry is reused by any later fetch for the
     * same channel and date.
     */
    private static final Map<String, Object> MEM_CACHE = MemoryCache.createSynchronizedLRUMemoryMap(100);

    private static final class MemCacheBean {
        /**
         * The lastUpdateTime read from the response that filled programList.
         */
        long lastUpdateTime;
        ArrayList<Program> programList = new ArrayList<>();
    }

    private final String TAG = "TaskGetProgramList";

    private String mToken;
    private String mChannelId;
    private String mDateStr;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private IDataCallback<String, ArrayList<Program>> mCallback;

    public TaskGetProgramList(String... params) {
        this.mToken = (params == null || params.length <= 0) ? "" : params[0];
        this.mChannelId = (params == null || params.length <= 1) ? "" : params[1];
        this.mDateStr = (params == null || params.length <= 2) ? "" : params[2];
    }

    public void start(IDataCallback<String, ArrayList<Program>> callback) {
        mCallback = callback;
        ThreadManager.getPool().execute(this);
    }

    @Override
    public void run() {
        final ArrayList<Program> resultList = doInBackground();
        mHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null)
                    mCallback.onResult(resultList != null, "", resultList);
            }
        });
    }

    protected ArrayList<Program> doInBackground() {

        if (TextUtils.isEmpty(mToken)) {
            //没有token，终止执行
            LogUtil.e(TAG, "no token when read program list.");
            return null;
        }

        if (TextUtils.isEmpty(mChannelId)) {
            //没有频道ID，终止执行
            LogUtil.e(TAG, "no channelId when read program list.");
            return null;
        }

        String dateStr = mDateStr;
        // The key is the channel id followed directly by the date, e.g. channel "7" and date "d1"
        // give "7d1".
        final String key = mChannelId + dateStr;

        MemCacheBean memCacheBean = (MemCacheBean) MEM_CACHE.get(key);
        // With no cache entry, 0 is sent.
        final long lastUpdateTime = memCacheBean == null ? 0 : memCacheBean.lastUpdateTime;

        HashMap<String, String> param = new HashMap<>();
        param.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        param.put("channelid", mChannelId);
        param.put("date", dateStr);

        //节目单读取的结果
        String jsonData = LBApiManager.getProgramlist(mToken, param);
        if ("304".equals(jsonData)) {
            // The cached list object is returned as is, not copied; with no entry a 304 yields
            // null, reported as failure.
            return memCacheBean == null ? null : memCacheBean.programList;
        }

        try {
            //节目单OBJECT
            JSONObject objectSrc = new JSONObject(jsonData);

            //解析节目单
            ArrayList<Program> programList = Program.create2(objectSrc);

            // A null or empty parse leaves any older cache entry in place, while the empty list
            // itself is still returned.
            if (programList != null && programList.size() > 0) {
                memCacheBean = new MemCacheBean();
                // A response without lastUpdateTime stores 0.
                memCacheBean.lastUpdateTime = objectSrc.optLong("lastUpdateTime", 0);
                memCacheBean.programList.addAll(programList);
                MEM_CACHE.put(key, memCacheBean);
            }

            return programList;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
