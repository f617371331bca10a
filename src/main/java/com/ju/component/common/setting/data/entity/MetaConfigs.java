/*
 * ORM entity for the "meta" table, storing name/value string pairs keyed by an auto-increment _id.
 * Name must be non-null and unique with a REPLACE conflict strategy, so saving a row whose name
 * already exists replaces the old row instead of failing.
 */
package com.ju.component.common.setting.data.entity;

import android.os.Build;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.Unique;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.datalayer.database.enums.Strategy;
import com.ju.lib.utils.log.LogUtil;

/**
 * 设置表的数据
 */
@Table("meta")
public class MetaConfigs {
    @Column("_id")
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long _id;

    @Column("name")
    @NotNull
    @Unique
    @Conflict(Strategy.REPLACE)
    private String name;

    @Column("value")
    private String value;

    static {
        // Runs once when the class is loaded and only writes a log line on API levels below 21; it
        // sets no fields.
        if (Build.VERSION.SDK_INT < 21) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    public MetaConfigs() {
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
