/*
 * Adapts the shared URL player for JHX URL items. When an item has no media id, fixPlayParam
 * decodes its unionPlayParams into play addresses keyed by quality and stores them on the
 * MediaInfo. Items that have an id are left as given. Errors are translated through JhxUrlError,
 * and needCheckPreview returns true for this license.
 */
package com.ju.video.vendor.hisense.jhxurl;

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

public class JhxUrlPlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, JhxUrlError> {
    private static final String TAG = JhxUrlPlayerWrapper.class.getSimpleName();

    public JhxUrlPlayerWrapper(Context context, FrameLayout frameLayout, StatisticsManager statisticsManager) {
        super(context, frameLayout, statisticsManager);
    }


    @Override
    public void fixPlayParam(MediaInfo playerInfo) {
        LogUtil.i(TAG, "fixPlayParam ");
        // Nothing changes for a null item or for empty unionPlayParams, so any urls already on the
        // item stay in place.
        if (playerInfo == null || TextUtils.isEmpty(playerInfo.unionPlayParams)) {
            LogUtil.i(TAG, "fixPlayParam, invalid param ");
            return;
        }
        LogUtil.i(TAG, "fixPlayParam, playParams=", playerInfo.playParams);

        List<PlayWaysBean> pwbList;
        // Only items without a media id are decoded from unionPlayParams.
        if (TextUtils.isEmpty(playerInfo.getMediaId())) {
            pwbList = JsonUtil.parseList(playerInfo.unionPlayParams, PlayWaysBean.class);
            if (!pwbList.isEmpty()) {
                HashMap<String, String> pwbUrls = new HashMap<>();
                for (PlayWaysBean pwb : pwbList) {
                    // Each video_play_param is decoded by Tools.getRC4Result, and the result is
                    // parsed as JSON whose url field holds the play address.
                    String playUrl = Tools.getRC4Result(pwb.video_play_param);
                    try {
                        JSONObject jsonObj = new JSONObject(playUrl);
                        playUrl = jsonObj.getString("url");
                        LogUtil.i(TAG, " pwb,  ", pwb.video_quality, " --> ", playUrl);
                        // Entries are keyed by video_quality, so if two beans share a quality only
                        // the later address is kept.
                        pwbUrls.put(pwb.video_quality, playUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.i(TAG, " pwbUrls,  ", pwbUrls);
                // urls is replaced only when at least one bean decoded, so a list in which every
                // bean fails keeps the item's previous urls.
                if (!pwbUrls.isEmpty()) {
                    playerInfo.urls = pwbUrls;
                }
            }
        }
    }

    @Override
    protected ErrorInfo fixError(UrlError urlError) {
        return new JhxUrlError(urlError).translate();
    }

    @Override
    public String getLicense() {
        return "JHX_URL";
    }

    @Override
    protected boolean needCheckPreview() {
        return true;
    }
}
