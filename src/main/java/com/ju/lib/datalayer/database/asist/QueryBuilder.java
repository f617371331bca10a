package com.ju.lib.datalayer.database.asist;

import android.text.TextUtils;

/**
 * A SELECT on the table of a class: conditions (through its WhereBuilder), columns, order, group
 * and limit.
 */
public class QueryBuilder<T> {
    private final Class<T> mQueryClass;
    private WhereBuilder mWhereBuilder;
    private String[] mColumns;
    private boolean mDistinct;
    private String mGroupBy;
    private String mHaving;
    private final StringBuilder mOrderBy = new StringBuilder();
    private String mLimit;

    public QueryBuilder(Class<T> queryClass) {
        mQueryClass = queryClass;
        mWhereBuilder = new WhereBuilder(queryClass);
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    public Class<T> getQueryClass() {
        return mQueryClass;
    }

    public WhereBuilder getwhereBuilder() {
        return mWhereBuilder;
    }

    public QueryBuilder<T> where(WhereBuilder whereBuilder) {
        mWhereBuilder = whereBuilder == null ? new WhereBuilder(mQueryClass) : whereBuilder;
        return this;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        mWhereBuilder.where(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> whereAnd(String where, Object... whereArgs) {
        mWhereBuilder.and(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> whereOr(String where, Object... whereArgs) {
        mWhereBuilder.or(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        mWhereBuilder.and();
        return this;
    }

    public QueryBuilder<T> whereAppendOr() {
        mWhereBuilder.or();
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        mWhereBuilder.equals(column, value);
        return this;
    }

    public QueryBuilder<T> whereNoEquals(String column, Object value) {
        mWhereBuilder.noEquals(column, value);
        return this;
    }

    public QueryBuilder<T> whereGreaterThan(String column, Object value) {
        mWhereBuilder.greaterThan(column, value);
        return this;
    }

    public QueryBuilder<T> whereLessThan(String column, Object value) {
        mWhereBuilder.lessThan(column, value);
        return this;
    }

    public QueryBuilder<T> whereIn(String column, Object... values) {
        mWhereBuilder.in(column, values);
        return this;
    }

    public QueryBuilder<T> columns(String[] columns) {
        mColumns = columns;
        return this;
    }

    public QueryBuilder<T> distinct(boolean distinct) {
        mDistinct = distinct;
        return this;
    }

    public QueryBuilder<T> groupBy(String groupBy) {
        mGroupBy = groupBy;
        return this;
    }

    public QueryBuilder<T> having(String having) {
        mHaving = having;
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column, " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column, " DESC");
    }

    private QueryBuilder<T> appendOrder(String column, String direction) {
        if (!TextUtils.isEmpty(column)) {
            if (mOrderBy.length() > 0) {
                mOrderBy.append(", ");
            }
            mOrderBy.append(column).append(direction);
        }
        return this;
    }

    /**
     * "count" or "offset,count".
     */
    public QueryBuilder<T> limit(String limit) {
        mLimit = limit;
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        mLimit = start + "," + length;
        return this;
    }

    /**
     * The SELECT of the given table for this query.
     */
    public String createSql(String table) {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (mDistinct) {
            sql.append("DISTINCT ");
        }
        if (mColumns == null || mColumns.length == 0) {
            sql.append('*');
        } else {
            sql.append(TextUtils.join(",", mColumns));
        }
        sql.append(" FROM ").append(table);
        appendTail(sql);
        return sql.toString();
    }

    /**
     * The SELECT COUNT(*) of the given table for the conditions of this query.
     */
    public String createCountSql(String table) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(table);
        if (!mWhereBuilder.isEmpty()) {
            sql.append(" WHERE ").append(mWhereBuilder.getWhere());
        }
        return sql.toString();
    }

    private void appendTail(StringBuilder sql) {
        if (!mWhereBuilder.isEmpty()) {
            sql.append(" WHERE ").append(mWhereBuilder.getWhere());
        }
        if (!TextUtils.isEmpty(mGroupBy)) {
            sql.append(" GROUP BY ").append(mGroupBy);
            if (!TextUtils.isEmpty(mHaving)) {
                sql.append(" HAVING ").append(mHaving);
            }
        }
        if (mOrderBy.length() > 0) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (!TextUtils.isEmpty(mLimit)) {
            sql.append(" LIMIT ").append(mLimit);
        }
    }

    @Override
    public String toString() {
        return "QueryBuilder{" + mQueryClass + ", " + mWhereBuilder + ", order=" + mOrderBy + ", limit=" + mLimit + "}";
    }
}
