/*
 * Background task that fetches ads for one media item: either the header ad group or the ad time
 * list, chosen by its second start parameter. doInBackground reads the timeout and request type
 * and runs the matching fetch. It falls back to an empty group on any exception and clears the
 * timeout on every path. notifyCallback then passes the group and the header's media info to the
 * callback, with four flags copied from the requested media. For header requests it also reports
 * request end, or timeout, to HeaderADStat together with the first start parameter.
 */
package com.ju.video.vendor.hisense.ad.models;

import android.content.Context;
import android.os.SystemClock;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.stat.HeaderADStat;
import com.ju.video.vendor.hisense.ad.ADHelper;
import com.ju.video.vendor.hisense.ad.interfaces.IADDataCallback;

public class ADGroupTask extends ADTask<ADGroup> {
    private static final String TAG = "ADGroupTask2";
    private MediaInfo media;
    /**
     * Previously loaded group. When its header is valid, a header request reuses it instead of
     * fetching again.
     */
    private ADGroup  group;
    /**
     * Set by setIsHeader or by a header request in doInBackground. It gates the HeaderADStat
     * reports.
     */
    private boolean isHeaderTask;
    /**
     * First start parameter, kept for the stat reports. It stays 0 when no parameters were given.
     */
    private int headerTimeout;
    // 获取头部
    public static final int GET_AD_HEAER = 0;
    // 获取广告时间轴
    public static final int GET_AD_TIME_LIST = 1;

    public ADGroupTask(Context context, IADDataCallback callback, MediaInfo media){
        this(context, callback, media,null);
    }

    public ADGroupTask(Context context, IADDataCallback callback, MediaInfo media,ADGroup group){
        super(context, callback);
        this.media = new MediaInfo(media);
        this.group = group;
    }

    public void setIsHeader(boolean isHeader){
        isHeaderTask = isHeader;
    }

    @Override
    protected ADGroup doInBackground(Integer... params) {
        // params[0] is the timeout and params[1] the request type. Either may be missing, which
        // leaves 0 and GET_AD_HEAER.
        final int count = null == params ? 0 : params.length;
        int timeout = 0;
        int getType = GET_AD_HEAER;
        if(count > 0){
            timeout = params[0];
            headerTimeout = timeout;
        }
        if (count > 1) {
            getType = params[1];
        }

        LogUtil.d(TAG, "doInBackground, timeout=", timeout, " ,getType:", getType);
        ADGroup adGroup;

        try {
            // Any other value, for example 0 or 5, takes the header path and marks the task as a
            // header task.
            if (getType == GET_AD_TIME_LIST) {
                adGroup = handleGetAdTimeList();
            } else {
                adGroup = handleGetHeader();
                isHeaderTask = true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "ADGroup exception: ", e);
            adGroup =new ADGroup();
        }finally {
            LogUtil.i(TAG, "-- do in background end, clearTimeout.");
            // Runs after both the normal path and the exception path.
            clearTimeout();
        }

        return adGroup;
    }

    private ADGroup handleGetAdTimeList(){
        return getADTimeList(media);
    }

    /**
     * 获取广告头
     * @throws Exception
     */
    private ADGroup handleGetHeader() throws Exception {
        // Starts from an empty group and fills it through set, so the returned group is a new
        // object even when the cached group is reused. Its collection entries are still shared
        // with the source.
        ADGroup adGroup = new ADGroup();
        if(group==null || group.header==null || !group.header.isValid()){
            adGroup.set(getADHeader(media));
        }else{
            adGroup.set(group);
        }
        if(adGroup.header.size() > 0){
            // The inherited isSuccess flag is turned on here only when the header holds at least
            // one ad.
            isSuccess = true;
        }
        if(null != adGroup.header && null != media){
            // Attaches media info for the header, derived from the header list and the requested
            // definition.
            adGroup.header.setMedia(getMediaInfo(adGroup.header, media.definition));
        }

        LogUtil.i(TAG, "-- doInBackground: group header = ", adGroup.header);
        return adGroup;
    }

    @Override
    protected void notifyCallback(ADGroup adGroup){
        if(null != callback){
            if(null == adGroup){
                adGroup = new ADGroup();
            }
            LogUtil.i(TAG, "notifyCallback: media = ", this.media);
            MediaInfo ml = null;
            // When the header has no media info, the callback gets null as its third argument.
            // Otherwise the four flags are written onto the header's own MediaInfo object.
            if(null != adGroup.header && null != adGroup.header.getMediaInfo()){
                ml = adGroup.header.getMediaInfo();
                if(null != media){
                    ml.isSupportAdFrontScale = this.media.isSupportAdFrontScale;
                    ml.isSupportDetailOpenAd = this.media.isSupportDetailOpenAd;
                    ml.isFirstInPage = this.media.isFirstInPage;
                    ml.playSequenceId = this.media.playSequenceId;
                }
            }
            callback.onFinish(media, adGroup, ml);
        }
        LogUtil.i(TAG, "notifyCallback isHeader ", isHeaderTask,
                "  group=", adGroup);
        // The end of a header request is reported only when the header holds an ad. The report
        // carries the first ad's policyId, adId and adCode and an elapsed-time string as cmId.
        if (isHeaderTask) {
            if (adGroup != null
                    && adGroup.header != null
                    && adGroup.header.size() > 0
                    && media != null) {
                AD ad = adGroup.header.get(0);
                String cmId = String.valueOf(SystemClock.elapsedRealtime());
                HeaderADStat.getInstance(context).setRequestEnd(media.playSequenceId,this.headerTimeout,
                        ad.policyId,cmId,ad.adId,ad.adCode);
            }
        }
    }

    @Override
    protected void onTimeout(){
        super.onTimeout();
        LogUtil.i(TAG," onTimeout called is header ",isHeaderTask);
        if(isHeaderTask){
            HeaderADStat.getInstance(context).setRequestTimeout(media.playSequenceId,this.headerTimeout);
        }
    }

    protected ADGroup getADHeader(MediaInfo media){
        long now = SystemClock.elapsedRealtime();
        LogUtil.i(TAG, "getADHeader called: ", media);
        ADGroup adGroup = ADHelper.getHeaderAD(context, media);
        LogUtil.i(TAG, "getADHeader consume  ",(SystemClock.elapsedRealtime()-now));
        return adGroup;
    }

    protected ADGroup getADTimeList(MediaInfo media){
        LogUtil.i(TAG, "getADTimeList called: ", media);
        ADGroup adGroup = ADHelper.getADTimeList(context, media);
        return adGroup;
    }
}
