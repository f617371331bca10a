/*
 * Declares the object tree for a video detail response, with each class annotated for LoganSquare.
 * The root holds an Error and a TileDetail. TileDetail joins a ShowInfo (display strings plus two
 * mark lists) and a VideoInfo. VideoInfo holds a list of Details, each Details a list of
 * PlayParam, each PlayParam a CentralPlayParam, and that holds lists of BundleInfo and Extra.
 * VideoPlayParam stands alone in this tree. The matching mappers read and write the public fields
 * directly, and each @JsonField name must match the key string its mapper compares against.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root of the response. The mapper reads all five fields from the top-level JSON object, and
 * unknown keys are ignored.
 */
@JsonObject
public class DownloadVideoDetailResp implements Serializable{
    /**
     * Null when the response has no "error" key or carries "error": null.
     */
    @JsonField(name = "error")
    public Error error;
    @JsonField(name = "mediatypecode")
    public String mediatypecode;
    /**
     * Primitive, so an absent key leaves 0, and serialize always writes it.
     */
    @JsonField(name = "resultCode")
    public int resultCode;
    /**
     * Entry point to the show and video data. It is null when the key is missing or its value is
     * not an object.
     */
    @JsonField(name = "tileDetail")
    public TileDetail tileDetail;
    /**
     * Kept as text exactly as received; a numeric value becomes its decimal text.
     */
    @JsonField(name = "timeStamp")
    public String timeStamp;

    /**
     * Two string fields. A numeric code is kept as its text.
     */
    @JsonObject
    public static class Error implements Serializable{
        @JsonField(name = "code")
        public String code;
        @JsonField(name = "message")
        public String message;
    }

    /**
     * Pairs the display data with the video data. Both fields are filled by their own mappers from
     * the same parser pass.
     */
    @JsonObject
    public static class TileDetail implements Serializable{
        @JsonField(name = "showInfo")
        public ShowInfo showInfo;
        @JsonField(name = "videoInfo")
        public VideoInfo videoInfo;
    }

    /**
     * Display strings and two mark lists. A list is null when its key was absent or held anything
     * other than an array, and it may contain null elements from the input.
     */
    @JsonObject
    public static class ShowInfo implements Serializable{
        @JsonField(name = "backgroundHorizontalImageUrl")
        public String backgroundHorizontalImageUrl;
        @JsonField(name = "backgroundImageUrl")
        public String backgroundImageUrl;
        @JsonField(name = "frontPic")
        public String frontPic;
        @JsonField(name = "imageIconUrl")
        public String imageIconUrl;
        /**
         * Declared as ArrayList because parseField assigns an ArrayList. serialize reads it
         * through the List interface.
         */
        @JsonField(name = "markArray")
        public ArrayList<DataMarkItem> markArray;
        /**
         * Elements are parsed by the mapper of the DataMarkCorner type from the homepage entity
         * package.
         */
        @JsonField(name = "markCorner")
        public ArrayList<DataMarkCorner> markCorner;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "titleImageUrl")
        public String titleImageUrl;
    }

    /**
     * Six string fields. Numbers in the JSON, such as an "index" of 3, are kept as text.
     */
    @JsonObject
    public static class DataMarkItem implements Serializable{
        @JsonField(name = "code")
        public String code;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "cornerFormat")
        public String cornerFormat;
        @JsonField(name = "index")
        public String index;
        @JsonField(name = "pos")
        public String pos;
        @JsonField(name = "style")
        public String style;
    }
    /**
     * Holds lists of strings, a list of Details, five int fields and string fields. The int fields
     * default to 0 when absent, and the lists to null.
     */
    @JsonObject
    public static class VideoInfo implements Serializable{
        /**
         * Elements come from getValueAsString(null), so a JSON null element is kept as a null
         * entry.
         */
        @JsonField(name = "actor")
        public ArrayList<String> actor;
        @JsonField(name = "actor_id_list")
        public ArrayList<String> actor_id_list;
        @JsonField(name = "category")
        public String category;
        /**
         * Primitive: an absent key, JSON null or a non-numeric string all leave 0.
         */
        @JsonField(name = "categoryId")
        public int categoryId;
        @JsonField(name = "child_category")
        public ArrayList<String> child_category;
        @JsonField(name = "codeStream")
        public String codeStream;
        @JsonField(name = "copyrightUrl")
        public String copyrightUrl;
        @JsonField(name = "country")
        public String country;
        /**
         * Each element is parsed by the Details mapper, so each element carries its own playParam
         * list.
         */
        @JsonField(name = "details")
        public ArrayList<Details> details;
        @JsonField(name = "director")
        public ArrayList<String> director;
        @JsonField(name = "director_id_list")
        public ArrayList<String> director_id_list;
        @JsonField(name = "frameRate")
        public String frameRate;
        @JsonField(name = "hdr")
        public String hdr;
        @JsonField(name = "id")
        public String id;
        /**
         * Parsed with getValueAsInt, so JSON true becomes 1 and false becomes 0.
         */
        @JsonField(name = "isHighQuality")
        public int isHighQuality;
        @JsonField(name = "is_4k")
        public int is_4k;
        @JsonField(name = "is_fee")
        public int is_fee;
        @JsonField(name = "is_offshelves")
        public int is_offshelves;
        @JsonField(name = "language")
        public String language;
        @JsonField(name = "mediaSize")
        public String mediaSize;
        @JsonField(name = "pubdate")
        public String pubdate;
        @JsonField(name = "rate")
        public String rate;
        @JsonField(name = "second_vender")
        public String second_vender;
        @JsonField(name = "summary")
        public String summary;
        @JsonField(name = "venderId")
        public String venderId;
    }

    /**
     * One entry of VideoInfo's "details" list. Five int fields default to 0, and the strings and
     * the playParam list default to null.
     */
    @JsonObject
    public static class Details implements Serializable{
        @JsonField(name = "headLength")
        public int headLength;
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "index")
        public int index;
        @JsonField(name = "isFee")
        public int isFee;
        /**
         * Null unless the JSON value was an array. Its elements may be null.
         */
        @JsonField(name = "playParam")
        public ArrayList<PlayParam> playParam;
        @JsonField(name = "ptype")
        public int ptype;
        @JsonField(name = "pubdate")
        public String pubdate;
        @JsonField(name = "sub_title")
        public String sub_title;
        @JsonField(name = "timeLength")
        public int timeLength;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "video_id")
        public String video_id;
    }
    /**
     * One entry of a Details playParam list. The nested CentralPlayParam is parsed from the same
     * stream.
     */
    @JsonObject
    public static class PlayParam implements Serializable{
        @JsonField(name = "centralized_play_params")
        public CentralPlayParam centralized_play_params;
        @JsonField(name = "fee")
        public int fee;
        /**
         * An int, unlike the string ids of Details and VideoInfo, so a string id "17" is converted
         * to 17 and a non-numeric one to 0.
         */
        @JsonField(name = "id")
        public int id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "startup_type")
        public int startup_type;
        @JsonField(name = "video_play_param")
        public String video_play_param;
        @JsonField(name = "video_play_url")
        public String video_play_url;
        @JsonField(name = "video_quality")
        public String video_quality;
    }

    /**
     * Field names start with a capital letter because they must match the capitalized JSON keys
     * used by the mapper. Renaming a field means changing its mapper too.
     */
    @JsonObject
    public static class CentralPlayParam implements Serializable{
        @JsonField(name = "BundleInfo")
        public ArrayList<BundleInfo> BundleInfo;
        @JsonField(name = "Extras")
        public ArrayList<Extra> Extras;
        @JsonField(name = "IntentAction")
        public String IntentAction;
        /**
         * Each flag is kept as text, so a numeric flag 5 is stored as "5".
         */
        @JsonField(name = "IntentFlags")
        public ArrayList<String> IntentFlags;
        @JsonField(name = "IntentUrlData")
        public String IntentUrlData;
        @JsonField(name = "Package")
        public String Package;
    }

    /**
     * Twelve string fields, each copied as received, with no decoding or checking.
     */
    @JsonObject
    public static class VideoPlayParam implements Serializable{
        @JsonField(name = "episode_id")
        public String episode_id;
        @JsonField(name = "file_md5")
        public String file_md5;
        @JsonField(name = "file_md5_encrypted")
        public String file_md5_encrypted;
        @JsonField(name = "file_size")
        public String file_size;
        @JsonField(name = "file_size_encrypted")
        public String file_size_encrypted;
        @JsonField(name = "play_encrypt_params")
        public String play_encrypt_params;
        @JsonField(name = "program_id")
        public String program_id;
        @JsonField(name = "ref_media_source_id")
        public String ref_media_source_id;
        @JsonField(name = "ref_video_source_id")
        public String ref_video_source_id;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "vendor")
        public String vendor;
        @JsonField(name = "video_play_url_encrypted")
        public String video_play_url_encrypted;
    }

    /**
     * Plain key/value pair; either field stays null when its key is missing.
     */
    @JsonObject
    public static class BundleInfo implements Serializable{
        @JsonField(name = "key")
        public String key;
        @JsonField(name = "value")
        public String value;
    }

    /**
     * Key/value pair plus valueType, all held as text regardless of their JSON types.
     */
    @JsonObject
    public static class Extra implements Serializable{
        @JsonField(name = "key")
        public String key;
        @JsonField(name = "value")
        public String value;
        @JsonField(name = "valueType")
        public String valueType;
    }
}
