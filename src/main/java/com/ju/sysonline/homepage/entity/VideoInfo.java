/*
 * Defines the data model for one item of home-page data: a VideoInfo with scalar fields, string
 * lists and nested types for day plans, playable details, VIP package and zone references, and tag
 * labels. The JsonMapper classes fill and write these public fields directly, so the field names
 * here must match what they assign. All types are Serializable. Only VideoDetail and PlayParam are
 * also Parcelable, writing their fields to an Android Parcel in a fixed order that their Parcel
 * constructors read back in exactly the same order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据 返回的 VideoInfo类
 */
public class VideoInfo implements Serializable {
    public long vipId;
    public int current;
    public int sort;
    public int displayTemplate;
    public List<DayPlans> dayPlans;
    public int videoTotal;
    public String teacher;
    public String teacherDesc;
    public String country;
    public String summary;
    public int total;
    public String viewIngAgeGroup;
    public String afterBroadcast;
    public List<String> athleticCharacteristics;
    public int venderId;
    public String image_icon_url;
    public String activityPic;
    public String poster;
    public String copyrightUrl;
    public String salepoint;
    public String payProductCode;
    public int isKnowledgePay;
    public String imagePostUrl;
    public int onlineTime;
    public int totalTime;
    public String pubdate;
    public int is4k;
    /**
     * The initialiser gives 1 when the JSON has no "child_ownership" key. An explicit JSON null
     * goes through getValueAsInt and becomes 0 instead.
     */
    public int childOwnership = 1;
    public String childCategoryIds;
    public List<String> childCategory;
    public int isFee;
    public String secondVenderId;
    public List<VideoDetail> details;
    public List<String> firstSubject;
    public List<String> secondSubject;
    public int isOffshelves;
    public int resourceType;
    public String category;
    public long limitFreeStartTime;
    public long limitFreeEndTime;
    public PackageVipId packageVipId;
    public List<Vipzones> vipzones;
    public int buyType = -1; // -1 未知 0 未购买 1 购买
    public String buyNumberDesc; // 购买人数
    public String watchNumberDesc; // 观看人数
    public int categoryId;
    /**
     * Filled from a JSON double and narrowed to float, so very precise ratings lose digits.
     */
    public float rate;
    public List<String> onlineProduction;//线上制作
    public String updateMark;
    public String doubanRate;

    public int isLimitFree;                //是否为限时免费课程
    public String fitnessEnergyConsume;     //能耗
    public int isFitness;                   //是否健身课程 0 ： 否《 1 ： 是
    public List<String> fitnessDifficult;  //难度等级
    public List<String> fitnessPosition;       //健身位置
    public List<String> fifnessGoals;       //训练目标
    /**
     * Starts at 1, so an object parsed without "isDisplayVipInfo" keeps 1, while an explicit null
     * or 0 in the JSON sets 0.
     */
    public int isDisplayVipInfo = 1;
    public LabelTag new_tag;
    /**
     * May contain null entries, because the mapper keeps a JSON null element as null instead of
     * converting it to 0.
     */
    public List<Long> auth_vipids;          //该课程对应的vip卡集合

    /**
     * Prints only a subset of fields for logging. Lists and nested objects are printed through
     * their own toString methods.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                "isFee=" + isFee +
                ", poster='" + poster + '\'' +
                ", summary='" + summary + '\'' +
                ", total=" + total +
                ", details=" + details +
                ", packageVipId=" + packageVipId +
                ", vipzones=" + vipzones +
                ", venderId=" + venderId +
                ", videoTotal=" + videoTotal +
                ", sort=" + sort +
                ", displayTemplate=" + displayTemplate +
                ", doubanRate='" + doubanRate + '\'' +
                ", categoryId=" + categoryId +
                ", rate=" + rate +
                ", current=" + current +
                ", isFitness=" + isFitness +
                ", watchNumberDesc='" + watchNumberDesc + '\'' +
                ", auth_vipids=" + auth_vipids +
                '}';
    }


    /**
     * Holds the single VIP package reference read from the "packageVipId" object. Its id is an
     * int, unlike the string id in Vipzones.
     */
    public static class PackageVipId implements Serializable {
        public int resourceType;
        public int id;
        public String title;

        @Override
        public String toString() {
            return "PackageVipId{" +
                    "resourceType=" + resourceType +
                    ", id=" + id +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the "vipzones" array. The id is kept as a string, so numeric ids arrive as
     * their text form.
     */
    public static class Vipzones implements Serializable{
        public String id;
        public int resourceType;
        public String title;

        @Override
        public String toString() {
            return "Vipzones{" +
                    "id='" + id + '\'' +
                    ", resourceType=" + resourceType +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * One day's plan. details holds the items for the day, and rest and today are plain integers
     * read from JSON, defaulting to 0 when absent.
     */
    public static class DayPlans implements Serializable{
        public List<VideoDetail> details;
        public int rest;
        public int today;
    }

    /**
     * One playable item. It is Parcelable so it can be passed in an Android Parcel, and
     * Serializable so it can be stored as part of a serialised VideoInfo. The Parcel form covers
     * every field, in the order writeToParcel uses.
     */
    public static class VideoDetail implements Serializable, Parcelable {
        public int index;
        public String id;
        public String title;
        public String poster;
        public long timeLength;
        public int isFee;
        public int venderId;
        public List<PlayParam> playParam;

        //竖屏播放的链接
        public int direction_type;       //1为横屏，2为竖屏
        public List<VerticalPlayParam> vertical_play_ways;

        public int vipId;
        public String videoId;
        public long media_id;
        public int tryFlag;
        public String pubDate;
        public String subTitle;
        public int ptype;
        public int online;
        public int courseSeq;
        public long db_id;
        public boolean isFinished;
        public int tailLength;
        public int headLength;
        public String fitnessEnergyConsume;
        public int isLimitFree;                //是否为限时免费课程

        public long effectiveTime;          //限时免费课程剩余有效时间

        public boolean isLastPosition;        //是否处于上次的断点
        public int today;                //0: not today, 1: today
        public int rest;

        public LabelTag newTag;    //new_tag 新课标签
        public String smartResistanceAdjust;    //健身数据模型

        /**
         * Public no-argument constructor, used by the JSON mapper to create an empty instance
         * before filling its fields.
         */
        public VideoDetail() {
        }

        /**
         * A playback option. It is Parcelable so that writeTypedList and createTypedArrayList in
         * VideoDetail can carry a list of them through a Parcel using CREATOR.
         */
        public static class PlayParam implements Serializable, Parcelable {
            public int id;
            public int feeSeconds;
            public String videoQuality;
            public int isFee;
            public String videoPlayParam;
            public String videoPlayUrl;
            public int is_crypt;

            @Override
            public String toString() {
                return "PlayParam{" +
                        "id=" + id +
                        ", feeSeconds=" + feeSeconds +
                        ", videoQuality='" + videoQuality + '\'' +
                        ", isFee=" + isFee +
                        ", videoPlayParam='" + videoPlayParam + '\'' +
                        ", videoPlayUrl='" + videoPlayUrl + '\'' +
                        ", is_crypt=" + is_crypt +
                        '}';
            }


            /**
             * Returns 0 because no file descriptors are written to the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the seven fields in a fixed order. The Parcel constructor below must read
             * them in exactly this order and with matching types, or later fields would read the
             * wrong bytes.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.feeSeconds);
                dest.writeString(this.videoQuality);
                dest.writeInt(this.isFee);
                dest.writeString(this.videoPlayParam);
                dest.writeString(this.videoPlayUrl);
                dest.writeInt(this.is_crypt);
            }

            /**
             * Public no-argument constructor, used by the JSON mapper; the protected constructor
             * below is used only for Parcel reading.
             */
            public PlayParam() {
            }

            /**
             * Reads the fields in the same order writeToParcel wrote them: id, feeSeconds,
             * videoQuality, isFee, videoPlayParam, videoPlayUrl, is_crypt.
             */
            protected PlayParam(Parcel in) {
                this.id = in.readInt();
                this.feeSeconds = in.readInt();
                this.videoQuality = in.readString();
                this.isFee = in.readInt();
                this.videoPlayParam = in.readString();
                this.videoPlayUrl = in.readString();
                this.is_crypt = in.readInt();
            }

            /**
             * Android uses this creator to rebuild instances from a Parcel. VideoDetail passes it
             * to createTypedArrayList to restore its playParam list.
             */
            public static final Parcelable.Creator<PlayParam> CREATOR = new Parcelable.Creator<PlayParam>() {
                @Override
                public PlayParam createFromParcel(Parcel source) {
                    return new PlayParam(source);
                }

                @Override
                public PlayParam[] newArray(int size) {
                    return new PlayParam[size];
                }
            };
        }

        /**
         * The vertical playback option. It is only Serializable, so VideoDetail writes its list
         * with writeList, which falls back to the Serializable form for each item.
         */
        public static class VerticalPlayParam implements Serializable {
            public int id;
            public int feeSeconds;
            public String video_quality;
            public int isFee;
            public String video_play_param;
            public String video_play_url;
            public int is_crypt;

            @Override
            public String toString() {
                return "PlayParam{" +
                        "id=" + id +
                        ", feeSeconds=" + feeSeconds +
                        ", videoQuality='" + video_quality + '\'' +
                        ", isFee=" + isFee +
                        ", videoPlayParam='" + video_play_param + '\'' +
                        ", videoPlayUrl='" + video_play_url + '\'' +
                        ", is_crypt=" + is_crypt +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "VideoDetail{" +
                    "index=" + index +
                    ", id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", poster='" + poster + '\'' +
                    ", timeLength=" + timeLength +
                    ", isFee=" + isFee +
                    ", venderId=" + venderId +
                    ", playParam=" + playParam +
                    ", vipId=" + vipId +
                    ", pubDate='" + pubDate + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", isFinished=" + isFinished +
                    '}';
        }

        /**
         * Returns true only when the first play option has feeSeconds equal to -1. For example, a
         * null or empty playParam gives false, and [{feeSeconds:-1}, ...] gives true. Only the
         * first element is checked.
         */
        public boolean canPreview(){
            return ((playParam != null && playParam.size() > 0) && playParam.get(0).feeSeconds == -1);
        }

        /**
         * Returns 0 because no file descriptors are written to the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field to the Parcel in a fixed order. The Parcel constructor reads in
         * exactly this order, so adding or moving a field means changing both methods together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.index);
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.poster);
            dest.writeLong(this.timeLength);
            dest.writeInt(this.isFee);
            dest.writeInt(this.venderId);
            dest.writeTypedList(this.playParam);
            dest.writeInt(this.direction_type);
            dest.writeList(this.vertical_play_ways);
            dest.writeInt(this.vipId);
            dest.writeString(this.videoId);
            dest.writeLong(this.media_id);
            dest.writeInt(this.tryFlag);
            dest.writeString(this.pubDate);
            dest.writeString(this.subTitle);
            dest.writeInt(this.ptype);
            dest.writeInt(this.online);
            dest.writeInt(this.courseSeq);
            dest.writeLong(this.db_id);
            // Booleans are written as a single byte, 1 or 0, and read back by comparing that byte
            // with 0.
            dest.writeByte(this.isFinished ? (byte) 1 : (byte) 0);
            dest.writeInt(this.tailLength);
            dest.writeInt(this.headLength);
            dest.writeString(this.fitnessEnergyConsume);
            dest.writeInt(this.isLimitFree);
            dest.writeLong(this.effectiveTime);
            dest.writeInt(this.today);
            dest.writeInt(this.rest);
            dest.writeByte(this.isLastPosition ? (byte) 1 : (byte) 0);
            // newTag is not Parcelable, so it travels through Java serialisation. That works
            // because LabelTag and LabelContent are both Serializable.
            dest.writeSerializable(this.newTag);
            dest.writeString(this.smartResistanceAdjust);
        }
        /**
         * Mirrors writeToParcel field by field. For example, after reading rest, it reads the
         * isLastPosition byte and then the serialised newTag, matching the write order.
         */
        protected VideoDetail(Parcel in) {
            this.index = in.readInt();
            this.id = in.readString();
            this.title = in.readString();
            this.poster = in.readString();
            this.timeLength = in.readLong();
            this.isFee = in.readInt();
            this.venderId = in.readInt();
            this.playParam = in.createTypedArrayList(PlayParam.CREATOR);
            this.direction_type = in.readInt();
            // A new list is created before readList fills it, so after unparceling
            // vertical_play_ways is never null, even if it was null when written.
            this.vertical_play_ways = new ArrayList<VerticalPlayParam>();
            in.readList(this.vertical_play_ways, VerticalPlayParam.class.getClassLoader());
            this.vipId = in.readInt();
            this.videoId = in.readString();
            this.media_id = in.readLong();
            this.tryFlag = in.readInt();
            this.pubDate = in.readString();
            this.subTitle = in.readString();
            this.ptype = in.readInt();
            this.online = in.readInt();
            this.courseSeq = in.readInt();
            this.db_id = in.readLong();
            this.isFinished = in.readByte() != 0;
            this.tailLength = in.readInt();
            this.headLength = in.readInt();
            this.fitnessEnergyConsume = in.readString();
            this.isLimitFree = in.readInt();
            this.effectiveTime = in.readLong();
            this.today = in.readInt();
            this.rest = in.readInt();
            this.isLastPosition = in.readByte() != 0;
            // readSerializable returns an Object, so the result is cast back to LabelTag. A null
            // written by writeSerializable is read back as null.
            this.newTag = (LabelTag) in.readSerializable();
            this.smartResistanceAdjust = in.readString();
        }

        /**
         * Android uses this creator to rebuild VideoDetail instances, and to size arrays of them,
         * when unparceling.
         */
        public static final Creator<VideoDetail> CREATOR = new Creator<VideoDetail>() {
            @Override
            public VideoDetail createFromParcel(Parcel source) {
                return new VideoDetail(source);
            }

            @Override
            public VideoDetail[] newArray(int size) {
                return new VideoDetail[size];
            }
        };


    }


    /**
     * Groups the tag lists parsed from a "new_tag" object. Each field is a list of LabelContent
     * and may be null when its key is absent or not an array.
     */
    public static class LabelTag implements Serializable {

        public List<LabelContent> is_own_fitness; //	是否带有健身属性   0 ： 否《 1 ： 是
        public List<LabelContent> fitness_difficult;                 //难度等级
        public List<LabelContent> fitness_frequency;                 //重复频率
        public List<LabelContent> fitness_intensity;                 //强度
        public List<LabelContent> fitness_position;                  //位置
        public List<LabelContent> fitness_type;                      //类型
        public List<LabelContent> multipleIntelligences;                      //多元智能
        public List<LabelContent> fitness_energy_consume;                 //能耗
        public List<LabelContent> trainingObjectives;               //训练目标
        public List<LabelContent> fitness_period;                       //属性

        /**
         * One tag entry. tag_value_id is a long and the other numbers are ints, all defaulting to
         * 0 when their keys are absent.
         */
        public static class LabelContent implements Serializable {
            public String tag_value;
            public long tag_value_id;
            public int value_type;
            public int weight;
        }

    }
}
