/*
 * Reads jump parameters for the content detail page. The id comes from the programSeriesId query
 * parameter of the intent's data URI. The typeCode is chosen from the detail-view trigger extra
 * and then overridden by the short-movie or short-category flag. These values, plus the episode
 * and voice start positions, are used only to build a fallback JSON when no superAppParam was
 * passed.
 */
package com.ju.juui.exported.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ju.juui.exported.activity.base.BaseSecondPageActivityProxy;
import com.ju.lib.utils.log.LogUtil;

/**
 * 影片详情页
 */
public class ContentDetailActivityProxy extends BaseSecondPageActivityProxy {

    private static final String TAG = "ContentDetailActivityProxy";

    public ContentDetailActivityProxy() {
        super(TAG);
    }

    private static final int JAMDEOCLOUD_CONTENT_TYPE_SHORT_MOVIE = 2014;
    private static final int JAMDEOCLOUD_CONTENT_TYPE_SHORT_CATEGORY = 2017;
    private static final String KEY_IS_SHORT_CATEGORY = "isShortCategory";
    private static final String KEY_IS_SHORT_MOVIE = "isShortMovie";

    @Override
    protected void parseJumpParam() {
        Bundle data;
        // A missing intent yields an empty Bundle; null extras skip all parsing.
        if(getActivity().getIntent() != null ) {
            data = getActivity().getIntent().getExtras();
        } else {
            data = new Bundle();
        }

        if (data != null) {
            superParame = data.getString("superAppParam", "");
            packageNameTarget = data.getString("packageName");
            boolean isShortMovie = data.getBoolean(KEY_IS_SHORT_MOVIE, false); //是否是短剧
            boolean isShortCategory = data.getBoolean(KEY_IS_SHORT_CATEGORY, false); //是否是短剧栏目
            // Used only in the log line below, not in the JSON.
            String typeCode = String.valueOf(data.getInt("typecode", 0));//单剧typecode
            //jamdeo拉起详情页路由
            Uri durl = getActivity().getIntent().getData();
            LogUtil.i(TAG, "normal media detailUri = " + durl + " typeCode = " + typeCode +  " isShortMovie = " + isShortMovie + " isShortCategory = " + isShortCategory);
            String channelId = null; // 频道id
            // Without a data URI the id stays null, and the fallback JSON then carries the text
            // null.
            if (durl != null) {
                //fenmevik,id用programSeriesId
                channelId = durl.getQueryParameter("programSeriesId");
                Log.i(TAG, "normal media id = " + channelId);
            }
            //1.是否是单剧路由
            boolean isSingleMovie = data.getInt("com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER") == 0;
            //2.乐划路由typeCode根据是否是栏目和单剧，设置成对应不一样的typeCode
            String facTypeCode = isSingleMovie ? "1001" : "1013";
            //3.是否是短剧路由
            if (isShortMovie || facTypeCode.equals(String.valueOf(JAMDEOCLOUD_CONTENT_TYPE_SHORT_MOVIE))) {
                // The short-movie check comes before the short-category one, so it wins when both
                // apply. For example, a trigger extra of 0 (also the value when it is missing)
                // gives 1001 and a non-zero trigger gives 1013. isShortMovie set to true gives
                // 1009 whatever the trigger.
                facTypeCode = "1009";
            } else if(isShortCategory || facTypeCode.equals(String.valueOf(JAMDEOCLOUD_CONTENT_TYPE_SHORT_CATEGORY))){
                //设置短剧栏目的typeCode
                facTypeCode = "1011";
            }

            // Both default to 0 when absent and go into the JSON as bare numbers, not quoted
            // strings.
            int episodePosition = data.getInt("episodePosition");
            int voiceStartPosition = data.getInt("voice_start_position");

            // Only here are the id, typeCode and positions used.
            if (TextUtils.isEmpty(superParame)) {
                //兼容superParame为空场景，手动转为superParame
                //没有第三方传值，无skipParam情况下信息补充
                String skipParam = "{" +
                        "\"productCode\":\"1\"" +
                        ",\"id\":\"" + channelId + "\"" +
                        ",\"name\":\"" + "\"" +
                        ",\"typeCode\":\"" + facTypeCode + "\"" + //待补充
                        ",\"voiceStartPosition\":" + voiceStartPosition +
                        ",\"episodePosition\":" + episodePosition +
                        ",\"subTypeCode\":\"" + "\"" + //待补充
                        ",\"packageVipId\":\"" + "\"" +
                        ",\"albumType\":\"" +"\"" +
                        "}";
                superParame = skipParam;
            }
        }
    }

}
