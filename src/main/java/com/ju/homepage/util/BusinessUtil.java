/*
 * Reads and writes int settings stored for the host application, which is found through the home
 * page component environment. When the device configuration check passes, storage goes through
 * SharedPreferencesUtils; otherwise it uses a private preferences file named main_start. Both
 * methods need the whole environment chain to be present before they touch storage.
 */
package com.ju.homepage.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ju.device.ability.Configurations;
import com.ju.homepage.HomePageApiImp;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;

public class BusinessUtil {
    /**
     * Returns the caller's default when the environment holder, component context or host
     * application is missing.
     */
    public static int getMainSharedPrefsInt(Context context, String name, int value) {
        if (HomePageApiImp.getsEnvHolder() != null && HomePageApiImp.getsEnvHolder().getComponentContext() != null && HomePageApiImp.getsEnvHolder().getComponentContext().getHostApplication() != null) {
            Application application = HomePageApiImp.getsEnvHolder().getComponentContext().getHostApplication();
            if (Configurations.isVidaa6()) {
                return SharedPreferencesUtils.getInt(application, name, value);
            }
            SharedPreferences sp = application.getSharedPreferences("main_start", Context.MODE_PRIVATE);
            return sp.getInt(name, value);
        }
        return value;
    }

    /**
     * Does nothing when the environment chain is missing; in the main_start case apply() writes
     * the change asynchronously.
     */
    public static void putMainSharedPrefsInt(Context context, String key, int value) {
        if (HomePageApiImp.getsEnvHolder() != null && HomePageApiImp.getsEnvHolder().getComponentContext() != null && HomePageApiImp.getsEnvHolder().getComponentContext().getHostApplication() != null) {
            Application application = HomePageApiImp.getsEnvHolder().getComponentContext().getHostApplication();
            if (Configurations.isVidaa6()) {
                SharedPreferencesUtils.putInt(application, key, value);
                return;
            }
            SharedPreferences sp = application.getSharedPreferences("main_start", Context.MODE_PRIVATE);
            sp.edit().putInt(key, value).apply();
        }
    }
}
