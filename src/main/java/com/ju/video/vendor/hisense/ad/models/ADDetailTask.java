/*
 * Fetches detail for a received ADList in the background and hands the result to the callback.
 * doInBackground asks ADHelper for detail on listed ad types and keeps the request's time slot and
 * labels. For video ads it also builds a MediaInfo. notifyCallback then fills any missing
 * MediaInfo, marks it PATCH and calls onFinish.
 */
package com.ju.video.vendor.hisense.ad.models;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.ADHelper;
import com.ju.video.vendor.hisense.ad.interfaces.IADDataCallback;

public class ADDetailTask extends ADTask<InnerData> {
    private static final String TAG = "ADDetailTask2";
    private ADList adList;
    private MediaInfo media;

    public ADDetailTask(Context context, IADDataCallback callback, ADList receivedAD, MediaInfo mediaInfo) {
        super(context, callback);
        this.adList = new ADList(receivedAD);
        media = new MediaInfo(mediaInfo);
    }

    @Override
    protected InnerData doInBackground(Integer... params) {
        LogUtil.d(TAG, "doInBackground -- media tag =  ", media.tagString());

        try {
            ADList adListResult = getADDetail(adList);

            //check TS time
            if (!adListResult.getTS().same(adList.getTS())) {
                LogUtil.e(TAG, "ts is not the same: detail=", adListResult, " origin=", adList);
                adListResult.setTS(adList.getTS());

            }

            //check label
            adListResult.setLabels(adList.getLabels());

            InnerData data;
            //媒体类型 1 为视频广告
            if (adListResult.getADMediaType() == 1) {
                MediaInfo adMedia = getMediaInfo(adListResult, media.definition);

                data = new InnerData(adListResult, adMedia);

            } else {
                data = new InnerData(adListResult, null);
            }
            LogUtil.i(TAG, "-- doInBackground: adType = " , Tools.getADTypeString(adList.adType),", detail = ", data.adList);
            isSuccess = true;
            return data;

        } catch (Throwable e) {
            LogUtil.e(TAG, "ADDetail exception: ", e);
        }

        // On any Throwable the original list goes back without media, and isSuccess is not set to
        // true.
        return new InnerData(adList, null);
    }

    @Override
    protected void notifyCallback(InnerData result) {
        LogUtil.i(TAG,"notifyCallback callback = " ,callback, " ,innerData:", result);
        if (callback != null) {
            if (result == null) {
                result = new InnerData(adList,new MediaInfo());

            }

            if(result.media == null){
                result.media = new MediaInfo();
            }

            // Every delivered media is marked PATCH, including an empty one made above; onFinish
            // receives the request's media as origin.
            result.media.license = "PATCH";

            callback.onFinish(media, result.adList, result.media);

        }
    }



    /**
     * Types 1, 2, 3, 4, 5, 6 and 8 are sent to ADHelper for detail; any other type, such as 7,
     * returns the given list unchanged.
     */
    protected ADList getADDetail(ADList adList) {
        LogUtil.i(TAG, "getADDetail called: ", adList);

        int adType = adList.getADType();
        //这些广告类型需要请求详情，其余类型直接返回
        if (3 == adType
                || 2 == adType
                || 8 == adType
                ) {
            return ADHelper.getADList(context, media, adList);
        }
        if(1 == adType
                || 5 == adType
                || 4 == adType
                || 6 == adType
                ){
                return ADHelper.getADList(context, media, adList);

        }
        return adList;
    }


}
