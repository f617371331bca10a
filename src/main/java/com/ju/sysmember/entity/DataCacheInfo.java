/*
 * Describes one row of the mediaCache table to the data-layer ORM, and is also the value type read
 * and written by its JSON mapper and by Java serialization. Rows get an auto-incremented _id,
 * while provider, programId, contentType and productCode form unique group 0, the first three
 * required and given a REPLACE conflict strategy. Column names, held in the nested Columns class,
 * match the field names except that dnldTaskId is stored as "downloadTaskId".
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
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

@Table("mediaCache")
public class DataCacheInfo implements Serializable, Cloneable {
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 4749507472823058564L;

	/**
	 * The primary key is auto-incremented; a newly built object holds 0 here until it is given a
	 * value.
	 */
	@Column(Columns._ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long _id;
    /**
     * 视频提供者
     */
    @Column(Columns.PROVIDER)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine(0)
    public String provider;
    /**
     * 视频id
     */
    @Column(Columns.PROGRAM_ID)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine(0)
    public String programId;
    /**
     * 产品码
     */
    @Column(Columns.PRODUCT_CODE)
    @UniqueCombine(0)
    @Default("0")
    public String productCode;

    /**
     * 内容类型
     */
    @Column(Columns.CONTENT_TYPE)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine(0)
    public String contentType;
    /**
     * 视频标题
     */
    @Column(Columns.TITLE)
    public String title;

    /**
     * 剧集图片地址
     */
    @Column(Columns.POSTER_URL)
    public String posterUrl;

    @Column(Columns.VERTICAL_POSTER_URL)
    public String verticalPosterUrl;

    @Column(Columns.DATA_MARK_CORNER)
    public String dataMarkCorner;

    @Column(Columns.MEDIA_SPACE)
    public String mediaSpace;

    @Column(Columns.MEDIA_MD5)
    public String mediaMd5;

    @Column(Columns.MEDIA_SECRET)
    public String mediaSecret;

    /**
     * 是否加密
     */
    @Column(Columns.IS_ENCRYPTED)
    public boolean isEncrypted;

    /**
     * 缓存时间
     */
    @Column(Columns.OPERATE_TIME)
    @Default("0")
    public long operateTime;

    /**
     * 播放位置
     */
    @Column(Columns.WATCH_POSITION)
    @Default("0")
    public int watchPosition;

    /**
     * 播放百分比，默认为0
     */
    @Column(Columns.WATCH_PERCENTAGE)
    @Default("0")
    public int watchPercentage;

    /**
     * 业务方透传信息
     */
    @Column(Columns.PASS_BACK)
    public String passBack;

    /**
     * 下载任务id
     */
    @Column(Columns.DOWNLOAD_TASK_ID)
    public String dnldTaskId;

    /**
     * 头部和md5的字段
     */
    @Column(Columns.HEADER_MD5)
    public String headerMd5;

    static {
        // Below API 21, class initialisation also logs a warning; on later versions this block
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    /**
     * The JSON mapper builds instances with this no-argument constructor.
     */
    public DataCacheInfo() {
    }

    /**
     * Shallow copy from Object.clone; all fields are primitives or immutable Strings, so the
     * original and the copy never share mutable state.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Unlike the other primitives, isEncrypted is printed inside quotes; string fields,
     * mediaSecret included, appear as they are, and null prints as null.
     */
    @Override
    public String toString() {
        return "DataCacheInfo{"
                + "_id=" + _id +
                ", provider='" + provider + '\'' +
                ", programId='" + programId + '\'' +
                ", productCode='" + productCode + '\'' +
                ", contentType='" + contentType + '\'' +
                ", title='" + title + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", verticalPosterUrl='" + verticalPosterUrl + '\'' +
                ", dataMarkCorner='" + dataMarkCorner + '\'' +
                ", mediaSpace='" + mediaSpace + '\'' +
                ", mediaMd5='" + mediaMd5 + '\'' +
                ", mediaSecret='" + mediaSecret + '\'' +
                ", isEncrypted='" + isEncrypted + '\'' +
                ", operateTime=" + operateTime +
                ", watchPosition=" + watchPosition +
                ", watchPercentage=" + watchPercentage +
                ", passBack='" + passBack + '\'' +
                ", dnldTaskId='" + dnldTaskId + '\'' +
                ", headerMd5='" + headerMd5 + '\'' +
                '}';
    }

    public static class Columns {
        public final static String _ID = "_id";
        public final static String PROVIDER = "provider";
        public final static String PROGRAM_ID = "programId";
        public final static String PRODUCT_CODE = "productCode";
        public final static String CONTENT_TYPE = "contentType";
        public final static String TITLE = "title";
        public final static String POSTER_URL = "posterUrl";
        public final static String VERTICAL_POSTER_URL = "verticalPosterUrl";
        public final static String DATA_MARK_CORNER = "dataMarkCorner";

        public final static String MEDIA_SPACE = "mediaSpace";
        public final static String MEDIA_MD5 = "mediaMd5";
        public final static String MEDIA_SECRET = "mediaSecret";
        public final static String IS_ENCRYPTED = "isEncrypted";

        public final static String OPERATE_TIME = "operateTime";
        public final static String WATCH_POSITION = "watchPosition";
        public final static String WATCH_PERCENTAGE = "watchPercentage";
        public final static String PASS_BACK = "passBack";
        /**
         * Differs from the field name dnldTaskId, which is also the JSON key; queries on this
         * column must use "downloadTaskId".
         */
        public final static String DOWNLOAD_TASK_ID = "downloadTaskId";
        public final static String HEADER_MD5 = "headerMd5";
    }
}
