/*
 * Retry timing settings made of an initial retry time, a maximum retry time and a per-level count,
 * with defaults of 20, 100 and 3. isValid checks the rules in a fixed order and logs the first one
 * broken.
 */
package com.qihoo360.common.upgrade.entity;

import android.util.Log;

public class TaskRetryParam {

    public long initRetryTime;
    public long maxRetryTime;
    public int levelMaxCount;

    private static final int DEFAULT_LEVEL_MAX_COUNT = 3;
    /**
     * Upper bounds enforced by isValid; the defaults sit within them.
     */
    private static final int MAX_LEVEL_MAX_COUNT = 6;
    private static final long DEFAULT_INIT_RETRY_TIME = 20;
    private static final long DEFAULT_MAX_RETRY_TIME = 100;
    private static final long MAX_MAX_RETRY_TIME = 3600;

    public TaskRetryParam() {
        this.initRetryTime = DEFAULT_INIT_RETRY_TIME;
        this.maxRetryTime = DEFAULT_MAX_RETRY_TIME;
        this.levelMaxCount = DEFAULT_LEVEL_MAX_COUNT;
    }

    public TaskRetryParam(long initRetryTime, long maxRetryTime, int levelMaxCount) {

        this.initRetryTime = initRetryTime;
        this.maxRetryTime = maxRetryTime;
        this.levelMaxCount = levelMaxCount;

    }

    public boolean isValid(){
        // Checks run in this order: all three values positive, initial time not above the maximum,
        // maximum at most 3600, level count at most 6. (50, 30, 2) fails the second check, (20,
        // 4000, 3) fails the third and (20, 100, 7) fails the fourth, while the defaults pass.
        if(initRetryTime <=0 || maxRetryTime<=0 || levelMaxCount<=0){
            Log.w("TaskRetryParam","invalid, initRetryTime : "+initRetryTime+", maxRetryTime : "+maxRetryTime+", levelMaxCount : "+levelMaxCount);
            return  false;
        }else if(initRetryTime>maxRetryTime){
            Log.w("TaskRetryParam","invalid, initRetryTime > maxRetryTime, initRetryTime : "+initRetryTime+", maxRetryTime : "+maxRetryTime+", levelMaxCount : "+levelMaxCount);
            return  false;
        }else if(maxRetryTime>MAX_MAX_RETRY_TIME){
            Log.w("TaskRetryParam","invalid, maxValue > MAX_MAX_RETRY_TIME, invalid setting ," +
                    "maxRetryTime : "+maxRetryTime+", MAX_MAX_RETRY_TIME : "+MAX_MAX_RETRY_TIME);
            return  false;
        }else if(levelMaxCount>MAX_LEVEL_MAX_COUNT){
            Log.w("TaskRetryParam","invalid, levelMaxCount > MAX_LEVEL_MAX_COUNT, invalid setting ," +
                    "levelMaxCount : "+levelMaxCount+", MAX_LEVEL_MAX_COUNT : "+MAX_LEVEL_MAX_COUNT);
            return  false;
        }else {
            return  true;
        }
    }

    @Override
    public String toString() {
        return "TaskRetryParam{" +
                "initRetryTime=" + initRetryTime +
                ", maxRetryTime=" + maxRetryTime +
                '}';
    }
}
