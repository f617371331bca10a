/*
 * Stick event wrapping one boolean set at construction. canSong returns it, and there is no
 * setter, so a different value needs a new event.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * Tlkg是否支持唱歌的事件
 */

public class TlkgSupportEvent implements ISubscriber.IStickEvent {
    private boolean mCanSong;

    public TlkgSupportEvent(boolean canSong) {
        mCanSong = canSong;
    }

    public boolean canSong() {
        return mCanSong;
    }
}
