/*
 * Database entity for the "search_history" table, mapped through the data layer's annotations. Six
 * fields form one unique combination: tag, value, type, castType, sceneType and adCodeInfo. The
 * value column also declares a REPLACE conflict strategy. _id is auto-incremented, and appType is
 * stored but is not part of the combination. setValue strips HTML tags, whereas the constructor
 * stores value exactly as given.
 */
package com.ju.component.search.unified.history;

import android.os.Build;

import com.ju.component.search.unified.utils.Utils;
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
     * Column name constants referenced by the field annotations below.
     */
    public static class Columns {
        public static final String _ID = "_id";
        public static final String TAG = "tag";
        public static final String VALUE = "value";
        public static final String TYPE = "type";
        public static final String CAST_TYPE = "cast_type";
        public static final String APP_TYPE = "app_type";
        public static final String SCENE_TYPE = "scene_type";
        public static final String AD_CODE_INFO = "adCodeInfo";
    }

    @Column(Columns._ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;

    @Column(Columns.TAG)
    @NotNull
    @UniqueCombine(1)
    private String tag;

    @Column(Columns.VALUE)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine(1)
    private String value;

    @Column(Columns.TYPE)
    @NotNull
    @UniqueCombine(1)
    private String type;

    /**
     * Defaults to "0" in the database and is still part of the unique combination.
     */
    @Column(Columns.CAST_TYPE)
    @NotNull
    @Default("0")
    @UniqueCombine(1)
    private String castType;

    /**
     * Not in the unique combination, so two rows that differ only in appType count as the same
     * entry.
     */
    @Column(Columns.APP_TYPE)
    private int appType;
    @Column(Columns.SCENE_TYPE)
    @Default("0")
    @UniqueCombine(1)
    private int sceneType;
    /**
     * Declared NotNull, so the constructor's adCodeInfo argument should not be null.
     */
    @Column(Columns.AD_CODE_INFO)
    @NotNull
    @UniqueCombine(1)
    private String adCodeInfo;

    static {
        // Only logs a warning on API levels below 21; the block does nothing else.
        if (Build.VERSION.SDK_INT < 21) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    public SearchHistory(String tag, String value, String type, String castType,
                         int appType, int sceneType, String adCodeInfo) {
        this.tag = tag;
        // Stored as passed, unlike setValue, which strips HTML tags first.
        this.value = value;
        this.type = type;
        this.castType = castType;
        this.appType = appType;
        this.sceneType = sceneType;
        this.adCodeInfo = adCodeInfo;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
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
        // Every value set here passes through Utils.removeHtmlTag before it is stored.
        this.value = Utils.removeHtmlTag(value);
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

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public String getAdCodeInfo() {
        return adCodeInfo;
    }

    public void setAdCodeInfo(String adCodeInfo) {
        this.adCodeInfo = adCodeInfo;
    }

    @Override
    public String toString() {
        return "SearchHistory{" +
                "_id=" + _id +
                ", tag='" + tag + '\'' +
                ", value='" + value + '\'' +
                ", type='" + type + '\'' +
                ", castType='" + castType + '\'' +
                ", adCodeInfo='" + adCodeInfo + '}';
    }
}
