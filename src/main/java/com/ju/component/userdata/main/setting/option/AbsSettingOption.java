/*
 * Base for setting sources that read a value of type S for a request of type T and write one back;
 * each source reports whether it stores data locally or remotely.
 */
package com.ju.component.userdata.main.setting.option;

import android.content.Context;

public abstract class AbsSettingOption<T, S> {

    public static class StorageType {
        public static final int LOCAL = 1;
        public static final int REMOTE = 2;
    }

    protected Context mContext;

    AbsSettingOption(Context context) {
        // Keeps only the application context, so holding an option does not retain an activity.
        mContext = context.getApplicationContext();
    }

    public abstract int getStorageType();

    public abstract S get(T request);

    public abstract int set(T request);

    public int delete(T request) {
        // The default delete does nothing and reports 0; only subclasses that override it remove
        // data.
        return 0;
    }
}
