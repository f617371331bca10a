/*
 * Holds per-app preset flags, stored as rows of the app_preset table through annotations and
 * turned into JSON by the matching mapper. Each field maps to a name in Columns. id is an
 * auto-incremented primary key with no accessor, so only the database layer sets it. packageName
 * is unique, giving at most one row per package. showCornerFlag starts at Result.ALLOWED (1),
 * while the other flags start at 0.
 */
package com.ju.middleware.data.online.entity;

import android.os.Build;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.Unique;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

@Table("app_preset")
public class DataAppPreset implements Serializable {
    static {
        if (Build.VERSION.SDK_INT < 21)
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
    }

    /**
     * These are the 1/0 flag values; in this class only showCornerFlag's default is taken from
     * here.
     */
    public static class Result {
        public static final int ALLOWED = 1;
        public static final int NOT_ALLOWED = 0;
    }

    public static final class Columns {
        // column names in the database
        public static final String _ID = "_id";

        public static final String APP_ID = "app_id";

        public static final String PACKAGE_NAME = "package_name";

        public static final String UPDATE_FLAG = "update_flag";

        public static final String RUN_FLAG = "run_flag";

        public static final String UNINSTALL_FLAG = "uninstall_flag";

        public static final String MANAGE_FLAG = "manage_flag";

        /**
         * The column name corner_flag differs from both the field name and the JSON key, which are
         * showCornerFlag.
         */
        public static final String CORNER_FLAG = "corner_flag";
    }

    @Column(Columns._ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;

    @Column(Columns.APP_ID)
    private long appId;

    /**
     * The uniqueness is enforced at table level, so saving two presets with the same package name
     * conflicts in the database rather than here.
     */
    @Column(Columns.PACKAGE_NAME)
    @Unique
    private String packageName;

    @Column(Columns.UPDATE_FLAG)
    private int updateFlag;

    @Column(Columns.RUN_FLAG)
    private int runFlag;

    @Column(Columns.UNINSTALL_FLAG)
    private int uninstallFlag;

    @Column(Columns.MANAGE_FLAG)
    private int manageFlag;

    /**
     * New instances start at 1, so JSON that lacks showCornerFlag leaves it at 1, while the other
     * missing flags stay 0.
     */
    @Column(Columns.CORNER_FLAG)
    private int showCornerFlag = Result.ALLOWED;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public void setRunFlag(int runFlag) {
        this.runFlag = runFlag;
    }

    public void setUninstallFlag(int uninstallFlag) {
        this.uninstallFlag = uninstallFlag;
    }

    public void setManageFlag(int manageFlag) {
        this.manageFlag = manageFlag;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public int getRunFlag() {
        return runFlag;
    }

    public int getUninstallFlag() {
        return uninstallFlag;
    }

    public int getManageFlag() {
        return manageFlag;
    }

    public int getShowCornerFlag() {
        return showCornerFlag;
    }

    public void setShowCornerFlag(int showCornerFlag) {
        this.showCornerFlag = showCornerFlag;
    }

    /**
     * Unlike the JSON form, this debug text includes the database id.
     */
    @Override
    public String toString() {
        return "DataAppPreset{" +
                "id=" + id +
                ", appId=" + appId +
                ", packageName='" + packageName + '\'' +
                ", updateFlag=" + updateFlag +
                ", runFlag=" + runFlag +
                ", uninstallFlag=" + uninstallFlag +
                ", manageFlag=" + manageFlag +
                ", showCornerFlag=" + showCornerFlag +
                '}';
    }
}
