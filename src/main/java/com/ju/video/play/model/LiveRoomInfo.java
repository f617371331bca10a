/*
 * Holds one live room's id, name, language, level, live state, time window and default flag.
 * Values come in through the constructors, through set, which copies every field, or through
 * setInfo, which copies all but the live state and times. reset clears the room data but leaves
 * the default flag as it is.
 */
package com.ju.video.play.model;

/**
 * 此类用于封装视频的直播频道的信息。
 */
public class LiveRoomInfo {
    private final static String TAG = "LiveRoomInfo";

    private String mRoomId;
    private String mRoomName;
    private int mLevel;
    private String mLanguage;
    private boolean mLiving;
    private String mStartTime;
    private String mEndTime;
    private boolean mDefault;

    public LiveRoomInfo() {
        super();
        reset();
    }

    public LiveRoomInfo(LiveRoomInfo obj) {
        super();
        // Uses setInfo, so the copy's live state and times keep their Java defaults of false and
        // null, and a null obj leaves every field at its default.
        setInfo(obj);
    }

    public LiveRoomInfo(String roomId, String roomName, String lang,
                        int level, boolean isDefault) {
        // Chains to the full constructor with isLiving true and no start or end time, then sets
        // the default flag, which that constructor does not take.
        this(roomId, roomName, lang, level, true, null, null);
        this.mDefault = isDefault;
    }

    public LiveRoomInfo(String roomId, String roomName, String lang,
                        int level, boolean isLiving, String startTime, String endTime) {
        super();
        this.mRoomId = roomId;
        this.mRoomName = roomName;
        this.mLanguage = lang;
        this.mLevel = level;
        this.mLiving = isLiving;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getmRoomName() {
        return mRoomName;
    }

    public boolean isLiving() {
        return mLiving;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public boolean isDefault() {
        return mDefault;
    }

    public void setDefault(boolean state) {
        this.mDefault = state;
    }

    public void set(LiveRoomInfo obj) {
        if (obj == null) {
            return;
        }

        mRoomId = obj.getRoomId();
        mRoomName = obj.getmRoomName();
        mLanguage = obj.getLanguage();
        mLevel = obj.getLevel();
        mLiving = obj.isLiving();
        mStartTime = obj.getStartTime();
        mEndTime = obj.getEndTime();
        mDefault = obj.isDefault();
    }

    public void setInfo(LiveRoomInfo obj) {
        if (obj == null) {
            return;
        }

        // Copies only the id, name, language, level and default flag; mLiving, mStartTime and
        // mEndTime keep their current values.
        mRoomId = obj.getRoomId();
        mRoomName = obj.getmRoomName();
        mLanguage = obj.getLanguage();
        mLevel = obj.getLevel();
        mDefault = obj.isDefault();
    }

    public void reset() {
        // mDefault is not touched here, so a room marked default stays default after reset.
        mRoomId = null;
        mRoomName = null;
        mLanguage = null;
        mLevel = 0;
        mLiving = false;
        mStartTime = null;
        mEndTime = null;
    }

    @Override
    public String toString() {
        return "liveRoomInfo" + ": id=" + mRoomId + " name=" + mRoomName + " level=" + mLevel
                + " language=" + mLanguage + " isDefault:"+mDefault;
    }
}
