/*
 * Immutable carrier for one request that pairs a first-level category id with a list of
 * second-level category ids, a string type code, a sequence number and log info. Every field is
 * set once by the constructor and only read through getters.
 */
package com.ju.mdcommon.entity;

import com.ju.syscommon.entity.LogInfo;

import java.util.List;

public class AddNavToHomeEntity {

    private final long mFirstCategoryId;
    private final List<Long> mSecondCategoryIds;
    private final String mType;
    private final int mSeq;
    private final LogInfo mLogInfo;
    /**
     * The type codes are Strings, matching the String type of mType and getType(), so they compare
     * with equals rather than ==.
     */
    public static final String DETAIL_PUSH = "1";
    public static final String TOPIC_PUSH = "2";

    /* 新增短media 推送 */
    public static final String SHORTMEDIA_PUSH = "3";

    public static final int DEFAULT_SEQ = 0;

    /**
     * The list reference is stored exactly as passed, with no copy and no null check, so later
     * changes the caller makes to that list show through getSecondCategoryIds().
     */
    public AddNavToHomeEntity(long mFirstCategoryId, List<Long> mSecondCategoryIds, String mType, int mSeq, LogInfo logInfo) {
        this.mFirstCategoryId = mFirstCategoryId;
        this.mSecondCategoryIds = mSecondCategoryIds;
        this.mType = mType;
        this.mSeq = mSeq;
        this.mLogInfo = logInfo;
    }

    public long getFirstCategoryId() {
        return mFirstCategoryId;
    }

    public List<Long> getSecondCategoryIds() {
        return mSecondCategoryIds;
    }

    public String getType() {
        return mType;
    }

    public int getSeq() {
        return mSeq;
    }

    public LogInfo getLogInfo() {
        return mLogInfo;
    }

    @Override
    public String toString() {
        return "AddNavToHomeEntity{" +
                "mFirstCategoryId='" + mFirstCategoryId + '\'' +
                ", mSecondCategoryIds=" + mSecondCategoryIds +
                ", mType='" + mType + '\'' +
                ", mSeq=" + mSeq +
                ", mLogInfo=" + mLogInfo +
                '}';
    }
}
