/* Stand-in for the iFlytek speech SDK's SpeechEvaluator (no engine here: evaluating reports "engine not available"), which is not served. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechEvaluator {
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ERROR_ENGINE_NOT_AVAILABLE);
        }
        return new SpeechEvaluator();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (listener != null) {
            listener.onError(new SpeechError(ERROR_ENGINE_NOT_AVAILABLE, "speech engine not available"));
        }
        return ERROR_ENGINE_NOT_AVAILABLE;
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return ERROR_ENGINE_NOT_AVAILABLE;
    }

    public boolean isEvaluating() {
        return false;
    }

    public void cancel() {
    }

    public void stopEvaluating() {
    }
}
