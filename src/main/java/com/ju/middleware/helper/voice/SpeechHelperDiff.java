/*
 * Holds the static speech entry points that SpeechHelper forwards to, together with the callback
 * interface SpeechHelper registers and a listener base class. As shown, the void calls have empty
 * bodies, the boolean speak calls return false, and getXFMode reports XF_MODE_DISABLE.
 */
package com.ju.middleware.helper.voice;

import android.content.Context;
import android.os.Bundle;

public class SpeechHelperDiff {
    private static final String TAG = "SpeechHelperDiff";
    public static final int XF_MODE_DISABLE = 0;
    public static final int XF_MODE_ENABLE = 1;
    public static void init(SpeechHelperDiffHelper helper) {

    }

    public static void disableSpeech(Context context) {

    }

    public static void recoverSpeech(Context context) {

    }

    public static void speechTextInIfly(Context context, String text) {

    }

    public static void speechTextHealth(Context context, String text) {

    }


    private static boolean speechText(Context context, String text, SpeechListenerDiff listener, boolean isCloud, boolean isOffline) {
        return false;
    }

    public static boolean speechTextInIfly(Context context, String text, SpeechListenerDiff listener) {
        return false;
    }


    public static void stopSpeechIfly(Context context) {

    }

    public static void destroy(Context context) {

    }


    /**
     * Returns 0, which differs from XF_MODE_ENABLE (1), so callers comparing against the enable
     * value see the mode as off.
     */
    public static int getXFMode() {
        return XF_MODE_DISABLE;
    }


    public static void speechTextInHisense(Context context, String text, int mode) {

    }

    /**
     * Implemented in SpeechHelper's static block: it queries the STR animation state, records
     * whether speech control is open, and publishes whether speech is in progress.
     */
    public interface SpeechHelperDiffHelper {
        boolean isSTRAnimCompleted();
        void setSpeechControlStatus(boolean open);
        void notifySpeechEvent(boolean mIsSpeeching);
    }

    /**
     * Each callback defaults to an empty body, so a subclass overrides only the events it handles;
     * onCompleted receives an Exception argument.
     */
    public static class SpeechListenerDiff {
        public void onSpeakBegin() {

        }
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }
        public void onSpeakPaused() {

        }
        public void onSpeakResumed() {

        }
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }
        public void onCompleted(Exception error) {

        }
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    }

}
