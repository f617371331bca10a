/* Stand-in for the speech SDK's HisAppControl, which is not served. */
package com.zalmevik.keylab.speech.appcontrol;

import android.content.Context;
import android.util.Log;

/**
 * Asks the player app to play the item of a voice command. The speech SDK's channel to the
 * player is not available, so the request is only logged.
 */
public class HisAppControl {
    private static final String TAG = "HisAppControl";

    private HisAppControl() {
    }

    /**
     * @param para the media url, optionally followed by "," and a parameter
     * @param index the item in the list
     * @param append 1 to add to what is playing, 0 to open
     */
    public static void playVideo(Context context, String para, int index, int append) {
        Log.i(TAG, "playVideo para=" + para + " index=" + index + " append=" + append);
    }
}
