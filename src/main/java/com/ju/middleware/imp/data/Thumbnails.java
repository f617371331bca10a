/*
 * Maps one row of the "thumbnails" table through the ORM's annotations: an auto-increment id, a
 * unique non-null url, and numeric priority, time and flag columns. DataService builds one with
 * the no-argument constructor, sets only the url and saves it. It then uses the assigned id to
 * place the icon file and build its content URI.
 */
package com.ju.middleware.imp.data;

import android.os.Build;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.Default;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.Unique;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.datalayer.database.enums.Strategy;
import com.ju.lib.utils.log.LogUtil;

@Table("thumbnails")
public class Thumbnails {

    static {
        // Runs once, when the class is initialized; below API level 21 it logs a warning,
        // otherwise it does nothing.
        if (Build.VERSION.SDK_INT < 21) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    /**
     * The no-argument constructor leaves this at 0; the auto-increment key is assigned by the
     * database on insert.
     */
    @Column("_id")
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long _id;
    /**
     * Saving a second row with a url that already exists is handled by the declared REPLACE
     * conflict strategy.
     */
    @Column("url")
    @Unique
    @NotNull
    @Conflict(Strategy.REPLACE)
    private String url;		    //URL thumbnails路径
    /**
     * This column and the two flag columns below declare a database default of 0, as does
     * last_modified; date_lastused declares none.
     */
    @Column("priority")
    @Default("0")
    private int priority;
    @Column("date_lastused")
    private long date_lastused;
    @Column("last_modified")
    @Default("0")
    private long last_modified;
    @Column("sync_flag")
    @Default("0")
    private int sync_flag;
    @Column("mode_flag")
    @Default("0")
    private int mode_flag;

    /**
     * Sets all seven columns, including _id, in one call.
     */
    public Thumbnails(long _id, String url, int priority, long date_lastused, long last_modified, int sync_flag, int mode_flag) {
        this._id = _id;
        this.url = url;
        this.priority = priority;
        this.date_lastused = date_lastused;
        this.last_modified = last_modified;
        this.sync_flag = sync_flag;
        this.mode_flag = mode_flag;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getDate_lastused() {
        return date_lastused;
    }

    public void setDate_lastused(long date_lastused) {
        this.date_lastused = date_lastused;
    }

    public long getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(long last_modified) {
        this.last_modified = last_modified;
    }

    public int getSync_flag() {
        return sync_flag;
    }

    public void setSync_flag(int sync_flag) {
        this.sync_flag = sync_flag;
    }

    public int getMode_flag() {
        return mode_flag;
    }

    public void setMode_flag(int mode_flag) {
        this.mode_flag = mode_flag;
    }

    /**
     * Leaves every field at Java's zero or null value until the setters are called.
     */
    public Thumbnails(){}

    @Override
    public String toString() {
        // Lists all seven fields, with the url in single quotes.
        return "Thumbnails{" +
                "_id=" + _id +
                ", url='" + url + '\'' +
                ", priority=" + priority +
                ", date_lastused=" + date_lastused +
                ", last_modified=" + last_modified +
                ", sync_flag=" + sync_flag +
                ", mode_flag=" + mode_flag +
                '}';
    }
}
