package com.ju.plat.businessframe.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Handler on which the answers of business requests are delivered; by default on the main thread.
 */
public class BusinessHandler extends Handler {
    private final Context mContext;

    public BusinessHandler(Context context) {
        this(context, Looper.getMainLooper());
    }

    public BusinessHandler(Context context, Looper looper) {
        super(looper);
        mContext = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
