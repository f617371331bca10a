package com.ju.lib.datalayer.database.model;

import android.database.sqlite.SQLiteDatabase;

/**
 * Conflict resolution of one insert or update.
 */
public enum ConflictAlgorithm {
    None(SQLiteDatabase.CONFLICT_NONE),
    Rollback(SQLiteDatabase.CONFLICT_ROLLBACK),
    Abort(SQLiteDatabase.CONFLICT_ABORT),
    Fail(SQLiteDatabase.CONFLICT_FAIL),
    Ignore(SQLiteDatabase.CONFLICT_IGNORE),
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    private final int mValue;

    ConflictAlgorithm(int value) {
        mValue = value;
    }

    /**
     * The SQLiteDatabase.CONFLICT_* value.
     */
    public int getValue() {
        return mValue;
    }
}
