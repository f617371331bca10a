/*
 * Holds the details of one live or recorded lesson, plus its nested replay, playback-option,
 * exercise and handout data, as public fields that the JSON mappers fill and write directly. The
 * lesson and its four nested data beans are each both Serializable and Parcelable. For Parcelable,
 * writeToParcel writes fields in a fixed order and the Parcel constructor reads them back in that
 * same order, so the two must change together. isLiveForPlay and isValidForPlay combine
 * lessonType, lessonStatus and available to decide whether the lesson can be played. PlayWaysBean
 * decodes its url and parameters with RC4 on access when they are marked encrypted, using a key
 * taken from the system parameters.
 */
package com.ju.sysonline.detail.liveedu.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ju.lib.utils.encryption.RC4Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.helper.SystemParamHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Description:播课课程详情
 */
public class DataEduLiveLesson implements Serializable, Parcelable {

    public long id;
    public String productCode;// 商品号
    public String typeCode;// 课程类型
    public String lessonName;// 课名
    /**
     * replayInteraction is an array, not a List like the nested collections. It is parceled with
     * writeTypedArray and createTypedArray through DataReplayInteraction.CREATOR.
     */
    public DataReplayInteraction[] replayInteraction;//回放互动点
    public String venderId;// 渠道编号
    /**
     * isValidForPlay treats only the exact string "0" as unavailable, so null or any other text
     * counts as available.
     */
    public String available;// 1可用 0不可用
    public String series;// 课程所属的系列
    public String isFee;// 是否收费 0：不收费，1：付费
    public long startTime;// 开始直播时间
    public long endTime;// 预计直播结束时间
    /**
     * These values match the LessonStatus constants below, and lessonType matches LessonType.
     */
    public int lessonStatus;// 直播状态 0已登记，1直播中，2等待回放，3可回放, 4暂停授课
    public HandOutLinkBean handOutLink;// 讲义链接
    public String classSuspension;// 播被打断时的视频片头地址
    public String feeSeconds;// 试听时长
    public ReplyInfoBean replyInfo;// 回放信息
    public String thirdLessonId;// 第三方课程编码
    public int lessonType;// 课程类型（1直播 2录播）


    /**
     * The JSON mapper uses this constructor to create an empty instance before filling its fields.
     */
    public DataEduLiveLesson() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch would shift every
     * later value, for example reading a long where a string was written.
     */
    protected DataEduLiveLesson(Parcel in) {
        id = in.readLong();
        productCode = in.readString();
        typeCode = in.readString();
        lessonName = in.readString();
        replayInteraction = in.createTypedArray(DataReplayInteraction.CREATOR);
        venderId = in.readString();
        available = in.readString();
        series = in.readString();
        isFee = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        lessonStatus = in.readInt();
        // readParcelable returns null when writeParcelable was given null, so a missing handout or
        // replay info stays null across the round trip.
        handOutLink = in.readParcelable(HandOutLinkBean.class.getClassLoader());
        classSuspension = in.readString();
        feeSeconds = in.readString();
        replyInfo = in.readParcelable(ReplyInfoBean.class.getClassLoader());
        thirdLessonId = in.readString();
        lessonType = in.readInt();
    }

    /**
     * True only for a live lesson (type 1) that is broadcasting (status 1). A recorded lesson with
     * status 1 gives false.
     */
    public boolean isLiveForPlay() {
        return (lessonType == 1 && lessonStatus == 1);
    }

    /**
     * Example: available null, type 1, status 3 gives true. available "0" gives false whatever the
     * status, and type 2 always gives false here.
     */
    public boolean isValidForPlay() {
        return !"0".equals(available) && lessonType == 1 && (lessonStatus == 1 || lessonStatus == 3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(productCode);
        dest.writeString(typeCode);
        dest.writeString(lessonName);
        dest.writeTypedArray(replayInteraction, flags);
        dest.writeString(venderId);
        dest.writeString(available);
        dest.writeString(series);
        dest.writeString(isFee);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(lessonStatus);
        dest.writeParcelable(handOutLink, flags);
        dest.writeString(classSuspension);
        dest.writeString(feeSeconds);
        dest.writeParcelable(replyInfo, flags);
        dest.writeString(thirdLessonId);
        dest.writeInt(lessonType);
    }

    public static final Creator<DataEduLiveLesson> CREATOR = new Creator<DataEduLiveLesson>() {
        @Override
        public DataEduLiveLesson createFromParcel(Parcel in) {
            return new DataEduLiveLesson(in);
        }

        @Override
        public DataEduLiveLesson[] newArray(int size) {
            return new DataEduLiveLesson[size];
        }
    };

    /**
     * 回放信息
     */
    public static class ReplyInfoBean implements Serializable, Parcelable {
        public String replayChat;//  回放的聊天内容
        public List<ReplayExerciseBean> replayExercise;// 练习题信息
        public List<PlayWaysBean> playWays;// 播放链接
        public String replyLinkConvert;// 回放地址

        public ReplyInfoBean() {
        }

        /**
         * createTypedArrayList builds each element through that element's CREATOR. A list written
         * as null by writeTypedList reads back as null.
         */
        protected ReplyInfoBean(Parcel in) {
            replayChat = in.readString();
            replayExercise = in.createTypedArrayList(ReplayExerciseBean.CREATOR);
            playWays = in.createTypedArrayList(PlayWaysBean.CREATOR);
            replyLinkConvert = in.readString();
        }

        public static final Creator<ReplyInfoBean> CREATOR = new Creator<ReplyInfoBean>() {
            @Override
            public ReplyInfoBean createFromParcel(Parcel in) {
                return new ReplyInfoBean(in);
            }

            @Override
            public ReplyInfoBean[] newArray(int size) {
                return new ReplyInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(replayChat);
            dest.writeTypedList(replayExercise);
            dest.writeTypedList(playWays);
            dest.writeString(replyLinkConvert);
        }
    }

    /**
     * 练习题信息
     */
    public static class ReplayExerciseBean implements Serializable, Parcelable {
        /**
         * The exercise ids are carried as one string, not as a list.
         */
        public String idList;//练习题id
        public String interactiveId;//互动点id
        public long start;//开始时间 秒
        public long end;//指定时间选择题结束

        public ReplayExerciseBean() {
        }

        protected ReplayExerciseBean(Parcel in) {
            idList = in.readString();
            interactiveId = in.readString();
            start = in.readLong();
            end = in.readLong();
        }

        public static final Creator<ReplayExerciseBean> CREATOR = new Creator<ReplayExerciseBean>() {
            @Override
            public ReplayExerciseBean createFromParcel(Parcel in) {
                return new ReplayExerciseBean(in);
            }

            @Override
            public ReplayExerciseBean[] newArray(int size) {
                return new ReplayExerciseBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(idList);
            dest.writeString(interactiveId);
            dest.writeLong(start);
            dest.writeLong(end);
        }
    }

    /**
     * 播放链接
     */
    public static class PlayWaysBean implements Serializable, Parcelable {
        /**
         * isCrypt controls decoding in both getters: 0 returns the stored text, and any other
         * value runs the RC4 decode.
         */
        public int isCrypt;//是否需要解密 0：不需要 1：需要解密
        public String id;//清晰度ID
        public String name;//清晰度名
        public int fee;//是否收费（1：收费 0：不收费）
        public int feeSeconds;//试听时长 秒
        public String definition;//清晰度类型（标清/高清/超清）
        public String playUrl;//播放地址
        public String playParams;//播放参数

        /**
         * Nothing is cached: each call reads the system parameters again and decodes again.
         */
        public String getPlayUrl() {
            if (isCrypt == 0) {
                return playUrl;
            } else {
                String key = getRC4Key();
                return RC4Utils.decode(playUrl, key);
            }
        }

        public String getPlayParams() {
            if (isCrypt == 0) {
                return playParams;
            } else {
                String key = getRC4Key();
                return RC4Utils.decode(playParams, key);
            }
        }

        /**
         * The key is the edu product name from the system parameters. It falls back to a fixed
         * constant when the parameters, their edu section or the name is missing or empty. The log
         * line is written whenever the edu section exists, even if the name is empty and the
         * fallback is then used.
         */
        private String getRC4Key() {
            SystemParamsInfo systemParamsInfo = SystemParamHelper.getSystemParamsInfo();
            String productName = null;
            if (systemParamsInfo != null && systemParamsInfo.getEdu() != null) {
                productName = systemParamsInfo.getEdu().getProduct_name();
                LogUtil.i("DataEduLiveLesson", "rc4 key from system params");
            }
            if (TextUtils.isEmpty(productName)) {
                productName = "RC4_DEFAULT_KEY_PLACEHOLDER";
            }

            return productName;
        }

        public PlayWaysBean() {
        }

        /**
         * The parcel carries the stored playUrl and playParams, which may still be encrypted,
         * because fields are read directly rather than through the getters.
         */
        protected PlayWaysBean(Parcel in) {
            isCrypt = in.readInt();
            id = in.readString();
            name = in.readString();
            fee = in.readInt();
            feeSeconds = in.readInt();
            definition = in.readString();
            playUrl = in.readString();
            playParams = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written directly, not through the getters, so encrypted values stay
            // encrypted inside the parcel.
            dest.writeInt(isCrypt);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(fee);
            dest.writeInt(feeSeconds);
            dest.writeString(definition);
            dest.writeString(playUrl);
            dest.writeString(playParams);
        }

        public static final Creator<PlayWaysBean> CREATOR = new Creator<PlayWaysBean>() {
            @Override
            public PlayWaysBean createFromParcel(Parcel in) {
                return new PlayWaysBean(in);
            }

            @Override
            public PlayWaysBean[] newArray(int size) {
                return new PlayWaysBean[size];
            }
        };
    }

    /**
     * 讲义链接
     */
    public static class HandOutLinkBean implements Serializable, Parcelable {
        public String pdf;// 讲义pdf链接
        public List<String> pic;// 讲义图片链接

        public HandOutLinkBean() {
        }

        /**
         * createStringArrayList gives null when writeStringList wrote a null list.
         */
        protected HandOutLinkBean(Parcel in) {
            pdf = in.readString();
            pic = in.createStringArrayList();
        }

        public static final Creator<HandOutLinkBean> CREATOR = new Creator<HandOutLinkBean>() {
            @Override
            public HandOutLinkBean createFromParcel(Parcel in) {
                return new HandOutLinkBean(in);
            }

            @Override
            public HandOutLinkBean[] newArray(int size) {
                return new HandOutLinkBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pdf);
            dest.writeStringList(pic);
        }
    }

    /**
     * 课程类型
     */
    public static final class LessonType {
        /**
         * These match the values tested by isLiveForPlay and isValidForPlay, which compare against
         * the literals 1 and 3 rather than these names.
         */
        public static final int LIVE = 1;
        public static final int VOD = 2;
    }

    /**
     * 直播状态
     */
    public static final class LessonStatus {
        public static final int NOT_BEGIN = 0;
        public static final int LIVING = 1;
        public static final int WAITING_PLAYBACK = 2;
        public static final int CAN_PLAYBACK = 3;
        public static final int SUSPEND_CLASS = 4;
    }
}
