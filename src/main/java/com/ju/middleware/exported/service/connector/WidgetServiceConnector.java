package com.ju.middleware.exported.service.connector;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

/**
 * Client side of the widget data service: sends widget events to the widget app's service, whose
 * action is INTENT_ACTION followed by "." and the widget app's package name.
 */
public class WidgetServiceConnector extends Connector implements IWidgetServiceConnector {
    private static final String TAG = "WidgetServiceConnector";

    public static final String KEY_ACT = "act";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_SENDER = "sender";
    public static final String KEY_VER = "ver";
    public static final String KEY_PID = "pid";
    public static final String KEY_WID = "wid";
    public static final String KEY_DATA = "data";

    private final Context mContext;

    public WidgetServiceConnector(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
    }

    @Override
    public void sendData(Intent in) {
        if (in == null || mContext == null) {
            return;
        }
        in.putExtra(KEY_SENDER, mContext.getPackageName());
        startService(mContext, in);
    }

    /**
     * Tells the widget app (packageName) that the data of widget wid of provider pid changed.
     */
    public void notifyWidgetDataUpdated(String packageName, int ver, String pid, String wid, String data) {
        if (TextUtils.isEmpty(packageName)) {
            LogUtil.e(TAG, "notifyWidgetDataUpdated no package, wid=", wid);
            return;
        }
        Intent intent = new Intent(INTENT_ACTION + "." + packageName);
        intent.setPackage(packageName);
        intent.putExtra(KEY_ACT, ACT_UPDATE_WIDGET_DATA);
        intent.putExtra(KEY_PACKAGE_NAME, packageName);
        intent.putExtra(KEY_VER, ver);
        intent.putExtra(KEY_PID, pid);
        intent.putExtra(KEY_WID, wid);
        intent.putExtra(KEY_DATA, data);
        sendData(intent);
    }
}
