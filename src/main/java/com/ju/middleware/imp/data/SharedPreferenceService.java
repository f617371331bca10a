/*
 * Returns SharedPreferences through the context given at construction, either by name or as the
 * default file. When that context is null, both methods print a stack trace and return null
 * instead of throwing.
 */
package com.ju.middleware.imp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ju.middleware.api.service.data.ISharedPreferenceService;

public class SharedPreferenceService implements ISharedPreferenceService {
    private Context mContext;

    public SharedPreferenceService(Context context) {
        mContext = context;
    }


    @Override
    public SharedPreferences getHostSp(String name, int mode) {
        if (mContext == null) {
            printException("mContext is null");
            return null;
        }
        return mContext.getSharedPreferences(name, mode);
    }

    @Override
    public SharedPreferences getHostDefaultSp(int mode) {
        if (mContext == null) {
            printException("mContext is null");
            return null;
        }
        // The mode argument is not used; the default file is opened with PreferenceManager's own
        // name and mode.
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    private void printException(String e) {
        // The exception is created only so its stack trace can be printed; it is never thrown.
        new Exception(e).printStackTrace();
    }
}
