/*
 * Wraps one DataSongInfo passed to the constructor and exposes it read-only through getmSong;
 * three int priority constants run from 1 (low) to 3 (high).
 */
package com.ju.middleware.ui.adapt.eventbus;

import com.ju.sysonline.homepage.entity.DataSongInfo;

/**
 * 歌曲消息体event
 */
public class SingEvent {

    public static final int PRIORITY_LOW = 1;

    public static final int PRIORITY_MID = 2;

    public static final int PRIORITY_HIGH = 3;

    public SingEvent(DataSongInfo song) {
        mSong = song;
    }

    private DataSongInfo mSong;

    public DataSongInfo getmSong() {
        return mSong;
    }
}
