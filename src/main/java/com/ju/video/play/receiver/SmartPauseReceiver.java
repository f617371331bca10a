package com.ju.video.play.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能暂停: receives the TV's viewer-presence broadcast (extra "detectStatus": 1 pause, 2 resume)
 * and hands it to the players that asked for it. Listeners are held weakly, so a released player
 * drops out by itself.
 */
public class SmartPauseReceiver extends BroadcastReceiver {
    private static final String TAG = "SmartPauseReceiver2";

    public static final String ACTION_SMART_PAUSE = "com.ju.video.action.SMART_PAUSE";

    private static volatile SmartPauseReceiver sInstance;
    private static boolean sRegistered = false;

    private final List<WeakReference<ISmartPauseReceiveListener>> mListeners = new ArrayList<>();

    public static SmartPauseReceiver getInstance() {
        if (sInstance == null) {
            synchronized (SmartPauseReceiver.class) {
                if (sInstance == null) {
                    sInstance = new SmartPauseReceiver();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers the receiver once with the application context.
     */
    public static synchronized void initPlayBroadcastReceiver(Context context) {
        if (context == null) {
            LogUtil.i(TAG, "initPlayBroadcastReceiver context is null");
            return;
        }
        if (sRegistered) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext.registerReceiver(getInstance(), new IntentFilter(ACTION_SMART_PAUSE));
        sRegistered = true;
        LogUtil.i(TAG, "register smart pause broadcast");
    }

    public void addSmartPauseListener(ISmartPauseReceiveListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListeners) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                ISmartPauseReceiveListener old = mListeners.get(i).get();
                if (old == null) {
                    mListeners.remove(i);
                } else if (old == listener) {
                    return;
                }
            }
            mListeners.add(new WeakReference<>(listener));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !TextUtils.equals(intent.getAction(), ACTION_SMART_PAUSE)) {
            return;
        }
        LogUtil.i(TAG, "onReceive detectStatus=", intent.getIntExtra("detectStatus", 1));
        List<ISmartPauseReceiveListener> listeners = new ArrayList<>();
        synchronized (mListeners) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                ISmartPauseReceiveListener listener = mListeners.get(i).get();
                if (listener == null) {
                    mListeners.remove(i);
                } else {
                    listeners.add(listener);
                }
            }
        }
        for (ISmartPauseReceiveListener listener : listeners) {
            listener.handlerSmartPauseAction(intent);
        }
    }
}
