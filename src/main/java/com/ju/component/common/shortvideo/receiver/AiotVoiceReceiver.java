/*
 * Turns voice-control broadcast intents into calls on one registered callback. onReceive compares
 * the intent action with the five action strings in AiotVoiceUtils and calls the matching callback
 * method, first reading an int offset or a float speed extra where the action needs one. Nothing
 * is dispatched until setAiotVoiceEvent has supplied a callback, and an action that matches none
 * of the five is only logged.
 */
package com.ju.component.common.shortvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;

public class AiotVoiceReceiver extends BroadcastReceiver {

    private static final String TAG = "AiotVoiceReceiver";

    /**
     * Target for decoded commands; it stays null until set, and replacing it sends later
     * broadcasts to the new callback.
     */
    private IAiotVoiceEvent mEvent;

    public interface IAiotVoiceEvent {

        void play();

        void pause();

        void fastback(int offset);

        void fastforward(int offset);

        void speed(float times);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG, "AiotVoiceReceiver onReceive action = ", intent.getAction());
        // Without a callback the broadcast is logged and then dropped.
        if (mEvent != null) {
            if (AiotVoiceUtils.AIOT_ACTION_PLAY.equals(intent.getAction())) {
                mEvent.play();
            } else if (AiotVoiceUtils.AIOT_ACTION_PAUSE.equals(intent.getAction())) {
                mEvent.pause();
            } else if (AiotVoiceUtils.AIOT_ACTION_FASTBACK.equals(intent.getAction())) {
                // A missing offset extra defaults to 0, so a bare fastback intent passes an offset
                // of zero.
                int offset = intent.getIntExtra(AiotVoiceUtils.KEY_OFFSET, 0);
                mEvent.fastback(offset);
            } else if (AiotVoiceUtils.AIOT_ACTION_FASTFORWARD.equals(intent.getAction())) {
                int offset = intent.getIntExtra(AiotVoiceUtils.KEY_OFFSET, 0);
                mEvent.fastforward(offset);
            } else if (AiotVoiceUtils.AIOT_ACTION_SPEED.equals(intent.getAction())) {
                // A missing times extra defaults to a multiplier of 1.
                float times = intent.getFloatExtra(AiotVoiceUtils.KEY_TIMES, 1);
                mEvent.speed(times);
            }
        }
    }

    /**
     * Passing null stops further dispatch without unregistering the receiver.
     */
    public void setAiotVoiceEvent(IAiotVoiceEvent event) {
        mEvent = event;
    }
}
