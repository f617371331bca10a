/*
 * Describes one row of the search_history table. The annotations map each field to a column named
 * in Columns, with an auto-incremented _id and four non-null text columns (tag, value, type,
 * castType) that all carry UniqueCombine group 1. Callers build a row with the five-argument
 * constructor and leave _id at its int default of 0 until set_id or the database layer assigns it.
 * The getters and setters read and replace single fields with no checks.
 */
package com.ju.component.common.filterpage.search.unified.business.history;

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

@Table("search_history")
public class SearchHistory {

    /**
     * The constructor never assigns _id, so a new object holds 0 here until something sets it.
     */
    @Column(Columns._ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;

    @Column(Columns.TAG)
    @NotNull
    @UniqueCombine(1)
    private String tag;

    /**
     * Besides joining group 1 with tag, type and castType, value is the only column that declares
     * the REPLACE conflict strategy.
     */
    @Column(Columns.VALUE)
    @NotNull
    @Conflict(Strategy.REPLACE)
    @UniqueCombine(1)
    private String value;

    @Column(Columns.TYPE)
    @NotNull
    @UniqueCombine(1)
    private String type;

    /**
     * The column declares a default of "0", but the constructor still stores whatever castType it
     * receives, null included.
     */
    @Column(Columns.CAST_TYPE)
    @Default("0")
    @NotNull
    @UniqueCombine(1)
    private String castType;

    /**
     * Unlike the four text columns, app_type has no NotNull or UniqueCombine annotation, and as a
     * primitive int it reads 0 when never set.
     */
    @Column(Columns.APP_TYPE)
    private int appType;

    // keeps the class from being pre-verified on pre-Lollipop devices
    static {
        // The branch runs only below API level 21 and only writes a warning log; on newer devices
        // the static block has no effect.
        if (Build.VERSION.SDK_INT < 21) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    /**
     * The field annotations above take their column names from these constants, so each name is
     * spelled in one place.
     */
    public static class Columns{

        public static final String _ID = "_id";

        public static final String TAG = "tag";

        public static final String VALUE = "value";

        public static final String TYPE = "type";//搜索热词：hot    下拉联想词：tip  输入搜索：search 搜索历史：history

        public static final String CAST_TYPE = "cast_type";//投屏手机-热词：1  投屏手机-搜索历史：2  投屏-头部搜索：0 投屏-在线搜索：5

        public static final String APP_TYPE = "app_type";//遥控搜索 ：1  语音搜索：2  首页顶部搜索： 3
    }

    public SearchHistory(String tag, String value, String type, String castType, int appType) {
        this.tag = tag;
        this.value = value;
        this.type = type;
        this.castType = castType;
        this.appType = appType;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCastType() {
        return castType;
    }

    public void setCastType(String castType) {
        this.castType = castType;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    @Override
    public String toString() {
        return "SearchHistory{" +
                "_id=" + _id +
                ", tag='" + tag + '\'' +
                ", value='" + value + '\'' +
                ", type='" + type + '\'' +
                ", castType='" + castType + '\'' +
                '}';
    }
}
