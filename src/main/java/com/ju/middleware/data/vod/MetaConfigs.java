/*
 * Maps one row of the meta table as a name/value pair, with the data-layer annotations tying each
 * field to the column names in VodDataContract.VodMeta.Columns; keys such as VodMeta.VOD_AUTO_PLAY
 * go in name.
 */
package com.ju.middleware.data.vod;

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
 * 存于系统的通用数据
 */
@Table(VodDataContract.VodMeta.TABLE_NAME)
public class MetaConfigs {
    /**
     * Auto-increment primary key, filled by the data layer; a new object holds the long default 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column(VodDataContract.VodMeta.Columns._id)
    private long _id;

    /**
     * Name must be non-null and unique, and a conflicting insert replaces the row, so saving the
     * same name again overwrites its earlier value rather than adding a second row.
     */
    @NotNull
    @Unique
    @Conflict(Strategy.REPLACE)
    @Column(VodDataContract.VodMeta.Columns.NAME)
    private String name;

    @Column(VodDataContract.VodMeta.Columns.VALUE)
    private String value;

    static {
        // Runs once at class load and only logs a warning when the device API level is below 21;
        // it sets no fields.
        if (Build.VERSION.SDK_INT < 21) {
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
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
