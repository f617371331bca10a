/*
 * Fetches the programs now playing on the given channels on a ThreadManager pool thread and posts
 * the result to one callback on the main thread. Unlike the Task subclasses, it keeps no shared
 * registry: each instance holds its own token, channel ids and callback, the last set by start.
 */
package com.ju.lb.manager.task;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBApiManager;
import com.ju.lb.scene.channel.Program;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 当前正在播放的节目列表<br/>
 */
public class TaskGetCurPlayProgram implements Runnable {

    private final String TAG = "TaskGetCurPlayProgram";

    private String mToken;
    private String mChannelIds;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private IDataCallback<String, ArrayList<Program>> mCallback;

    public TaskGetCurPlayProgram(String... params) {
        // Params are token, then channel ids; missing entries become "", which doInBackground
        // rejects.
        this.mToken = (params == null || params.length <= 0) ? "" : params[0];
        this.mChannelIds = (params == null || params.length <= 1) ? "" : params[1];
    }

    public void start(IDataCallback<String, ArrayList<Program>> callback) {
        mCallback = callback;
        // The callback is stored before the work is queued, so run sees it; calling start again
        // queues another fetch.
        ThreadManager.getPool().execute(this);
    }

    @Override
    public void run() {
        final ArrayList<Program> resultList = doInBackground();
        // postAtFrontOfQueue puts delivery ahead of messages already waiting on the main looper;
        // the tag argument is "" since there is no task tag.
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
            LogUtil.e(TAG, "no token when read current play program list.");
            return null;
        }

        if (TextUtils.isEmpty(mChannelIds)) {
            //没有频道列表，终止执行
            LogUtil.e(TAG, "no channelIds when read current play program list.");
            return null;
        }

        try {
            HashMap<String, String> param = new HashMap<>();
            // The ids string is sent unchanged under "channelids".
            param.put("channelids", mChannelIds);
            //节目单读取的结果
            String jsonData = LBApiManager.getCurrentplay(mToken, param);
            LogUtil.d(TAG, "read current program list: ", jsonData);
            //解析节目单
            ArrayList<Program> programList = Program.create(jsonData);
            return programList;

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
