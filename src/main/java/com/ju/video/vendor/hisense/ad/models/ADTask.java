/*
 * Base for ad request tasks that run on VideoTask with an optional timeout in milliseconds and
 * report to an IADDataCallback. exec arms the timeout before the task starts. A normal finish
 * passes the result to notifyCallback. A timeout while isSuccess is still false cancels the task
 * and passes null instead, and a cancel clears the pending timeout. Each of these ends by setting
 * the callback field to null.
 */
package com.ju.video.vendor.hisense.ad.models;

import android.content.Context;
import android.os.AsyncTask;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;
import com.ju.video.util.VideoTask;
import com.ju.video.vendor.hisense.ad.interfaces.IADDataCallback;

public abstract class ADTask<Result> extends VideoTask<Integer, Void, Result> {

    private static final String TAG = "ADTask2";

    protected Context context;
    protected IADDataCallback callback;
    /**
     * Declared volatile so a value written on one thread is seen by the check in timeout2Cancel.
     * Nothing in this class sets it, so unless a subclass does, every timeout cancels the task.
     */
    protected volatile boolean isSuccess; // 是否请求成功连接

    public ADTask(Context ctx, IADDataCallback cb) {
        context = ctx;
        callback = cb;
    }

    /**
     * Only a first argument above zero arms the timeout. For example, exec(3000) schedules it for
     * 3000 ms, while exec() or exec(0) runs with none. The same varargs still go on to super.exec.
     */
    @Override
    public AsyncTask<Integer, Void, Result> exec(Integer... timeout) {
        // 设置超时任务
        if (null != timeout && timeout.length > 0 && timeout[0] > 0) {
            LogUtil.d(TAG, "post timeout task after ", timeout[0], " ms later.");
            setTimeout(timeout[0]);
        }
        return super.exec(timeout);
    }

    @Override
    protected void onPostExecute(Result result) {
        // Guarded so that a cancelled task never hands its result to the callback.
        boolean cancelled = isCancelled();
        LogUtil.w(TAG, "-- onPostExecute cancelled: ", cancelled, ", cb = ", callback);
        if (!cancelled) {
            notifyCallback(result);
            resetCallback();
        }
    }

    @Override
    protected void onCancelled() {
        // Cancelling drops both the pending timeout and the callback, and no notifyCallback call
        // is made on this path.
        clearTimeout();
        LogUtil.e(TAG, "-- onCancelled status: ", getStatus());
        resetCallback();
    }

    @Override
    protected void onTimeout() {
        boolean cancelled = isCancelled();
        LogUtil.e(TAG, "-- onTimeout cancelled: ", cancelled, ", cb = ", callback);
        // A timeout only counts while the request has not succeeded. In that case the task is
        // stopped and notifyCallback receives null as the result.
        if (!cancelled && timeout2Cancel()) {
            notifyCallback(null);
            resetCallback();
        }
    }

    /**
     * 收到异常数据时回调给上层处理. 如超时,取消等
     *
     * @param result 上层回调的结果
     */
    protected void notifyCallback(Result result) {
        // Called with the real result on a normal finish and with null on a timeout. This base
        // version only logs, so actual delivery needs an override.
        LogUtil.i(TAG, "onTimeoutNotifyBack: ", result);
    }

    /**
     * 超时取消任务
     *
     * @return true:超时任务, false:不需要取消任务
     */
    private boolean timeout2Cancel() {
        LogUtil.i(TAG, "timeout2Cancel task now: ", !isSuccess);
        if (!isSuccess) {
            cancelTask(true); // 提前停止当前任务
            return true;
        }
        return false;
    }

    /**
     * Drops the callback reference once the task has reported or been cancelled.
     */
    protected void resetCallback() {
        callback = null;
    }

    /**
     * 获取视频的播放大致信息，加载那个视频需要
     *
     * @param videoADList 广告视频列表
     * @param preDefinition 清晰度
     * @return MediaInfo
     */
    public MediaInfo getMediaInfo(ADList<Video> videoADList, String preDefinition) {
        // Always returns a MediaInfo with license PATCH. The definition is filled in only when the
        // list exists, has detail, and its first Video has a URL map; the value is whatever
        // Tools.findBestDefinition picks from preDefinition and that map's keys.
        LogUtil.i(TAG, "getMediaInfo: definition= " + preDefinition + ", adList= " + videoADList);
        MediaInfo media = new MediaInfo();
        media.license = "PATCH";
        if (videoADList == null) {
            return media;
        }

        if (!videoADList.hasDetail()) {
            LogUtil.e(TAG, "ad list is not have detail info, do nothing.");
            return media;
        }

        // 获取合适的播放视频参数
        Video adNode = videoADList.get(0);
        if (adNode != null && adNode.urls != null) {
            String bestDefinition = Tools.findBestDefinition(preDefinition, adNode.urls.keySet());
            media.definition = bestDefinition;
        }


        return media;
    }
}
