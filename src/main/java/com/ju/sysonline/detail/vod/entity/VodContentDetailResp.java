/*
 * Holds the detail of one video-on-demand item: flat fields for titles, flags, images and prices,
 * plus nested types for episode sources, play ways, fee details and VIP groupings, all
 * Serializable so the whole tree can go through Java serialization. Three methods compare two
 * responses by their episode list, clip list or both. They rely on value-based equals in
 * VideoSourceItem, PlayWay, CentralizedPlayParam and BundleInfo. VideoSourceItem also turns its
 * gift_bag JSON text into GiftBag objects on first request and caches them. FeeDetail elements are
 * read and written by a separate LoganSquare mapper that covers five of their keys.
 */
package com.ju.sysonline.detail.vod.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataMarkItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and are read and written directly, with no checks here; ints and longs default
 * to 0, booleans to false and objects to null until something assigns them.
 */
public class VodContentDetailResp implements Serializable {

    public ArrayList<PackageVipId> package_vip_id;

    public ArrayList<ProductVipIdItem> productPackageVipId;

    public int buyType;

    public int isAdvanced;

    public int is_himax;

    public int default_play_source;

    public int show_detail;

    public int aiQualityMode;

    public int ai_quality_film_level;

    public int isDerivedVideo;

    public int isDts;

    public int sort;

    public ArrayList<String> dolbyFeatures;

    public int supportCrossVip;

    public String immersive;

    public boolean isMultiVip;

    public String is_collected;

    public int drm;

    public String signatureServer;

    public String rate;

    public String id;

    public String md5Value;

    public int media_price;

    public long resultCode;

    public String title;

    public ArrayList<String> child_category;

    public String child_category_ids;

    public int video_total;

    public String second_vender;

    public int mtype;

    public ArrayList<VideoSourceItem> videos;

    public ArrayList<Vipzone> vipzones;

    public ArrayList<VideoSourceItem> tidbitsVideos;

    public ArrayList<VideoSourceItem> clip_videos;

    public int clip_video_total;

    public ArrayList<String> clip_page_info;

    public int is_clip;

    public String definition;

    public String subTitle;

    public ArrayList<String> video_page_info;

    public int is_fee;

    public int is_limitFree;

    public int is_discount;

    public int is_point_fee;

    public int is_series;

    public int is_new;

    public int is_4k;

    public int display_template;

    public int current;

    public int rows;

    public int total;

    public int category_id;

    public String category;

    public String serial;

    public String updateMark;

    public String updateMarkCalenderPic;

    public String updateMarkDetail;

    public String updateTabTitle;

    public int updateButton;

    public String button_name;

    public String console_update_tip;

    public TppInfo tpp_info;

    public String image_icon_url;

    public String image_post_url;

    public String image_rec_url;

    public String title_image_url;

    public ArrayList<String> tidbits_page_info;

    public int tidbits_video_total;

    public String latestVideoId;

    public int coupon;

    public ArrayList<String> free_page_info;

    public int isTheaterTicket;

    public String douban_rate;

    public String country_new;

    public String language;

    public ArrayList<String> actor;

    public ArrayList<String> director;

    public ArrayList<Long> director_id_list;

    public ArrayList<Long> actor_id_list;

    public String origin_name;

    public String country;

    public String pubdate;

    public ArrayList<DataMarkCorner> markCorner;

    public ArrayList<DataMarkItem> markArray;

    public int is_presale;

    public String backGroundPic;

    public String copyrightUrl;

    public String summary;

    public ReplaceToInfo replaceToInfo;

    public String musicRelatedIp;

    /**
     * Each element carries the five keys that the FeeDetail JSON mapper reads and writes.
     */
    public ArrayList<FeeDetail> fee_detail;

    public ResponseInfo response;

    public int hasPrePurchaseTrailerProgram;

    public String prePurchaseFlag;

    public String prePurchaseTips;

    public String prePurchasePlayerTips;

    public String prePurchasePlayerTipsPic;

    public int preFreeCount;

    public int show_horizontal_image;

    public int videoGiftBag;

    public String giftId;

    public long giftStartTime;

    public long giftEndTime;

    public MultiSeriesUnlockInfo multiSeriesUnlockInfo;

    public int packageExpireAdvanceEnable;

    public int featureFilmsCount;

    public long subscribeTime;

    public String sportsUpdateTime;

    public int vender_id;

    public ArrayList<LanguageInfo> vender_aggr_info;

    public String fastForwardFlagColor;

    public String progressBarColorStart;

    public String progressBarColorEnd;

    public String progressPointPicture;

    public String hasMusicData;

    public String jumpParam;

    public String bigipLoadingImage;

    public String bigIpBgImageTopLeft;

    public String bigipTitleImage;

    public String bigipBackgroundImage;

    public String bigIpBgColorTopLeft;

    public String bigIpBgColorBottom;

    public String advancedCashier;

    public String isVipTrailer;

    /**
     * Prints only id, title, resultCode, subTitle and the two video lists; the lists print through
     * ArrayList.toString, and since VideoSourceItem declares no toString each item shows as its
     * class name and hash.
     */
    @Override
    public String toString() {
        return "VodContentDetailResp{id=" + id + ",title=" + title + ",resultCode=" + resultCode + ",subTitle="
                + subTitle + ",videos=" + videos + ",clip_videos=" + clip_videos + "}";
    }

    /**
     * True only when both the episode and clip lists match; every other field, such as title or
     * fee_detail, is ignored, so two responses that differ only in title compare equal here.
     */
    public boolean isSeriesAndClipEqual(Object o) {
        return isSeriesEqual(o) && isClipEqual(o);
    }

    /**
     * Compares only the videos lists, element by element and in order through
     * VideoSourceItem.equals; a null argument or one of another type gives false.
     */
    public boolean isSeriesEqual(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VodContentDetailResp)) {
            return false;
        }
        VodContentDetailResp resp = (VodContentDetailResp) o;
        // A null list equals only another null list, so null against an empty list gives false.
        if (videos != null) {
            return videos.equals(resp.videos);
        }
        return resp.videos == null;
    }

    /**
     * Applies the same rule as isSeriesEqual to clip_videos instead of videos.
     */
    public boolean isClipEqual(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VodContentDetailResp)) {
            return false;
        }
        VodContentDetailResp resp = (VodContentDetailResp) o;
        if (clip_videos != null) {
            return clip_videos.equals(resp.clip_videos);
        }
        return resp.clip_videos == null;
    }

    public static class LanguageInfo implements Serializable {
        public String id;
        public String lan;
    }

    /**
     * One episode, clip or tidbit entry. Equality and hashing cover 27 of its fields; the rest,
     * such as gift_bag, logInfo, originalPrice and the pre-purchase flags, do not affect equals or
     * hashCode.
     */
    public static class VideoSourceItem implements Serializable {
        public String aiBriefCommentsDesc;
        public String aiHighlightsDesc;
        public int app_advert;
        public int buyType;
        public int category_id;
        public String child_category_name;
        public long created_time;
        /**
         * Cache filled by getGiftBags; it is outside equals and hashCode, so two items with the
         * same gift_bag text compare equal whether or not either has been parsed yet.
         */
        private ArrayList<GiftBag> giftBags;
        /**
         * Raw JSON array text that getGiftBags parses; assigning a new value after getGiftBags has
         * filled its cache does not refresh the cached list.
         */
        public String gift_bag;
        public String horizontal_image_url;
        public String id;
        public String id_forRecom;
        public String image_url;
        public int isAdvanced;
        public int isGiftBagTrailer;
        public int isLimitFree;
        public int isPrePurchase;
        public int isVipTrailer;
        public String language;
        public long limitFreeEndTime;
        public LogInfo logInfo;
        public String media_horizontal_image_url;
        public String media_id;
        public String media_title;
        public int mediumAspectType;
        public long modified_time;
        public String multiSeriesUnlockedRange;
        public int originalPrice;
        public String original_title;
        public ArrayList<PlayWay> play_ways;
        public String prePurchaseId;
        public int ptype;
        public String pubdate;
        public String searchcard;
        public String second_title;
        public long series;
        public String seriesTitle;
        public String series_description;
        public int sportMarkType;
        public String sub_title;
        public int time_length;
        public String title;
        public int try_flag;
        public String video_id;
        public int wasPrePurchase;
        /**
         * A new instance starts at 1 rather than the int default of 0.
         */
        public int supportPostBroadcast = 1;

        /**
         * Parses the gift_bag JSON array once and caches the result.
         */
        public ArrayList<GiftBag> getGiftBags() {
            // Empty or null text returns null on every call and caches nothing, so callers see
            // null here rather than an empty list.
            if (TextUtils.isEmpty(gift_bag)) {
                return null;
            }
            // The list is built only on the first call with non-empty text; later calls return the
            // same list object.
            if (giftBags == null) {
                try {
                    // The list is cached before parsing starts, so if parsing throws, the partial
                    // list (possibly empty) stays cached and is never parsed again.
                    giftBags = new ArrayList<>();
                    // Throws JSONException when the text is not a JSON array, for example an
                    // object, which leaves the cached list empty.
                    JSONArray array = new JSONArray(gift_bag);
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        // An element that is not an object throws here and stops the loop, so
                        // earlier elements are kept and later ones are dropped.
                        JSONObject jsonObject = array.getJSONObject(i);
                        GiftBag bag = new GiftBag();
                        // Missing keys take the opt defaults: {"name":"A","price":5} gives name
                        // "A", price 5, src_id "" and start_time 0.
                        bag.src_id = jsonObject.optString("src_id");
                        bag.name = jsonObject.optString("name");
                        bag.price = jsonObject.optInt("price");
                        bag.price_type = jsonObject.optInt("price_type");
                        bag.start_time = jsonObject.optLong("start_time");
                        bag.end_time = jsonObject.optLong("end_time");
                        bag.tips = jsonObject.optString("tips");
                        bag.tips_pic = jsonObject.optString("tips_pic");
                        giftBags.add(bag);
                    }
                } catch (JSONException e) {
                    // keep whatever was parsed before the malformed entry
                }
            }
            return giftBags;
        }

        /**
         * Compares primitives and ids first, then the remaining strings and the play ways in
         * isEqualPart2; TextUtils.equals treats two null strings as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof VideoSourceItem)) {
                return false;
            }
            VideoSourceItem item = (VideoSourceItem) o;
            return created_time == item.created_time && modified_time == item.modified_time && series == item.series
                    && ptype == item.ptype && time_length == item.time_length && try_flag == item.try_flag
                    && app_advert == item.app_advert && isAdvanced == item.isAdvanced
                    && sportMarkType == item.sportMarkType && category_id == item.category_id
                    && TextUtils.equals(id, item.id) && TextUtils.equals(video_id, item.video_id)
                    && isEqualPart2(item);
        }

        /**
         * Gives the same result as Objects.equals: two null lists match, a null list against a
         * non-null one does not, and otherwise the PlayWay elements are compared in order.
         */
        private boolean isPlayWayEqual(VideoSourceItem item) {
            if (play_ways == null && item.play_ways == null) {
                return true;
            }
            if (play_ways != null) {
                return play_ways.equals(item.play_ways);
            }
            return false;
        }

        private boolean isEqualPart2(VideoSourceItem item) {
            return TextUtils.equals(id_forRecom, item.id_forRecom) && TextUtils.equals(media_id, item.media_id)
                    && TextUtils.equals(media_title, item.media_title) && TextUtils.equals(pubdate, item.pubdate)
                    && TextUtils.equals(sub_title, item.sub_title) && TextUtils.equals(second_title, item.second_title)
                    && TextUtils.equals(title, item.title) && TextUtils.equals(original_title, item.original_title)
                    && TextUtils.equals(horizontal_image_url, item.horizontal_image_url)
                    && TextUtils.equals(media_horizontal_image_url, item.media_horizontal_image_url)
                    && TextUtils.equals(language, item.language)
                    && TextUtils.equals(child_category_name, item.child_category_name)
                    && TextUtils.equals(image_url, item.image_url) && TextUtils.equals(seriesTitle, item.seriesTitle)
                    && isPlayWayEqual(item);
        }

        /**
         * Hashes the same 27 fields that equals compares, so items that are equal produce the same
         * hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id, created_time, modified_time, video_id, id_forRecom, media_id, media_title, series,
                    pubdate, ptype, sub_title, second_title, time_length, title, original_title, try_flag, app_advert,
                    horizontal_image_url, media_horizontal_image_url, language, child_category_name, image_url,
                    play_ways, isAdvanced, sportMarkType, category_id, seriesTitle);
        }

        /**
         * One way to play the item; equals and hashCode both cover all ten of its fields.
         */
        public static class PlayWay implements Serializable {
            public int category_id;
            public CentralizedPlayParam centralized_play_params;
            public int fee;
            public int id;
            public String name;
            public int startup_type;
            public String unique_id;
            public String video_play_param;
            public String video_play_url;
            public String video_quality;

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof PlayWay)) {
                    return false;
                }
                PlayWay way = (PlayWay) o;
                // The centralized play parameters are compared by value through
                // CentralizedPlayParam.equals, not by reference.
                return startup_type == way.startup_type && category_id == way.category_id && fee == way.fee
                        && id == way.id && TextUtils.equals(unique_id, way.unique_id)
                        && TextUtils.equals(video_quality, way.video_quality) && isPlayParamEqual(way)
                        && TextUtils.equals(name, way.name) && TextUtils.equals(video_play_url, way.video_play_url)
                        && TextUtils.equals(video_play_param, way.video_play_param);
            }

            /**
             * Matches only when both are null or when the non-null value equals the other.
             */
            private boolean isPlayParamEqual(PlayWay way) {
                if (centralized_play_params == null && way.centralized_play_params == null) {
                    return true;
                }
                if (centralized_play_params != null) {
                    return centralized_play_params.equals(way.centralized_play_params);
                }
                return false;
            }

            @Override
            public int hashCode() {
                return Objects.hash(startup_type, unique_id, category_id, video_quality, fee, centralized_play_params,
                        name, id, video_play_url, video_play_param);
            }

            /**
             * Parameters carried with a play way; equality and hashing cover all six fields.
             */
            public static class CentralizedPlayParam implements Serializable {
                public ArrayList<BundleInfo> BundleInfo;
                public ArrayList<Extra> Extras;
                public String IntentAction;
                public ArrayList<String> IntentFlags;
                public String IntentUrlData;
                public String Package;

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (!(o instanceof CentralizedPlayParam)) {
                        return false;
                    }
                    CentralizedPlayParam param = (CentralizedPlayParam) o;
                    // Each field goes through Objects.equals, so a null matches a null; list
                    // fields compare element by element in order, BundleInfo entries by key and
                    // value and Extra entries by identity, since Extra declares no equals.
                    return Objects.equals(IntentFlags, param.IntentFlags)
                            && Objects.equals(BundleInfo, param.BundleInfo)
                            && Objects.equals(IntentUrlData, param.IntentUrlData)
                            && Objects.equals(Package, param.Package) && Objects.equals(Extras, param.Extras)
                            && Objects.equals(IntentAction, param.IntentAction);
                }

                private boolean isIntentFlagsEqual(CentralizedPlayParam param) {
                    ArrayList<String> list = IntentFlags;
                    if (list == null && param.IntentFlags == null) {
                        return true;
                    }
                    if (list != null) {
                        return list.equals(param.IntentFlags);
                    }
                    return false;
                }

                private boolean isBundleInfoEqual(CentralizedPlayParam param) {
                    ArrayList<BundleInfo> list = BundleInfo;
                    if (list == null && param.BundleInfo == null) {
                        return true;
                    }
                    if (list != null) {
                        return list.equals(param.BundleInfo);
                    }
                    return false;
                }

                @Override
                public int hashCode() {
                    return Objects.hash(IntentFlags, BundleInfo, IntentUrlData, Package, Extras, IntentAction);
                }

                /**
                 * Declares no fields and no equals, so two distinct Extra instances never compare
                 * equal.
                 */
                public static class Extra implements Serializable {
                }

                /**
                 * A key-value pair; both strings take part in equals and hashCode, and two nulls
                 * count as equal.
                 */
                public static class BundleInfo implements Serializable {
                    public String key;
                    public String value;

                    @Override
                    public boolean equals(Object o) {
                        if (this == o) {
                            return true;
                        }
                        if (!(o instanceof BundleInfo)) {
                            return false;
                        }
                        BundleInfo info = (BundleInfo) o;
                        return TextUtils.equals(value, info.value) && TextUtils.equals(key, info.key);
                    }

                    @Override
                    public int hashCode() {
                        return Objects.hash(value, key);
                    }
                }
            }
        }
    }

    /**
     * Prints all four fields.
     */
    public static class PackageVipId implements Serializable {
        public int id;
        public int resourceType;
        public String title;
        public int vipId;

        @Override
        public String toString() {
            return "PackageVipId{id=" + id + ",title=" + title + ",resourceType=" + resourceType + ",vipId=" + vipId
                    + "}";
        }
    }

    /**
     * Fee information for the item; its JSON form goes through the FeeDetail mapper, which writes
     * only fields that are not null.
     */
    public static class FeeDetail implements Serializable {
        public ArrayList<ActivityInfo> activityInfo;
        public String buyedVipDisDesc;
        public Discount discountInfo;
        public LogInfo logInfo;
        public Price priceInfo;

        public static class ActivityInfo implements Serializable {
            public String activityDesc;
            public String activityDetail;
            public int activityId;
            public int activityPosition;
            public int activityType;
            public String amount;
            public String descResourceName;
            public int descResourcePrice;
            public String discountId;
            public int discountType;
            public String endTime;
            public String priceId;

            /**
             * Prints all twelve fields.
             */
            @Override
            public String toString() {
                return "ActivityInfo{activityDesc=" + activityDesc + ",activityPosition=" + activityPosition
                        + ",discountId=" + discountId + ",activityDetail=" + activityDetail + ",activityType="
                        + activityType + ",activityId=" + activityId + ",amount=" + amount + ",endTime=" + endTime
                        + ",discountType=" + discountType + ",descResourcePrice=" + descResourcePrice
                        + ",descResourceName=" + descResourceName + ",priceId=" + priceId + "}";
            }
        }

        public static class Discount implements Serializable {
            public String activeEndTime;
            public int disCoefficient;
            public String disMobileScript;
            public String disTvScript;
            public int disType;
            public String disWords;
            public String discountDesc;
            public String discountId;
            public int discountPrice;
            public String discountScript;
            public int userstatus;

            /**
             * Prints every field except discountDesc.
             */
            @Override
            public String toString() {
                return "Discount{discountPrice=" + discountPrice + ",discountId=" + discountId + ",userstatus="
                        + userstatus + ",disCoefficient=" + disCoefficient + ",disWords=" + disWords + ",disType="
                        + disType + ",disTvScript=" + disTvScript + ",disMobileScript=" + disMobileScript
                        + ",activeEndTime=" + activeEndTime + ",discountScript=" + discountScript + "}";
            }
        }

        public static class Price implements Serializable {
            public int autoPay;
            public AutoPayInfo autoPayInfo;
            public int days;
            public long endTime;
            public int mediaHour;
            public ArrayList<Integer> payPlatform;
            public int price;
            public String priceBackground;
            public String priceDesc;
            public String priceId;
            public String priceWords;
            public int pricingModel;
            public String validityDesc;
            public String venderProductId;

            /**
             * Prints every field except payPlatform; autoPayInfo prints through its own toString,
             * or as "null".
             */
            @Override
            public String toString() {
                return "Price{price=" + price + ",priceId=" + priceId + ",priceWords=" + priceWords + ",days=" + days
                        + ",mediaHour=" + mediaHour + ",priceBackground=" + priceBackground + ",priceDesc=" + priceDesc
                        + ",validityDesc=" + validityDesc + ",pricingModel=" + pricingModel + ",venderProductId="
                        + venderProductId + ",autoPay=" + autoPay + ",autoPayInfo=" + autoPayInfo + ",endTime="
                        + endTime + "}";
            }

            public static class AutoPayInfo implements Serializable {
                public int autoPayStatus;
                public String orderId;
                public String priceId;

                @Override
                public String toString() {
                    return "AutoPayInfo{orderId=" + orderId + ",autoPayStatus=" + autoPayStatus + ",priceId=" + priceId
                            + "}";
                }
            }
        }
    }

    public static class Vipzone implements Serializable {
        public String id;
        public int resourceType;
        public String title;

        @Override
        public String toString() {
            return "Vipzone{id=" + id + ",title=" + title + ",resourceType=" + resourceType + "}";
        }
    }

    public static class TppInfo implements Serializable {
        public String tpp_img;
        public String tpp_url;

        @Override
        public String toString() {
            return "TppInfo{tpp_img=" + tpp_img + ",tpp_url=" + tpp_url + "}";
        }
    }

    /**
     * Here package_vip_id is a single String, unlike the top-level package_vip_id list of
     * PackageVipId; no toString, equals or hashCode is declared, so instances compare by identity.
     */
    public static class VipInfo implements Serializable {
        public String package_vip_id;
        public String resourceId;
        public String resourceType;
        public String title;
    }
}
