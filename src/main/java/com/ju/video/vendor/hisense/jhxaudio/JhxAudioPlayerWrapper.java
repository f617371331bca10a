package com.ju.video.vendor.hisense.jhxaudio;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.vendor.hisense.NativeUtil;
import com.ju.video.vendor.hisense.url.AbsMedia;
import com.ju.video.vendor.hisense.url.UrlError;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlVideoView;

public class JhxAudioPlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, JhxAudioError> {
    private static final String TAG = "JhxAudioPlayerWrapper";
    private String url = "";

    public JhxAudioPlayerWrapper(Context context, FrameLayout frameLayout, StatisticsManager statisticsManager) {
        super(context, frameLayout, statisticsManager);
    }

    @Override
    protected void _prepare(AbsMedia media) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.d(TAG, "_prepare url is null");
            onStateChanged(-1, -3);
            return;
        }
        LogUtil.d(TAG, "url : =  ", url);
        String needEncrypt = media.getExtra("OptNeedEncrypt");
        // Encryption is the default: an empty or missing OptNeedEncrypt, or the value "true",
        // encrypts, while any other value such as "false" plays url as it is.
        if (TextUtils.isEmpty(needEncrypt) || TextUtils.equals(needEncrypt, "true")) {
            url = NativeUtil.encryptUrl(mContext, url);
        }
        setPlayUrl(url);
    }

    @Override
    protected AbsMedia fixMedia(MediaInfo mediaInfo) {
        LogUtil.d(TAG, "fixMedia");
        JhxAudioMedia jhxAudioMedia = new JhxAudioMedia(mediaInfo);
        // The query result must be stored here, because _prepare receives only the media and reads
        // the address from this field.
        url = jhxAudioMedia.getAudioUrl();
        return jhxAudioMedia;
    }

    @Override
    protected AbsMedia fixMedia2(MediaInfo mediaInfo) {
        // Returns media without querying, so url is cleared and holds no earlier item's value.
        LogUtil.e(TAG, "jhx Audio fixMedia() timeout");
        url = "";
        return new AbsMedia(mediaInfo);
    }

    @Override
    protected ErrorInfo fixError(UrlError urlError) {
        return new JhxAudioError(urlError).translate();
    }


    @Override
    protected boolean needFixMediaAsync() {
        return true;
    }

    @Override
    public String getLicense() {
        return "JHX_AUDIO";
    }
}
