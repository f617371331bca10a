package com.ju.lib.datalayer.database.asist;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.Default;
import com.ju.lib.datalayer.database.annotation.Ignore;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.Unique;
import com.ju.lib.datalayer.database.annotation.UniqueCombine;
import com.ju.lib.datalayer.database.enums.AssignType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How a class maps to its table: the table name (@Table, else the class name), one column per
 * field that is not static, transient or @Ignore (named by @Column, else by the field), the
 * primary key, and the constraints the annotations ask for.
 */
public final class EntityTable {
    private static final Map<Class<?>, EntityTable> sTables = new ConcurrentHashMap<>();

    public final Class<?> entityClass;
    public final String name;
    public final EntityColumn primaryKey;
    /** every column, the key included, by column name */
    public final Map<String, EntityColumn> columns = new LinkedHashMap<>();

    /**
     * A stored field.
     */
    public static final class EntityColumn {
        public final Field field;
        public final String name;
        final String sqlType;

        EntityColumn(Field field, String name) {
            this.field = field;
            this.name = name;
            this.sqlType = sqlTypeOf(field.getType());
        }

        public Object get(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object entity, Object value) {
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private EntityTable(Class<?> entityClass) {
        this.entityClass = entityClass;
        Table table = entityClass.getAnnotation(Table.class);
        this.name = table != null && !TextUtils.isEmpty(table.value()) ? table.value() : entityClass.getName().replace('.', '_').replace('$', '_');
        EntityColumn key = null;
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class) || sqlTypeOf(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                Column column = field.getAnnotation(Column.class);
                String columnName = column != null && !TextUtils.isEmpty(column.value()) ? column.value() : field.getName();
                EntityColumn entityColumn = new EntityColumn(field, columnName);
                columns.put(columnName, entityColumn);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = entityColumn;
                }
            }
        }
        this.primaryKey = key;
    }

    public static EntityTable of(Class<?> entityClass) {
        EntityTable table = sTables.get(entityClass);
        if (table == null) {
            table = new EntityTable(entityClass);
            sTables.put(entityClass, table);
        }
        return table;
    }

    public boolean isAutoIncrement() {
        if (primaryKey == null) {
            return false;
        }
        PrimaryKey key = primaryKey.field.getAnnotation(PrimaryKey.class);
        return key.value() == AssignType.AUTO_INCREMENT && "INTEGER".equals(primaryKey.sqlType);
    }

    /**
     * The CREATE TABLE statement.
     */
    public String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        boolean first = true;
        Map<Integer, List<EntityColumn>> combines = new TreeMap<>();
        for (EntityColumn column : columns.values()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(columnDefinition(column));
            UniqueCombine combine = column.field.getAnnotation(UniqueCombine.class);
            if (combine != null) {
                for (int group : combine.value()) {
                    List<EntityColumn> list = combines.get(group);
                    if (list == null) {
                        list = new ArrayList<>();
                        combines.put(group, list);
                    }
                    list.add(column);
                }
            }
        }
        for (List<EntityColumn> group : combines.values()) {
            sql.append(", UNIQUE (");
            String conflict = null;
            for (int i = 0; i < group.size(); i++) {
                EntityColumn column = group.get(i);
                sql.append(i == 0 ? "" : ", ").append(quoted(column.name));
                Conflict c = column.field.getAnnotation(Conflict.class);
                if (c != null && conflict == null) {
                    conflict = c.value().getSql();
                }
            }
            sql.append(')');
            if (conflict != null) {
                sql.append(" ON CONFLICT ").append(conflict);
            }
        }
        sql.append(')');
        return sql.toString();
    }

    /**
     * The column part of CREATE TABLE / ALTER TABLE ADD COLUMN.
     */
    public String columnDefinition(EntityColumn column) {
        StringBuilder sql = new StringBuilder(quoted(column.name)).append(' ').append(column.sqlType);
        Conflict conflict = column.field.getAnnotation(Conflict.class);
        String onConflict = conflict == null ? "" : " ON CONFLICT " + conflict.value().getSql();
        if (column == primaryKey) {
            sql.append(" PRIMARY KEY");
            if (isAutoIncrement()) {
                sql.append(" AUTOINCREMENT");
            }
        }
        if (column.field.isAnnotationPresent(NotNull.class) || column.field.getType().isPrimitive() && column != primaryKey) {
            sql.append(" NOT NULL");
            if (column.field.isAnnotationPresent(NotNull.class)) {
                sql.append(onConflict);
            }
        }
        if (column.field.isAnnotationPresent(Unique.class)) {
            sql.append(" UNIQUE").append(onConflict);
        }
        Default defaultValue = column.field.getAnnotation(Default.class);
        if (defaultValue != null) {
            sql.append(" DEFAULT ");
            if (("INTEGER".equals(column.sqlType) || "REAL".equals(column.sqlType)) && defaultValue.value().matches("-?\\d+(\\.\\d+)?")) {
                sql.append(defaultValue.value());
            } else {
                sql.append('\'').append(defaultValue.value().replace("'", "''")).append('\'');
            }
        } else if (column.field.getType().isPrimitive() && column != primaryKey) {
            sql.append(" DEFAULT 0");
        }
        return sql.toString();
    }

    /**
     * The values of the entity's columns. A null field is left out, so the column's default
     * applies; the auto-increment key is left out while it is 0 or less.
     */
    public ContentValues toContentValues(Object entity, String[] onlyColumns) {
        ContentValues values = new ContentValues();
        Iterable<EntityColumn> list;
        if (onlyColumns == null) {
            list = columns.values();
        } else {
            List<EntityColumn> chosen = new ArrayList<>();
            for (String columnName : onlyColumns) {
                EntityColumn column = columns.get(columnName);
                if (column == null) {
                    throw new IllegalArgumentException("no column " + columnName + " in " + name);
                }
                chosen.add(column);
            }
            list = chosen;
        }
        for (EntityColumn column : list) {
            Object value = column.get(entity);
            if (column == primaryKey && isAutoIncrement() && (value == null || ((Number) value).longValue() <= 0)) {
                continue;
            }
            if (value == null) {
                if (onlyColumns != null) {
                    values.putNull(quoted(column.name));
                }
                continue;
            }
            putValue(values, quoted(column.name), value);
        }
        return values;
    }

    /** A column name as SQL names it: quoted, so that a field named like an SQL keyword (isNull) stays a name. */
    public static String quoted(String name) {
        return '"' + name + '"';
    }

    /**
     * Puts one value as SQLite stores it.
     */
    public static void putValue(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof String) {
            values.put(name, (String) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(name, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(name, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            values.put(name, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Character) {
            values.put(name, String.valueOf(value));
        } else if (value instanceof byte[]) {
            values.put(name, (byte[]) value);
        } else if (value instanceof Enum) {
            values.put(name, ((Enum<?>) value).name());
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof Serializable) {
            values.put(name, serialize((Serializable) value));
        } else {
            values.put(name, String.valueOf(value));
        }
    }

    /**
     * A new entity holding the row the cursor stands on.
     */
    public Object fromCursor(Cursor cursor) {
        Object entity = newInstance();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            EntityColumn column = columns.get(cursor.getColumnName(i));
            if (column == null) {
                continue;
            }
            Object value = readValue(cursor, i, column.field.getType());
            if (value == null && column.field.getType().isPrimitive()) {
                continue;
            }
            column.set(entity, value);
        }
        return entity;
    }

    public void setAutoIncrementKey(Object entity, long id) {
        if (!isAutoIncrement() || id < 0) {
            return;
        }
        Class<?> type = primaryKey.field.getType();
        if (type == int.class || type == Integer.class) {
            primaryKey.set(entity, (int) id);
        } else if (type == long.class || type == Long.class) {
            primaryKey.set(entity, id);
        } else if (type == short.class || type == Short.class) {
            primaryKey.set(entity, (short) id);
        }
    }

    /**
     * Uses the no-argument constructor; an entity that has none (search history) is built through
     * its first constructor with default arguments (null, 0, false), and fromCursor then sets its
     * fields.
     */
    private Object newInstance() {
        try {
            Constructor<?> constructor = entityClass.getDeclaredConstructors()[0];
            for (Constructor<?> c : entityClass.getDeclaredConstructors()) {
                if (c.getParameterTypes().length == 0) {
                    constructor = c;
                }
            }
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // the type's default value: null, 0 or false
                args[i] = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(types[i], 1), 0);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + entityClass, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return TextUtils.isEmpty(text) ? null : text.charAt(0);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        } else if (type.isEnum()) {
            try {
                return Enum.valueOf((Class<Enum>) type, cursor.getString(index));
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else {
            return deserialize(cursor.getBlob(index));
        }
    }

    private static String sqlTypeOf(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class || type.isEnum()) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class || Serializable.class.isAssignableFrom(type) || type.isInterface()) {
            return "BLOB";
        }
        return null;
    }

    private static byte[] serialize(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot store " + value.getClass(), e);
        }
    }

    private static Object deserialize(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
