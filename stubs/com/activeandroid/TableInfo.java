// Replacement for ActiveAndroid (com.activeandroid) written for this project: reads a model class's
// @Table/@Column annotations, creates its table on first use and maps rows to instances.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TableInfo {
    static final Set<Class<?>> created = new HashSet<>();

    private TableInfo() {
    }

    static SQLiteDatabase db() {
        if (ActiveAndroid.db == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return ActiveAndroid.db;
    }

    public static String name(Class<?> type) {
        Table t = type.getAnnotation(Table.class);
        return t != null ? t.name() : type.getSimpleName();
    }

    /** The database, with type's table created if this is its first use. */
    public static synchronized SQLiteDatabase open(Class<?> type) {
        SQLiteDatabase db = db();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                sql.append(", ").append(f.getAnnotation(Column.class).name()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    /** Bind arguments as strings; booleans become 1/0 as they are stored. */
    public static String[] args(List<Object> values) {
        String[] out = new String[values.size()];
        for (int i = 0; i < out.length; i++) {
            Object v = values.get(i);
            out[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        return out;
    }

    static ContentValues values(Model m) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : columns(m.getClass())) {
            String col = f.getAnnotation(Column.class).name();
            Object v = f.get(m);
            if (v == null) {
                cv.putNull(col);
            } else if (v instanceof Boolean) {
                cv.put(col, (Boolean) v ? 1 : 0);
            } else if (v instanceof Number) {
                if (v instanceof Double || v instanceof Float) {
                    cv.put(col, ((Number) v).doubleValue());
                } else {
                    cv.put(col, ((Number) v).longValue());
                }
            } else {
                cv.put(col, v.toString());
            }
        }
        return cv;
    }

    /** A new instance of type filled from the cursor's current row. */
    public static <T extends Model> T load(Class<T> type, Cursor c) {
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T m = ctor.newInstance();
            m.setId(c.getLong(c.getColumnIndexOrThrow("Id")));
            for (Field f : columns(type)) {
                int i = c.getColumnIndex(f.getAnnotation(Column.class).name());
                if (i < 0 || c.isNull(i)) {
                    continue;
                }
                // Fields of other types, such as enums or references to other models, are skipped
                // and keep their default here, whereas ActiveAndroid restores enums from their
                // stored name and loads a model-typed field by its stored id.
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(m, c.getString(i));
                } else if (t == int.class || t == Integer.class) {
                    f.set(m, c.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(m, c.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(m, c.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(m, (byte) c.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(m, c.getInt(i) != 0);
                } else if (t == double.class || t == Double.class) {
                    f.set(m, c.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    f.set(m, c.getFloat(i));
                }
            }
            return m;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
