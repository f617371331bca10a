package com.ju.lib.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.strategy.CallbackStrategy;
import com.ju.lib.utils.network.strategy.ICallbackStrategy;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 网络状态工具: 查询当前是否联网, 并在网络连通状态变化时通知注册的监听。
 * 高优先级监听在收到变化时立即 (在后台线程) 回调; 低优先级监听延迟 callbackAsyncDelay 后回调,
 * 开机后 elapsedRealtime 以内还会按策略在 callbackTotalDuration 内错开, 避免开机时集中联网。
 */
public class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    public enum CallbackPriority {
        High,
        Low,
    }

    public interface INetworkListener {
        void onChanged(NetworkInformation networkInformation);

        CallbackPriority getPriority();
    }

    private static final List<INetworkListener> sListeners = new CopyOnWriteArrayList<>();
    private static volatile Context sContext;
    private static volatile NetworkUtilsConfigure sConfigure;
    private static volatile Boolean sLastConnected;

    private NetworkUtil() {
    }

    /**
     * 初始化, 开始监听系统的网络变化广播。只有第一次成功的调用有效。
     */
    public static synchronized void init(Context context, NetworkUtilsConfigure configure) throws JuPlatException {
        if (context == null || configure == null) {
            throw new JuPlatException(0, "init() context or configure is null");
        }
        if (sContext != null) {
            LogUtil.w(TAG, "init() already done");
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sConfigure = configure;
        sLastConnected = isNetConnect(sContext);
        sContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNetworkChanged(isNetConnect(context), getNetworkType(context));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static boolean isNetConnect(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            LogUtil.e(TAG, "isNetConnect() ", e);
            return false;
        }
    }

    /**
     * 用 init 时的 Context 查询; 未初始化时返回 false
     */
    public static boolean isNetConnected() {
        return isNetConnect(sContext);
    }

    public static void registerNetworkChanged(INetworkListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregisterNetworkChanged(INetworkListener listener) {
        sListeners.remove(listener);
    }

    /**
     * 等待网络连通: 现在已联网则立即回调一次, 否则在下一次连通时回调一次, 之后不再回调。
     */
    public static void observeNetworkConnected(final INetworkListener listener) {
        if (listener == null) {
            return;
        }
        if (isNetConnected()) {
            deliver(listener, new NetworkInformation(true, getNetworkType(sContext)));
            return;
        }
        registerNetworkChanged(new INetworkListener() {
            @Override
            public void onChanged(NetworkInformation networkInformation) {
                if (networkInformation.isConnected()) {
                    unregisterNetworkChanged(this);
                    listener.onChanged(networkInformation);
                }
            }

            @Override
            public CallbackPriority getPriority() {
                return listener.getPriority();
            }
        });
    }

    static void onNetworkChanged(boolean connected, int networkType) {
        Boolean last = sLastConnected;
        sLastConnected = connected;
        if (last != null && last == connected) {
            return;
        }
        LogUtil.i(TAG, "onNetworkChanged connected=", connected, ", type=", networkType);
        NetworkInformation information = new NetworkInformation(connected, networkType);
        List<INetworkListener> lowPriority = new ArrayList<>();
        for (INetworkListener listener : sListeners) {
            if (listener.getPriority() == CallbackPriority.High) {
                deliver(listener, information);
            } else {
                lowPriority.add(listener);
            }
        }
        if (lowPriority.isEmpty()) {
            return;
        }
        NetworkUtilsConfigure configure = sConfigure;
        long asyncDelay = configure == null ? 0 : configure.mCallbackAsyncDelay;
        ICallbackStrategy strategy = null;
        if (configure != null && SystemClock.elapsedRealtime() < configure.mElapsedRealtime
                && configure.mCallbackStrategyType == NetworkUtilsConfigure.CallbackStrategyType.TotalDuration) {
            strategy = new CallbackStrategy(configure.mCallbackTotalDuration / lowPriority.size());
        }
        for (final INetworkListener listener : lowPriority) {
            long delay = asyncDelay + (strategy == null ? 0 : strategy.getDelay());
            final NetworkInformation info = information;
            ThreadManager.getSchedulePool().schedule(new Runnable() {
                @Override
                public void run() {
                    deliver(listener, info);
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }

    private static void deliver(INetworkListener listener, NetworkInformation information) {
        try {
            listener.onChanged(information);
        } catch (Exception e) {
            LogUtil.e(TAG, "deliver() ", e);
            NetworkUtilsConfigure configure = sConfigure;
            if (configure != null && configure.mException != null) {
                configure.mException.onException(e);
            }
        }
    }

    private static int getNetworkType(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getType() : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
