/*
 * Holds the sport detail response as plain public-field beans. The root wraps one TileDetailBean,
 * which holds video lists, commentator entries, VIP and price-package lists, background settings
 * and an AI prediction. The JsonObjectMapper classes beside it read and write each field under its
 * JSON key, and VideoInfoBean adds two helpers over its play-way list.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.sysonline.homepage.entity.DataMark;
import com.ju.sysonline.homepage.entity.DataMarkItem;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.sysonline.homepage.entity.PlayWay;

import java.io.Serializable;
import java.util.List;

//赛事、球队详情
public class ResponseSportDetailBean  implements Serializable{

    /**
     * Null when the response has no tileDetail key or its value is not an object.
     */
    public TileDetailBean tileDetail;

    /**
     * Filled from the elements of the packageVipId array, with all three values kept as strings.
     */
    public static class PackageVipInfo implements Serializable{
        public String id;
        public String resourceType;
        public String title;
    }
    //超级封面标识
    public static class BackgroundInfo implements Serializable{

        public String bigIpBgColorBottom;
        public String bigIpBgImageTopLeft;
        public String bigIpBgColorTopLeft;
    }
    //ai预测信息
    public static class AiPrediction implements Serializable{


            /**
             * Both values stay as strings, so numeric probabilities have to be parsed by whoever
             * reads them.
             */
            public static class ScoreInfo implements Serializable{
                public String probability;
                public String score;
            }

        public static class WinProbability implements Serializable{
            public String id;
            public String probabilities;
        }

        /**
         * draw_probability is a single string while the other two are lists. A non-array value for
         * either list leaves it null rather than empty.
         */
        public String draw_probability;
        public List<ScoreInfo> score_info;
        public List<WinProbability> win_probability;

    }

    /**
     * 解说信息
     */
    public static class CommentatorInfo implements Serializable{

        public Param param;
        public String logo;
    }
    /**
     * Every member is a string, including flag-like ones such as needLogin and isDefault, so
     * comparisons use the textual form such as "1".
     */
    public static class Param implements Serializable{

        public String streamId;
        public String room;
        public String needLogin;
        public String type;
        public String narratorName;
        public String title;

        public String matchRoomPayType;
        public String isDefault;
    }

    public static class TileDetailBean {

        /** 是否跨平台播放 0-否，1-是 默认否 */
        public int supportCrossVip;
        /** 1显示 0隐藏 */
        public int hasCompetitionTab;
        /** id */
        public String id;
        /** 视频播放刷新时间 */
        public int refreshSeconds;
        /** 赛事编号 */
        public String competitionId;
        /** 赛事名称 */
        public String competitionName;
        /** 供应商 */
        public String venderId;
        /** 是否多场次支持 */
        public int supportTeamJump = 1;

        public String backGroundPic;

        public String postPic;

        /**
         * Read with getValueAsBoolean, so it is false both when the key is absent and when it is
         * null.
         */
        public boolean isMultiVip;


        /**"'collection','游客未登录，原地购买','游客未登录，跳登录页购买','视频聚合流（vrs/pptv）也走乐点方案','VIP限免','付费购买'" **/
        public String mediaPriceResourceType;

        /**
         * All three lists are filled by the same VideoInfoBean mapper. Each is null when its key
         * is absent and may contain null entries.
         */
        public List<VideoInfoBean> playbackVideos;
        public List<VideoInfoBean> videos;
        public List<VideoInfoBean> collectionVideos;

        public int collectionVideoTotal;


        public String predictionPic;

        /**
         * Null when the key is absent or its value is not an object.
         */
        public AiPrediction aiPrediction;


        public BackgroundInfo backgroundInfo;


        public List<CommentatorInfo> commentatorInfo;

        public String onlineLicense;

        public String mediaPriceId;

        /** 是否移动端上线，0：不上线、1：移动上线（不能够在移动端进行购买)*/
        public int isFee;

         /** 0尚未购买，1已购买 */
        public int buyType;
         /** 0：非热播，1：热播 */
        public String isHot;
         /** 超前点播-媒资学生积分圈id */
        public String categoryId;

        /** 播出类型：1 普通赛事 2 学生赛事 */
        public String contentType;
        /** 赛季id */
        public String seasonId;

         /** 是否有直播资讯tab 1显示 0隐藏 */
        public int haveDynamicData;


        /** 是否有直播动态 */
        public int haveInformationData;

        /**是否有数据tab 0 无数据，1 数据存在 */
        public int hasMatchData;

        /**是否有预测tab 0 无预测，1 预测存在 */
        public int hasPredictTab;

        /** 是否有阵容 0 无阵容，1 阵容存在 */
        public int hasLineup;

        /** 赛事数量 */
        public int videoTotal;

        /**
         * These page-info arrays are null when absent, and null entries are dropped when they are
         * written back out.
         */
        public String[] playbackVideoPageInfo;

        public int playbackVideoTotal;

        /** 1. 分页信息列表 格式：{"currentPage":"currentPage_pageSize" } */
        public String[] videoPageInfo;

        public String[] collectionVideoPageInfo;

        /** 赛程显示队伍信息 */
        public List<DataRaceCard.TeamInfoBean> teamInfo;

        /** 时间轴赛事权限 */
        public List<VipInfo> vipInfo;
        /** 赛事订购价格包 */
        public List<PackageVipInfo> packageVipId;

        /** 赛事图片 */
        public String frontPic;

        /** 赛事状态 1 赛程（没有开始） 2 正在直播 3播放回看（已经结束）（APP端弹框卷入） */
        public String liveState;

        /**
         * Boxed so that an absent or null value stays null rather than 0.
         */
        public Integer liveStateDetail;
         /** 轮次 */
        public String roundName;
         /** 开赛日期 */
        public String startDate;


        /** 标记type 颜色 */
        public List<DataMarkItem> markArray;

        /** 比赛时间 */
        public long startTime;

         /** 运动类型 1足球 2篮球 */
        public int sportType;

        public String title;
        // 1 颜色
        public int showRecColumnTitle;

        /** 版权保护地址*/
        public String copyrightUrl;
    }

    public static class VipInfo implements Serializable{

        public String resourceType;
        public String vipId;
    }

    public static class VideoInfoBean implements Serializable {

        /** 视频来源 1直播回看，2赛事集锦，3精彩回顾，4直播集锦，5赛后集锦,6赛前集锦 */
        public String ptype;

        public String horizontal_image_url;

        // app 是否显示 0显示 1不显示
        public String app_advert;

        public String actionUrl;
        public String created_time;
        public String id;
        public String id_forRecom;
        public String media_id;
        public String modified_time;
        public String original_title;
        public String pubdate;
        public String series;
        public String sub_title;
        public int time_length;
        public String title;
        public int try_flag;
        public String video_id;

        /**
         * Read from and written to the JSON key "play_ways".
         */
        public List<PlayWay> mPlayWays;

        public DataMark[] mark;//视频标签

        /**
         * @return 联播全部码率
         */
        public String getUnionPlayParam() {
            // A null list yields "" rather than null. An empty list still goes to JsonUtil.
            if (mPlayWays == null) {
                return "";
            }

            return JsonUtil.serialize(mPlayWays);
        }
        public int getEpisodeProviderId() {
            // The provider id is the mId of the first play way, and a null or empty list yields 0.
            if (mPlayWays != null && mPlayWays.size() > 0){
                return mPlayWays.get(0).mId;
            }

            return 0;
        }
    }
}
