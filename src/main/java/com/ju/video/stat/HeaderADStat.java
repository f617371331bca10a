/*
 * Tracks one timing record per front-patch ad request, keyed by play sequence id, and hands it to
 * ADHelper.reportAdPathTime once the main content's first frame starts or playback stops.
 * setPositiveInfo creates the record, setRequestTimeout, setRequestEnd and setPlayError fill it
 * in, and onPositiveFirstFrameStart or StopOrRelease report and remove it. Every map change runs
 * in a Runnable posted to one handler on the ad handler thread's looper, so the steps run in post
 * order, and a call for an id whose record does not exist yet is logged and dropped. The map is
 * capped by evicting its oldest entry.
 */
package com.ju.video.stat;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.ADManager;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.vendor.hisense.ad.ADHelper;
import com.ju.video.vendor.hisense.ad.models.ADFrontPatchTimeInfo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HeaderADStat {

    private static final String TAG = "HeaderADStat";
    private Context mContext;
    /**
     * Sequence id to record; entries leave only through eviction in setPositiveInfo or through
     * reportAdInfo.
     */
    private ConcurrentHashMap<String, ADFrontPatchTimeInfo> mConcurrentHashMap = new ConcurrentHashMap<String, ADFrontPatchTimeInfo>();
    /**
     * Eviction happens when size has reached 2 before a put, so with distinct ids at most 2
     * records exist.
     */
    private static final int MAX_SIZE =  2;

    private Handler mWorkHandler;
    private static HeaderADStat sInstance;

    private HandlerThread mHandlerThread = new HandlerThread("HeaderADStat");

    /**
     * The first caller's context fixes the stored application context; contexts passed later are
     * ignored.
     */
    public static HeaderADStat getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HeaderADStat(context);
        }

        return sInstance;
    }

    private HeaderADStat(Context context) {
        LogUtil.i(TAG,"HeaderADStat constructor");
        mHandlerThread.start();
        mContext = context.getApplicationContext();
        // Work goes to the ad handler thread's looper, so all Runnables posted here run one at a
        // time in post order.
        mWorkHandler = new Handler( ADManager.getAdHandlerThread().getLooper());
    }




    public void setPositiveInfo(final MediaInfo info){
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without a sequence id there is no key to file the record under, so nothing is
                // stored.
                if(info == null || TextUtils.isEmpty(info.playSequenceId)){
                    LogUtil.i(TAG,"setPositiveInfo info or SequenceId is null");
                    return;
                }
                LogUtil.i(TAG,"juthread->ad>setPositiveInfo size=",mConcurrentHashMap.size());
                // Eviction runs before the put even when the id is already present, e.g. with
                // records A and B stored, re-adding A evicts the older of the two and then puts a
                // fresh A.
                if(mConcurrentHashMap.size()>=MAX_SIZE){
                    checkAndRemoveMap();
                }

                LogUtil.i(TAG," setPositiveInfo ",info.playSequenceId," ",info.title );
                ADFrontPatchTimeInfo mADFrontPatchTimeInfo = new ADFrontPatchTimeInfo();
                // Wall-clock creation time, used only to pick the oldest entry for eviction; the
                // eventTime fields use elapsedRealtime instead, so the two are not comparable.
                mADFrontPatchTimeInfo.createTime = System.currentTimeMillis();
                mADFrontPatchTimeInfo.adRequestId = info.playSequenceId;
                mADFrontPatchTimeInfo.title = info.title;

                mConcurrentHashMap.put(info.playSequenceId,mADFrontPatchTimeInfo);
            }
        });

    }

    // Removes the oldest entry to keep the map bounded.
    private void checkAndRemoveMap(){
        // Linear scan for the smallest createTime: with entries X at 100 and Y at 250, time drops
        // to 100 and key ends as X, which is then removed.
        long time = Long.MAX_VALUE;
        String key = "";
        Set<Map.Entry<String, ADFrontPatchTimeInfo>> entrySet = mConcurrentHashMap.entrySet();

        for(Map.Entry<String, ADFrontPatchTimeInfo> adFrontPatchTimeInfoEntry : entrySet){
            ADFrontPatchTimeInfo value = adFrontPatchTimeInfoEntry.getValue();
            if(value.createTime<time){
                time = value.createTime;
                key = adFrontPatchTimeInfoEntry.getKey();
            }
        }
        LogUtil.i(TAG,"remove entry ",key);
        try {
            mConcurrentHashMap.remove(key);
        }catch (Exception e){
            LogUtil.e(TAG,"remove entry  error ",e.getMessage());
        }
    }

    /**
     * Marks the request as timed out with result "1", which makes reportAdInfo send this record.
     */
    public void setRequestTimeout(final String sequenceId, final long timeout){
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if(TextUtils.isEmpty(sequenceId)){
                    LogUtil.e(TAG,"setRequestTimeout sequenceId is null");
                    return;
                }
                LogUtil.i(TAG,"setRequestTimeout ", sequenceId," timeout=",timeout);

                ADFrontPatchTimeInfo mADFrontPatchTimeInfo = mConcurrentHashMap.get(sequenceId);
                if(mADFrontPatchTimeInfo == null){
                    LogUtil.e(TAG,"setRequestTimeout fatal error can not find key");
                    return;
                }
                // Taken from elapsedRealtime, the monotonic time since boot, not wall-clock time.
                mADFrontPatchTimeInfo.eventTime = String.valueOf(SystemClock.elapsedRealtime());
                mADFrontPatchTimeInfo.timeOut = String.valueOf(timeout);
                mADFrontPatchTimeInfo.result = String.valueOf(1);
                mADFrontPatchTimeInfo.msg = "request timeout";

                mConcurrentHashMap.put(sequenceId,mADFrontPatchTimeInfo);

                LogUtil.i(TAG,"after setRequestTimeout ",mConcurrentHashMap);

            }
        });
    }


    /**
     * Stores the ad's response details but sets no result, so on its own it does not make the
     * record reportable; only a later stop with adId set does, through result "3".
     */
    public void setRequestEnd(final String sequenceId,final long timeout ,final String policyId,final String adReturnTime, final String adId, final String adCode){

        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if(TextUtils.isEmpty(sequenceId)){
                    LogUtil.e(TAG,"setRequestEnd error sequenceId is null ");
                    return;
                }
                LogUtil.i(TAG,"setRequestEnd ",sequenceId," timeout=",timeout);
                ADFrontPatchTimeInfo mADFrontPatchTimeInfo = mConcurrentHashMap.get(sequenceId);
                if(mADFrontPatchTimeInfo==null){
                    LogUtil.e(TAG,"setRequestTimeout fatal error can not find key");
                    return;
                }
                mADFrontPatchTimeInfo.adReturnTime = adReturnTime;
                mADFrontPatchTimeInfo.timeOut = String.valueOf(timeout);
                mADFrontPatchTimeInfo.policyId = policyId;
                mADFrontPatchTimeInfo.adId = adId;
                mADFrontPatchTimeInfo.adCode = adCode;

                mConcurrentHashMap.put(sequenceId,mADFrontPatchTimeInfo);
                LogUtil.d(TAG,"after setRequestEnd ",mConcurrentHashMap);

            }
        });
    }

    /**
     * Marks a playback failure as result "2", with the error code kept as msg.
     */
    public void setPlayError(final String sequenceId , final String errorCode ){
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if(TextUtils.isEmpty(sequenceId)){
                    LogUtil.e(TAG,"setPlayError  sequenceId is null ");
                    return;
                }

                LogUtil.i(TAG,"setPlayError ",sequenceId," msg=",errorCode);
                ADFrontPatchTimeInfo mADFrontPatchTimeInfo = mConcurrentHashMap.get(sequenceId);
                if(mADFrontPatchTimeInfo==null){
                    LogUtil.e(TAG,"setPlayError fatal error can not find key");
                    return;
                }
                mADFrontPatchTimeInfo.eventTime = String.valueOf(SystemClock.elapsedRealtime());
                mADFrontPatchTimeInfo.msg = errorCode;
                mADFrontPatchTimeInfo.result = String.valueOf(2);

                mConcurrentHashMap.put(sequenceId,mADFrontPatchTimeInfo);
                LogUtil.d(TAG,"after setPlayError ",mConcurrentHashMap);
            }
        });
    }


    /**
     * Reports when the main content starts; a record that has no result yet is dropped unreported.
     */
    public void onPositiveFirstFrameStart(final String sequenceId){
        reportAdInfo(sequenceId,false);
    }

    /**
     * Reports on stop or release; here an unresolved record whose ad did return is first marked
     * result "3".
     */
    public void StopOrRelease(final String sequenceId){
        reportAdInfo(sequenceId,true);
    }

    private void reportAdInfo(final String sequenceId ,final boolean isStop){
        // Checked on the calling thread before posting, so if a setPositiveInfo is still queued
        // while the map is empty, this call returns early and that record is not reported by it.
        if(mConcurrentHashMap.isEmpty()){
            return;
        }

        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if(TextUtils.isEmpty(sequenceId)){
                    LogUtil.e(TAG,"reportAdInfo sequenceId is null ");
                    return;
                }

                LogUtil.i(TAG,"reportAdInfo ",sequenceId);

                ADFrontPatchTimeInfo mADFrontPatchTimeInfo = mConcurrentHashMap.get(sequenceId);
                if(mADFrontPatchTimeInfo==null){
                    LogUtil.e(TAG,"reportAdInfo fatal error can not find key");
                    return;
                }

                // All three must hold: no outcome yet, an ad id was returned, and this is the stop
                // path.
                if(TextUtils.isEmpty(mADFrontPatchTimeInfo.result) && !TextUtils.isEmpty(mADFrontPatchTimeInfo.adId) && isStop){
                    LogUtil.i(TAG,"ad return but not play when stop");
                    mADFrontPatchTimeInfo.result = String.valueOf(3);
                    mADFrontPatchTimeInfo.msg = "ad return but not play when stop";
                }

                if(!TextUtils.isEmpty(mADFrontPatchTimeInfo.result) ){
                    LogUtil.i(TAG,"reportAdPathTime ",mADFrontPatchTimeInfo);
                    ADHelper.reportAdPathTime(mADFrontPatchTimeInfo,mContext);
                }

                LogUtil.i(TAG," remove item key ",sequenceId);
                // Removed whether or not it was reported, so each record is reported at most once.
                mConcurrentHashMap.remove(sequenceId);

            }
        });

    }

}
