/*
 * Broadcast receiver that turns voice playback intents into calls on a registered IAiotVoiceEvent,
 * matching each intent's action against the constants in AiotVoiceUtils.
 */
package com.ju.vod.main.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;

public class AiotVoiceReceiver extends BroadcastReceiver {
    private static final String TAG = "AiotVoiceReceiver";

    private IAiotVoiceEvent mEvent;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG, "AiotVoiceReceiver onReceive action = ", intent.getAction());
        // Until setAiotVoiceEvent supplies a handler, every broadcast is only logged; actions that
        // match none of the five constants are ignored.
        if (null != mEvent) {
            if (AiotVoiceUtils.AIOT_ACTION_PLAY.equals(intent.getAction())) {
                mEvent.play();
            } else if (AiotVoiceUtils.AIOT_ACTION_PAUSE.equals(intent.getAction())) {
                mEvent.pause();
            } else if (AiotVoiceUtils.AIOT_ACTION_FASTBACK.equals(intent.getAction())) {
                // An intent without the offset extra seeks by 0.
                int offset = intent.getIntExtra(AiotVoiceUtils.KEY_OFFSET, 0);
                mEvent.fastback(offset);
            } else if (AiotVoiceUtils.AIOT_ACTION_FASTFORWARD.equals(intent.getAction())) {
                int offset = intent.getIntExtra(AiotVoiceUtils.KEY_OFFSET, 0);
                mEvent.fastforward(offset);
            } else if (AiotVoiceUtils.AIOT_ACTION_SPEED.equals(intent.getAction())) {
                // Speed defaults to 1 when the times extra is absent; for example, a speed intent
                // with no extras calls speed(1.0f).
                float times = intent.getFloatExtra(AiotVoiceUtils.KEY_TIMES, 1);
                mEvent.speed(times);
            }
        }
    }

    /**
     * Replaces any earlier handler; passing null stops dispatch.
     */
    public void setAiotVoiceEvent(IAiotVoiceEvent event) {
        mEvent = event;
    }

    public interface IAiotVoiceEvent {
        void play();
        void pause();
        void fastback(int offset);
        void fastforward(int offset);
        void speed(float times);
    }
}
