/*
 * Holds content-detail URL templates for the FENMEVIK_CLOUD source and sends click and load
 * statistics through a video extension. The report helpers build a small JSON object and pass it
 * to sendTencentLog. That method does nothing unless LicenseHelper.LICENSE is "tencent" and
 * FactoryManager returns an extension for "TENCENT"; otherwise it wraps the data with fixed fields
 * and the bound vuid and calls mtaReport. getCompileDate caches a build property, and
 * reportLoginAccount assembles a journal-report URI with login parameters.
 */
package com.ju.component.common.baseImp.middleware;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.vod.main.detail.vod.data.VodDataContract;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.video.ext.IExt;
import com.ju.video.ext.ITencentExt;
import com.ju.video.plugin.FactoryManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MiddlewareFenmevikCloudSourcePlugin {
    private static final Boolean DEBUG                   = false;
    private static final String  TAG                     = MiddlewareFenmevikCloudSourcePlugin.class.getSimpleName();

    public static String PAY_ACCOUNT = "";
    public static final int ACCOUNT_VERSION_CODE = 2165;

    /**
     * 长视频详情URL地址
     */
    static final String mBaseProgramDetailURL = VodDataContract.AUTHORITY_URI.toString()+"/content_detail?source=FENMEVIK_CLOUD&programSeriesId=";
    /**
     * 短视频列表详情URL地址
     */
    static final String mBaseShortDetailURL = VodDataContract.AUTHORITY_URI.toString()+"/content_detail?source=FENMEVIK_CLOUD&type=shortVideo&programSeriesId=";

    /**
     * 短视频主界面URL地址
     */
    static final String mBaseShortCategoryURL = VodDataContract.AUTHORITY_URI.toString()+"/content_detail?source=FENMEVIK_CLOUD&type=shortCategory&programSeriesId=";

    /**
     * 短视频相关URL地址
     */
    static final String mBaseShortRelatedDetailURL = VodDataContract.AUTHORITY_URI.toString()+"/content_detail?source=FENMEVIK_CLOUD&type=shortRelated&programSeriesId=";
    
    /**
     * 短视频语音URL地址
     */
    static final String mBaseVoiceShortURL = VodDataContract.AUTHORITY_URI.toString()+"/content_detail?source=FENMEVIK_CLOUD&type=voiceShort&programSeriesId=%s&query=";



    /**
     * The public names alias the base templates. All but the voice one end in programSeriesId= for
     * an id to be appended; mShortVoiceUrl holds a %s for the series id and ends in query= for the
     * query text.
     */
    public static final String mDetailUrl = mBaseProgramDetailURL;

    public static final String mShortDetailUrl = mBaseShortDetailURL;
    
    public static final String mShortVoiceUrl = mBaseVoiceShortURL;

    public static final String mShortCategoryUrl = mBaseShortCategoryURL;
    public static final String mShortRelatedUrl = mBaseShortRelatedDetailURL;
    private static String sCompileDate;

    /**
     * Caches ro.build.date.utc after the first non-empty read; while the property is empty it is
     * read again on each call.
     */
    public static String getCompileDate() {
        if (TextUtils.isEmpty(sCompileDate)) {
            sCompileDate = SystemProperties.get("ro.build.date.utc");
            return sCompileDate;
        } else {
            return sCompileDate;
        }
    }
    

    
    /**
     * Values sent as event_type in the report payload.
     */
    public final static class EventType {
        public final static int FINISH = 2;
        
        public final static int CLICK  = 3;
    }
    
    public static void sendTencentLog(JSONObject jsonObject, String eventName) throws JSONException {
        sendTencentLog(jsonObject, eventName, EventType.CLICK);
    }

    // 上报腾讯log
    public static void sendTencentLog(JSONObject jsonObject, String eventName, int eventType) throws JSONException {
        // Reports are sent only for the "tencent" license; any other license returns silently.
        if(!"tencent".equals(LicenseHelper.LICENSE)) {
            return;
        }
        IExt iExt =FactoryManager.createExt("TENCENT");
        if(iExt==null){
            LogUtil.e(TAG,"not support tencent ext");
            return;
        }

        ITencentExt m = (ITencentExt)iExt;
        String tencentVuid ="";
        // The vuid stays empty when the extension has no bind info.
        if(m.getBindInfo()!=null)
            tencentVuid = m.getBindInfo().get("TencentVuid");

        LogUtil.i(TAG, "sendTencentLog: vid = ", tencentVuid);

        // The caller's data is nested as a JSON string under data, not as an object; a null object
        // sends an empty string.
        JSONObject jj = new JSONObject();
        jj.put("app_package", "com.ju.vod");
        jj.put("event_id", eventName);
        jj.put("event_type", eventType);
        jj.put("data_type", 1);
        String dataString = "";
        if(jsonObject!=null)
            dataString = jsonObject.toString();
        jj.put("data", dataString);
        jj.put("vuid", tencentVuid);
        jj.put("pr","VIDEO");
        m.mtaReport(jj.toString());

    }

    /**
     * 统计搜索结果中的点击
     */
    public static void sendTencentSearchClickLogReport(String videoType,String cid,String channelName) {
        // String.valueOf keeps a null videoType from throwing: it becomes "null", matches neither
        // "1" nor "70", and nothing is sent. Any exception, including a JSONException from
        // sendTencentLog, is printed and swallowed.
        if ("1".equals(String.valueOf(videoType)) || "70".equals(String.valueOf(videoType))) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cid", cid);
                jsonObject.put("channel_name", channelName);

                MiddlewareFenmevikCloudSourcePlugin.sendTencentLog(jsonObject, "search_result_item_clicked", MiddlewareFenmevikCloudSourcePlugin.EventType.CLICK);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }


    /**
     * 统计频道加载完成的log
     */
    public static void sendTencentChannelShowLogReport(String videoType,String channel_id,String channelName) {
        // Same type filter as the search report, sent with FINISH as its event type.
        if ("1".equals(String.valueOf(videoType)) || "70".equals(String.valueOf(videoType))) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("channel_id", channel_id);
                jsonObject.put("channel_name", channelName);
                MiddlewareFenmevikCloudSourcePlugin.sendTencentLog(jsonObject, "channel_load_finished", MiddlewareFenmevikCloudSourcePlugin.EventType.FINISH);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计频道点击log
     */
    public static void sendTencentChannelClickLogReport(String cid,String videoType,String channel_id,String channelName) {
        // Same type filter again, sending channel and cid fields with CLICK.
        if("1".equals(String.valueOf(videoType)) || "70".equals(String.valueOf(videoType))){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("channel_id", channel_id);
                jsonObject.put("channel_name", channelName);
                jsonObject.put("cid", cid);
                MiddlewareFenmevikCloudSourcePlugin.sendTencentLog(jsonObject, "channel_enter_detail", MiddlewareFenmevikCloudSourcePlugin.EventType.CLICK);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void reportLoginAccount(String value, String loginType) {
        // A null or empty license or loginType is sent as an empty string rather than left out.
        VodDataContract.JournalReport.JOURNAL_REPORT_URI.buildUpon()
                .appendQueryParameter("source", VodDataContract.VOD_SOURCE)
                .appendQueryParameter("scensetype", "UI_LOGIN")
                .appendQueryParameter("collectionId", value)
                .appendQueryParameter("licence", TextUtils.isEmpty(LicenseHelper.LICENSE)?"":LicenseHelper.LICENSE)
                .appendQueryParameter("logintype", TextUtils.isEmpty(loginType)?"":loginType);
    }
}
