/*
 * Describes the music player's state (status code, song identity and artwork, album, background
 * flag, source id, position, duration and entry type) as an event typed for the ISubscriber event
 * interface. The status constants run from 1 to 5: playing, paused, stopped and two destroy cases.
 * IMusicApi.getMusicCurrentStatus and getLastMusicHistory return it, and
 * MusicStatusEvent$$JsonObjectMapper maps it to and from JSON.
 */
package com.ju.component.music.entity;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class MusicStatusEvent implements ISubscriber.IEvent {
    public static final int STATUS_PLAYING = 0x01; // 正在播放
    public static final int STATUS_PAUSE = 0x02; // 暂停
    public static final int STATUS_STOP = 0x03;  // 停止
    public static final int STATE_DESDTROYNEEDLOGIN = 0x04; // 销毁，因为导航音乐或电影发生了 toast 提示
    public static final int STATE_DESTROYOTHER = 0x05; // 非登录退出播放所有的音乐类销毁操作
    public int mStatus; // 播放or暂停
    public String mSongId;
    public String mSongTitle;
    public String mSingerName;
    public String mSongPic;
    public String mProductCode;
    public String mAlbumId;
    public boolean mInBackgroundState = true; // 是否处于后台播放初始值true
    public String mThirdSrcId;// 用于统计单一来源
    public int mPosition; // 播放进度
    public int mDuration;// 播放时长
    public String mEnterType;

    /**
     * Leaves every field at its default, so mStatus is 0, which matches none of the STATUS or
     * STATE constants, and mInBackgroundState stays true.
     */
    public MusicStatusEvent() {
    }

    /**
     * Sets six fields; album, background flag, source id, position, duration and entry type keep
     * their defaults.
     */
    public MusicStatusEvent(int status, String songId, String songTitle, String singer, String pic, String productCode) {
        mStatus = status;
        mSongId = songId;
        mSongTitle = songTitle;
        mSingerName = singer;
        mSongPic = pic;
        mProductCode = productCode;
    }

    @Override
    public String toString() {
        return "MusicStatusEvent{" +
                "mStatus=" + mStatus +
                ", mSongId='" + mSongId + '\'' +
                ", mSongTitle='" + mSongTitle + '\'' +
                ", mSingerName='" + mSingerName + '\'' +
                ", mSongPic='" + mSongPic + '\'' +
                ", mProductCode='" + mProductCode + '\'' +
                ", mAlbumId='" + mAlbumId + '\'' +
                ", mInBackgroundState=" + mInBackgroundState +
                ", mThirdSrcId=" + mThirdSrcId +
                ", mPosition=" + mPosition +
                ", mDuration=" + mDuration +
                ", mEnterType='" + mEnterType + '\'' +
                '}';
    }
}
