package com.ju.lib.datalayer.database.model;

/**
 * The columns an update writes, with the values to write; without values the columns take the
 * values of the object being updated.
 */
public class ColumnsValue {
    public final String[] columns;
    private final Object[] mValues;

    public ColumnsValue(String[] columns) {
        this(columns, null);
    }

    public ColumnsValue(String[] columns, Object[] values) {
        if (columns == null) {
            throw new IllegalArgumentException("columns is null");
        }
        if (values != null && values.length != columns.length) {
            throw new IllegalArgumentException("columns and values differ in length");
        }
        this.columns = columns;
        mValues = values;
    }

    public boolean hasValues() {
        return mValues != null;
    }

    public Object getValue(int index) {
        return mValues == null ? null : mValues[index];
    }
}
