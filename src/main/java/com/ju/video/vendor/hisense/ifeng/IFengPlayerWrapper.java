package com.ju.video.vendor.hisense.ifeng;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.PlayWaysBean;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.url.AbsMedia;
import com.ju.video.vendor.hisense.url.UrlError;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class IFengPlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, IFengError> {

    private static final String TAG = "IFengPlayerWrapper";

    /**
     * Quality-to-url map left after dropping qualities that are too tall. It is emptied for each
     * media, filled only when something was dropped, and it later trims the stream list.
     */
    private HashMap<String, String> mAspectUrls = new HashMap<>();

    public IFengPlayerWrapper(Context context, FrameLayout container, StatisticsManager statManager) {
        super(context, container, statManager);
    }

    @Override
    protected ErrorInfo fixError(UrlError urlError) {
        return new IFengError(urlError).translate();
    }

    @Override
    protected AbsMedia fixMedia(MediaInfo mediaInfo) {
        LogUtil.i(TAG, "fixMedia ", mediaInfo.hashCode());
        // Params are fixed before AbsMedia is built, so its constructor receives the trimmed urls
        // and extras.
        fixPlayParam(mediaInfo);
        return new AbsMedia(mediaInfo);
    }

    @Override
    protected void fixPlayParam(MediaInfo mediaInfo) {
        // This is cleared first, even when the method returns early, so a filter left from the
        // previous media cannot trim this one.
        mAspectUrls.clear();
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.unionPlayParams)) {
            LogUtil.d(TAG, " fixMedia mPlayParams is null wont fix params ");
            return;
        }
        LogUtil.i(TAG, "fixPlayParam ", mediaInfo.hashCode());
        if ("IFENG".equals(mediaInfo.license)) {
            AspectPlayWaysBean aspectPlayWaysBean = parseAspectJsonParam(mediaInfo.unionPlayParams);
            // parseAspectJsonParam starts both fields as empty objects, so an empty list still
            // gives beans to call here.
            mediaInfo.putUrls(aspectPlayWaysBean.playWaysBean.getStreamMap());
            // Existing playParams take priority; the first bean's video_play_param only fills an
            // empty value.
            if (TextUtils.isEmpty(mediaInfo.playParams) && !TextUtils.isEmpty(aspectPlayWaysBean.playWaysBean.getVideo_play_param())) {
                mediaInfo.playParams = aspectPlayWaysBean.playWaysBean.getVideo_play_param();
            }
            // A fee of -1 writes no is_fee extra; a fee of 0 stores "0", which isZeroFee reads
            // later.
            if (aspectPlayWaysBean.playWaysBean.getFee() != -1) {
                mediaInfo.putExtra("is_fee", String.valueOf(aspectPlayWaysBean.playWaysBean.getFee()));
            }
            // Removals go to this copy while the loop walks mediaInfo.urls, so the map being
            // iterated is not modified.
            HashMap<String, String> aspectUrls = new HashMap<>(mediaInfo.urls);
            for (String videoQuality : mediaInfo.urls.keySet()) {
                AspectInfo.Aspect aspect = aspectPlayWaysBean.aspectInfo.getAspect(videoQuality);
                if (aspect == null) {
                    LogUtil.i(TAG,"aspect is null");
                    continue;
                }
                int aspectType = aspect.type;
                String aspectParam = aspect.param;
                LogUtil.i(TAG, "key ", videoQuality, " -->", aspectType, " -->", aspectParam);
                // Only type 1 with a non-empty param is checked for height; any other type is
                // kept, including the -1 left when the param JSON fails to parse.
                if (aspectType == 1 && !TextUtils.isEmpty(aspectParam)) {
                    int height = getAspectHeight(aspectParam);
                    int maxHeight = 2160;
                    try {
                        maxHeight = Tools.ability2Height(mAbility.getJhkVerticalShortVideoResolution());
                    } catch (Exception e) {
                        LogUtil.e(TAG, "getMaxHeight exception ", e.getMessage());
                    }
                    LogUtil.i(TAG, "height=", height, " maxHeight=", maxHeight);
                    // Example: the param "1080x1920" gives a height of 1920, so that quality is
                    // removed when maxHeight is 1080 and kept at the fallback of 2160.
                    if (height > maxHeight) {
                        aspectUrls.remove(videoQuality);
                        continue;
                    }
                }
            }
            LogUtil.i(TAG, "after check, aspectUrls=", aspectUrls, " mediaInfo=", mediaInfo.urls);
            // When nothing was removed, mediaInfo.urls is not touched and mAspectUrls stays
            // empty.
            if (mediaInfo.urls.size() > aspectUrls.size()) {
                // The map is refilled in place, and the same survivors go into mAspectUrls for the
                // later trim of the stream list.
                mediaInfo.urls.clear();
                mediaInfo.urls.putAll(aspectUrls);
                mAspectUrls.putAll(aspectUrls);
            }
        }
    }

    @Override
    protected int getVerticalAbility() {
        return mAbility.getJhkVerticalShortVideoResolution();
    }

    /**
     * Reads the text after the first lowercase "x" as the height: "1920x1080" gives 1080. A param
     * with no "x", or a part that is not a number, gives -1, which passes the height check.
     */
    private int getAspectHeight(String aspect) {
        int result = -1;
        try {
            String[] split = aspect.split("x");
            result = Integer.parseInt(split[1]);
        } catch (Exception e) {
            LogUtil.e(TAG, " getAspectHeight exception ", e.getMessage());
        }
        return result;

    }


    @Override
    protected void _prepare(AbsMedia media) {
        LogUtil.i(TAG, "_prepare: ", media.playParams);
        String mediaId = media.getMediaId();
        LogUtil.d(TAG, "mediaId: ", mediaId);
        // An empty media id plays by url, otherwise by media id; preview state is reported only
        // when that call returns true.
        boolean playResult = TextUtils.isEmpty(mediaId) ? playByUrl(media) : playByMediaId(media);
        if (playResult && needCheckPreview()) {
            // Preview applies to media flagged isVip or isSingle that are not isBuy, unless the
            // is_fee extra marks the album as zero-fee.
            boolean isPreview = (media.isVip || media.isSingle) && !media.isBuy;
            //判断是否是零付费专辑
            if (isZeroFee(media)) {
                isPreview = false;
            }
            LogUtil.d(TAG, "_prepare isPreview = ", isPreview);
            // Example: a duration of 600000 keeps 360000, and a duration of 200000 falls to 15000.
            // The time is passed only when isPreview is true, otherwise 0.
            int previewTime = 360000;
            if (media.duration > previewTime) {
                LogUtil.d(TAG, "_prepare preview time = ", previewTime);
            } else {
                previewTime = 15000;
            }
            onPreviewStateChanged(isPreview, isPreview ? previewTime : 0, "UNKNOWN");
        }
    }

    private boolean isZeroFee(AbsMedia media) {
        // True only when the is_fee extra equals "0"; a missing extra counts as not zero-fee.
        String fee = media.getExtra("is_fee");
        LogUtil.i(TAG, "isZeroFee:", fee);
        if (TextUtils.isEmpty(fee) || !"0".equals(fee)) {
            return false;
        }
        return true;
    }

    @Override
    protected void _onHproxyVideoDefinition(String definition) {
        LogUtil.i(TAG, "_onHproxyVideoDefinition:", definition);
        if (checkState(false, "onHproxyVideoDefinition")) {
            AbsMedia curMedia = mMedia;
            curMedia.setVideoInfo(definition);
            ArrayList<Stream> newStreamList = new ArrayList<>();
            if (curMedia.getStreamList() != null && !curMedia.getStreamList().isEmpty()) {
                for (Stream stream : curMedia.getStreamList()) {
                    // Streams are matched on their definition against the quality keys kept by
                    // fixPlayParam.
                    if (mAspectUrls.containsKey(stream.definition)) {
                        newStreamList.add(stream);
                    }
                }
            }
            LogUtil.i(TAG, "_onHproxyVideoDefinition stream list=", curMedia.getStreamList(), " aspectList=", newStreamList);
            // The list is replaced only when a stream was dropped and one remains; when nothing
            // was filtered, mAspectUrls is empty, newStreamList is empty and the full list stays.
            if (curMedia.getStreamList() != null && curMedia.getStreamList().size() > newStreamList.size() && newStreamList.size() > 0) {
                curMedia.setStreamList(newStreamList);
                LogUtil.i(TAG, "after remove stream list=", curMedia.getStreamList());
            }
            String url = curMedia.getCurrentMediaUrl();
            String realCdn = curMedia.getCurrentMediaRealCdnUrl();
            LogUtil.d(TAG, "current media url: ", url, " -- real cdn:", realCdn);

            // Without a url, the state change (-1, -11) is reported and the method returns.
            if (TextUtils.isEmpty(url)) {
                LogUtil.e(TAG, "can not get current media url.");
                onStateChanged(-1, -11);
                return;
            }
            if (mStatisticsManager != null) {
                mStatisticsManager.setHproxyRealCdnUrl(realCdn);
            }
            // For a proxy url, listeners get the stream list and the stream for mTargetInfo.stream
            // before the url is set, and checkCurrentUrl runs only when the url changed. Any other
            // url goes back through playByUrl.
            if (Tools.isProxyUrl(url)) {
                doOnStreamListUpdated(curMedia.getStreamList());
                onStreamSwitching(curMedia.getCurrentStream(mTargetInfo.stream));
                if (!TextUtils.equals(mCurrentUrl, url)) {
                    checkCurrentUrl();
                }
                mCurrentUrl = url;
                setPlayUrl(url);
            } else {
                playByUrl(curMedia);
            }
        }
    }

    private AspectPlayWaysBean parseAspectJsonParam(String playParams) {
        // Both fields start as empty objects so the early return below still hands back usable
        // beans.
        AspectPlayWaysBean result = new AspectPlayWaysBean();
        result.playWaysBean = new PlayWaysBean();
        result.aspectInfo = new AspectInfo();
        try {
            List<PlayWaysBean> waysBeanList = JsonUtil.parseList(playParams, PlayWaysBean.class);
            if(waysBeanList==null || waysBeanList.size() ==0){
                LogUtil.i(TAG," no param  list parsed");
                return result;
            }
            // The first bean becomes the result, and each bean's url, including the first one's,
            // is then added to it under its quality.
            result.playWaysBean = waysBeanList.get(0);
            LogUtil.i(TAG, " >>>>>>>list:", waysBeanList.size());
            for (PlayWaysBean pwb : waysBeanList) {
                String videoQuality = pwb.getVideo_quality();
                if(TextUtils.isEmpty(videoQuality)){
                    // An entry with no quality is filed under "21".
                    videoQuality="21";
                }
                String videoPlayUrl = pwb.getVideo_play_url();
                int isCrypt = pwb.is_crypt;// 1表示加密

                // Only a non-empty url whose is_crypt equals 1 goes through Tools.getRC4Result;
                // other urls are stored as given.
                if (!TextUtils.isEmpty(videoPlayUrl) && isCrypt == 1) {
                    videoPlayUrl = Tools.getRC4Result(videoPlayUrl);
                }
                result.playWaysBean.putUrl(videoQuality, videoPlayUrl);

                LogUtil.d(TAG, "is_crypt:", isCrypt, " video_quality :", videoQuality, " video_play_url:", videoPlayUrl);

                int aspectType = -1;
                String aspectParams = null;
                try {
                    JSONObject videoPlayParamJson = new JSONObject(pwb.getVideo_play_param());
                    if (videoPlayParamJson.has("medium_aspect_type")) {
                        aspectType = videoPlayParamJson.optInt("medium_aspect_type", -1);
                    }
                    if (videoPlayParamJson.has("medium_aspect_param")) {
                        aspectParams = videoPlayParamJson.optString("medium_aspect_param");
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, "parseAspectInfo exception ", e.getMessage());
                } finally {
                    LogUtil.i(TAG, "parseAspectInfo aspectType=", aspectType, " aspectParams=", aspectParams, " videoQuality=", videoQuality);
                    AspectInfo.Aspect aspect = new AspectInfo.Aspect();
                    aspect.param = aspectParams;
                    aspect.quality = videoQuality;
                    aspect.type = aspectType;
                    result.aspectInfo.putAspect(aspect);
                }
            }
            result.playWaysBean.isParamEmpty = TextUtils.isEmpty(result.playWaysBean.getVideo_play_param());
        } catch (Throwable e) {
            // Any failure marks the params empty but still returns the urls and aspects collected
            // before it.
            result.playWaysBean.isParamEmpty = true;
            LogUtil.e(TAG, e.getMessage());
        }
        LogUtil.i(TAG, " parseJsonParam>> :", result.playWaysBean);
        return result;

    }

    @Override
    public String getLicense() {
        return "IFENG";
    }

    @Override
    protected boolean needCheckPreview() {
        return true;
    }
}
