/*
 * Maps one row of the remote_settings table through the datalayer annotations. Each field is a
 * column whose name comes from RemoteSettingContract. The auto-increment _id is the primary key,
 * and token is unique across rows. The class itself is a plain bean: its getters and setters only
 * copy values, and toString prints every field for logging.
 */
package com.ju.middleware.imp.data.remotesetting;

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

@Table("remote_settings")
public class RemoteSettings {
    static {
        // On API levels below 21 this static initializer logs a warning the first time the class
        // is loaded. On newer levels it does nothing.
        if (Build.VERSION.SDK_INT < 21)
            LogUtil.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
    }

    /**
     * The AUTO_INCREMENT key is meant to be assigned by the database on insert. A freshly built
     * object holds Java's default of 0 until then.
     */
    @Column("_id")
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long _id;
    @Column(RemoteSettingContract.TYPE)
    private int type;
    /**
     * token is unique and uses the REPLACE conflict strategy. Saving a second row with an existing
     * token replaces the old row instead of failing the insert.
     */
    @Column(RemoteSettingContract.TOKEN)
    @Conflict(Strategy.REPLACE)
    @Unique
    private int token;
    /**
     * The Default annotations give the column value used when an insert leaves the column out.
     * Note that enabled defaults to 1, while visibility, has_submenu and submenu_type default to
     * 0.
     */
    @Column(RemoteSettingContract.PARENT_TOKEN)
    @Default("0")
    private int parent_token;
    /**
     * Both title columns are declared NOT NULL, so the database rejects a row written with either
     * title left null.
     */
    @Column(RemoteSettingContract.TITLE_CN)
    @NotNull
    private String title_cn;
    @Column(RemoteSettingContract.TITLE_EN)
    @NotNull
    private String title_en;
    @Column(RemoteSettingContract.ICON_URI)
    private String icon_uri;
    /**
     * current_value has no column default, unlike the other int flags around it.
     */
    @Column(RemoteSettingContract.CURRENT_VALUE)
    private int current_value;
    @Column(RemoteSettingContract.VISIBILITY)
    @Default("0")
    private int visibility;
    @Column(RemoteSettingContract.ENABLED)
    @Default("1")
    private int enabled;
    @Column(RemoteSettingContract.HAS_SUBMENU)
    @Default("0")
    private int has_submenu;
    @Column(RemoteSettingContract.SUBMENU_TYPE)
    @Default("0")
    private int submenu_type;
    /**
     * The label, numbers and fee_url columns have no NOT NULL or default rule, so they may be
     * stored as null.
     */
    @Column(RemoteSettingContract.LABELS_CN)
    private String labels_cn;
    @Column(RemoteSettingContract.LABELS_EN)
    private String labels_en;
    @Column(RemoteSettingContract.NUMBERS)
    private String numbers;
    @Column(RemoteSettingContract.FEE_URL)
    private String fee_url;

    /**
     * None of the accessors validates its input. Any int or String, including null, is accepted
     * and stored as given.
     */
    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public int getParent_token() {
        return parent_token;
    }

    public void setParent_token(int parent_token) {
        this.parent_token = parent_token;
    }

    public String getTitle_cn() {
        return title_cn;
    }

    public void setTitle_cn(String title_cn) {
        this.title_cn = title_cn;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getIcon_uri() {
        return icon_uri;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
    }

    public int getCurrent_value() {
        return current_value;
    }

    public void setCurrent_value(int current_value) {
        this.current_value = current_value;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getHas_submenu() {
        return has_submenu;
    }

    public void setHas_submenu(int has_submenu) {
        this.has_submenu = has_submenu;
    }

    public int getSubmenu_type() {
        return submenu_type;
    }

    public void setSubmenu_type(int submenu_type) {
        this.submenu_type = submenu_type;
    }

    public String getLabels_cn() {
        return labels_cn;
    }

    public void setLabels_cn(String labels_cn) {
        this.labels_cn = labels_cn;
    }

    public String getLabels_en() {
        return labels_en;
    }

    public void setLabels_en(String labels_en) {
        this.labels_en = labels_en;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getFee_url() {
        return fee_url;
    }

    public void setFee_url(String fee_url) {
        this.fee_url = fee_url;
    }

    @Override
    public String toString() {
        // The String fields are wrapped in single quotes, and null fields appear as the word null.
        // For example, a null icon_uri prints as icon_uri='null'.
        return "RemoteSettings{" +
                "_id=" + _id +
                ", type=" + type +
                ", token=" + token +
                ", parent_token=" + parent_token +
                ", title_cn='" + title_cn + '\'' +
                ", title_en='" + title_en + '\'' +
                ", icon_uri='" + icon_uri + '\'' +
                ", current_value=" + current_value +
                ", visibility=" + visibility +
                ", enabled=" + enabled +
                ", has_submenu=" + has_submenu +
                ", submenu_type=" + submenu_type +
                ", labels_cn='" + labels_cn + '\'' +
                ", labels_en='" + labels_en + '\'' +
                ", numbers='" + numbers + '\'' +
                ", fee_url='" + fee_url + '\'' +
                '}';
    }
}
