/*
 * Holds one set of match data, a flag plus a list of MatchListBean entries, and each entry holds
 * position numbers, an image string, a winner id, two team objects and a list of schedules. Both
 * types can be serialized with Java serialization or Android Parcel, and their public fields are
 * read and written directly by the JSON mappers. For a Parcel round trip, each writeToParcel must
 * write its values in exactly the order its Parcel constructor reads them.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataMatchInfo implements Serializable,Parcelable {
    public int thirdRaceFlag;
    public List<MatchListBean> matchList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as flag then list, in the same order the Parcel constructor reads them.
        dest.writeInt(this.thirdRaceFlag);
        // writeTypedList stores a length of -1 for a null list, and createTypedArrayList turns
        // that back into null, so a null matchList survives the round trip.
        dest.writeTypedList(this.matchList);
    }

    public DataMatchInfo() {
    }

    protected DataMatchInfo(Parcel in) {
        this.thirdRaceFlag = in.readInt();
        this.matchList = in.createTypedArrayList(MatchListBean.CREATOR);
    }

    /**
     * Android needs this static CREATOR to rebuild a DataMatchInfo, or an array of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<DataMatchInfo> CREATOR = new Parcelable.Creator<DataMatchInfo>() {
        @Override
        public DataMatchInfo createFromParcel(Parcel source) {
            return new DataMatchInfo(source);
        }

        @Override
        public DataMatchInfo[] newArray(int size) {
            return new DataMatchInfo[size];
        }
    };

    public static class MatchListBean implements Serializable,Parcelable {
        public int positionNum;
        public String backgroundImage;
        public int positionLevel;
        public HomeAndGuestTeamInfo homeTeam;
        public HomeAndGuestTeamInfo guestTeam;
        public List<ScheduleInfo> schedules;
        public int winnerTeamId;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is positionNum, backgroundImage, winnerTeamId, positionLevel, which
            // is not the declaration order. It must match the constructor below exactly, because
            // swapping two writes on one side shifts every later read.
            dest.writeInt(this.positionNum);
            dest.writeString(this.backgroundImage);
            dest.writeInt(this.winnerTeamId);
            dest.writeInt(this.positionLevel);
            // writeParcelable records the concrete class along with the data, so a null team can
            // be written and is read back as null.
            dest.writeParcelable(this.homeTeam, flags);
            dest.writeParcelable(this.guestTeam, flags);
            dest.writeTypedList(this.schedules);
        }

        public MatchListBean() {
        }

        protected MatchListBean(Parcel in) {
            this.positionNum = in.readInt();
            this.backgroundImage = in.readString();
            this.winnerTeamId = in.readInt();
            this.positionLevel = in.readInt();
            // The class loader is passed so the class name stored by writeParcelable can be
            // resolved when the team object is rebuilt.
            this.homeTeam = in.readParcelable(HomeAndGuestTeamInfo.class.getClassLoader());
            this.guestTeam = in.readParcelable(HomeAndGuestTeamInfo.class.getClassLoader());
            // Uses ScheduleInfo's CREATOR to rebuild each list element, matching the
            // writeTypedList call above.
            this.schedules = in.createTypedArrayList(ScheduleInfo.CREATOR);
        }

        public static final Parcelable.Creator<MatchListBean> CREATOR = new Parcelable.Creator<MatchListBean>() {
            @Override
            public MatchListBean createFromParcel(Parcel source) {
                return new MatchListBean(source);
            }

            @Override
            public MatchListBean[] newArray(int size) {
                return new MatchListBean[size];
            }
        };
    }

}
