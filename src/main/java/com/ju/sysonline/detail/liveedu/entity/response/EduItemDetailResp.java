/*
 * Plain data holders for one item-detail response: the top-level type with its scalar fields and
 * three lists, plus the nested ResourceLimitFree, PlayWay and Video types, where each Video holds
 * its own PlayWay list. Every field is public and is mapped to a JSON key of its own name. All
 * four types implement Serializable. The mappers build these objects from new instances, so field
 * initializers act as the defaults for absent keys.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class EduItemDetailResp  implements Serializable {

    @JsonField
    public String buyCount;

    @JsonField
    public List<String> channel_ids;

    @JsonField
    public long current;

    /**
     * Stays 0 when the parsed JSON has no "error" key, because parsing starts from a new instance.
     */
    @JsonField
    public int error = 0;

    @JsonField
    public String id;

    @JsonField
    public String image_icon_url;

    @JsonField
    public String image_icon_url_new;

    @JsonField
    public String image_post_url;

    @JsonField
    public String image_post_url_new;

    @JsonField
    public int is_fee;

    @JsonField
    public int is_limitFree;

    @JsonField
    public int is_new;

    @JsonField
    public long likeNum;

    @JsonField
    public long limitFreeEndTime;

    @JsonField
    public long limitFreeStartTime;

    @JsonField
    public String limit_free;

    @JsonField
    public String message;

    @JsonField
    public String mobile_image_icon_url_new;

    @JsonField
    public long playCount;

    @JsonField
    public int question_display;

    /**
     * Null when the key is missing or not an array; it may hold null elements when the JSON array
     * does.
     */
    @JsonField
    public List<ResourceLimitFree> resource_limit_free;

    @JsonField
    public String salepoint;

    /**
     * Parsed as a double and narrowed to float, so large or very precise prices lose digits.
     */
    @JsonField
    public float separatePrice;

    @JsonField
    public String signature;

    /**
     * Defaults to true and stays true for input with no "success" key; an explicit JSON null
     * parses as false.
     */
    @JsonField
    public boolean success = true;

    @JsonField
    public String summary;

    @JsonField
    public long system_time;

    @JsonField
    public String teacher;

    @JsonField
    public String teacherDesc;

    @JsonField
    public String title;

    @JsonField
    public long total;

    @JsonField
    public String trailer_poster;

    @JsonField
    public String trailer_url;

    @JsonField
    public List<Video> videos;

    @JsonField
    public long voteCount;

    @JsonField
    public long watchNum;

    /**
     * Element type of resource_limit_free. Seven fields are long and two are strings, so absent
     * numbers read as 0 and absent strings as null.
     */
    @JsonObject
    public static class  ResourceLimitFree  implements Serializable {

        @JsonField
        public long created_time;

        @JsonField
        public String desc;

        @JsonField
        public long endTime;

        @JsonField
        public long id;

        @JsonField
        public String model_ids;

        @JsonField
        public long modified_time;

        @JsonField
        public long resourceId;

        @JsonField
        public long resourceType;

        @JsonField
        public long startTime;

    }
    /**
     * Element type of a Video's play_ways; its int fields read as 0 when absent or uncoercible.
     */
    @JsonObject
    public static class  PlayWay  implements Serializable {

        @JsonField
        public int fee;

        @JsonField
        public int feeSeconds;

        @JsonField
        public String video_play_param;

        @JsonField
        public String video_play_url;

        @JsonField
        public int video_quality;

    }
    /**
     * Element type of videos. It owns the play_ways list, which is null when that key is missing
     * or is not an array.
     */
    @JsonObject
    public static class  Video  implements Serializable {

        @JsonField
        public long db_id;

        @JsonField
        public long head_length;

        @JsonField
        public String id;

        @JsonField
        public List<PlayWay> play_ways;

        @JsonField
        public long series;

        @JsonField
        public long tail_length;

        @JsonField
        public long time_length;

        @JsonField
        public String title;

    }

}
