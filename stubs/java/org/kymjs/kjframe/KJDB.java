// Stands in for the kjframe library (KJFrameForAndroid): a bean store over SQLite (the app's
// database file KJLibrary.db). Each bean class gets one table, named after the class, with a
// column for each of its non-static, non-transient fields (its own and its superclasses') of type
// String (TEXT), int/long/boolean (INTEGER) or double/float (REAL), boxed or not; fields of other
// types are not stored. The field marked @Id (else a field named "id") is the primary key. Values
// go into SQL as parameters.
package org.kymjs.kjframe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.kymjs.kjframe.database.annotate.Id;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KJDB {

    private static final String DB_NAME = "KJLibrary.db";

    private final SQLiteDatabase db;
    // Tables already created (and given any missing columns) through this instance.
    private final Set<String> checked = new HashSet<>();

    private KJDB(SQLiteDatabase db) {
        this.db = db;
    }

    public static KJDB create(Context context) {
        return new KJDB(context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
    }

    /** Inserts the bean, replacing the stored row with the same id. */
    public synchronized void save(Object bean) {
        Class<?> clazz = bean.getClass();
        String table = ensureTable(clazz);
        db.insertWithOnConflict(table, null, values(bean, fields(clazz), null), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes the bean's fields over the stored row with the same id; nothing when there is none. */
    public synchronized void update(Object bean) {
        Class<?> clazz = bean.getClass();
        Field idField = requireId(clazz);
        Object id = get(idField, bean);
        if (id == null) {
            return;
        }
        String table = ensureTable(clazz);
        db.update(table, values(bean, fields(clazz), idField), quote(idField.getName()) + "=?",
                new String[]{String.valueOf(id)});
    }

    /** The stored bean with this id, or null. */
    public synchronized <T> T findById(Object id, Class<T> clazz) {
        Field idField = requireId(clazz);
        if (id == null || !tableExists(tableName(clazz))) {
            return null;
        }
        Cursor cursor = db.query(quote(tableName(clazz)), null, quote(idField.getName()) + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? read(cursor, clazz) : null;
        } finally {
            cursor.close();
        }
    }

    /** Deletes every stored bean of the class. */
    public synchronized void deleteAll(Class<?> clazz) {
        if (tableExists(tableName(clazz))) {
            db.delete(quote(tableName(clazz)), null, null);
        }
    }

    /** Drops every table of the database. */
    public synchronized void dropDb() {
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (!name.startsWith("sqlite_") && !name.equals("android_metadata")) {
                    tables.add(name);
                }
            }
        } finally {
            cursor.close();
        }
        for (String name : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + quote(name));
        }
        checked.clear();
    }

    // Creates the class's table, or adds the columns that an existing table lacks.
    private String ensureTable(Class<?> clazz) {
        String name = tableName(clazz);
        if (checked.contains(name)) {
            return quote(name);
        }
        List<Field> fields = fields(clazz);
        if (fields.isEmpty()) {
            throw new IllegalArgumentException(clazz.getName() + " has no field to store");
        }
        Field idField = idField(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            sql.append(i > 0 ? ", " : "").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            if (f.equals(idField)) {
                sql.append(" PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        for (Field f : fields) {
            if (!columns.contains(f.getName())) {
                db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
            }
        }
        checked.add(name);
        return quote(name);
    }

    private boolean tableExists(String name) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{name});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    // The stored fields: the class's own first, then each superclass's, one per name.
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || !names.add(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field idField(Class<?> clazz) {
        Field byName = null;
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (byName == null && f.getName().equals("id")) {
                byName = f;
            }
        }
        return byName;
    }

    private static Field requireId(Class<?> clazz) {
        Field f = idField(clazz);
        if (f == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no @Id field");
        }
        return f;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static Object get(Field f, Object bean) {
        try {
            return f.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ContentValues values(Object bean, List<Field> fields, Field skip) {
        ContentValues cv = new ContentValues();
        for (Field f : fields) {
            if (f.equals(skip)) {
                continue;
            }
            String key = quote(f.getName());
            Object v = get(f, bean);
            if (v == null) {
                cv.putNull(key);
            } else if (v instanceof String) {
                cv.put(key, (String) v);
            } else if (v instanceof Boolean) {
                cv.put(key, (Boolean) v ? 1 : 0);
            } else if (v instanceof Integer || v instanceof Long) {
                cv.put(key, ((Number) v).longValue());
            } else {
                cv.put(key, ((Number) v).doubleValue());
            }
        }
        return cv;
    }

    private static <T> T read(Cursor cursor, Class<T> clazz) {
        try {
            Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            T bean = ctor.newInstance();
            for (Field f : fields(clazz)) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0 || (cursor.isNull(i) && f.getType().isPrimitive())) {
                    continue;
                }
                Class<?> t = f.getType();
                Object v;
                if (cursor.isNull(i)) {
                    v = null;
                } else if (t == String.class) {
                    v = cursor.getString(i);
                } else if (t == int.class || t == Integer.class) {
                    v = cursor.getInt(i);
                } else if (t == long.class || t == Long.class) {
                    v = cursor.getLong(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    v = cursor.getInt(i) != 0;
                } else if (t == double.class || t == Double.class) {
                    v = cursor.getDouble(i);
                } else {
                    v = cursor.getFloat(i);
                }
                f.set(bean, v);
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make " + clazz.getName(), e);
        }
    }
}
