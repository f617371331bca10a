/* Stand-in for Alibaba's Dalvik runtime tweak (com.taobao.android.runtime), which is not served; it does nothing. */
package com.taobao.android.runtime;

import android.content.Context;

public class AndroidRuntime {

    private static final AndroidRuntime INSTANCE = new AndroidRuntime();

    public static AndroidRuntime getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean enable) {
    }

    public void setVerificationEnabled(boolean enabled) {
    }
}
