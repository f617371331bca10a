/*
 * A mutable bean describing a fitness course entry, with a nested ModuleInfoBean and a list of
 * PlayParam objects. It can be filled from JSON by its LoganSquare mapper through the setters, and
 * it travels between Android components as a Parcelable or through Java serialization. Parcelling
 * depends on writeToParcel and the parcel constructor using exactly the same field order and
 * types. That order is not the declaration order, so a new field has to be added at the same
 * position in both methods.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DataFitnessInfo implements Serializable, Parcelable {

    private int courseSeq;
    private boolean rest;
    private String weekInfo;
    private String today;
    private ModuleInfoBean moduleInfo;
    /**
     * Filled from the JSON key playWays; in a parcel it is a typed list that is rebuilt with
     * PlayParam's CREATOR.
     */
    private List<VideoInfo.VideoDetail.PlayParam> itemDetailPlayParam;
    private String programId;
    private int mediaId;
    private int venderId;
    private String equipmentType;
    /**
     * Held as a string, while isFitness below is an int, so the JSON mapper reads and writes them
     * with different value types.
     */
    private String isBluetooth;
    private int isFitness;

    public int getIsFitness() {
        return isFitness;
    }

    public void setIsFitness(int isFitness) {
        this.isFitness = isFitness;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getCourseSeq() {
        return courseSeq;
    }

    public void setCourseSeq(int courseSeq) {
        this.courseSeq = courseSeq;
    }

    public boolean isRest() {
        return rest;
    }

    public void setRest(boolean rest) {
        this.rest = rest;
    }

    public String getWeekInfo() {
        return weekInfo;
    }

    public void setWeekInfo(String weekInfo) {
        this.weekInfo = weekInfo;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public ModuleInfoBean getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(ModuleInfoBean moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public List<VideoInfo.VideoDetail.PlayParam> getItemDetailPlayParam() {
        return itemDetailPlayParam;
    }

    public void setItemDetailPlayParam(List<VideoInfo.VideoDetail.PlayParam> itemDetailPlayParam) {
        this.itemDetailPlayParam = itemDetailPlayParam;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getIsBluetooth() {
        return isBluetooth;
    }

    public void setIsBluetooth(String isBluetooth) {
        this.isBluetooth = isBluetooth;
    }

    /**
     * Progress of one module; parcelled on its own through CREATOR and embedded in the parent with
     * writeParcelable.
     */
    public static class ModuleInfoBean implements Serializable, Parcelable {

        private String moduleId;
        private int videoSecond;
        private String moduleIntro;
        private boolean finish;
        private int completionRate;
        private boolean inprogress;

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public int getVideoSecond() {
            return videoSecond;
        }

        public void setVideoSecond(int videoSecond) {
            this.videoSecond = videoSecond;
        }

        public String getModuleIntro() {
            return moduleIntro;
        }

        public void setModuleIntro(String moduleIntro) {
            this.moduleIntro = moduleIntro;
        }

        public boolean isFinish() {
            return finish;
        }

        public void setFinish(boolean finish) {
            this.finish = finish;
        }

        public int getCompletionRate() {
            return completionRate;
        }

        public void setCompletionRate(int completionRate) {
            this.completionRate = completionRate;
        }

        public boolean isInprogress() {
            return inprogress;
        }

        public void setInprogress(boolean inprogress) {
            this.inprogress = inprogress;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in declaration order, and the parcel constructor must read them
            // in that same order with the same types.
            dest.writeString(this.moduleId);
            dest.writeInt(this.videoSecond);
            dest.writeString(this.moduleIntro);
            // Booleans travel as one byte each, 1 for true and 0 for false.
            dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
            dest.writeInt(this.completionRate);
            dest.writeByte(this.inprogress ? (byte) 1 : (byte) 0);
        }

        public ModuleInfoBean() {
        }

        protected ModuleInfoBean(Parcel in) {
            this.moduleId = in.readString();
            this.videoSecond = in.readInt();
            this.moduleIntro = in.readString();
            // Any non-zero byte reads as true, so only a 0 gives false.
            this.finish = in.readByte() != 0;
            this.completionRate = in.readInt();
            this.inprogress = in.readByte() != 0;
        }

        public static final Creator<ModuleInfoBean> CREATOR = new Creator<ModuleInfoBean>() {
            @Override
            public ModuleInfoBean createFromParcel(Parcel source) {
                return new ModuleInfoBean(source);
            }

            @Override
            public ModuleInfoBean[] newArray(int size) {
                return new ModuleInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (courseSeq, rest, weekInfo, today, moduleInfo, venderId, programId, mediaId,
        // isBluetooth, isFitness, list, equipmentType) differs from the declaration order and must
        // match the parcel constructor step for step.
        dest.writeInt(this.courseSeq);
        dest.writeByte(this.rest ? (byte) 1 : (byte) 0);
        dest.writeString(this.weekInfo);
        dest.writeString(this.today);
        // writeParcelable also records the class name, so the reading side needs a class loader,
        // and a null module is written as a null marker.
        dest.writeParcelable(this.moduleInfo, flags);
        dest.writeInt(this.venderId);
        dest.writeString(this.programId);
        dest.writeInt(this.mediaId);
        dest.writeString(this.isBluetooth);
        dest.writeInt(this.isFitness);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.itemDetailPlayParam);
        dest.writeString(this.equipmentType);
    }

    public DataFitnessInfo() {
    }

    /**
     * Called through CREATOR; reading a field out of order would shift every later read and fill
     * fields with the wrong values.
     */
    protected DataFitnessInfo(Parcel in) {
        this.courseSeq = in.readInt();
        this.rest = in.readByte() != 0;
        this.weekInfo = in.readString();
        this.today = in.readString();
        // The class loader of ModuleInfoBean is passed so the class name stored by writeParcelable
        // can be resolved.
        this.moduleInfo = in.readParcelable(ModuleInfoBean.class.getClassLoader());
        this.venderId = in.readInt();
        this.programId = in.readString();
        this.mediaId = in.readInt();
        this.isBluetooth = in.readString();
        this.isFitness = in.readInt();
        // Each element is rebuilt by PlayParam's CREATOR, the same type that writeTypedList wrote.
        this.itemDetailPlayParam = in.createTypedArrayList(VideoInfo.VideoDetail.PlayParam.CREATOR);
        this.equipmentType = in.readString();
    }

    /**
     * Required by Parcelable; the Android framework uses it to rebuild single objects and arrays
     * of DataFitnessInfo from a parcel.
     */
    public static final Creator<DataFitnessInfo> CREATOR = new Creator<DataFitnessInfo>() {
        @Override
        public DataFitnessInfo createFromParcel(Parcel source) {
            return new DataFitnessInfo(source);
        }

        @Override
        public DataFitnessInfo[] newArray(int size) {
            return new DataFitnessInfo[size];
        }
    };
}
