/*
 * Process-wide singleton that brackets one Glide load-cost measurement window. init stores a
 * config once, and only if it is non-null and has a non-empty result directory path. startTest and
 * endTest do nothing unless that config reports canTest. startTest records the start time and
 * clears the helper's temp and cached data; endTest records the end time and hands both timestamps
 * and a result file name to GlideLoadCostCacheHelper.writResult. mIsDetect links the two calls, so
 * a window must be started before endTest writes anything.
 */
package com.ju.lib.utils.glide.api.test.cost;

import android.text.TextUtils;

import com.ju.lib.utils.glide.imp.test.cost.GlideLoadCostCacheHelper;
import com.ju.lib.utils.glide.imp.test.cost.GlideLodeTestConfig;
import com.ju.lib.utils.log.LogUtil;

public class GlideLoadCostTestManager {

    private static final String TAG = "GlideLoadCostTestMgr";

    GlideLodeTestConfig mGlideLodeTestConfig;
    /**
     * Set once a valid config is stored; after that, init ignores every later config, even a
     * different one.
     */
    boolean initStatus = false;

    /**
     * volatile so that isDetect callers on other threads see the value written by startTest and
     * endTest.
     */
    volatile boolean mIsDetect = false;

    private long mStartTimeStamp = 0L;
    private long mEndTimeStamp = 0L;

    private GlideLoadCostTestManager() {

    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and the
     * JVM's class-init locking keeps it to one per process.
     */
    private static class SingletonHolder {
        public static GlideLoadCostTestManager sInstance = new GlideLoadCostTestManager();
    }

    public static GlideLoadCostTestManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public void init(GlideLodeTestConfig glideLodeTestConfig){

        if(initStatus){
            LogUtil.i(TAG,"not init again!!!");
            return;
        }

        // An invalid config leaves initStatus false, so init can be retried with a corrected
        // config.
        if(!checkConfigValid(glideLodeTestConfig)){
            LogUtil.i(TAG,"glideLodeTestConfig is invalid!!!");
            return;
        }

        mGlideLodeTestConfig = glideLodeTestConfig;

        if(!initStatus){
            initStatus = true;
        }
    }

    private boolean checkConfigValid(GlideLodeTestConfig glideLodeTestConfig){

        if(glideLodeTestConfig == null){
            LogUtil.i(TAG,"checkConfigValid, config cant be null");
            return false;
        }

        if(TextUtils.isEmpty(glideLodeTestConfig.getResultDirPath())){
            LogUtil.i(TAG,"checkConfigValid, resultDirPath is empty");
            return false;
        }

        return  true;
    }

    public void startTest(){

        if(!canTest()){
            LogUtil.i(TAG, "cant startTest, canTest is false, return");
            return;
        }

        // Keeps the first start time and cached data when startTest is called twice without an
        // endTest between.
        if(!mIsDetect){
            mStartTimeStamp = System.currentTimeMillis();
            GlideLoadCostCacheHelper.clearTempData();
            GlideLoadCostCacheHelper.clearCacheDate();
            mIsDetect = true;
            LogUtil.d(TAG, "startTest ...");
        }
    }

    public void endTest(){

        if(!canTest()){
            LogUtil.i(TAG, "cant endTest, canTest is false, return");
            return;
        }

        // No open window, so there is nothing to time or write.
        if(!mIsDetect){
            return;
        }

        mEndTimeStamp = System.currentTimeMillis();
        mIsDetect = false;
        LogUtil.d(TAG, "endTest ...");

        // The name ends with a fresh millisecond timestamp taken at write time, so repeated runs
        // write separate files in the same directory.
        if(mGlideLodeTestConfig != null && !TextUtils.isEmpty(mGlideLodeTestConfig.getResultDirPath())){
            GlideLoadCostCacheHelper.writResult(mStartTimeStamp,mEndTimeStamp,mGlideLodeTestConfig.getResultDirPath(),"glide_load_result_" + System.currentTimeMillis());
        }
    }

    public boolean isDetect() {
        return mIsDetect;
    }

    /**
     * False until init has stored a config, so every test call is a no-op before a successful
     * init.
     */
    public boolean canTest(){
        return mGlideLodeTestConfig != null && mGlideLodeTestConfig.canTest();
    }

}
