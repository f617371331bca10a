/*
 * Holds the data of one race card as public fields: live state, competition and round, start time,
 * play and jump parameters, fee flags, teams and VIP entries. The JSON mapper fills these fields,
 * and the card can travel through Java serialization or an Android Parcel. The nested TeamInfoBean
 * and VipInfo types follow the same pattern, and DataRaceCard writes its lists of them into its
 * own Parcel. In each class, writeToParcel and the Parcel constructor must handle the same fields
 * in the same order.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataRaceCard implements Serializable, Parcelable {

    public int liveState;//直播状态
    public int lastLiveState;//上次直播状态
    public String title;
    public String competitionId;//赛事Id
    public int isHot;//是否热门赛事
    public String competitionName;//赛事名
    public String advancedMediaJumpParam;
    public long startTime;//开始时间
    public String playParam;
    public String mediaJumpParam;
    public String roundName;
    public int sportType;//竞赛类型
    public String onlineLicense;
    public List<TeamInfoBean> teamInfo;
    /**
     * This may be null or empty; the JSON mapper sets it to null when the key holds something
     * other than an array.
     */
    public long[] playbackMediaIds;
    public List<VipInfo> vipInfo;
    public int buyType;
    public int isFee;
    public String cornerTitle;
    public String subCategoryName;

    public int venderId; //节目源
    /**
     * It is a boxed Integer so that null, meaning no detail, stays distinct from 0; both the JSON
     * mapper and the Parcel code keep that null.
     */
    public Integer liveStateDetail; //直播详细状态
    public String dateTabId;
    public String dateTabName; //显示的日期

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout that the constructor reads back; a field inserted in one
        // place but not the other shifts every later read.
        dest.writeInt(this.liveState);
        dest.writeInt(this.lastLiveState);
        dest.writeString(this.title);
        dest.writeString(this.competitionId);
        dest.writeInt(this.isHot);
        dest.writeString(this.competitionName);
        dest.writeString(this.advancedMediaJumpParam);
        dest.writeLong(this.startTime);
        dest.writeString(this.playParam);
        dest.writeString(this.mediaJumpParam);
        dest.writeString(this.roundName);
        dest.writeInt(this.sportType);
        dest.writeString(this.onlineLicense);
        // writeTypedList marks a null list so that createTypedArrayList reads it back as null;
        // each element is written through TeamInfoBean.writeToParcel.
        dest.writeTypedList(this.teamInfo);
        // writeLongArray also marks a null array, so createLongArray restores null rather than an
        // empty array.
        dest.writeLongArray(this.playbackMediaIds);
        dest.writeTypedList(this.vipInfo);
        dest.writeInt(this.buyType);
        dest.writeInt(this.isFee);
        dest.writeString(this.cornerTitle);
        dest.writeString(this.subCategoryName);
        dest.writeInt(this.venderId);
        // writeValue stores a type tag with the value, so a null Integer survives the trip and is
        // read back with readValue.
        dest.writeValue(this.liveStateDetail);
        dest.writeString(this.dateTabId);
        dest.writeString(this.dateTabName);
    }

    /**
     * The JSON mapper creates instances through this no-argument constructor before it fills the
     * fields.
     */
    public DataRaceCard() {
    }

    protected DataRaceCard(Parcel in) {
        this.liveState = in.readInt();
        this.lastLiveState = in.readInt();
        this.title = in.readString();
        this.competitionId = in.readString();
        this.isHot = in.readInt();
        this.competitionName = in.readString();
        this.advancedMediaJumpParam = in.readString();
        this.startTime = in.readLong();
        this.playParam = in.readString();
        this.mediaJumpParam = in.readString();
        this.roundName = in.readString();
        this.sportType = in.readInt();
        this.onlineLicense = in.readString();
        // Elements are rebuilt through the nested CREATOR, so each nested class's own write and
        // read order must agree as well.
        this.teamInfo = in.createTypedArrayList(TeamInfoBean.CREATOR);
        this.playbackMediaIds = in.createLongArray();
        this.vipInfo = in.createTypedArrayList(VipInfo.CREATOR);
        this.buyType = in.readInt();
        this.isFee = in.readInt();
        this.cornerTitle = in.readString();
        this.subCategoryName = in.readString();
        this.venderId = in.readInt();
        // Integer's class loader lets readValue resolve the tagged value; a stored null comes back
        // as null.
        this.liveStateDetail = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dateTabId = in.readString();
        this.dateTabName = in.readString();
    }

    public static final Creator<DataRaceCard> CREATOR = new Creator<DataRaceCard>() {
        @Override
        public DataRaceCard createFromParcel(Parcel source) {
            return new DataRaceCard(source);
        }

        @Override
        public DataRaceCard[] newArray(int size) {
            return new DataRaceCard[size];
        }
    };

    /**
     * One team in teamInfo. score and penaltyScore are strings, kept exactly as the JSON gave
     * them.
     */
    public static class TeamInfoBean implements Serializable, Parcelable {
        public String teamName;
        public String logoUrl;
        public String score;
        public String penaltyScore;
        public long teamId;
        public int teamType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same order rule applies here: teamName, logoUrl, score, penaltyScore, teamId,
            // teamType, mirrored by the Parcel constructor below.
            dest.writeString(this.teamName);
            dest.writeString(this.logoUrl);
            dest.writeString(this.score);
            dest.writeString(this.penaltyScore);
            dest.writeLong(this.teamId);
            dest.writeInt(this.teamType);
        }

        public TeamInfoBean() {
        }

        protected TeamInfoBean(Parcel in) {
            this.teamName = in.readString();
            this.logoUrl = in.readString();
            this.score = in.readString();
            this.penaltyScore = in.readString();
            this.teamId = in.readLong();
            this.teamType = in.readInt();
        }

        public static final Creator<TeamInfoBean> CREATOR = new Creator<TeamInfoBean>() {
            @Override
            public TeamInfoBean createFromParcel(Parcel source) {
                return new TeamInfoBean(source);
            }

            @Override
            public TeamInfoBean[] newArray(int size) {
                return new TeamInfoBean[size];
            }
        };
    }

    /**
     * One entry of vipInfo, a VIP id with a resource type, parceled as a long followed by an int.
     */
    public static class VipInfo implements Serializable, Parcelable {
        public long vipId;
        public int resourceType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.vipId);
            dest.writeInt(this.resourceType);
        }

        public VipInfo() {
        }

        protected VipInfo(Parcel in) {
            this.vipId = in.readLong();
            this.resourceType = in.readInt();
        }

        public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel source) {
                return new VipInfo(source);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };
    }
}
