/*
 * ORM entity for the app_records table, holding at most one row per package name, with an
 * auto-increment ID, a timestamp, a class name and a display name. The nested Columns class
 * supplies the column names used in the annotations, so queries built from the same constants
 * match the table.
 */
package com.ju.middleware.app.uninstall;

import android.os.Build;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.Unique;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.datalayer.database.enums.Strategy;
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

@Table("app_records")
public class AppRecords implements Serializable {

    /**
     * The Java field is named _id, but it is stored in the column "id".
     */
    @Column(Columns._ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long _id;

    /**
     * Unique with a REPLACE conflict strategy, so saving a record for a package name that already
     * exists replaces the old row instead of failing.
     */
    @Column(Columns.PACKAGE_NAME)
    @Unique
    @Conflict(Strategy.REPLACE)
    private String packageName;

    @Column(Columns.TIMESTAMP)
    private long timestamp;

    @Column(Columns.CLASS_NAME)
    private String className;

    @Column(Columns.DISPLAY_NAME)
    private String displayName;

    /**
     * Leaves every field at its default, so _id stays 0 until it is assigned.
     */
    public AppRecords() {
    }

    /**
     * Sets only the package name; the timestamp stays 0 and the names stay null.
     */
    public AppRecords(String packageName) {
        this.packageName = packageName;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }


    public static class Columns {
        public static final String _ID = "id";
        public static final String PACKAGE_NAME = "package_name";
        public static final String TIMESTAMP = "timestamp";
        public static final String CLASS_NAME = "class_name";
        public static final String DISPLAY_NAME = "display_name";
    }


    static {
        // Runs once when the class loads; below API level 21 it only logs a warning and has no
        // other effect.
        if (Build.VERSION.SDK_INT < 21) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

}
