package com.ju.video.vendor.hisense.JhxPic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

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

/**
 * JHX_PICBOOK 点播播放器包装类
 *
 */
public class JhxPicPlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, JhxPicError> {

    private static final String TAG = "JhxPicPlayerWrapper";

    public JhxPicPlayerWrapper(Context context, FrameLayout parent, StatisticsManager manager){
        super(context, parent, manager);
    }

    @Override
    public String getLicense() {
        return "JHX_PICBOOK";
    }

    @Override
    protected void fixPlayParam(MediaInfo mediaInfo) {

        // Null media or empty unionPlayParams leaves the MediaInfo untouched; this branch only
        // logs.
        if(mediaInfo != null && !TextUtils.isEmpty(mediaInfo.unionPlayParams)){
            LogUtil.i(TAG, " fixPlayParam>>>start:", mediaInfo);

            //媒体信息从 unionPlayParams 中获取
            if ("JHX_PICBOOK".equals(mediaInfo.license)){

                // Only the play URL and the definition are read from the parsed bean.
                PlayWaysBean playWaysBean = Tools.parseJsonParam(mediaInfo.unionPlayParams);

                String url = playWaysBean.getPlay_url();
                // 未指定清晰度时默认使用 "21"
                String host_def = TextUtils.isEmpty(playWaysBean.getDefinition()) ? "21" : playWaysBean.getDefinition();

                // An empty URL adds nothing, even though the definition has already fallen back to
                // its default.
                if (!TextUtils.isEmpty(url)) {
                    mediaInfo.putUrl(host_def, url);
                }
            }

            LogUtil.i(TAG, " fixPlayParam>>>EDN:", mediaInfo);
        }else{
            LogUtil.i(TAG," fixMedia mPlayParams is null wont fix params ");
        }
    }

    @Override
    protected AbsMedia fixMedia(MediaInfo mediaInfo) {
        // The passed MediaInfo is changed in place before wrapping, so the caller's object also
        // gains the URL.
        fixPlayParam(mediaInfo);
        return new AbsMedia(mediaInfo);
    }

    @Override
    protected ErrorInfo fixError(UrlError error) {
        // The generic URL error is rewrapped so its codes are reported with the JHX_PICBOOK tag
        // instead of the base type's translation.
        return new JhxPicError(error).translate();
    }

}
