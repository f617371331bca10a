/*
 * Holds one song's catalogue data on top of DataSongBaseInfo, mostly as flags, ids and string
 * arrays filled in by the JSON mapper or from a Parcel. A few helpers read those fields: isFee and
 * isLimitFree treat only the value 1 as set, isLimitFreeReally also checks the current time
 * against the free window, and the definition lookups scan the definition array. Identity rests on
 * sheetId, which equals and hashCode use and which updateSheetIdWithOnlyId can overwrite with a
 * random value. writeToParcel and the Parcel constructor each call the base class first and then
 * move the fields in one fixed order, which the two must keep in step.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Every field added here has to be handled in the JSON mapper, in writeToParcel and in the Parcel
 * constructor, at the same position in the last two.
 */
public class DataSongInfo extends DataSongBaseInfo implements Serializable, Cloneable, Parcelable {

    public int id;// 歌曲id
    public String limit_exemption;// 资源版本限制

    /**
     * 是否收费(0:免费,1:收费)
     */
    public int isFee;


    /**
     * 歌曲版本(0:送审版,1:家庭版,2:公众版)
     */
    public int online;

    /**
     * 歌曲应用的产品，多个产品用分号隔开
     */
    public String online_product;// 歌曲应用的产品，多个产品用分号隔开

    public String productCode;//产品编码

    /**
     * Parsed from the "singer_id" key as numbers, separate from the string arrays singerId and
     * src_singer_id.
     */
    public int[] singer_id;// 歌曲ids

    public int[] song_menu_ids;// 歌曲所属分类列表

    public String[] singerId;// 歌手id列表


    /**
     * 歌曲演唱者列表
     */
    private String[] singer;

    public String[] src_singer_id;// 对应的歌手的id

    /**
     * 清晰度、3D、环绕标识。
     */
    private String[] definition;

    /**
     * 歌曲播放的CDN地址
     */
    private String play_url;

    private String third_party_song_id;

    private int score_flag;

    private int favorite_flag;

    private int order_flag;

    private long timestamp;

    /**
     * 歌曲唯一id(例子TV0005)
     */
    private String sheetId;

    /**
     * 风格
     */
    private String theme;


    /**
     * 资源来源(appPackName)
     */
    private String srcPackageName;

    /**
     * 语言种类
     */
    private String tag;

    /**
     * 是否是vip 1:是vip歌曲  0:非vip歌曲
     */
    private int vip_flag;

    /**
     * vip体系id
     */
    private int vipId;
    /**
     * 新vip体系id
     */
    public String newVipId;

    /**
     * 资源的类型：比如超曲、红曲
     */
    private int resourceType;

    /**
     * 是否为限免（0:收费歌曲,1:限免歌曲）
     */
    private int isLimitFree;

    /**
     * 开始生效的日期时间戳，秒
     */
    private int limitFreeStartTime;

    /**
     * 结束生效的日期时间戳，秒
     */
    private int limitFreeEndTime;

    public long mvId;

    public String krcId;

    public String duration;

    public int hasOriginal;//是否支持原唱:0否，1是

    public int bitRate;

    public int hasPitch;//是否支持音准：0否，1是

    public String venderId;

    public String provider;

    public int isHq;

    public int isKtv;

    public long tlkgId;

    public String playParam;


    public DataSongInfo() {
    }

    //当isFee == 1 时为收费歌曲。 当isFee == 0时为免费歌曲(包含限免)
    public boolean isFee() {
        // Any value other than 1, such as 2 or a negative number, reads as not paid.
        return isFee == 1;
    }


    /**
     * 该歌曲是否为限免,true为限免
     * <p>
     * 需要自己判断是否在限免时间内
     */
    public boolean isLimitFree() {
        return isLimitFree == 1;
    }

    /**
     * 真正的判断该歌曲是否为限免,需在限免时间内
     */
    public boolean isLimitFreeReally() {
        long currentTime = SystemTimeBean.Helper.currentTimeSeconds();
        // The int bounds widen to long, and both ends count: with start 100 and end 200, a time of
        // 200 gives true and 201 gives false. When both bounds keep their default 0, only time 0
        // passes.
        return isLimitFree() && (currentTime >= limitFreeStartTime && currentTime <= limitFreeEndTime);
    }

    public int getVip_flag() {
        return vip_flag;
    }

    public void setVip_flag(int vip_flag) {
        this.vip_flag = vip_flag;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public int getLimitFreeStartTime() {
        return limitFreeStartTime;
    }

    public void setLimitFreeStartTime(int limitFreeStartTime) {
        this.limitFreeStartTime = limitFreeStartTime;
    }

    public int getLimitFreeEndTime() {
        return limitFreeEndTime;
    }

    public void setLimitFreeEndTime(int limitFreeEndTime) {
        this.limitFreeEndTime = limitFreeEndTime;
    }

    public String[] getSinger() {
        return singer;
    }

    public String getFirstSingerName() {
        if (singer != null && singer.length > 0) {
            // The first entry can itself be null when the JSON array held a null, so callers may
            // still get null here.
            return singer[0];
        }
        // Returns an empty string for a null or empty array, never null in those two cases.
        return "";
    }

    public void setSinger(String[] singer) {
        this.singer = singer;
    }

    public String[] getDefinition() {
        return definition;
    }


    public boolean isMV() {
        if (null != definition) {
            for (String definitionItem : definition) {
                // The constant is the receiver of equals, so null entries in the array are skipped
                // without a NullPointerException.
                if ("MV".equals(definitionItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHD() {
        if (null != definition) {
            for (String definitionItem : definition) {
                if ("HD".equals(definitionItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSupportDefinition(String definitionStr) {
        if (null != definition) {
            for (String definitionItem : definition) {
                // TextUtils.equals treats two nulls as equal, so passing null returns true when
                // the array holds a null entry.
                if (TextUtils.equals(definitionItem, definitionStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setDefinition(String[] definition) {
        this.definition = definition;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getThird_party_song_id() {
        return third_party_song_id;
    }

    public void setThird_party_song_id(String third_party_song_id) {
        this.third_party_song_id = third_party_song_id;
    }

    public int getScore_flag() {
        return score_flag;
    }

    public void setScore_flag(int score_flag) {
        this.score_flag = score_flag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getFavorite_flag() {
        return favorite_flag;
    }

    public void setFavorite_flag(int favorite_flag) {
        this.favorite_flag = favorite_flag;
    }

    public int getOrder_flag() {
        return order_flag;
    }

    public void setOrder_flag(int order_flag) {
        this.order_flag = order_flag;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSrcPackageName() {
        return srcPackageName;
    }

    public void setSrcPackageName(String srcPackageName) {
        this.srcPackageName = srcPackageName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only sheetId. An object always equals itself; otherwise, if the other
        // song's sheetId is null or empty the result is false.
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance with the same sheetId
        // compares equal.
        if (o instanceof DataSongInfo) {
            String sIdTemp = ((DataSongInfo) o).getSheetId();
            if (!TextUtils.isEmpty(sIdTemp)) {
                return TextUtils.equals(sIdTemp, this.getSheetId());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal non-empty sheetIds give the same hash as equals requires; with an empty sheetId
        // equals only matches the same object, so the base fallback stays consistent.
        if (!TextUtils.isEmpty(sheetId)) {
            return sheetId.hashCode();
        }
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Covers only some of the fields here and then appends the base class's own text.
        return "DataSongInfo{" +
                "singer=" + Arrays.toString(singer) +
                ", definition=" + Arrays.toString(definition) +
                ", play_url='" + play_url + '\'' +
                ", third_party_song_id=" + third_party_song_id +
                ", score_flag=" + score_flag +
                ", favorite_flag=" + favorite_flag +
                ", order_flag=" + order_flag +
                ", timestamp=" + timestamp +
                ",singerId=" + Arrays.toString(singerId) +
                ", sheetId='" + sheetId + '\'' +
                "} " + super.toString();
    }

    /**
     * 随机生成以"TV"开头、后接8个互不重复字符的sheetId
     */
    public void updateSheetIdWithOnlyId() {
        // Starting with "TV" means the contains check also rejects 'T' and 'V', so the eight added
        // characters come from the other 34.
        StringBuilder sb = new StringBuilder();
        sb.append("TV");
        String contentTemp = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        char[] vessel = contentTemp.toCharArray();
        int length = vessel.length;
        for (int i = 0; i < 8; i++) {
            // Math.random is below 1, so the index stays in 0 to 35 for the 36-character pool.
            int index = (int) ((Math.random() * length));
            if (!sb.toString().contains(String.valueOf(vessel[index]))) {
                sb.append(vessel[index]);
            } else {
                // A repeated character undoes the increment so the same position is tried again;
                // the loop stops only after eight distinct characters are added, and nothing
                // checks the result against other songs.
                i--;
            }
        }
        // Replacing sheetId changes equals and hashCode, so a song held in a hash-based collection
        // has to be removed before this call and re-added after it.
        sheetId = sb.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, matching the super(in) call that reads them back first.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.isFee);
        dest.writeString(this.limit_exemption);
        dest.writeInt(this.online);
        dest.writeString(this.online_product);
        dest.writeString(this.productCode);
        // A null array is written with a marker that createIntArray and createStringArray turn
        // back into null, so null and empty arrays stay distinct.
        dest.writeIntArray(this.singer_id);
        dest.writeIntArray(this.song_menu_ids);
        dest.writeStringArray(this.singerId);
        dest.writeStringArray(this.singer);
        dest.writeStringArray(this.src_singer_id);
        dest.writeStringArray(this.definition);
        dest.writeString(this.play_url);
        dest.writeString(this.third_party_song_id);
        dest.writeInt(this.score_flag);
        dest.writeInt(this.favorite_flag);
        dest.writeInt(this.order_flag);
        dest.writeLong(this.timestamp);
        dest.writeString(this.sheetId);
        dest.writeString(this.theme);
        dest.writeString(this.srcPackageName);
        dest.writeString(this.tag);
        dest.writeInt(this.vip_flag);
        dest.writeInt(this.vipId);
        dest.writeString(this.newVipId);
        dest.writeInt(this.resourceType);
        dest.writeInt(this.isLimitFree);
        dest.writeInt(this.limitFreeStartTime);
        dest.writeInt(this.limitFreeEndTime);
        dest.writeLong(this.mvId);
        dest.writeString(this.krcId);
        dest.writeString(this.duration);
        dest.writeInt(this.hasOriginal);
        dest.writeInt(this.bitRate);
        dest.writeInt(this.hasPitch);
        dest.writeString(this.venderId);
        dest.writeString(this.provider);
        dest.writeInt(this.isHq);
        dest.writeInt(this.isKtv);
        dest.writeLong(this.tlkgId);
        dest.writeString(this.playParam);
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it; a mismatch in type or position
     * would shift every later field.
     */
    protected DataSongInfo(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.isFee = in.readInt();
        this.limit_exemption = in.readString();
        this.online = in.readInt();
        this.online_product = in.readString();
        this.productCode = in.readString();
        this.singer_id = in.createIntArray();
        this.song_menu_ids = in.createIntArray();
        this.singerId = in.createStringArray();
        this.singer = in.createStringArray();
        this.src_singer_id = in.createStringArray();
        this.definition = in.createStringArray();
        this.play_url = in.readString();
        this.third_party_song_id = in.readString();
        this.score_flag = in.readInt();
        this.favorite_flag = in.readInt();
        this.order_flag = in.readInt();
        this.timestamp = in.readLong();
        this.sheetId = in.readString();
        this.theme = in.readString();
        this.srcPackageName = in.readString();
        this.tag = in.readString();
        this.vip_flag = in.readInt();
        this.vipId = in.readInt();
        this.newVipId = in.readString();
        this.resourceType = in.readInt();
        this.isLimitFree = in.readInt();
        this.limitFreeStartTime = in.readInt();
        this.limitFreeEndTime = in.readInt();
        this.mvId = in.readLong();
        this.krcId = in.readString();
        this.duration = in.readString();
        this.hasOriginal = in.readInt();
        this.bitRate = in.readInt();
        this.hasPitch = in.readInt();
        this.venderId = in.readString();
        this.provider = in.readString();
        this.isHq = in.readInt();
        this.isKtv = in.readInt();
        this.tlkgId = in.readLong();
        this.playParam = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild songs from a Parcel;
     * newArray sizes the arrays used for lists of songs.
     */
    public static final Creator<DataSongInfo> CREATOR = new Creator<DataSongInfo>() {
        @Override
        public DataSongInfo createFromParcel(Parcel source) {
            return new DataSongInfo(source);
        }

        @Override
        public DataSongInfo[] newArray(int size) {
            return new DataSongInfo[size];
        }
    };
}
