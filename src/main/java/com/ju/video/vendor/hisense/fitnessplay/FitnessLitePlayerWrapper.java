/*
 * Plays FITNESS_LITE media through UrlPlayerWrapper. fixPlayParam can replace a media's url map
 * with one built from its unionPlayParams list by decoding each entry's play param and reading its
 * url. doPrepareEnv turns on mNeedEncrypt for slave targets before the base preparation runs, and
 * errors are reported through FitnessLiteError.
 */
package com.ju.video.vendor.hisense.fitnessplay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.bean.PlayWaysBean;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.url.AbsMedia;
import com.ju.video.vendor.hisense.url.UrlError;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlVideoView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FitnessLitePlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, FitnessLiteError> {

    private static final String TAG = "FitnessLitePlayerWrapper";

    public FitnessLitePlayerWrapper(Context context, FrameLayout container, StatisticsManager statManager) {
        super(context, container, statManager);
    }
    @Override
    public void fixPlayParam(MediaInfo mediaInfo) {
        LogUtil.i(TAG, "fixPlayParam ");
        // Nothing changes when there is no media or no unionPlayParams to parse.
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.unionPlayParams)) {
            LogUtil.i(TAG, "fixPlayParam, invalid param ");
            return;
        }
        LogUtil.i(TAG, "fixPlayParam, playParams=", mediaInfo.playParams);
        // The url map is rebuilt only for media without an id.
        if (TextUtils.isEmpty(mediaInfo.getMediaId())) {
            List<PlayWaysBean> playWaysBeanList = JsonUtil.parseList(mediaInfo.unionPlayParams, PlayWaysBean.class);
            if (!playWaysBeanList.isEmpty()) {
                HashMap<String, String> pwbUrls = new HashMap<>();
                for (PlayWaysBean pwb : playWaysBeanList) {
                    // Each video_play_param goes through Tools.getRC4Result and must yield JSON
                    // with a url field; an entry that fails to parse is skipped, and the remaining
                    // entries are still read.
                    String playParam = Tools.getRC4Result(pwb.video_play_param);
                    try {
                        JSONObject jsonObject = new JSONObject(playParam);
                        String url = jsonObject.getString("url");
                        LogUtil.i(TAG, " pwb,  ", pwb.video_quality, " --> ", url);
                        // Urls are keyed by video_quality, so a later entry with the same quality
                        // replaces an earlier one.
                        pwbUrls.put(pwb.video_quality, url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.i(TAG, " pwbUrls,  ", pwbUrls);
                // If no entry yielded a url, the existing urls are kept.
                if (!pwbUrls.isEmpty()) {
                    mediaInfo.urls = pwbUrls;
                }
            }
        }
    }

    @Override
    protected void doPrepareEnv(AbsMedia media) {
        // This code only ever sets the flag to true and never clears it.
        if (mTargetInfo != null && mTargetInfo.slave) {
            mNeedEncrypt = true;
        }
        super.doPrepareEnv(media);
    }

    @Override
    protected ErrorInfo fixError(UrlError urlError) {
        return new FitnessLiteError(urlError).translate();
    }

    @Override
    public String getLicense() {
        return "FITNESS_LITE";
    }

    @Override
    protected boolean needCheckPreview() {
        return false;
    }
}
