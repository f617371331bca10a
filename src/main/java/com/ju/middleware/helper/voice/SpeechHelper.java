/*
 * Exposes a static speech API that forwards every call unchanged to SpeechHelperDiff. When the
 * class is first loaded, it also registers a callback object through SpeechHelperDiff.init. The
 * callbacks link speech state to the rest of the middleware: they read the STR animation flag from
 * UnifiedTvConfigTool, store a speech-control status in AbilityManager and then touch a content
 * provider, and keep a sticky SpeechEvent in the event distribution service in step with the
 * speaking flag.
 */
package com.ju.middleware.helper.voice;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.SpeechEvent;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool;

public class SpeechHelper {
    /**
     * Same value as SpeechHelperDiff.XF_MODE_ENABLE, so it can be compared with the result of
     * getXFMode().
     */
    public static final int XF_MODE_ENABLE = 1;

    static {
        // Runs once when the class is initialised, so the callbacks are registered before any
        // forwarding method below executes.
        SpeechHelperDiff.init(new SpeechHelperDiff.SpeechHelperDiffHelper() {
            @Override
            public boolean isSTRAnimCompleted() {
                return UnifiedTvConfigTool.isSTRAnimCompleted();
            }

            @Override
            public void setSpeechControlStatus(boolean open) {
                // The boolean is stored as the string "1" or "0", and the provider is notified
                // only after AbilityManager holds the new value.
                AbilityManager.getInstance().setSpeechControlStatus(open ? "1" : "0");
                notifyContentProvider();
            }

            @Override
            public void notifySpeechEvent(boolean mIsSpeeching) {
                IEventDistributionService eventDistributionService = HostComponentContextHolder.get().getService(IEventDistributionService.class);
                SpeechEvent stickEvent = eventDistributionService.getStickEvent(SpeechEvent.class);
                // An existing sticky event is reused and reposted only when the flag changes, so
                // two calls with true post once; when no sticky event exists yet, a new one is
                // always posted.
                if (stickEvent != null) {
                    if (stickEvent.mIsSpeeching != mIsSpeeching) {
                        stickEvent.mIsSpeeching = mIsSpeeching;
                        eventDistributionService.postEvent(stickEvent);
                    }
                } else {
                    stickEvent = new SpeechEvent();
                    stickEvent.mIsSpeeching = mIsSpeeching;
                    eventDistributionService.postEvent(stickEvent);
                }
            }

            private void notifyContentProvider () {
                ContentResolver resolver = MiddlewareEnv.getInstance().getAppContext().getContentResolver();
                Uri uri = Uri.parse("content://com.zalmevik.provider.licenses/child_mode");
                try {
                    // An update with no values or selection serves only as a change signal; any
                    // exception is logged and swallowed, so the status already stored in
                    // AbilityManager stays in place.
                    resolver.update(uri, null, null, null);
                } catch (Exception e) {
                    LogUtil.e("SpeechHelper", e);
                }
            }
        });
    }

    public static void disableSpeech(Context context) {
        SpeechHelperDiff.disableSpeech(context);
    }

    public static void recoverSpeech(Context context) {
        SpeechHelperDiff.recoverSpeech(context);
    }
    public static void speechTextInIfly(Context context, String text) {
        SpeechHelperDiff.speechTextInIfly(context, text);
    }

    public static void speechTextHealth(Context context, String text) {
        SpeechHelperDiff.speechTextHealth(context, text);
    }

    public static boolean speechTextInIfly(Context context, String text, SpeechHelperDiff.SpeechListenerDiff listener) {
        return SpeechHelperDiff.speechTextInIfly(context, text, listener);
    }

    public static void stopSpeechIfly(Context context) {
        SpeechHelperDiff.stopSpeechIfly(context);
    }

    public static void destroy(Context context) {
        SpeechHelperDiff.destroy(context);
    }

    public static void speechTextInHisense(Context context, String text, int mode) {
        SpeechHelperDiff.speechTextInHisense(context, text, mode);
    }

    public static int getXFMode() {
        return SpeechHelperDiff.getXFMode();
    }

    /**
     * Adds nothing to SpeechListenerDiff; callers subclass it and override only the callbacks they
     * need.
     */
    public static class SpeechListener extends SpeechHelperDiff.SpeechListenerDiff {

    }
}
