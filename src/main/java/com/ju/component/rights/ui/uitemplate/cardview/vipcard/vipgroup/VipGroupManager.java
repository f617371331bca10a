/*
 * Process-wide singleton that fetches VIP special template data on a background pool and pushes
 * the result to registered listeners on the main thread. A fetch starts from requestRemote or from
 * a RefreshCornerMarkEvent on EventBus, which the instance subscribes to when it is created.
 * mVipRequestCount drops new requests while a fetch is running and is reset when the task ends.
 * getCache returns the stored data without fetching.
 */
package com.ju.component.rights.ui.uitemplate.cardview.vipcard.vipgroup;

import android.content.Context;

import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.utils.RightsImpUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.sysbos.entity.vipspecial.ResponseTemplateVipSpecial;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipGroupManager {
    private static final String TAG = "RightsImp-" + VipGroupManager.class.getSimpleName();

    /**
     * CopyOnWriteArrayList lets notifyChange iterate on the main thread while listeners are added
     * or removed from other threads, without ConcurrentModificationException.
     */
    private final List<OnVipDataChangeListener> mListenerList = new CopyOnWriteArrayList<>();

    private Context mContext;
    /**
     * Holds 0 when idle and 1 while a fetch task is queued or running.
     */
    private AtomicInteger mVipRequestCount = new AtomicInteger(0);

    private static volatile VipGroupManager sInstance;

    private VipGroupManager(Context context){
        init(context);
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used, and
     * contexts passed later are ignored.
     */
    public static VipGroupManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VipGroupManager.class) {
                if (sInstance == null) {
                    sInstance = new VipGroupManager(context);
                }
            }
        }
        return sInstance;
    }

    private void init(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
        registerEvents();
    }

    public ResponseTemplateVipSpecial getCache() {
        return RightsAssistantUtil.getInstance().getTemplateVipSpecial();
    }

    public void requestRemote() {
        requestRemoteInternal();
    }

    private void registerEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestRemote(VideoEduViewInfo.RefreshCornerMarkEvent event){
        LogUtil.d(TAG, "requestRemoteData");
        requestRemoteInternal();
    }

    public void requestRemoteInternal() {
        // Example: a refresh event arrives while the first fetch is still running; the count is 1,
        // so the call returns and no second task is queued.
        if (mVipRequestCount.get() >= 1) {
            LogUtil.i(TAG, "mVipRequestCount.get()>= 1,return");
            return;
        }
        mVipRequestCount.incrementAndGet();
        LogUtil.i(TAG, "requestRemoteInternal");
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Fresh data is requested with argument "1" first; if that gives null, the cached
                // value from getTemplateVipSpecial is used instead.
                ResponseTemplateVipSpecial resp = RightsAssistantUtil.getInstance().getTemplateVipSpecialData("1");
                if (resp == null) {
                    resp = RightsAssistantUtil.getInstance().getTemplateVipSpecial();
                }
                if (resp != null) {
                    LogUtil.d(TAG, "onSuccess() vip special data is ready, data: ", resp.toString());
                    notifyChange(resp);
                } else {
                    LogUtil.i(TAG, "onFailure() vip special data is not ready");
                    // Listeners get null when both sources are empty, so each onDataChange must
                    // handle null.
                    notifyChange(null);
                }
                // notifyChange only posts to the main thread, so a new request may start before
                // the listeners have run.
                mVipRequestCount.set(0);
            }
        });
    }

    public void addVipChangeListener(OnVipDataChangeListener listener) {
        LogUtil.i("addVipChangeListener size is ", mListenerList.size());
        // Null and duplicate listeners are ignored, so each listener is called once per change.
        if (listener == null || mListenerList.contains(listener)) {
            //ignore
            return;
        }
        mListenerList.add(listener);
    }

    public void removeVipChangeListener(OnVipDataChangeListener listener) {
        LogUtil.i("removeVipChangeListener size is ", mListenerList.size());
        if (listener == null || !mListenerList.contains(listener)) {
            //ignore
            return;
        }
        mListenerList.remove(listener);
    }

    private void notifyChange(ResponseTemplateVipSpecial resp) {
        LogUtil.i(TAG, "notifyChange, listener size:", mListenerList.size(), ", resp:", resp);
        RightsImpUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Every listener receives the same resp instance.
                for (OnVipDataChangeListener listener : mListenerList) {
                    if (null != listener) {
                        listener.onDataChange(resp);
                    }
                }
            }
        });
    }

    /**
     * 监听显示
     */
    public interface OnVipDataChangeListener {
        /**
         * 数据变化
         * @param resp 数据
         */
        void onDataChange(ResponseTemplateVipSpecial resp);
    }
}
