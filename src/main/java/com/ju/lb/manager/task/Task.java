/*
 * Keeps a process-wide registry, keyed by task tag, of whether a task is running and which
 * callbacks wait for its result. A subclass passes its tag to the constructor and implements
 * doInBackground. onPreExecute marks the tag running. The result, cancel and timeout hooks each
 * hand the callbacks registered for that tag one result, then clear the running flag.
 */
package com.ju.lb.manager.task;

import com.ju.lb.comm.LBTask;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 任务基类<br/>
 */
public abstract class Task<R> extends LBTask<String, Void, R> {

    private static final String TAG = "Task";

    /**
     * 用于记录任务的执行状态
     */
    private static final HashMap<String, Boolean> STATE = new HashMap<>();
    /**
     * Callback lists per tag; a list is created on first add and dropped whole when the task
     * reports, so a registration serves one run only.
     */
    private final static HashMap<String, ArrayList<IDataCallback>> CALLBACKS = new HashMap<>();

    public static final synchronized boolean isRunning(String taskId) {
        Boolean b = STATE.get(taskId);
        // A tag never set reads as not running.
        return b == null ? false : b.booleanValue();
    }

    public static final synchronized void setRunning(String taskId, boolean running) {
        STATE.put(taskId, running);
    }

    public static final synchronized void addCallback(String taskId, IDataCallback callback) {
        LogUtil.w(TAG, "add callback: ", taskId, callback);
        ArrayList<IDataCallback> callbacks = CALLBACKS.get(taskId);
        if (callbacks == null) {
            callbacks = new ArrayList<IDataCallback>();
            CALLBACKS.put(taskId, callbacks);
        }

        // Duplicates are filtered by equals, so registering the same callback twice calls it once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static final synchronized void removeCallback(String taskId, IDataCallback callback) {
        ArrayList<IDataCallback> callbacks = CALLBACKS.get(taskId);
        if (callbacks != null) {
            // Walks backward so removing an index does not shift entries still to check; matching
            // here is by identity.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                if (callbacks.get(i) == callback) {
                    callbacks.remove(i);
                }
            }
        }
    }

    public static final synchronized ArrayList<IDataCallback> removeCallbacks(String taskId) {
        return CALLBACKS.remove(taskId);
    }

    private String mTag;

    public Task(String tag) {
        mTag = tag;
    }

    @Override
    protected void onPreExecute() {
        setRunning(mTag, true);
        setTimeout(3000);
    }

    @Override
    protected void onPostExecute(R result) {
        // Callbacks run before the running flag is cleared, so a callback that checks isRunning
        // for this tag still sees true.
        notify(result);
        setRunning(mTag, false);
    }

    @Override
    protected void onCancelled() {
        notify(null);
        setRunning(mTag, false);
    }

    @Override
    protected void onTimeout() {
        notify(null);
        setRunning(mTag, false);
    }

    private void notify(R result) {
        // Taking the list out of the map means a second report for this tag only logs; success is
        // result != null, so a null result signals failure.
        ArrayList<IDataCallback> callbacks = removeCallbacks(mTag);
        if (callbacks == null) {
            LogUtil.w(TAG, "empty task list: " + mTag + " " + result);
        } else {
            for (IDataCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResult(result != null, mTag, result);
                }
            }
        }
    }
}
