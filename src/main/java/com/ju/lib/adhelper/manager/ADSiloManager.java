package com.ju.lib.adhelper.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the ad screens when the TV's system UI moves the user out of this application's silo and
 * back into it (broadcast "com.fenmevik.tv.systemui.SILO_CHANGED").
 */
public class ADSiloManager extends BroadcastReceiver {
    private static final String TAG = "ADSiloManager";
    private static final String ACTION_SILO_CHANGED = "com.fenmevik.tv.systemui.SILO_CHANGED";
    private static final String EXTRA_CURRENT_SILO = "fenmevik_current_silo";
    private static final String EXTRA_PREVIOUS_SILO = "fenmevik_previous_silo";

    /**
     * The silo the user went to (on leaving) or came from (on coming back).
     */
    public enum ADSiloType {
        LiveTV, OnDemand, Education, AppCenter, GameCenter, Shopping, Other;

        static ADSiloType of(String silo) {
            for (ADSiloType type : values()) {
                if (type.name().equals(silo)) {
                    return type;
                }
            }
            return Other;
        }
    }

    public interface ADSiloChangeListener {
        void adSiloLeft(ADSiloType type);

        void adSiloBack(ADSiloType type);
    }

    private static volatile ADSiloManager sInstance;

    private final String mMySilo;
    private final String mPackageName;
    private final CopyOnWriteArrayList<ADSiloChangeListener> mListeners = new CopyOnWriteArrayList<>();

    private ADSiloManager(Application application) {
        mPackageName = application.getPackageName();
        mMySilo = "com.fenmevik.tv.vod".equals(mPackageName) ? "OnDemand" : mPackageName;
        application.registerReceiver(this, new IntentFilter(ACTION_SILO_CHANGED));
    }

    public static ADSiloManager getsInstance(Application application) {
        if (sInstance == null) {
            synchronized (ADSiloManager.class) {
                if (sInstance == null) {
                    sInstance = new ADSiloManager(application);
                }
            }
        }
        return sInstance;
    }

    public void registerADSiloChangeListener(ADSiloChangeListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void unregisterADSiloChangeListener(ADSiloChangeListener listener) {
        mListeners.remove(listener);
    }

    private boolean isMine(String silo) {
        return TextUtils.equals(mMySilo, silo) || TextUtils.equals(mPackageName, silo);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_SILO_CHANGED.equals(intent.getAction())) {
            return;
        }
        String current = intent.getStringExtra(EXTRA_CURRENT_SILO);
        String previous = intent.getStringExtra(EXTRA_PREVIOUS_SILO);
        boolean prevIsMe = isMine(previous);
        boolean newIsMe = isMine(current);
        LogUtil.i(TAG, "silo changed: ", previous, " -> ", current);
        if (prevIsMe && !newIsMe) {
            ADSiloType type = ADSiloType.of(current);
            for (ADSiloChangeListener listener : mListeners) {
                listener.adSiloLeft(type);
            }
        } else if (!prevIsMe && newIsMe) {
            ADSiloType type = ADSiloType.of(previous);
            for (ADSiloChangeListener listener : mListeners) {
                listener.adSiloBack(type);
            }
        }
    }
}
