/* Stand-in for the iFlytek speech SDK's VoiceJar, which is not served. */
package com.iflytek.voice;

import android.content.Context;

public class VoiceJar {
    private static VoiceJar sInstance;

    public static synchronized VoiceJar getVoiceJar(Context context) {
        if (sInstance == null) {
            sInstance = new VoiceJar();
        }
        return sInstance;
    }
}
