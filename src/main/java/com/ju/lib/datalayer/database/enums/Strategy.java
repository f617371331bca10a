package com.ju.lib.datalayer.database.enums;

/**
 * Conflict resolution of a column constraint (SQLite's ON CONFLICT clause).
 */
public enum Strategy {
    ROLLBACK("ROLLBACK"),
    ABORT("ABORT"),
    FAIL("FAIL"),
    IGNORE("IGNORE"),
    REPLACE("REPLACE");

    private final String mSql;

    Strategy(String sql) {
        mSql = sql;
    }

    public String getSql() {
        return mSql;
    }
}
