/*
 * Listens for a single broadcast action and turns it into clear-broadcast info by reading a secure
 * setting. getFilter limits delivery to that action, and parseIntent maps the setting's value to a
 * status: setting 1 gives status 0, which the monitor treats as clear the cache, and setting 0
 * gives status 1. A missing setting, any other value, another action or an exception yields null.
 */
package com.ju.homepage.launcher.contentview.datasource.tv;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.ju.plat.businessframe.base.AbstractLogicModuleReceiver;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogicModule;

import java.io.Serializable;
import java.util.Map;

public class HisenseTvClearCacheBroadcastReceiver extends AbstractLogicModuleReceiver {
    private static final String TAG = "HisenseTvClearCacheBroadcastReceiver";

    public HisenseTvClearCacheBroadcastReceiver(ILogicModule owner, Map<String, ICallback> mapCallback) throws BusinessLogicException {
        super(owner, mapCallback);
    }

    private final static String CLEAR_CACHE_INTENT = "com.zalmevik.infocontroller.intent.cachepolicy";

    @Override
    public Serializable parseIntent(Context context, Intent intent) {
        if (CLEAR_CACHE_INTENT.equals(intent.getAction())) {
            try {
                // The default of -1 marks an absent setting; a value such as 2 matches no branch
                // and falls through to the final return null.
                int state = Settings.Secure.getInt(context.getContentResolver(), "policy_cache_del_enable", -1);
                if (state == -1) {
                    return null;
                } else if (state == 1) {
                    return new HisenseTvClearBroadcastInfo(0);
                } else if (state == 0) {
                    return new HisenseTvClearBroadcastInfo(1);
                }
            } catch (Exception e) {
                // Any failure while reading the setting is printed and the method returns null.
                e.printStackTrace();
            }
        }
        return null;
    }
    @Override
    public IntentFilter getFilter() throws BusinessLogicException {
        IntentFilter f = new IntentFilter();
        f.addAction(CLEAR_CACHE_INTENT);
        return f;
    }

}
