package com.ju.lib.datalayer.database.asist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The WHERE clause of a statement on the table of a class, built from conditions joined by
 * AND / OR; values always go in as "?" arguments.
 */
public class WhereBuilder {
    private final Class<?> mTableClass;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mWhereArgs = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        mTableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public Class<?> getTableClass() {
        return mTableClass;
    }

    /**
     * Adds a raw condition with its arguments, in brackets, joined by AND to what is there.
     */
    public WhereBuilder where(String where, Object... whereArgs) {
        return and(where, whereArgs);
    }

    public WhereBuilder and(String where, Object... whereArgs) {
        return append(" AND ", where, whereArgs);
    }

    public WhereBuilder or(String where, Object... whereArgs) {
        return append(" OR ", where, whereArgs);
    }

    private WhereBuilder append(String connector, String where, Object... whereArgs) {
        if (TextUtils.isEmpty(where)) {
            return this;
        }
        if (mWhere.length() > 0 && !endsWithConnector()) {
            mWhere.append(connector);
        }
        mWhere.append('(').append(where).append(')');
        if (whereArgs != null) {
            for (Object arg : whereArgs) {
                mWhereArgs.add(arg);
            }
        }
        return this;
    }

    /**
     * Puts AND after what is there; the next condition follows it.
     */
    public WhereBuilder and() {
        if (mWhere.length() > 0 && !endsWithConnector()) {
            mWhere.append(" AND ");
        }
        return this;
    }

    public WhereBuilder or() {
        if (mWhere.length() > 0 && !endsWithConnector()) {
            mWhere.append(" OR ");
        }
        return this;
    }

    public WhereBuilder not() {
        mWhere.append(" NOT ");
        return this;
    }

    private boolean endsWithConnector() {
        String text = mWhere.toString();
        return text.endsWith(" AND ") || text.endsWith(" OR ") || text.endsWith(" NOT ");
    }

    private WhereBuilder condition(String connector, String column, String operator, Object value) {
        if (connector != null && mWhere.length() > 0 && !endsWithConnector()) {
            mWhere.append(connector);
        }
        if (value == null && "=".equals(operator)) {
            mWhere.append(column).append(" IS NULL");
        } else if (value == null && "!=".equals(operator)) {
            mWhere.append(column).append(" IS NOT NULL");
        } else {
            mWhere.append(column).append(operator).append('?');
            mWhereArgs.add(value);
        }
        return this;
    }

    public WhereBuilder equals(String column, Object value) {
        return condition(null, column, "=", value);
    }

    public WhereBuilder andEquals(String column, Object value) {
        return condition(" AND ", column, "=", value);
    }

    public WhereBuilder orEquals(String column, Object value) {
        return condition(" OR ", column, "=", value);
    }

    public WhereBuilder noEquals(String column, Object value) {
        return condition(null, column, "!=", value);
    }

    public WhereBuilder greaterThan(String column, Object value) {
        return condition(null, column, ">", value);
    }

    public WhereBuilder lessThan(String column, Object value) {
        return condition(null, column, "<", value);
    }

    /**
     * column IN (values); the values may be given one by one, as an array or as a collection.
     */
    public WhereBuilder in(String column, Object... values) {
        return appendIn(null, column, " IN (", values);
    }

    public WhereBuilder andIn(String column, Object... values) {
        return appendIn(" AND ", column, " IN (", values);
    }

    public WhereBuilder orIn(String column, Object... values) {
        return appendIn(" OR ", column, " IN (", values);
    }

    /**
     * column NOT IN (values).
     */
    public WhereBuilder notIn(String column, Object... values) {
        return appendIn(null, column, " NOT IN (", values);
    }

    private WhereBuilder appendIn(String connector, String column, String operator, Object[] values) {
        List<Object> list = flatten(values);
        if (connector != null && mWhere.length() > 0 && !endsWithConnector()) {
            mWhere.append(connector);
        }
        mWhere.append(column).append(operator);
        for (int i = 0; i < list.size(); i++) {
            mWhere.append(i == 0 ? "?" : ",?");
        }
        mWhere.append(')');
        mWhereArgs.addAll(list);
        return this;
    }

    private static List<Object> flatten(Object[] values) {
        List<Object> list = new ArrayList<>();
        if (values == null) {
            return list;
        }
        for (Object value : values) {
            if (value instanceof Collection) {
                list.addAll((Collection<?>) value);
            } else if (value instanceof Object[]) {
                for (Object item : (Object[]) value) {
                    list.add(item);
                }
            } else {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * The clause without "WHERE", empty when there is no condition.
     */
    public String getWhere() {
        return mWhere.toString();
    }

    public Object[] getWhereArgs() {
        return mWhereArgs.toArray();
    }

    /**
     * The arguments as text, as SQLite binds them.
     */
    public String[] transToStringArray() {
        String[] args = new String[mWhereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = mWhereArgs.get(i);
            if (arg instanceof Boolean) {
                args[i] = ((Boolean) arg) ? "1" : "0";
            } else if (arg instanceof Enum) {
                args[i] = ((Enum<?>) arg).name();
            } else {
                args[i] = arg == null ? null : String.valueOf(arg);
            }
        }
        return args;
    }

    public boolean isEmpty() {
        return mWhere.length() == 0;
    }

    @Override
    public String toString() {
        return "WhereBuilder{" + mWhere + ", args=" + mWhereArgs + "}";
    }
}
