/*
 * A song or object record holding type codes, an id, a name, a poster, popularity numbers, an
 * origin string and a nested LogInfo. Its LoganSquare mapper fills it from JSON, and it is also
 * Parcelable for passing between Android components. The nine fields are written to a Parcel and
 * read back in one fixed order, and the two methods must stay in step.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;

@JsonObject
public class DataSongBaseInfo  implements Serializable , Parcelable{

    /**
     * Primitive fields default to 0 when the JSON lacks their key, and they are always serialized.
     */
    @JsonField
    private int objtype;

    @JsonField
    private long objid;

    @JsonField
    private String objname;

    @JsonField
    private int obj_child_type;

    @JsonField
    private String poster;

    @JsonField
    private int hot;

    /**
     * Public and without accessors; the mapper, the parcel code and toString read and write it
     * directly.
     */
    @JsonField
    public float hotness;

    @JsonField
    private LogInfo logInfo;

    @JsonField
    private String original;

    /**
     * Plain String constants; compare them against original with equals, because a parsed string
     * is a different object.
     */
    public final static String ORIGIN_OTHER = "0";
    public final static String ORIGIN_SEARCH = "2";

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getOriginal() {
        return original;
    }

    public int getObjtype() {
        return objtype;
    }

    public void setObjtype(int objtype) {
        this.objtype = objtype;
    }

    public long getObjid() {
        return objid;
    }

    public void setObjid(long objid) {
        this.objid = objid;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public int getObj_child_type() {
        return obj_child_type;
    }

    public void setObj_child_type(int obj_child_type) {
        this.obj_child_type = obj_child_type;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DataSongBaseInfo{");
        sb.append("objtype=").append(objtype);
        sb.append(", objid=").append(objid);
        sb.append(", objname='").append(objname).append('\'');
        sb.append(", obj_child_type=").append(obj_child_type);
        sb.append(", poster='").append(poster).append('\'');
        sb.append(", hot=").append(hot);
        sb.append(", hotness=").append(hotness);
        sb.append(", logInfo=").append(logInfo);
        sb.append(", original='").append(original).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Zero means no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is objtype, objid, objname, obj_child_type, poster, hot, hotness, logInfo,
        // original; each write must match the reader's type as well, so writeLong pairs with
        // readLong.
        dest.writeInt(this.objtype);
        dest.writeLong(this.objid);
        dest.writeString(this.objname);
        dest.writeInt(this.obj_child_type);
        dest.writeString(this.poster);
        dest.writeInt(this.hot);
        dest.writeFloat(this.hotness);
        // The class name is recorded along with the contents, and a null logInfo round-trips as
        // null.
        dest.writeParcelable(this.logInfo, flags);
        dest.writeString(this.original);
    }

    /**
     * Required by the JSON mapper, which builds an empty instance and then calls setters.
     */
    public DataSongBaseInfo() {
    }

    /**
     * Reads the nine values in exactly the order writeToParcel wrote them.
     */
    protected DataSongBaseInfo(Parcel in) {
        this.objtype = in.readInt();
        this.objid = in.readLong();
        this.objname = in.readString();
        this.obj_child_type = in.readInt();
        this.poster = in.readString();
        this.hot = in.readInt();
        this.hotness = in.readFloat();
        this.logInfo = in.readParcelable(LogInfo.class.getClassLoader());
        this.original = in.readString();
    }

    /**
     * Android finds this field by name to recreate instances and typed arrays from a Parcel.
     */
    public static final Creator<DataSongBaseInfo> CREATOR = new Creator<DataSongBaseInfo>() {
        @Override
        public DataSongBaseInfo createFromParcel(Parcel source) {
            return new DataSongBaseInfo(source);
        }

        @Override
        public DataSongBaseInfo[] newArray(int size) {
            return new DataSongBaseInfo[size];
        }
    };
}
