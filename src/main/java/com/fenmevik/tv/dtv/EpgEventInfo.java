/*
 * Describes one program guide event, which can be parcelled, copied, compared and printed. All
 * times are in seconds. mOriginalStartTime is the start on the DTV clock, while mStartTime and
 * mEndTime are working values that adjustToDtvTime or adjustToSystemTime overwrite.
 * calculateDiffTime asks TvNative for the current DTV time and subtracts it from the system clock,
 * and the OnSystemTime getters add that offset to the DTV start. equals and hashCode use the same
 * ten fields, so equal events hash alike.
 */
package com.fenmevik.tv.dtv;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import com.fenmevik.tv.service.handlers.TvNative;

public class EpgEventInfo implements Parcelable {

    public static final Parcelable.Creator<EpgEventInfo> CREATOR
            = new Parcelable.Creator<EpgEventInfo>() {
                public EpgEventInfo createFromParcel(Parcel in) {
                    return new EpgEventInfo(in);
                }

                public EpgEventInfo[] newArray(int size) {
                    return new EpgEventInfo[size];
                }
            };

    private int mEventId;
    private String mName;
    private String mDescription;
    /**
     * Written to the parcel as an int and cast back to short when read, as is mParentalRating.
     */
    private short mGenre;
    private short mParentalRating;
    private boolean mIsScrambled;
    /**
     * The adjust methods derive mStartTime from this value; nothing here derives this value from
     * mStartTime.
     */
    private long mOriginalStartTime;
    private long mStartTime;
    /**
     * The end-time getters and the adjust methods add this to a start time.
     */
    private long mDurationTime;
    /**
     * Setting the start or duration does not update this; only the adjust methods recompute it.
     */
    private long mEndTime;

    public EpgEventInfo() {

    }

    /**
     * Copies every field; null strings stay null.
     */
    public EpgEventInfo(EpgEventInfo src){
    	mEventId = src.mEventId;
    	mName = src.mName == null ? null : new String(src.mName);
    	mDescription = src.mDescription == null ? null : new String(src.mDescription);
    	mGenre = src.mGenre;
    	mParentalRating = src.mParentalRating;
    	mIsScrambled = src.mIsScrambled;
    	mOriginalStartTime = src.mOriginalStartTime;
    	mStartTime = src.mStartTime;
    	mDurationTime = src.mDurationTime;
    	mEndTime = src.mEndTime;
    }
    
    private EpgEventInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match readFromParcel exactly; the shorts are written as ints and the
        // boolean as 1 or 0.
        out.writeInt(mEventId);
        out.writeString(mName);
        out.writeString(mDescription);
        out.writeInt(mGenre);
        out.writeInt(mParentalRating);
        out.writeInt(mIsScrambled ? 1 : 0);
        out.writeLong(mOriginalStartTime);
        out.writeLong(mStartTime);
        out.writeLong(mDurationTime);
        out.writeLong(mEndTime);
    }

    private void readFromParcel(Parcel in) {
        mEventId = in.readInt();
        mName = in.readString();
        mDescription = in.readString();
        mGenre = (short) in.readInt();
        mParentalRating = (short) in.readInt();
        // Any value other than 1 reads back as false.
        mIsScrambled = (in.readInt() == 1);
        mOriginalStartTime = in.readLong();
        mStartTime = in.readLong();
        mDurationTime = in.readLong();
        mEndTime = in.readLong();
    }

    /**
     * Prints each time both raw and as a local date, multiplied by 1000 because DateFormat.format
     * takes milliseconds ("kk" gives hours 1 to 24). Each system-time getter makes its own native
     * call, so the values printed for those two fields can use slightly different offsets.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(getClass().getName());
        sb.append(" [eventId=").append(mEventId);
        sb.append(", name=").append(mName);
        sb.append(", description=").append(mDescription);
        sb.append(", genre=").append(mGenre);
        sb.append(", parentalRating=").append(mParentalRating);
        sb.append(", isScrambled=").append(mIsScrambled);
        sb.append(", originalStartTime=").append(mOriginalStartTime);
        sb.append("(").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", mOriginalStartTime * 1000)).append(")");
        sb.append(", startTime=").append(mStartTime);
        sb.append("(").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", mStartTime * 1000)).append(")");
        sb.append(", durationTime=").append(mDurationTime);
        sb.append(", endTime=").append(mEndTime);
        sb.append("(").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", mEndTime * 1000)).append(")");
        sb.append(", getStartTimeOnDtvTime=").append(getStartTimeOnDtvTime());
        sb.append("(").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", getStartTimeOnDtvTime() * 1000)).append(")");
        sb.append(", getEndTimeOnDtvTime=").append(getEndTimeOnDtvTime());
        sb.append("(").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", getEndTimeOnDtvTime() * 1000)).append(")");
        sb.append(", getStartTimeOnSystemTime=").append(getStartTimeOnSystemTime());
        sb.append("(").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", getStartTimeOnSystemTime() * 1000)).append(")");
        sb.append(", getEndTimeOnSystemTime=").append(getEndTimeOnSystemTime());
        sb.append("(").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", getEndTimeOnSystemTime() * 1000)).append(")]");

        return sb.toString();
    }

    /**
     * Returns a string containing a concise, human-readable description
     */
    public String toShortString() {
        StringBuilder sb = new StringBuilder();

        sb.append(getClass().getName());
        sb.append(" [eventId: ").append(mEventId);
        sb.append(", originalStartTime: ").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", mOriginalStartTime * 1000));
        sb.append(", startTime: ").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", mStartTime * 1000));
        sb.append(", durationTime: ").append(mDurationTime);
        sb.append(", endTime: ").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", mEndTime * 1000));
        sb.append(", getStartTimeOnDtvTime: ").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", getStartTimeOnDtvTime() * 1000));
        sb.append(", getEndTimeOnDtvTime: ").append(DateFormat.format("yyyy-MM-dd kk:mm:ss", getEndTimeOnDtvTime() * 1000)).append("]");

        return sb.toString();
    }

    public int getEventId() {
        return mEventId;
    }

    public void setEventId(int eventId) {
        mEventId = eventId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public short getGenre() {
        return mGenre;
    }

    public void setGenre(short genre) {
        mGenre = genre;
    }

    public short getParentalRating() {
        return mParentalRating;
    }

    public void setParentalRating(short parentalRating) {
        mParentalRating = parentalRating;
    }

    public boolean isScrambled() {
        return mIsScrambled;
    }

    public void setIsScrambled(boolean isScrambled) {
        mIsScrambled = isScrambled;
    }

    public long getOriginalStartTime() {
        return mOriginalStartTime;
    }

    public void setOriginalStartTime(long originalStartTime) {
        mOriginalStartTime = originalStartTime;
    }

	public long getStartTime() {
		return mStartTime;
	}

	public void setStartTime(long startTime) {
		mStartTime = startTime;
	}

	public long getDurationTime() {
	    return mDurationTime;
	}

	public void setDurationTime(long duration) {
	    mDurationTime = duration;
	}

	public long getEndTime() {
	    return mEndTime;
	}

	public void setEndTime(long endTime) {
	    mEndTime = endTime;
	}

	/**
	 * Worked example: an original start of 1000 and a duration of 1800 give a start of 1000 and an
	 * end of 2800.
	 */
	public void adjustToDtvTime() {
	    // use original start time
	    mStartTime = mOriginalStartTime;

	    // adjust end time
	    mEndTime = mStartTime + mDurationTime;
	}

	/**
	 * Reads the original start directly, so adjusting mStartTime does not change it.
	 */
	public long getStartTimeOnDtvTime() {
	    return mOriginalStartTime;
	}

	public long getEndTimeOnDtvTime() {
	    return getStartTimeOnDtvTime() + mDurationTime;
	}

	/**
	 * Worked example: a DTV start of 1000 and an offset of 30 give 1030. The offset is measured
	 * anew on each call.
	 */
	public long getStartTimeOnSystemTime() {
	    long diffTime = calculateDiffTime();
	    return mOriginalStartTime + diffTime;
	}

	public long getEndTimeOnSystemTime() {
	    long diffTime = calculateDiffTime();
	    return mOriginalStartTime + mDurationTime + diffTime;
	}

	/**
	 * Worked example: an original start of 1000, a duration of 1800 and an offset of -5 give a
	 * start of 995 and an end of 2795. A later call can store different values, since the offset
	 * is read fresh each time.
	 */
	public void adjustToSystemTime() {
	    long diffTime = calculateDiffTime();

	    // adjust start time
	    mStartTime = mOriginalStartTime + diffTime;

	    // adjust end time
	    mEndTime = mStartTime + mDurationTime;
	}

	/**
	 * Difference between system time and DTV time, in seconds.
	 */
	public long calculateDiffTime() {
	    // Subtracts the value dtvTime holds after the native call from the system time in
	    // milliseconds, then divides by 1000, which truncates toward zero: 5750 ms gives 5, and
	    // -5750 ms gives -5.
	    long diffTime;

	    Long systemTime = System.currentTimeMillis();
	    Long dtvTime = new Long(0);
	    TvNative.dtv_getDtvCurrentTime_native(dtvTime);
	    diffTime = systemTime - dtvTime;
	    diffTime = diffTime / 1000;

	    return diffTime;
	}

	@Override
	public boolean equals(Object other) {
		// Arguments that are not EpgEventInfo, null included, fall back to Object.equals, which
		// returns false for them.
		if (other == null || !(other instanceof EpgEventInfo)) {
			return super.equals(other);
		}

		EpgEventInfo otherEpgEventInfo = (EpgEventInfo) other;
		// Names and descriptions are compared in a null-safe way, so two events that both have a
		// null name can still be equal.
		return (
				otherEpgEventInfo.getEventId() == this.getEventId()
				&& otherEpgEventInfo.getStartTime() == this.getStartTime()
				&& otherEpgEventInfo.getEndTime() == this.getEndTime()
				&& otherEpgEventInfo.getDurationTime() == this.getDurationTime()
				&& otherEpgEventInfo.getOriginalStartTime() == this.getOriginalStartTime()
				&& otherEpgEventInfo.getGenre() == this.getGenre()
				&& otherEpgEventInfo.getParentalRating() == this.getParentalRating()
				&& otherEpgEventInfo.isScrambled() == this.isScrambled()
				&& (otherEpgEventInfo.getName() == null? this.getName() == null: otherEpgEventInfo.getName().equals(this.getName()))
				&& (otherEpgEventInfo.getDescription() == null? this.getDescription() == null: otherEpgEventInfo.getDescription().equals(this.getDescription()))
			);
	}

	@Override
	public int hashCode() {
		// Each long is folded to an int by XORing its high and low halves, as Long.hashCode does.
		// Every field that equals compares takes part.
		final int prime = 31;
		int result = 5;
		result = prime * result + (mIsScrambled ? 1 : 0);
		result = prime * result + mEventId;
		result = prime * result + mGenre;
		result = prime * result + mParentalRating;
		result = prime * result + (int) (mOriginalStartTime ^ (mOriginalStartTime >>> 32));
		result = prime * result + (int) (mStartTime ^ (mStartTime >>> 32));
		result = prime * result + (int) (mDurationTime ^ (mDurationTime >>> 32));
		result = prime * result + (int) (mEndTime ^ (mEndTime >>> 32));
		result = prime * result + ((mName == null) ? 0 : mName.hashCode());
		result = prime * result + ((mDescription == null) ? 0 : mDescription.hashCode());
		return result;
	}
}
