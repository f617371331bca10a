/*
 * Creates and versions a local SQLite database with five tables: VIP packages, display-mode
 * records, WeChat preference rows, member messages and media sources. onCreate builds every table
 * at its current schema. onUpgrade moves one version at a time through singleStepUpgrade, where
 * each step either adds a table or rebuilds display_mode_data by copying its rows through a backup
 * table. If any step throws, or the version goes down, all five tables are dropped and recreated
 * empty, so stored rows are lost in those cases.
 */
package com.ju.common.playmode;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Arrays;

public class ShareDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "vod_share_data.db";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on existing databases; each new
     * version needs a matching case in singleStepUpgrade, otherwise that step only logs an error.
     */
    private static final int DATABASE_VERSION = 8;
    private static final String TAG = "ShareDbHelper";

    private static ShareDbHelper sShareDbHelper;

    public ShareDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void createVipPackagesTable(SQLiteDatabase db) {
        // ON CONFLICT REPLACE means inserting a row whose vip_id already exists deletes the old
        // row and inserts the new one, so each vip_id holds at most one row.
        String sql = "CREATE TABLE vip_package ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "vip_id INTEGER DEFAULT 0, "
                + "source_id TEXT, "
                + "UNIQUE(vip_id) ON CONFLICT REPLACE"
                + " )";
        db.execSQL(sql);
    }

    /**
     * Holds the current schema of display_mode_data and serves both fresh creation and every
     * rebuild, so a column change here reaches existing databases only when a rebuild step runs
     * for them.
     */
    private void createDisplayModeDataTable(SQLiteDatabase db) {
        //new db v2
        String sql = "CREATE TABLE display_mode_data ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "program_id TEXT NOT NULL, "
                + "series_id TEXT NOT NULL, "
                + "title TEXT, "
                + "category_id INTEGER DEFAULT 0, "
                + "content_type TEXT, "

                + "start_time INTEGER DEFAULT 0, "
                + "end_time INTEGER DEFAULT 0, "
                + "vendor_id TEXT, "
                + "display_mode INTEGER DEFAULT 0, "

                + "ai_index INTEGER DEFAULT 0, "
                + "ai_level_index INTEGER DEFAULT 0"
                + ")";
        db.execSQL(sql);
    }

    /**
     * Migrates display_mode_data to the schema above while keeping its rows: the old table is
     * renamed, a fresh one is created, and every column the old table had is copied across by
     * name, so columns new to the schema take their defaults. Any leftover backup table is dropped
     * first so the rename cannot collide with it.
     */
    private void reCreateDisplayModeDataTable(SQLiteDatabase db) {
        //new db v4
        db.execSQL("DROP TABLE IF EXISTS display_mode_data_back");
        // The column list is read before the rename so it describes the old table, for example
        // "_id, program_id, series_id"; each of these names must still exist in the new schema, or
        // the INSERT throws and onUpgrade falls back to recreating all tables.
        String oldColums = getColumnNames(db, "display_mode_data");

        String sql = "ALTER TABLE display_mode_data rename to display_mode_data_back";
        db.execSQL(sql);

        createDisplayModeDataTable(db);

        sql = "INSERT INTO display_mode_data (" + oldColums + ") SELECT " + oldColums + " from display_mode_data_back";
        db.execSQL(sql);

        sql = "DROP TABLE display_mode_data_back";
        db.execSQL(sql);
    }

    private void createWeChatPreferenceTable(SQLiteDatabase db) {
        //new db v3
        String sql = "CREATE TABLE wechat_preference ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "tv_id TEXT NOT NULL, "
                + "activity_started TEXT, "
                + "start_time TEXT, "
                + "wasu_device_id TEXT"
                + ")";
        db.execSQL(sql);
    }

    private void createMemberMessageTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE member_message ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "msg_customer_id TEXT, "
                + "msg_expire_time INTEGER, "
                + "message TEXT, "
                + "type INTEGER DEFAULT 2052, "
                + "msg_juapp_poster TEXT," // 推送广告位
                + "intent TEXT" // 推送跳转
                + ")";
        db.execSQL(sql);
    }

    private void createMediaSourceTable(SQLiteDatabase db) {
        //new db v6
        String sql = "CREATE TABLE media_sources ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "orig_id TEXT NOT NULL, "
                + "type INTEGER CHECK (type in (0, 1, 2, 3, 4, 5, 6)), "
                + "title TEXT COLLATE NOCASE, "
                + "extra TEXT, "
                + "connected INTEGER DEFAULT 0, "
                + "date_connected INTEGER, "
                + "date_viewed INTEGER DEFAULT 0, "
                + "UNIQUE (orig_id, type) ON CONFLICT ABORT"
                +" )";
        db.execSQL(sql);
    }

    private String getColumnNames(SQLiteDatabase db,String tableName){
        Cursor cursor = null;
        String[] colums  = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);

            if (cursor != null) {
                int nameColumn = cursor.getColumnIndex("name");
                if (nameColumn != -1) {
                    colums = new String[cursor.getCount()];
                    cursor.moveToFirst();
                    int count  = 0;
                    while (!cursor.isAfterLast()) {
                        colums[count] = cursor.getString(nameColumn);
                        count ++;
                        cursor.moveToNext();
                    }
                    Log.i(TAG,"arrays:"+ Arrays.toString(colums));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if(colums != null) {
            return Arrays.toString(colums).replace("[","").replace("]","");
        }else {
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createVipPackagesTable(db);
        createDisplayModeDataTable(db);
        createWeChatPreferenceTable(db);
        createMemberMessageTable(db);
        createMediaSourceTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this branch
        // just logs and leaves the database untouched.
        if (oldVersion >= newVersion) {
            Log.e(TAG, "unknown vod database upgrade process! from " + oldVersion + " => " + newVersion);
            return;
        }
        // Applies each intermediate version in order; for example, going from 5 to 8 runs steps 6,
        // 7 and 8.
        for (int v = oldVersion + 1; v <= newVersion; v++) {
            try {
                singleStepUpgrade(db, v);
            } catch (Exception e) {
                Log.e(TAG, "vod database upgrade Exception : " + e);
                // On the first failing step every table is dropped and rebuilt at the latest
                // schema, losing all rows; the break skips the remaining steps because the fresh
                // tables are already current.
                db.execSQL("DROP TABLE IF EXISTS vip_package");
                db.execSQL("DROP TABLE IF EXISTS display_mode_data");
                db.execSQL("DROP TABLE IF EXISTS wechat_preference");
                db.execSQL("DROP TABLE IF EXISTS member_message");
                db.execSQL("DROP TABLE IF EXISTS media_sources");

                createVipPackagesTable(db);
                createDisplayModeDataTable(db);
                createWeChatPreferenceTable(db);
                createMemberMessageTable(db);
                createMediaSourceTable(db);
                Log.i(TAG, "Delete all tables and then recreate them");
                break;
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any downgrade discards all data: every table is dropped and rebuilt at this class's
        // schema rather than converting rows.
        db.execSQL("DROP TABLE IF EXISTS vip_package");
        db.execSQL("DROP TABLE IF EXISTS display_mode_data");
        db.execSQL("DROP TABLE IF EXISTS wechat_preference");
        db.execSQL("DROP TABLE IF EXISTS member_message");
        db.execSQL("DROP TABLE IF EXISTS media_sources");

        createVipPackagesTable(db);
        createDisplayModeDataTable(db);
        createWeChatPreferenceTable(db);
        createMemberMessageTable(db);
        createMediaSourceTable(db);
        Log.i(TAG, "onDowngrade, Delete all tables and then recreate them");
    }

    /**
     * Makes the single change that takes the schema from targetVersion - 1 to targetVersion. Steps
     * 4, 5, 7 and 8 all rebuild display_mode_data with the same copy-and-recreate routine. The
     * loop never requests version 1 because oldVersion is at least 1.
     */
    private void singleStepUpgrade(SQLiteDatabase db, int targetVersion) {
        Log.i(TAG, "single step upgrade database to " + targetVersion);
        switch (targetVersion) {
            case 2: {
                // old db v1 => v2
                createDisplayModeDataTable(db);
                break;
            }
            case 3: {
                // old db v2 => v3
                createWeChatPreferenceTable(db);
                break;
            }
            case 4: {
                // old db v3 => v4
                reCreateDisplayModeDataTable(db);
                break;
            }
            case 5: {
                // old db v4 => v5
                reCreateDisplayModeDataTable(db);
                break;
            }
            case 6: {
                // Version 6 adds two tables in one step; if creating the second throws, onUpgrade
                // drops and recreates everything, including the first.
                createMemberMessageTable(db);
                createMediaSourceTable(db);
                break;
            }
            case 7: {
                reCreateDisplayModeDataTable(db);
                break;
            }
            case 8: {
                reCreateDisplayModeDataTable(db);
                break;
            }
            default:
                // A version without a case only logs, and the loop continues with the schema
                // unchanged.
                Log.e(TAG, "unknown vod database upgrade version: " + targetVersion);
                break;
        }
    }
}
