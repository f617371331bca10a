/*
 * Column names for the remote settings table. RemoteSettings passes each constant to its Column
 * annotations, so renaming a value here renames the stored column.
 */
package com.ju.middleware.imp.data.remotesetting;

import android.provider.BaseColumns;

/**
 * Implementing BaseColumns brings in the standard _ID constant, whose value "_id" matches the
 * primary key column that RemoteSettings declares.
 */
public class RemoteSettingContract implements BaseColumns {
    public static final String TYPE = "type";
    public static final String TOKEN = "token";
    public static final String PARENT_TOKEN = "parent_token";
    public static final String TITLE_CN = "title_cn";
    public static final String TITLE_EN = "title_en";
    public static final String ICON_URI = "icon_uri";
    public static final String CURRENT_VALUE = "current_value";
    public static final String VISIBILITY = "visibility";
    public static final String ENABLED = "enabled";

    /**
     * The columns from here down hold the submenu flag and type, the label and number strings, and
     * the fee_url value of a row.
     */
    public static final String HAS_SUBMENU = "has_submenu";
    public static final String SUBMENU_TYPE = "submenu_type";
    public static final String LABELS_CN = "labels_cn";
    public static final String LABELS_EN = "labels_en";
    public static final String NUMBERS = "numbers";
    public static final String FEE_URL = "fee_url";

}
