/*
 * Routes reads and writes of one SettingInfo to the AbsSettingOption that SettingOptionManager
 * picks for its programId. After a successful write it tells the registered listeners. When the
 * option's storage type is 1, listeners receive the value read back from the option; otherwise
 * they receive the SettingInfo that was passed in. Listeners are called synchronously on the
 * thread that called setOne.
 */
package com.ju.component.userdata.main.setting;

import android.content.Context;

import com.ju.component.userdata.api.ISetting;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.component.userdata.main.setting.option.AbsSettingOption;
import com.ju.component.userdata.main.setting.option.SettingOptionManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingManager {
    private static volatile SettingManager sInstance;
    private static final String TAG = "ud-SettingManager";

    private Context mContext = null;
    /**
     * Copy-on-write so notifyListener can iterate while listeners are added or removed on other
     * threads.
     */
    private List<ISetting.OnSettingUpdateListener> mListeners = new CopyOnWriteArrayList<>();

    public SettingManager(Context context) {
        mContext = context;
    }

    /**
     * Double-checked singleton; the context of the first call is the one kept.
     */
    public static SettingManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SettingManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns whatever the chosen option's get yields for this info, or null for missing input.
     */
    public Object getOne(SettingParam param) {
        if (param == null || param.settingInfo == null) {
            LogUtil.i(TAG, "getOne()  param or param.settingInfo == null ", param);
            return null;
        }
        LogUtil.i(TAG, "getOne()  param = ", param);
        SettingInfo info = param.settingInfo;
        AbsSettingOption option
                = SettingOptionManager.getInstance(mContext, info.getProgramId());
        return option.get(info);
    }

    /**
     * Returns the option's set result, or -1 for missing input; listeners are called only when the
     * result is 0.
     */
    public int setOne(SettingParam param) {
        if (param == null || param.settingInfo == null) {
            LogUtil.i(TAG, "setOne()  param or param.settingInfo == null ", param);
            return -1;
        }
        LogUtil.i(TAG, "setOne()  param = ", param);
        SettingInfo info = param.settingInfo;
        AbsSettingOption option
                = SettingOptionManager.getInstance(mContext, info.getProgramId());
        int result = option.set(info);
        if (result == 0) {
            // For storage type 1, listeners get the object option.get returns, cast to
            // SettingInfo, instead of the request object.
            if (option.getStorageType() == 1) {
                notifyListener((SettingInfo) option.get(info));
            } else {
                notifyListener(info);
            }
        }
        return result;
    }

    private void notifyListener(SettingInfo info) {
        LogUtil.i(TAG, "notifyListener, listener:", mListeners.size());
        for (ISetting.OnSettingUpdateListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            listener.onSettingUpdate(info);
        }
    }

    /**
     * A listener that is already present is not added a second time.
     */
    public void addOnSettingUpdateListener(ISetting.OnSettingUpdateListener listener) {
        LogUtil.i(TAG, "addOnSettingUpdateListener, listener:", listener);
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnSettingUpdateListener(ISetting.OnSettingUpdateListener listener) {
        LogUtil.i(TAG, "removeOnSettingUpdateListener, listener:", listener);
        mListeners.remove(listener);
    }

}
