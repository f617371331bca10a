/*
 * Turns voice-assistant broadcasts into a JSON startup descriptor and hands it to
 * StartAppUtil.startApp, which does the launch. The search and classify actions describe a
 * collection view and carry the spoken title, the media list and a request URL. The page action
 * reads an "id" extra of the form mediaId or mediaId,startPosition and describes a content detail
 * page, with a start position and an episode index. For any other action the descriptor stays the
 * empty string and is still passed on.
 */
package com.ju.vod.main.detail.vod.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lib.utils.string.StringEscapeUtil;
import com.ju.vod.common.unifiedtool.UnifiedNetworkApiHelper;

public class VoiceOrderReceiver extends BroadcastReceiver{

    public static final String TAG = "VoiceOrderReceiver";

    public static final String ACTION_SEARCH = "com.zalmevik.speech.SEARCHCONTROL.VOD";
    public static final String ACTION_CLASSIFY = "com.zalmevik.speech.APPCONTROL.VOD";
    public static final String ACTION_PAGE = "com.zalmevik.speech.VOD.PAGE";

    /**
     * The media id is appended straight after "programSeriesId=", and an episode query may follow
     * it.
     */
    private String mBaseProgramDetailURL = "content://com.fenmevik.data.vod/content_detail?source=FENMEVIK_CLOUD&programSeriesId=";


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "receive VoiceOrderReceiver");
        // Only the two action branches below fill this in.
        String r ="";
        if(intent.getAction().equals(ACTION_SEARCH) || intent.getAction().equals(ACTION_CLASSIFY)){
            // Defaults to 0 when the sender gives no count.
            int total = intent.getIntExtra("total", 0);
            String medias = intent.getStringExtra("medias");
            String title = intent.getStringExtra("title");

            Intent i = new Intent();
            i.setClassName("com.fenmevik.tv.vod", "com.fenmevik.tv.vod.newui.collectionnew.CollectionViewNewActivity");
            i.putExtra("title", title);
            i.putExtra("total", total);
            i.putExtra("medias", medias);

            Log.i(TAG, "receive VoiceOrderReceiver title=" + title);
            i.putExtra("requestUrl",String.valueOf(9002));
            i.putExtra("productCode", "1");
            i.putExtra("typeCode", "1006");
            i.putExtra("resourcePackageName", "com.keylab.speech.core.vidaa");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The request URL is looked up by the numeric key 3001 and goes into
            // superAppParam.requestUrl below.
            String url= UnifiedNetworkApiHelper.getInstance().getUrl(3001);
            // Each startupUrl entry is a key, a value and a type name. Title and medias pass
            // through escapeJava, so quotes or backslashes in spoken text do not end the JSON
            // string early. The whole superAppParam object is one entry whose type is "String".
            r ="{\"startupType\":4,"
                    + "\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},"
                    + "{\"key\":\"packageName\",\"value\":\"com.fenmevik.tv.vod\",\"type\":\"String\"},"
                    + "{\"key\":\"className\",\"value\":\"com.fenmevik.tv.vod.newui.collectionnew.CollectionViewNewActivity\",\"type\":\"String\"},"
                    + "{\"key\":\"realClass\",\"value\":\"com.fenmevik.tv.vod.newui.collectionnew.CollectionViewNewActivity\",\"type\":\"String\"},"
                    + "{\"key\":\"collectionNewIds\",\"value\":\"1001_20165\",\"type\":\"String\"},"
                    + "{\"key\":\"categoryId\",\"value\":\"20165\",\"type\":\"String\"},"
                    + "{\"key\":\"collectionTitle\",\"value\":\"\",\"type\":\"String\"},"
                    + "{\"key\":\"collectionIdForFilter\",\"value\":\"285\",\"type\":\"String\"},"
                    + "{\"key\":\"typeCode\",\"value\":\"1001\",\"type\":\"String\"},"
                    + "{\"key\":\"Is_VIP\",\"value\":false,\"type\":\"boolean\"},"
                    + "{\"key\":\"resourceType\",\"value\":\"9005\",\"type\":\"String\"},"
                    + "{\"key\":\"entranceType\",\"value\":\"9005\",\"type\":\"String\"},"
                    + "{\"key\":\"backToMain\",\"value\":true,\"type\":\"boolean\"},"
                    + "{\"key\":\"SourceType\",\"value\":\"9008\",\"type\":\"String\"},"
                    + "{\"key\":\"SourceId\",\"value\":\"launcher\",\"type\":\"String\"},"
                    + "{\"key\":\"superAppParam\",\"value\":{" +
                    "\"productCode\":" + "\"1\",\"id\":" + "\"%s\",\"name\":" + "\"" + StringEscapeUtil.escapeJava(title) +"\","
                    + "\"typeCode\":" + "\"1006\",\"subTypeCode\":" + "\"\",\"packageVipId\":" + "\"\",\"albumType\":"
                    +"\"\",\"requestUrl\":" +"\""+ url +"\"" + ",\"medias\":" + "\"" + StringEscapeUtil.escapeJava(medias) + "\"},\"type\":\"String\"}]}";
        } else if(intent.getAction().equals(ACTION_PAGE)){
            // target media id
            String id = intent.getStringExtra("id");
            String mediaId;
            // For example "123,45" gives mediaId "123" and a start position of 45. "123" alone
            // gives a start of 0. With three or more parts, such as "1,2,3", the length check
            // fails and the start stays 0.
            String[] results = id.split(",");
            mediaId = results[0];
            int fromMethod = intent.getIntExtra("flag", 0);
            int cmdIndex = intent.getIntExtra("cmdindex",0);
            // start time default to 0
            int startPosition = 0;
            if(results.length == 2){
                try {
                    // On a non-numeric second part the error is logged and the start position
                    // keeps its default of 0.
                    startPosition = Integer.parseInt(results[1]);
                }catch(NumberFormatException e){
                    Log.e(TAG,"Voice start time error, id string : " + id);
                    e.printStackTrace();
                }
            }
            Log.i("llll", "Voice start time error, id string : " + id);
            ComponentName componentName = new ComponentName("com.fenmevik.tv.vod", "com.fenmevik.tv.vod.detail.ContentDetailActivity");
            Intent intentDetail = new Intent();
            Bundle bundle = new Bundle();
            intentDetail.setAction("android.intent.action.VIEW");
            // A cmdIndex of 0 means no episode was named. With mediaId 123 and cmdIndex 5 the URI
            // ends "programSeriesId=123&episodeIndexFromInterperter=5".
            if(cmdIndex!=0){
                intentDetail.setData(Uri.parse(mBaseProgramDetailURL + mediaId + "&episodeIndexFromInterperter=" + cmdIndex));
            }else{
                intentDetail.setData(Uri.parse(mBaseProgramDetailURL + mediaId));
            }
            intentDetail.setComponent(componentName);
            bundle.putInt("com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER", fromMethod);
            bundle.putInt("voice_start_position", startPosition);
            intentDetail.putExtra("resourcePackageName","com.keylab.speech.core.vidaa");
            intentDetail.putExtra("entranceMsg","");
            intentDetail.putExtra("entranceType", String.valueOf(9002));
            // The detail URI built above is reused here, escaped, as the "uri" entry. fromMethod,
            // startPosition and cmdIndex go in both as top-level entries and inside superAppParam.
            r ="{\"startupType\":4,\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},{\"key\":\"packageName\",\"value\":\"com.fenmevik.tv.vod\",\"type\":\"String\"}," +
                    "{\"key\":\"className\",\"value\":\"com.fenmevik.tv.vod.detail.ContentDetailActivity\",\"type\":\"String\"},{\"key\":\"uri\",\"value\":\"" + StringEscapeUtil.escapeJava(intentDetail.getData().toString()) + "\",\"type\":\"String\"}," +
                    "{\"key\":\"com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER\",\"value\":" + fromMethod + ",\"type\":\"int\"}," +
                    "{\"key\":\"episodePosition\",\"value\":1,\"type\":\"int\"}," +
                    "{\"key\":\"srcPackageName\",\"value\":\"com.keylab.speech.core.vidaa\",\"type\":\"string\"}," +
                    "{\"key\":\"realClass\",\"value\":\"com.fenmevik.tv.vod.detail.ContentDetailActivity\",\"type\":\"String\"}," +
                    "{\"key\":\"typecode\",\"value\":1002,\"type\":\"int\"}," +
                    "{\"key\":\"voice_start_position\",\"value\":" + startPosition + ",\"type\":\"int\"}," +
                    "{\"key\":\"episodePosition\",\"value\":" + cmdIndex + ",\"type\":\"int\"}," +
                    "{\"key\":\"resourceType\",\"value\":9005,\"type\":\"String\"}," +
                    "{\"key\":\"superAppParam\",\"value\":{\"productCode\":\"1\",\"id\":\"" + StringEscapeUtil.escapeJava(mediaId) +"\",\"name\":\"\",\"typeCode\":\"1013\",\"subTypeCode\":\"\",\"packageVipId\":\"\",\"albumType\":\"\"" +
                    ",\"voiceStartPosition\":" + startPosition +",\"episodePosition\":" + cmdIndex + "},\"type\":\"String\"}]}";
            intentDetail.putExtras(bundle);
            intentDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Runs for every action, with whatever descriptor was built.
        StartAppUtil.startApp(context, r);
    }
}
