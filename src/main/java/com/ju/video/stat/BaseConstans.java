/*
 * Shared constants for playback statistics: an event type and the event codes and positions built
 * from it, integer player states and begin reasons, the key names for event info and per-vendor
 * media parameters, network kinds and a server version string. The class has no state or methods,
 * so each value is read directly as a compile-time constant.
 */
package com.ju.video.stat;

public class BaseConstans {
    /** data statics */

    public static final String APP_KEY = "1175952793";
    /**
     * Every EVENT_CODE below begins with these three characters.
     */
    public static final String EVENT_TYPE = "299";

    // event code
    public static final String EVENT_CODE_START = "299001";
    public static final String EVENT_CODE_SEEK = "299002";
    public static final String EVENT_CODE_SWITCH = "299003";
    public static final String EVENT_CODE_RESTART = "299004";
    public static final String EVENT_CODE_PLAYING = "299005";
    public static final String EVENT_CODE_PAUSE = "299006";
    public static final String EVENT_CODE_BLOCK = "299007";
    public static final String EVENT_CODE_PLAY_ERROR = "299008"; // play error
    public static final String EVENT_CODE_OTHER_ERROR = "299009"; // SDK other error
    public static final String EVENT_CODE_BUSINESS_ERROR = "299010"; // SDK business error
    public static final String EVENT_CODE_RIGHT_ERROR = "299011"; // SDK authentication error
    public static final String EVENT_CODE_PLAY_LOADING = "299012"; // play loading

    /**
     * Same scheme with the live positions: "299" + "102" is EVENT_CODE_LIVE_PLAYING and "299" +
     * "103" is EVENT_CODE_LIVE_BLOCK.
     */
    public static final String EVENT_CODE_LIVE_PLAYING = "299102"; // live playing
    public static final String EVENT_CODE_LIVE_BLOCK = "299103"; // live blocking
    /**
     * Its suffix "200" equals EVENT_POS_AD.
     */
    public static final String EVENT_CODE_AD = "299200"; // AD

    /**
     * Its suffix "101" has no EVENT_POS constant here.
     */
    public static final String EVENT_CODE_P2P = "299101";


    // event position
    public static final String EVENT_POS_START = "001";
    public static final String EVENT_POS_SEEK = "002";
    public static final String EVENT_POS_SWITCH = "003";
    public static final String EVENT_POS_RESTART = "004";
    public static final String EVENT_POS_PLAYING = "005";
    public static final String EVENT_POS_PAUSE = "006";
    public static final String EVENT_POS_BLOCK = "007";

    public static final String EVENT_POS_LIVE_PLAYING = "102"; // live playing
    public static final String EVENT_POS_LIVE_BLOCK = "103"; // live blocking

    public static final String EVENT_POS_AD = "200"; // AD

    /**
     * Player states as distinct ints 1 to 4 with no zero value, so 0 matches none of them.
     */
    public static final int PLAYER_PREPARING = 1;
    public static final int PLAYER_PLAYING = 2;
    public static final int PLAYER_PAUSED = 3;
    public static final int PLAYER_END = 4;

    /**
     * Reasons a playback began, again distinct ints starting at 1.
     */
    public static final int BEGIN_NORMAL = 1;
    public static final int BEGIN_RETRY = 2;
    public static final int BEGIN_SWITCH = 3;

    /** event info */
    public static final String KEY_SECOND_VENDER_ID = "secondvender";
    public static final String KEY_THIRD_MEDIA_ID = "thirdmediaid"; // w/o episode
    public static final String KEY_MEDIA_ID = "mediaid";
    public static final String KEY_LIVE_MEDIA_ID = "liveMediaId";
    public static final String KEY_LIVE_MEDIA_TITLE = "liveMediaTitle";
    public static final String KEY_MEDIA_TYPE = "mediatype";
    public static final String KEY_PLAY_SEQUENCE_ID = "playsequenceid";
    public static final String KEY_PLAYER_TYPE = "playerType";
    public static final String KEY_IS_LOCAL = "islocal";
    public static final String KEY_MEDIA_IS_LIVE = "mediaIsLive";
    public static final String KEY_LIVE_IS_PREVIEW = "liveIsPreview"; // 直播是否是试看
    public static final String KEY_IS_BUIED = "IsBuied"; // 是否订购
    public static final String KEY_PLAY_TYPE = "playType";
    public static final String KEY_PRODUCT_CODE = "productcode";

    public static final String KEY_EPISODE_ID = "EpisodeId";
    public static final String KEY_LIVE_ID = "liveId";
    public static final String KEY_LIVE_TITLE = "liveTitle";
    public static final String KEY_VIDEO_URLS = "Urls";
    public static final String KEY_VENDER = "Vender";
    public static final String KEY_VENDER_ID = "VenderId";
    public static final String KEY_VIDEO_ID = "VideoId";
    /**
     * Differs from KEY_SECOND_VENDER_ID only in case, so the two name separate entries in any map
     * keyed by these strings.
     */
    public static final String KEY_SECOND_VENDER = "SecondVender";


    /**
     * Same string "Vid" as KEY_QIYI_VID, so both constants address one and the same entry in a map
     * keyed by these strings.
     */
    public static final String KEY_TENCENT_VID = "Vid";
    public static final String KEY_TENCENT_CID = "Cid";
    public static final String KEY_TENCENT_TOKEN = "Token";
    public static final String KEY_TENCENT_OID = "OpenId";
    public static final String KEY_TENCENT_AUTH_KEY = "AuthKey";

    public static final String KEY_QIYI_CHID = "CarouselChannelId"; // 轮播频道ID
    public static final String KEY_QIYI_TV_ID = "TvId"; // 爱奇艺视频对应的TvId
    public static final String KEY_QIYI_VID = "Vid"; // 爱奇艺视频对应的Vid
    public static final String KEY_QIYI_ALBUM_ID = "AlbumId"; // 爱奇艺对应的ChannelId,也就是专辑id

    public static final String KEY_PROGRAM_ID = "ProgramId"; // 广电自有的,由广电生成的节目ID

    public static final String KEY_HISENSE_PROVIDER_ID = "HisenseProviderId"; // 内容提供方ID
    public static final String KEY_HISENSE_VENDER_ID = "HisenseVenderId"; // 内容提供方内的视频ID

    public static final String KEY_WASU_RES_ID = "ResourceId"; // 内容提供方ID
    public static final String KEY_WASU_RES_NAME = "ResourceName"; // 内容名称
    public static final String KEY_WASU_NODE_ID = "NodeId"; // 物理内容id

    public static final String KEY_THIRDVIDEO_ID = "ThirdVideoId"; // 第三方统一的视频id

    public static final String KEY_PRODUCT_NAME = "ProductName"; // 产品
    public static final String KEY_PACKAGE_NAME = "PackageName"; // 包ID
    public static final String KEY_SCENE = "Scene"; // 终端类型
    public static final String KEY_IS_DRM = "IsDrm";
    public static final String KEY_VIDEO_URL = "Url"; // url

    public static final String KEY_PATCH_POLICY_ID = "PolicyId";
    public static final String KEY_PATCH_COMBINE_URLS = "PatchUrls";

    public static final String KEY_LIVE_CONTENT_TYPE = "contentType"; // 直播媒资类型

    /**
     * NET_NO is the only negative value; the connected kinds run 0 to 2.
     */
    public static final int NET_NO = -1;
    public static final int NET_ETH = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_OTHER = 2;

    public static final String SERVER_VERSION = "2.4";

}
