package com.ju.lib.datalayer.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ju.lib.datalayer.database.api.ITryCatchFunction;
import com.ju.lib.datalayer.database.asist.EntityTable;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.SQLiteHelper;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.config.DatabaseConfig;
import com.ju.lib.datalayer.database.model.ColumnsValue;
import com.ju.lib.datalayer.database.model.ConflictAlgorithm;
import com.ju.lib.datalayer.database.utils.TryCatchWrapperUtils;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Object store on SQLite: each class lives in its own table (see EntityTable), made, or given the
 * columns it lacks, when the class is first used. Statements take their values as arguments.
 * Every operation runs through TryCatchWrapperUtils, so a full disk gives the failure value
 * (-1 for a row id, 0 for a count, an empty list, null for one object) and is reported.
 */
public class JuOrm {
    private static final String TAG = "JuOrm";

    private final DatabaseConfig mConfig;
    private final SQLiteHelper mHelper;
    private final Set<Class<?>> mCheckedTables = new HashSet<>();

    private JuOrm(DatabaseConfig config) {
        mConfig = config;
        mHelper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
    }

    /**
     * A store on the database the config names.
     */
    public static JuOrm newSingleInstance(DatabaseConfig config) {
        if (config == null || config.context == null) {
            throw new IllegalArgumentException("DatabaseConfig and its context must not be null");
        }
        return new JuOrm(config);
    }

    public DatabaseConfig getConfig() {
        return mConfig;
    }

    public SQLiteDatabase getWritableDatabase() {
        return mHelper.getWritableDatabase();
    }

    public void close() {
        mHelper.close();
    }

    private void log(Object... msgs) {
        if (mConfig.debugged) {
            LogUtil.d(TAG, msgs);
        }
    }

    /**
     * Makes the class's table, or adds the columns it lacks.
     */
    private EntityTable table(SQLiteDatabase db, Class<?> clazz) {
        EntityTable table = EntityTable.of(clazz);
        synchronized (mCheckedTables) {
            if (mCheckedTables.contains(clazz)) {
                return table;
            }
        }
        // the connection first, then the lock (as a caller inside a transaction holds them)
        db.beginTransaction();
        try {
            checkTable(db, clazz, table);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return table;
    }

    private void checkTable(SQLiteDatabase db, Class<?> clazz, EntityTable table) {
        synchronized (mCheckedTables) {
            if (mCheckedTables.contains(clazz)) {
                return;
            }
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table.name + ")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex));
                }
            } finally {
                cursor.close();
            }
            if (existing.isEmpty()) {
                String sql = table.createTableSql();
                log("create: ", sql);
                db.execSQL(sql);
            } else {
                for (EntityTable.EntityColumn column : table.columns.values()) {
                    if (!existing.contains(column.name)) {
                        String definition = table.columnDefinition(column)
                                .replace(" PRIMARY KEY", "").replace(" AUTOINCREMENT", "").replace(" UNIQUE", "");
                        if (!definition.contains(" DEFAULT ")) {
                            definition = definition.replace(" NOT NULL", "");
                        }
                        String sql = "ALTER TABLE " + table.name + " ADD COLUMN " + definition;
                        log("alter: ", sql);
                        db.execSQL(sql);
                    }
                }
            }
            mCheckedTables.add(clazz);
        }
    }

    private static ConflictAlgorithm orAbort(ConflictAlgorithm algorithm) {
        return algorithm == null ? ConflictAlgorithm.None : algorithm;
    }

    // ------------------------------------------------------------------ insert / save

    private long insertOne(SQLiteDatabase db, Object entity, ConflictAlgorithm algorithm) {
        EntityTable table = table(db, entity.getClass());
        ContentValues values = table.toContentValues(entity, null);
        log("insert ", table.name, ": ", values);
        long id = db.insertWithOnConflict(table.name, null, values, orAbort(algorithm).getValue());
        if (id != -1) {
            table.setAutoIncrementKey(entity, id);
        }
        return id;
    }

    /**
     * Stores the object, replacing a row with the same key or unique values. Row id, -1 on
     * failure.
     */
    public long save(final Object entity) {
        return insert(entity, ConflictAlgorithm.Replace);
    }

    public <T> int save(Collection<T> collection) {
        return insert(collection, ConflictAlgorithm.Replace);
    }

    public long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.None);
    }

    public long insert(final Object entity, final ConflictAlgorithm algorithm) {
        if (entity == null) {
            return -1;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Long>() {
            @Override
            public Long invoke() {
                return insertOne(mHelper.getWritableDatabase(), entity, algorithm);
            }
        }, -1L);
    }

    public <T> int insert(Collection<T> collection) {
        return insert(collection, ConflictAlgorithm.None);
    }

    /**
     * Stores all objects in one transaction; the count of rows stored.
     */
    public <T> int insert(final Collection<T> collection, final ConflictAlgorithm algorithm) {
        if (collection == null || collection.isEmpty()) {
            return 0;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Integer>() {
            @Override
            public Integer invoke() {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                int count = 0;
                db.beginTransaction();
                try {
                    for (T entity : collection) {
                        if (entity != null && insertOne(db, entity, algorithm) != -1) {
                            count++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return count;
            }
        }, 0);
    }

    // ------------------------------------------------------------------ update

    private int updateOne(SQLiteDatabase db, Object entity, ColumnsValue columnsValue, ConflictAlgorithm algorithm) {
        EntityTable table = table(db, entity.getClass());
        if (table.primaryKey == null) {
            LogUtil.w(TAG, "update: ", table.name, " has no primary key");
            return 0;
        }
        Object key = table.primaryKey.get(entity);
        if (key == null) {
            return 0;
        }
        ContentValues values;
        if (columnsValue == null) {
            values = table.toContentValues(entity, null);
        } else if (columnsValue.hasValues()) {
            values = new ContentValues();
            for (int i = 0; i < columnsValue.columns.length; i++) {
                EntityTable.putValue(values, columnsValue.columns[i], columnsValue.getValue(i));
            }
        } else {
            values = table.toContentValues(entity, columnsValue.columns);
        }
        values.remove(table.primaryKey.name);
        values.remove(EntityTable.quoted(table.primaryKey.name));
        if (values.size() == 0) {
            return 0;
        }
        log("update ", table.name, ": ", values, " key=", key);
        return db.updateWithOnConflict(table.name, values, table.primaryKey.name + "=?",
                new String[]{String.valueOf(key)}, orAbort(algorithm).getValue());
    }

    /**
     * Writes the object over the row with its key. Count of rows changed.
     */
    public int update(Object entity) {
        return update(entity, null, ConflictAlgorithm.None);
    }

    public int update(Object entity, ConflictAlgorithm algorithm) {
        return update(entity, null, algorithm);
    }

    /**
     * Writes the columns of columnsValue (with its values, or else the object's) to the row with
     * the object's key.
     */
    public int update(final Object entity, final ColumnsValue columnsValue, final ConflictAlgorithm algorithm) {
        if (entity == null) {
            return 0;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Integer>() {
            @Override
            public Integer invoke() {
                return updateOne(mHelper.getWritableDatabase(), entity, columnsValue, algorithm);
            }
        }, 0);
    }

    public <T> int update(Collection<T> collection) {
        return update(collection, null, ConflictAlgorithm.None);
    }

    public <T> int update(Collection<T> collection, ConflictAlgorithm algorithm) {
        return update(collection, null, algorithm);
    }

    public <T> int update(final Collection<T> collection, final ColumnsValue columnsValue, final ConflictAlgorithm algorithm) {
        if (collection == null || collection.isEmpty()) {
            return 0;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Integer>() {
            @Override
            public Integer invoke() {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                int count = 0;
                db.beginTransaction();
                try {
                    for (T entity : collection) {
                        if (entity != null) {
                            count += updateOne(db, entity, columnsValue, algorithm);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return count;
            }
        }, 0);
    }

    /**
     * Writes the values of columnsValue to every row the where builder matches.
     */
    public int update(final WhereBuilder where, final ColumnsValue columnsValue, final ConflictAlgorithm algorithm) {
        if (where == null || columnsValue == null || !columnsValue.hasValues()) {
            return 0;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Integer>() {
            @Override
            public Integer invoke() {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                EntityTable table = table(db, where.getTableClass());
                ContentValues values = new ContentValues();
                for (int i = 0; i < columnsValue.columns.length; i++) {
                    EntityTable.putValue(values, columnsValue.columns[i], columnsValue.getValue(i));
                }
                log("update ", table.name, ": ", values, " where ", where);
                return db.updateWithOnConflict(table.name, values, where.isEmpty() ? null : where.getWhere(),
                        where.transToStringArray(), orAbort(algorithm).getValue());
            }
        }, 0);
    }

    // ------------------------------------------------------------------ delete

    private int deleteOne(SQLiteDatabase db, Object entity) {
        EntityTable table = table(db, entity.getClass());
        if (table.primaryKey == null) {
            LogUtil.w(TAG, "delete: ", table.name, " has no primary key");
            return 0;
        }
        Object key = table.primaryKey.get(entity);
        if (key == null) {
            return 0;
        }
        return db.delete(table.name, table.primaryKey.name + "=?", new String[]{String.valueOf(key)});
    }

    /**
     * Deletes the row with the object's key.
     */
    public int delete(final Object entity) {
        if (entity == null) {
            return 0;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Integer>() {
            @Override
            public Integer invoke() {
                return deleteOne(mHelper.getWritableDatabase(), entity);
            }
        }, 0);
    }

    public <T> int delete(final Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return 0;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Integer>() {
            @Override
            public Integer invoke() {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                int count = 0;
                db.beginTransaction();
                try {
                    for (T entity : collection) {
                        if (entity != null) {
                            count += deleteOne(db, entity);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return count;
            }
        }, 0);
    }

    /**
     * Deletes every row the where builder matches (all rows of its table when it is empty).
     */
    public int delete(final WhereBuilder where) {
        if (where == null) {
            return 0;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Integer>() {
            @Override
            public Integer invoke() {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                EntityTable table = table(db, where.getTableClass());
                log("delete ", table.name, " where ", where);
                return db.delete(table.name, where.isEmpty() ? null : where.getWhere(), where.transToStringArray());
            }
        }, 0);
    }

    public <T> int deleteAll(final Class<T> clazz) {
        return delete(WhereBuilder.create(clazz));
    }

    /**
     * Deletes length rows from position start of the table sorted by orderBy (by the key when
     * orderBy is empty).
     */
    public <T> int delete(final Class<T> clazz, final long start, final long length, final String orderBy) {
        if (start < 0 || length <= 0) {
            return 0;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Integer>() {
            @Override
            public Integer invoke() {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                EntityTable table = table(db, clazz);
                String key = table.primaryKey != null ? table.primaryKey.name : "rowid";
                String order = orderBy == null || orderBy.trim().isEmpty() ? key : orderBy;
                String where = key + " IN (SELECT " + key + " FROM " + table.name + " ORDER BY " + order
                        + " LIMIT " + start + "," + length + ")";
                return db.delete(table.name, where, null);
            }
        }, 0);
    }

    // ------------------------------------------------------------------ query

    public <T> ArrayList<T> queryAll(Class<T> clazz) {
        return query(QueryBuilder.create(clazz));
    }

    /**
     * The objects of the rows the query selects, in its order.
     */
    public <T> ArrayList<T> query(final QueryBuilder<T> query) {
        ArrayList<T> empty = new ArrayList<>();
        if (query == null) {
            return empty;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<ArrayList<T>>() {
            @Override
            public ArrayList<T> invoke() {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                EntityTable table = table(db, query.getQueryClass());
                String sql = query.createSql(table.name);
                String[] args = query.getwhereBuilder().transToStringArray();
                log("query: ", sql, " ", java.util.Arrays.toString(args));
                ArrayList<T> list = new ArrayList<>();
                Cursor cursor = db.rawQuery(sql, args);
                try {
                    while (cursor.moveToNext()) {
                        list.add(query.getQueryClass().cast(table.fromCursor(cursor)));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        }, empty);
    }

    public <T> T queryById(long id, Class<T> clazz) {
        return queryById(String.valueOf(id), clazz);
    }

    /**
     * The object whose key is id, or null.
     */
    public <T> T queryById(String id, Class<T> clazz) {
        EntityTable table = EntityTable.of(clazz);
        if (table.primaryKey == null || id == null) {
            return null;
        }
        ArrayList<T> list = query(QueryBuilder.create(clazz).whereEquals(table.primaryKey.name, id).limit("1"));
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> long queryCount(Class<T> clazz) {
        return queryCount(QueryBuilder.create(clazz));
    }

    /**
     * Number of rows matching the query's conditions.
     */
    public long queryCount(final QueryBuilder query) {
        if (query == null) {
            return 0;
        }
        return TryCatchWrapperUtils.wrap(new ITryCatchFunction<Long>() {
            @Override
            public Long invoke() {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                EntityTable table = table(db, query.getQueryClass());
                Cursor cursor = db.rawQuery(query.createCountSql(table.name), query.getwhereBuilder().transToStringArray());
                try {
                    return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
                } finally {
                    cursor.close();
                }
            }
        }, 0L);
    }
}
