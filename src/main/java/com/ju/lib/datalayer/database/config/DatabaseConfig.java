package com.ju.lib.datalayer.database.config;

import android.content.Context;

import com.ju.lib.datalayer.database.asist.SQLiteHelper;

/**
 * Where and how JuOrm keeps its database. The fields may be changed until the config is handed
 * to JuOrm.newSingleInstance.
 */
public class DatabaseConfig {
    public static final String DEFAULT_DB_NAME = "ju_orm.db";
    public static final int DEFAULT_DB_VERSION = 1;

    public Context context;
    /** log every statement */
    public boolean debugged = false;
    /** file name (under the app's database folder) or absolute path */
    public String dbName = DEFAULT_DB_NAME;
    public int dbVersion = DEFAULT_DB_VERSION;
    public SQLiteHelper.OnUpdateListener onUpdateListener;

    public DatabaseConfig(Context context) {
        this(context, DEFAULT_DB_NAME);
    }

    public DatabaseConfig(Context context, String dbName) {
        this(context, dbName, false, DEFAULT_DB_VERSION, null);
    }

    public DatabaseConfig(Context context, String dbName, boolean debugged, int dbVersion,
                          SQLiteHelper.OnUpdateListener onUpdateListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
        this.debugged = debugged;
        this.dbVersion = dbVersion;
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    public String toString() {
        return "DatabaseConfig{dbName=" + dbName + ", dbVersion=" + dbVersion + ", debugged=" + debugged + "}";
    }
}
