/*
 * Reports the current time to the logic module framework whenever the system minute tick or time
 * change broadcast arrives. getFilter registers both actions with the highest priority value, and
 * parseIntent answers each of them with a fresh Calendar.
 */
package com.ju.common.logic.module.systeminfo.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModuleReceiver;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogicModule;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

public class TimeDateReceiver extends AbstractLogicModuleReceiver {
    private static final String TAG = "TimeDateReceiver";

    public TimeDateReceiver(ILogicModule logicModule, Map<String, ICallback> callbackMap) throws BusinessLogicException {
        super(logicModule, callbackMap);
    }

    @Override
    public IntentFilter getFilter() throws BusinessLogicException {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // Integer.MAX_VALUE is the largest priority value an IntentFilter can carry.
        intentFilter.setPriority(Integer.MAX_VALUE);
        return intentFilter;
    }

    @Override
    public Serializable parseIntent(Context context, Intent intent) {
        LogUtil.i(TAG, "parseIntent(), intent : ", intent);
        Object dateTime = null;
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) ||
                Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
            // Calendar.getInstance gives the current moment in the default time zone and locale,
            // and Calendar implements Serializable, so the cast below holds.
            dateTime = Calendar.getInstance();
        }
        // Any other action returns null.
        return (Serializable) dateTime;
    }

}
