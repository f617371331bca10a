/*
 * Converts a player-side play description into the MediaInfo the playback engine consumes.
 * transMediaInfo is the entry point. It fills the fields shared by all sources, and its helpers
 * set ad blocking, local-file extras, start position, product code, origin tag and VIP status.
 * Then, unless union play params are present, it picks one branch by type code, vendor id or
 * subclass to add vendor extras and stream URLs. The helpers are stateless statics writing into
 * the MediaInfo passed in, so later steps can overwrite license, position, productCode, mediaId
 * and isVip set earlier.
 */
package com.ju.middleware.ui.player.video;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.KgMvPlayInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.utils.PlayerUtil;
import com.ju.middleware.ui.player.video.aihealth.HealthPlayInfo;
import com.ju.middleware.ui.player.video.fengxing.FengxingPlayInfo;
import com.ju.middleware.ui.player.video.kuran.KuranPlayInfo;
import com.ju.middleware.ui.player.video.mango.MangoPlayInfo;
import com.ju.middleware.ui.player.video.qiyi.QiyiPlayInfo;
import com.ju.middleware.ui.player.video.skgarden.SkgardenPlayInfo;
import com.ju.middleware.ui.player.video.sohu.SohuPlayInfo;
import com.ju.middleware.ui.player.video.tencent.TencentPlayInfo;
import com.ju.middleware.ui.player.video.tlkg.TlkgPlayInfo;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.middleware.ui.player.video.wangsu.WangsuPlayInfo;
import com.ju.middleware.ui.player.video.wasu.WasuPlayInfo;
import com.ju.middleware.ui.player.video.youku.YoukuPlayInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;

/**
 * 播放信息解析类
 */
public class MediaParser {

    private static final String TAG = "MediaParser";

    /**
     * Returns null when vendorId is empty or info is null, otherwise a new MediaInfo even for an
     * unknown vendor, with only the common fields filled. Vendor branches cast info without
     * checking, so the caller must pass the subclass matching vendorId or a ClassCastException is
     * thrown.
     */
    public static MediaInfo transMediaInfo(String vendorId, BasePlayInfo info, boolean isFromHistory) {
        if (TextUtils.isEmpty(vendorId) || info == null) {
            return null;
        } else {
            MediaInfo mediaInfo = new MediaInfo();

            setLocalMedia(info,mediaInfo);
            setShortVideoMedia(info, mediaInfo);

            mediaInfo.mediaId = info.getProgramId();
            mediaInfo.playSequenceId = info.getPlaySequenceId();
            mediaInfo.scene = info.getScene();
            // The scene-based fallback applies only when the incoming code is empty or the literal
            // text "null"; the 50020 branch later replaces it with "83".
            mediaInfo.productCode = getProductCodeByScene(info.getProductCode(),mediaInfo.scene);
            mediaInfo.appkey = "YOUR_APP_KEY";
            LogUtil.i(TAG, " mediaInfo.type:", info.getIsLive());
            // Live content maps to type 1, anything else to 0.
            mediaInfo.type = info.getIsLive() ? 1 : 0;
            mediaInfo.isVip = getSeriesVipStatus(info);
            mediaInfo.isSingle = "1".equals(info.getIsSingleDetail());

            mediaInfo.language = info.getCurrentLanguage();
            mediaInfo.liveRoomInfo = info.getLiveRoomInfo();
            mediaInfo.title = info.getTitle();// 标题
            mediaInfo.programId = info.getProgramId(); // 影片ID
            mediaInfo.episodeId = info.getEpisodeId();// 剧目ID
            mediaInfo.videoId = info.getmVideoId();
            mediaInfo.isDrm = String.valueOf(info.getDrm());
            setLiveRoomInfo(mediaInfo, info);
            //当前剧集是否支持详情页面开关广告
            mediaInfo.isSupportDetailOpenAd = info.isSupportDetailOpenAd();

            mediaInfo.isFirstInPage = info.isFirstInPage();
            // License starts as a per-vendor source name; the type-code URL branch and the 50020
            // branch overwrite it below, and the generic URL branch reads it to detect
            // "FITNESS_URL".
            if (info instanceof TlkgPlayInfo) {
                mediaInfo.license = "TLKG";
            } else {
                mediaInfo.license = PlayerExtensionUtils.getSourceName(vendorId);
            }

            mediaInfo.buyedFirstVendorId = MiddlewareEnv.getInstance()
                    .getVodBuyedFirstVendor();
            mediaInfo.buyedSecondVendorId = MiddlewareEnv.getInstance()
                    .getVodBuyedSecondVendor();
            mediaInfo.buyedVipId = MiddlewareEnv.getInstance()
                    .getVodBuyedVipId();
            LogUtil.d(TAG, "mediaInfo.supportNewSpeed: ", info.isSupportNewSpeed());
            mediaInfo.supportNewSpeed = info.isSupportNewSpeed();
            mediaInfo.speed = info.getCurrentSpeed();
            mediaInfo.vipId = info.getVipId();
            mediaInfo.firstVendorId = info.getVendorId();
            mediaInfo.secondVendorId = info.getSecondVenderId();

            // Start position is decided here; the 50020 branch can overwrite it later with any
            // non-negative position, ignoring these rules.
            setMediaPosition(isFromHistory, info, mediaInfo);
            mediaInfo.duration = info.getDetailDuration();

            // 清晰度
            mediaInfo.definition = info.getResolution();
            mediaInfo.ratio = PlayerUtil.transRatio(info.getDisplaySize());
            // 片头片尾时间
            mediaInfo.headerTime = info.getHeaderTime();
            mediaInfo.tailTime = info.getTailerTime();

            mediaInfo.putExtra("from", transFrom(info));

            //多评论员信息
            setStrCommentatorInfo(mediaInfo, info);

            mediaInfo.isBuy = PlayerExtensionUtils.isBuied(info);

            // hallType 4 forces isBuy to true whatever isBuied reported.
            if(info.getHallType() == 4){
                LogUtil.d(TAG, "hallType--", info.getHallType());
                mediaInfo.isBuy = true;
            }

            mediaInfo.unionPlayParams = info.getUnionPlayParam();
            mediaInfo.playParams = info.getPlayParams();
            LogUtil.d(TAG, "mediaInfo.unionPlayParams--", mediaInfo.unionPlayParams,",getPlayParams:",info.getPlayParams());

            // ott策略
            mediaInfo.typeCode = info.getMediatypecode();

            // 增加点播馆vodId
            mediaInfo.videoId = info.getmVideoId();
            //是否是极清播放
            mediaInfo.isIMax = info.isIMax();

            //杜比音效流
            Stream stream = info.getRecordDolbyStream();
            // The recorded stream object is modified in place: its definition is set to the
            // current resolution, so it matches mediaInfo.definition.
            if (stream != null){
                stream.definition = info.getResolution();
                LogUtil.d(TAG,"transMediaInfo recordDolbyStream:",stream);
                mediaInfo.stream = stream;
            }

            //策略状态
            if (!TextUtils.isEmpty(mediaInfo.unionPlayParams)) {
                // With union play params present, every branch below is skipped, so no vendor
                // extras or stream URLs are added and the closing success log is not written.
                LogUtil.i(TAG, "mediaInfo.unionPlayParams--has data-- mediaInfo =", mediaInfo);
                return mediaInfo;
            }

            // Only the first matching branch runs. Type codes 2001 and 2008 on a UrlPlayInfo win
            // over any vendor id. Another UrlPlayInfo reaches the generic URL branch only if its
            // vendor id matches none listed before it, so the 1026 and 50020 branches never see a
            // UrlPlayInfo.
            if((TextUtils.equals(info.getTypeCode(),"2001") || TextUtils.equals(info.getTypeCode(),"2008"))
                    && info instanceof UrlPlayInfo) {//ott拉流策略
                UrlPlayInfo jhxInfo = (UrlPlayInfo) info;
                mediaInfo.putUrls(jhxInfo.getStreamUrls());
                // This reads the raw product code from info, not the scene fallback in mediaInfo.
                // Example: an empty code with scene 23 stores productCode "36" but still yields
                // license "JHX_URL".
                if (TextUtils.equals("31",info.getProductCode())){
                    mediaInfo.license = "FITNESS_LITE";
                } else if (TextUtils.equals("36", info.getProductCode())) {
                    mediaInfo.license = "URL";
                } else {
                    mediaInfo.license = "JHX_URL";
                }
            } else if ("1002".equals(vendorId)) {// 奇艺
                QiyiPlayInfo qiYiInfo = (QiyiPlayInfo) info;
                String albumId = qiYiInfo.getAlbumId();
                String tvId = qiYiInfo.getTvId();
                String Drm = qiYiInfo.getDrmString();
                String hdr = String.valueOf(qiYiInfo.getHdrType());
                String channelId = qiYiInfo.getChannelId();
                mediaInfo.putExtra("QiyiAlbumId", albumId);
                mediaInfo.putExtra("QiyiTvId", tvId);
                mediaInfo.putExtra("QiyiDrm", Drm);
                mediaInfo.putExtra("QiyiHdr", hdr);
                mediaInfo.putExtra("QiyiCarouselChannelId", channelId);
            } else if ("1015".equals(vendorId)) {
                WasuPlayInfo wasuInfo = (WasuPlayInfo) info;
                mediaInfo.putExtra("WasuNodeId", wasuInfo.getNodeId());
                mediaInfo.putExtra("WasuResourceId", wasuInfo.getResourceId());
                mediaInfo.putExtra("WasuResourceName", wasuInfo.getResourceName());
                mediaInfo.putExtra("WasuPrice", String.valueOf(wasuInfo.getPrice()));
                mediaInfo.putExtra("WasuResourceSeries", wasuInfo.getEpisodeSeries());
                mediaInfo.putExtra("WasuAssetType", wasuInfo.getCategoryId());
                mediaInfo.putExtra("WasuPlayUrl",wasuInfo.getmPlayUrl());

                mediaInfo.putUrls(wasuInfo.getStreamUrls());
            }  else if ("1011".equals(vendorId)) {// 腾讯视频
                TencentPlayInfo tcInfo = (TencentPlayInfo) info;
                mediaInfo.putExtra("TencentCid", tcInfo.getCid());
                mediaInfo.putExtra("TencentVid", tcInfo.getVid());
            } else if ("1001".equals(vendorId)) {// 搜狐
                SohuPlayInfo sohuInfo = (SohuPlayInfo) info;
                // String concatenation turns each value into text, so a null object is stored as
                // the text "null" rather than as a null extra.
                mediaInfo.putExtra("SohuSid", "" + sohuInfo.getSid());
                mediaInfo.putExtra("SohuCid", "" + sohuInfo.getCid());
                mediaInfo.putExtra("SohuVid", "" + sohuInfo.getVid());
                mediaInfo.putExtra("SohuCateCode", "" + sohuInfo.getCateCode());
                mediaInfo.putExtra("SohuOttEarly", "" + sohuInfo.getOttEarly());
                mediaInfo.putExtra("SohuOttfee", "" + sohuInfo.getOttFee());
                mediaInfo.putExtra("SohuVideoFt", "" + sohuInfo.getVideoFt());
                mediaInfo.putExtra("SohuAppKey", "YOUR_SOHU_APP_KEY");
                mediaInfo.putExtra("SohuMobile", "");
                mediaInfo.putExtra("SohuResourceId", sohuInfo.getResourceId());
                //搜狐http拉流信息
                mediaInfo.putExtra("SohuResourceName", sohuInfo.getResourceName());
                mediaInfo.putUrls(sohuInfo.getStreamUrls());
            } else if ("1007".equals(vendorId)) {
                // 优酷
                YoukuPlayInfo ykInfo = (YoukuPlayInfo) info;
                mediaInfo.putExtra("YoukuVid", ykInfo.getVid());
            } else if ("1016".equals(vendorId)) {
                // Vendor 1016 passes only stream URLs, with no id extras.
                mediaInfo.putUrls(info.getStreamUrls());
            } else if ("1025".equals(vendorId)) {
                //酷燃
                KuranPlayInfo kuranPlayInfo =(KuranPlayInfo)info;
                mediaInfo.putExtra("KuranVideoId",kuranPlayInfo.getmRefVideoSourceId());
                mediaInfo.putUrls(info.getStreamUrls());
            } else if("1017".equals(vendorId)){
                SkgardenPlayInfo skgardenPlayInfo = (SkgardenPlayInfo) info;
                mediaInfo.putExtra("SkContentId",skgardenPlayInfo.getContentId());
                mediaInfo.putExtra("SkSeriesCode",skgardenPlayInfo.getSeriesCode());
                mediaInfo.putExtra("SkProgramCode",skgardenPlayInfo.getProgramCode());
                mediaInfo.putUrls(info.getStreamUrls());
                LogUtil.e(TAG,"sk getContentId:",skgardenPlayInfo.getContentId()," getSeriesCode:",skgardenPlayInfo.getSeriesCode()," getProgramCode:",skgardenPlayInfo.getProgramCode());
            } else if("1018".equals(vendorId)){//网宿
                WangsuPlayInfo wangsuPlayInfo = (WangsuPlayInfo) info;
                mediaInfo.putExtra("WangsuVideoId",wangsuPlayInfo.getVideoId());
                mediaInfo.putExtra("WangsuDramaId",wangsuPlayInfo.getDramaId());
            } else if("1013".equals(vendorId)){//芒果
                MangoPlayInfo mangoPlayInfo = (MangoPlayInfo) info;
                mediaInfo.putExtra("MangoClipId",String.valueOf(mangoPlayInfo.getmClipId()));
                mediaInfo.putExtra("MangoPartId",String.valueOf(mangoPlayInfo.getmPartId()));
                mediaInfo.putExtra("MangoPlId",String.valueOf(mangoPlayInfo.getmPlId()));
            } else if ("60008".equals(vendorId)) {//健身
                HealthPlayInfo healthPlayInfo = (HealthPlayInfo) info;
                mediaInfo.putExtra("courseId", healthPlayInfo.getCourseId());
                mediaInfo.putExtra("moduleId", healthPlayInfo.getModuleId());
                mediaInfo.putExtra("gymnasticsId", healthPlayInfo.getGymnasticsId());
                mediaInfo.putExtra("moduleType", String.valueOf(healthPlayInfo.getModuleType()));
                mediaInfo.putExtra("mStartPosition", String.valueOf(healthPlayInfo.getPosition()));
                mediaInfo.putExtra("courseSeq", String.valueOf(healthPlayInfo.getCourseSeq()));
                mediaInfo.putExtra("ai_health_play_mode", info.getFitnessModeType());
                mediaInfo.putExtra("fitness_energy", info.getFitnessEnergy());
            } else if(info instanceof UrlPlayInfo){//客户端拉流信息走的地方
                //客户端拉流健身的数据
                if ("FITNESS_URL".equals(mediaInfo.license)){
                    // Fitness extras are added only when the license taken from getSourceName is
                    // "FITNESS_URL"; other URL sources get just their stream URLs.
                    mediaInfo.putExtra("ai_health_play_mode", info.getFitnessModeType());
                    mediaInfo.putExtra("fitness_description", info.getDescription());
                    mediaInfo.putExtra("fitness_energy", info.getFitnessEnergy());
                }
                UrlPlayInfo jhxInfo = (UrlPlayInfo) info;
                mediaInfo.putUrls(jhxInfo.getStreamUrls());
            } else if("1026".equals(vendorId)){//风行
                FengxingPlayInfo fxInfo = (FengxingPlayInfo) info;
                mediaInfo.putExtra("FengxingMediaID", fxInfo.getmVid());
            } else if ("50020".equals(vendorId)) {// 酷狗
                parseKgMedia(info, mediaInfo);
            }  else {
                // The MediaInfo with only common fields is still returned below despite this
                // error.
                LogUtil.e(TAG, "transMediaInfo() failed with unknow vendorId and not UrlPlayInfo");
            }

            LogUtil.i(TAG, "transMediaInfo() ok -- mediaInfo = ", mediaInfo);
            return mediaInfo;
        }
    }

    /**
     * 多评论员信息
     */
    private static void setStrCommentatorInfo(MediaInfo mediaInfo, BasePlayInfo info) {
        // The extra is added only for non-empty commentator text, so an absent value leaves no key
        // at all.
        if (mediaInfo == null || info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getStrCommentatorInfo())) {
            mediaInfo.putExtra("TencentMultiComment", info.getStrCommentatorInfo());
        }
    }

    /**
     * Leaves liveRoomInfo untouched when the source has none.
     */
    private static void setLiveRoomInfo(MediaInfo mediaInfo, BasePlayInfo info) {
        if (info == null || info.getLiveRoomInfo() == null || mediaInfo == null) {
            return;
        } else {
            mediaInfo.liveRoomInfo = info.getLiveRoomInfo();
            LogUtil.i(TAG, " transMediaInfo  liveRoomInfo :" , info.getLiveRoomInfo());
        }
    }

    /**
     * The saved position is kept when any condition holds: not from history with a positive
     * position, position over 60000 ms, a positive voice start, or a highlight with a positive
     * position. A positive voice start then replaces it. Example: from history, 30000 with no
     * voice or highlight gives 0, 90000 is kept, and voice start 5000 gives 5000. info is not
     * null-checked here.
     */
    private static void setMediaPosition(boolean isFromHistory, BasePlayInfo info, MediaInfo mediaInfo) {
        if((!isFromHistory && info.getPosition() > 0) ||
                //大于60s，不从头播放
                info.getPosition() > 60000 ||
                //语音搜索时，不从头播放
                info.getVoiceStartPosition() > 0||
                //精彩片段时，不从头播放
                (info.isHighLight() && info.getPosition() >0)) {
            mediaInfo.position = info.getPosition();
            if (info.getVoiceStartPosition() > 0){
                mediaInfo.position = info.getVoiceStartPosition();
            }
        } else {
            mediaInfo.position = 0;
        }
    }

    //设置短视频媒资
    private static void setShortVideoMedia(BasePlayInfo info, MediaInfo mediaInfo) {
        if (info == null || mediaInfo == null) {
            LogUtil.e(TAG, "setShortVideoMedia() failed,null media");
            return;
        }

        //精彩片段广告问题
        if (info.getScene() == 40 || info.getScene() == 41){
            // Scenes 40 and 41 turn ads off only for highlight content or a highlight position;
            // scene 43 copies the play info's own disableAD flag; other scenes leave disableAD
            // unchanged.
            if(info.isHighLight() ||info.isHighLightPosition() ){
                mediaInfo.disableAD = true;
            }
        } else if (info.getScene() == 43){
            //按播放信息的配置决定是否禁用广告
            mediaInfo.disableAD = info.disableAD;
        }
    }

    //设置本地视频
    private static void setLocalMedia(BasePlayInfo info, MediaInfo mediaInfo) {
        if (info == null || mediaInfo == null) {
            LogUtil.e(TAG, "setLocalMedia() failed,null media");
            return;
        }

        // Non-local sources leave extras and isLocal unchanged; for local ones the play info's
        // extras map is assigned to mediaInfo.extras and isLocal becomes 1.
        if (!info.isLocal()) {
            LogUtil.e(TAG, "setLocalMedia failed,no local");
            return;
        }
        mediaInfo.extras = info.getExtras();
        mediaInfo.isLocal = 1;
    }

    //转化酷狗的稿件信息为统一的信息类型
    private static void parseKgMedia(BasePlayInfo info, MediaInfo mediaInfo) {
        // Overrides values transMediaInfo already set. mediaId comes from the KgMvPlayInfo id, and
        // the program id goes to thirdMediaId and KugouSongId. isVip here depends on fee alone.
        // Position is replaced whenever it is zero or more, bypassing setMediaPosition, and the
        // cast requires a KgMvPlayInfo.
        mediaInfo.license = "KUGOU";
        if (info.getPosition() >= 0) {
            mediaInfo.position = info.getPosition();
        }

        // 商品编号
        mediaInfo.productCode = "83";
        // 播放模式
        mediaInfo.putExtra("kugouPlayMode", "play_mode_mv");
        // 媒体类型
        mediaInfo.mediaType = "1";// MV
        // 清晰度
        mediaInfo.definition = info.getResolution();
        // 第三方的资源id
        mediaInfo.thirdMediaId = info.getProgramId();
        mediaInfo.mediaId = (((KgMvPlayInfo) info).getId());

        mediaInfo.putExtra("KugouSongId", info.getProgramId());
        // VIP
        mediaInfo.isVip = (("1".equals(info.getFee()))); // 是否vip
    }

    // 播放来源：voice / wechat_vod / app
    private static String transFrom(BasePlayInfo info) {
        // Voice wins over every WeChat signal, so "voice" with push source 3 still gives "voice".
        // Otherwise an old-WeChat flag, a parsed push source of -1 or above 0, or origin "weChat"
        // gives "wechat_vod". Push source 0 with any other origin gives "app".
        String from = info.getFromWhere();
        if ("voice".equals(from)) {
            return "voice";
        }

        int src = StringUtils.string2Int(info.getWxPushSrc());
        if (info.isOldWechat() || src == -1 || src > 0 || "weChat".equals(from)) {
            return "wechat_vod";
        }

        return "app";
    }

    private static String getProductCodeByScene(String productCode,int scene){
        // A non-empty code other than "null" passes through unchanged. Otherwise the scene picks
        // one: 2 gives "6", 17 gives "21", 23 gives "36", 32 gives "2", 223 gives "31", and every
        // scene not listed gets the default "1".
        if (TextUtils.isEmpty(productCode)||"null".equals(productCode)) {
            switch (scene) {
                case 2:
                    return "6";
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case -1:
                case 1:
                case 42:
                    return  "1";
                case 17:
                case 18:
                case 19:
                case 22:
                    return  "21";
                case 23:
                    return "36";
                case 32:
                    return "2";
                case 223:
                    return "31";
                default:
                    return  "1";
            }
        } else {
            return productCode;
        }
    }

    /**
     * 获取剧集的vip状态
     */
    public static boolean getSeriesVipStatus(BasePlayInfo info) {
        // Null info counts as not VIP. A short video is VIP when seriesFee is "1", whatever its
        // fee. Otherwise fee must be "1", and for non-movies seriesFee must also be "1". Example:
        // a series with fee "1" and seriesFee "0" is not VIP, while a movie with fee "1" is.
        if(info == null)return false;
        if(info.getIsShortView()){  //vip短视频
            if("1".equals(info.getSeriesFee()) ){
                return true;
            }
        }
        if("1".equals(info.getFee())){//普通视频
            if(info.isMovie()){  //电影 直接看fee
                return true;
            }else {
                if("1".equals(info.getSeriesFee())){//剧集看seriesFee
                    return true;
                }
            }
        }
        return  false;
    }
}
