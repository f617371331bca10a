/*
 * Another statistics constant set that mostly repeats BaseConstans with identical values: the
 * event type, the error and loading event codes, positions, player states, begin reasons, key
 * names, network kinds and server version. It adds KEY_API_VERSION, which BaseConstans lacks, and
 * leaves out the event codes 299001 to 299007, the live, ad and P2P codes, the live and ad
 * positions, and several keys.
 */
package com.ju.video.stat;

public class Constants {
    /** data statics */

    public static final String APP_KEY = "1175952793";
    /**
     * Each EVENT_CODE below is this prefix plus a three-digit suffix, e.g. "299" + "008".
     */
    public static final String EVENT_TYPE = "299";

    // event code
    public static final String EVENT_CODE_PLAY_ERROR = "299008"; // play error
    public static final String EVENT_CODE_OTHER_ERROR = "299009"; // SDK other error
    public static final String EVENT_CODE_BUSINESS_ERROR = "299010"; // SDK business error
    public static final String EVENT_CODE_RIGHT_ERROR = "299011"; // SDK authentication error
    public static final String EVENT_CODE_PLAY_LOADING = "299012"; // play loading

    // event position
    public static final String EVENT_POS_START = "001";
    public static final String EVENT_POS_SEEK = "002";
    public static final String EVENT_POS_SWITCH = "003";
    public static final String EVENT_POS_RESTART = "004";
    public static final String EVENT_POS_PLAYING = "005";
    public static final String EVENT_POS_PAUSE = "006";
    public static final String EVENT_POS_BLOCK = "007";

    /**
     * Same ints as the BaseConstans player states, so a value taken from either class compares
     * equal.
     */
    public static final int PLAYER_PREPARING = 1;
    public static final int PLAYER_PLAYING = 2;
    public static final int PLAYER_PAUSED = 3;
    public static final int PLAYER_END = 4;

    public static final int BEGIN_NORMAL = 1;
    public static final int BEGIN_RETRY = 2;
    public static final int BEGIN_SWITCH = 3;

    /** event info */
    public static final String KEY_API_VERSION = "apiversion";
    /**
     * "SecondVender" matches BaseConstans.KEY_SECOND_VENDER, not the lowercase
     * BaseConstans.KEY_SECOND_VENDER_ID.
     */
    public static final String KEY_SECOND_VENDER = "SecondVender";
    public static final String KEY_THIRD_MEDIA_ID = "thirdmediaid";
    public static final String KEY_MEDIA_ID = "mediaid";
    public static final String KEY_MEDIA_TYPE = "mediatype";
    public static final String KEY_PLAY_SEQUENCE_ID = "playsequenceid";
    public static final String KEY_PLAYER_TYPE = "playerType";
    public static final String KEY_IS_LOCAL = "islocal";
    public static final String KEY_PLAY_TYPE = "playType";

    public static final String KEY_VENDER = "Vender";
    public static final String KEY_VIDEO_ID = "VideoId";
    public static final String KEY_VIDEO_URLS = "Urls";

    /**
     * "Vid" is also the value of KEY_QIYI_VID, so these two keys land on one entry in a map.
     */
    public static final String KEY_TENCENT_VID = "Vid";
    public static final String KEY_TENCENT_CID = "Cid";
    public static final String KEY_TENCENT_TOKEN = "Token";
    public static final String KEY_TENCENT_OID = "OpenId";
    public static final String KEY_TENCENT_AUTH_KEY = "AuthKey";

    public static final String KEY_QIYI_CHID = "CarouselChannelId";
    public static final String KEY_QIYI_TV_ID = "TvId";
    public static final String KEY_QIYI_VID = "Vid";
    public static final String KEY_QIYI_ALBUM_ID = "AlbumId";
    
    public static final String KEY_THIRDVIDEO_ID = "ThirdVideoId"; //第三方统一的视频id
    
    public static final String KEY_HISENSE_VENDER_ID = "HisenseVenderId";
    public static final String KEY_HISENSE_PROVIDER_ID = "HisenseProviderId";
    
    public static final String KEY_WASU_RES_ID = "ResourceId";
    public static final String KEY_WASU_RES_NAME = "ResourceName";
    public static final String KEY_WASU_NODE_ID = "NodeId";
    
    public static final String KEY_PRODUCT_NAME = "ProductName";
    public static final String KEY_PACKAGE_NAME = "PackageName";
    
    public static final String KEY_VIDEO_URL = "Url";
    public static final String KEY_IS_DRM = "IsDrm";
    public static final String KEY_IS_BUIED = "IsBuied";
    public static final String KEY_SCENE = "Scene";
    
    public static final String KEY_PATCH_POLICY_ID = "PolicyId";
    public static final String KEY_PATCH_COMBINE_URLS = "PatchUrls";

    /**
     * NET_NO alone is negative; the connected kinds are 0 to 2, the same values as in
     * BaseConstans.
     */
    public static final int NET_NO = -1;
    public static final int NET_ETH = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_OTHER = 2;

    public static final String SERVER_VERSION = "2.4";
}
