/*
 * Maps one row of the weather table, keyed by an auto-increment _id, with a required time and a
 * required weather tag that both resolve conflicts by replacement, and repeats the column names as
 * constants in Columns for building queries.
 */
package com.ju.component.member.weather.bean;

import android.os.Build;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.UniqueCombine;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.datalayer.database.enums.Strategy;
import com.ju.lib.utils.log.LogUtil;

@Table("weather")
public class HeadWeatherWarning {
    /**
     * Assigned by the database layer on insert, so it can stay 0 on an object that has not been
     * stored yet.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private long _id; // 局部Id
    @Column("time")
    @NotNull
    @Conflict(Strategy.REPLACE)
    private long time;
    @Column("weather_tag")
    @NotNull
    @Conflict(Strategy.REPLACE)
    @UniqueCombine(0)
    private String weather_tag; // 天气提示标识

    static {
        // On API levels below 21, loading this class logs one warning and does nothing else.
        if (Build.VERSION.SDK_INT < 21) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long id) {
        this._id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getWeather_tag() {
        return weather_tag;
    }

    public void setWeather_tag(String weather_tag) {
        this.weather_tag = weather_tag;
    }

    /**
     * Columns
     */
    public static final class Columns {
        public static final String _ID = "_id";
        public static final String TIME = "time";
        public static final String TAG = "weather_tag";

    }
}
