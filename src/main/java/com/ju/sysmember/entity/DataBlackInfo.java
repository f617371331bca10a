/*
 * Describes one row of the blacklist table to the data-layer ORM through annotations, and is also
 * the object that the JSON mapper and Java serialization carry. Each row gets an auto-incremented
 * _id, while provider, programId, contentType and productCode share unique group 0, the first
 * three required and marked with a REPLACE conflict strategy. Education data is held as a private
 * JSON string that getEduInfo and setEduInfo convert to and from DataEduInfo on each call. Column
 * names come from the nested Columns constants and often differ from both the field names and the
 * JSON keys.
 */
package com.ju.sysmember.entity;

import android.os.Build;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.Default;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.UniqueCombine;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.datalayer.database.enums.Strategy;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataEduInfo;

import java.io.Serializable;

@Table("blacklist")
public class DataBlackInfo implements Serializable,Cloneable {
    /**
     * These strings are database column names, not JSON keys: episodeName is stored as
     * "episode_name" and posterUrl as "poster_url", yet the JSON mapper writes "episodeName" and
     * "posterUrl". Changing a constant's value changes the column that the annotated field maps
     * to.
     */
    public static class Columns {
        public final static String _ID = "_id";
        public final static String LANGUAGE_PATTERN_ID = "language_pattern_id";
        public final static String LAST_EPISODE_INDEX = "last_episode_index";
        public final static String TITLE = "title";
        public final static String TOTAL_EPISODE = "total_episode";
        public final static String EPISODE_NAME = "episode_name";
        public final static String SHOW_DETAIL = "show_detail";

        public final static String PRODUCT_CODE="productCode";

        public final static String PROVIDER="provider";
        public final static String PROGRAM_ID="programId";
        public final static String DURATION="duration";
        public final static String VIDEO_ID="videoId";
        public final static String DEFINITION="definition";
        public final static String COUPON="coupon";
        public final static String ACTOR="actor";
        public final static String FAVORITE="favorite";

        public final static String POSTER_URL = "poster_url";
        public final static String EPISODE_DATE = "episode_date";
        public final static String CUSTOMER_ID = "customer_id";
        public final static String IS_SYNC = "is_sync";
        public final static String LAST_POSITION_INFO = "last_position_info";

        public final static String LAST_PERCENTAGE = "last_percentage";
        public final static String UPDATE_VIDEO_TOTAL = "update_video_total";
        public final static String CONTENTTYPE = "contentType";
        public final static String CATEGORY_ID = "category_id";

        public final static String IS_FEE = "is_fee";
        public final static String DATE_WATCHED= "date_watched";
    }
    /**
     * Kept fixed so that Java-serialized instances still deserialize after compatible class
     * changes; altering it makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = -4305776966487569592L;

    /**
     * 自增长id
     */
    @Column(Columns._ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long _id;

    @Column(Columns.LANGUAGE_PATTERN_ID)
    @Default("0")
    public int language_pattern_id;

    @Column(Columns.LAST_EPISODE_INDEX)
    @Default("0")
    public int last_episode_index;

    /**
     * 视频标题
     */
    @Column(Columns.TITLE)
    public String title;
    /**
     * 总集数
     */
    @Column(Columns.TOTAL_EPISODE)
    @Default("0")
    public int total_episode;

    @Column(Columns.EPISODE_NAME)
    public String episodeName;

    /**
     * 剧集简介
     */
    @Column(Columns.SHOW_DETAIL)
    public String show_detail;

    @Column(Columns.PRODUCT_CODE)
    @UniqueCombine(0)
    @Default("0")
    public String productCode;

    /**
     * Required column; it, programId and contentType carry the REPLACE conflict strategy.
     */
    @Column(Columns.PROVIDER)
    @Conflict(Strategy.REPLACE)
    @UniqueCombine(0)
    @NotNull
    public String provider;

    @Column(Columns.PROGRAM_ID)
    @Conflict(Strategy.REPLACE)
    @UniqueCombine(0)
    @NotNull
    public String programId;

    @Column(Columns.CONTENTTYPE)
    @Conflict(Strategy.REPLACE)
    @UniqueCombine(0)
    @NotNull
    public String contentType;

    @Column(Columns.LAST_POSITION_INFO)
    @Default("0")
    public int last_position_info;
    @Column(Columns.LAST_PERCENTAGE)
    @Default("0")
    public int last_percentage;
    @Column(Columns.UPDATE_VIDEO_TOTAL)
    public String update_video_total;
    /**
     * Field categoryId maps to the column "category_id" but to the JSON key "categoryId".
     */
    @Column(Columns.CATEGORY_ID)
    @Default("0")
    public int categoryId;
    @Column(Columns.IS_FEE)
    public String isFee;

    @Column(Columns.DATE_WATCHED)
    @Default("0")
    public long dateWatched;

    /**
     * 教育信息，以JSON字符串形式存储
     */
    @Column("eduInfo")
    private String eduInfo;

    /**
     * 剧集图片地址
     */
    @Column(Columns.POSTER_URL)
    public String posterUrl;
    /**
     * 最近观看剧集的更新日期
     */
    @Column(Columns.EPISODE_DATE)
    @Default("0")
    public String episode_date;
    /**
     * 用户id
     */
    @Column(Columns.CUSTOMER_ID)
    @Default("0")
    public String customerId;
    /**
     * 是否从云端同步下来的数据
     */
    @Column(Columns.IS_SYNC)
    @Default("0")
    public int isSync;

    /**
     * The column name is a literal here rather than a Columns constant, and it matches the JSON
     * key "passback".
     */
    @Column("passback")
    public String passback;
    /**
     * 数据标签
     */
    @Column("dataMarkCorner")
    public String dataMarkCorner;

    static {
        // Runs once when the class is initialised; below API 21 (Android 5.0) its only effect is a
        // warning in the log.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    /**
     * The JSON mapper creates instances through this no-argument constructor, so it must remain
     * accessible to it.
     */
    public DataBlackInfo() {
    }

    /**
     * Parses the stored string on every call; changing the returned object does not alter eduInfo
     * until it is passed back to setEduInfo.
     */
    public DataEduInfo getEduInfo() {
        return JsonUtil.parse(eduInfo, DataEduInfo.class);
    }

    /**
     * Replaces the stored string with the serialized form of the argument, which is what the
     * eduInfo column holds.
     */
    public void setEduInfo(DataEduInfo eduInfo) {
        this.eduInfo = JsonUtil.serialize(eduInfo);
    }

    /**
     * Object.clone gives a shallow field-by-field copy; since every field is a primitive or an
     * immutable String, the copy shares nothing that can change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // Lists every field, including the raw eduInfo JSON; null strings print as 'null' inside
        // the quotes.
        StringBuffer sb = new StringBuffer("DataBlackInfo{");
        sb.append("_id=").append(_id);
        sb.append(", provider='").append(provider).append('\'');
        sb.append(", programId='").append(programId).append('\'');
        sb.append(", productCode='").append(productCode).append('\'');
        sb.append(", contentType='").append(contentType).append('\'');
        sb.append(", last_position_info=").append(last_position_info);
        sb.append(", last_percentage=").append(last_percentage);
        sb.append(", language_pattern_id=").append(language_pattern_id);
        sb.append(", last_episode_index=").append(last_episode_index);
        sb.append(", update_video_total='").append(update_video_total).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", posterUrl='").append(posterUrl).append('\'');
        sb.append(", dateWatched=").append(dateWatched);
        sb.append(", episodeName='").append(episodeName).append('\'');
        sb.append(", isFee='").append(isFee).append('\'');
        sb.append(", show_detail='").append(show_detail).append('\'');
        sb.append(", categoryId=").append(categoryId);
        sb.append(", total_episode=").append(total_episode);
        sb.append(", episode_date='").append(episode_date).append('\'');
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append(", isSync=").append(isSync);
        sb.append(", passback='").append(passback).append('\'');
        sb.append(", dataMarkCorner='").append(dataMarkCorner).append('\'');
        sb.append(", eduInfo='").append(eduInfo).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
