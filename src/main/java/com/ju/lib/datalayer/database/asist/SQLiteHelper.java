package com.ju.lib.datalayer.database.asist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of a JuOrm. Tables are made by JuOrm when a class is first used; a version
 * change is handed to the OnUpdateListener of the config.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Migrates the tables when the database version grows.
     */
    public interface OnUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final OnUpdateListener mOnUpdateListener;

    public SQLiteHelper(Context context, String name, int version, OnUpdateListener onUpdateListener) {
        super(context, name, null, version);
        mOnUpdateListener = onUpdateListener;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mOnUpdateListener != null) {
            mOnUpdateListener.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
