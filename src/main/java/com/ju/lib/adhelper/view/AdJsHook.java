/*
 * Exposes a small bridge object to page JavaScript and forwards each call to the Listener given at
 * construction. Every @JavascriptInterface method except onH5loadFinish logs its arguments first,
 * and every call is silently dropped when the listener is null.
 */
package com.ju.lib.adhelper.view;

import android.webkit.JavascriptInterface;

import com.ju.lib.utils.log.LogUtil;

public class AdJsHook {
    private static final String TAG = "AdJsHook";

    public static final String JS_OBJECT = "cmp";

    public interface Listener {
        void reportH5Log(String activityId, String itemId, String actionType, String duration, String extraMsg);

        void jumpForLightInteraction(String str);
        void finishH5Page();

        void onH5loadFinish();
    }

    private Listener mListener;

    public AdJsHook(Listener listener) {
        mListener = listener;
    }

    /**
     * WebView calls these methods on its own background thread rather than the main thread, so
     * listener code that touches views has to switch threads itself.
     */
    @JavascriptInterface
    public void reportH5Log(String activityId, String itemId, String actionType, String duration, String extraMsg) {
        LogUtil.i(TAG, "reportH5Log() activityId = ", activityId,
                ", itemId = ", itemId,
                ", actionType = ", actionType,
                ", duration = ", duration,
                ", extraMsg = ", extraMsg);
        if (mListener != null) {
            mListener.reportH5Log(activityId, itemId, actionType, duration, extraMsg);
        }
    }

    @JavascriptInterface
    public void jumpForLightInteraction(String json) {
        LogUtil.i(TAG, "jumpForLightInteraction() json = ", json);
        if (mListener != null) {
            mListener.jumpForLightInteraction(json);
        }
    }

    /**
     * The script-facing name finishActivity differs from the listener method it triggers,
     * finishH5Page.
     */
    @JavascriptInterface
    public void finishActivity() {
        LogUtil.i(TAG, "finishActivity");
        if (mListener != null) {
            mListener.finishH5Page();
        }
    }

    @JavascriptInterface
    public void onH5loadFinish() {
        if (mListener != null) {
            mListener.onH5loadFinish();
        }
    }
}
