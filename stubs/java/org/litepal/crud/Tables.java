// Stand-in for LitePal (org.litepal), written from this project's callers.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Internal: one table per model class (simple name) with an "id" key and a column for each
 * stored field (int, long, double, float, boolean, String or boxed) up to LitePalSupport.
 */
public final class Tables {

    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    private Tables() {
    }

    public static synchronized void open(Context c) {
        if (db != null) {
            db.close();
            db = null;
        }
        created.clear();
        context = c;
    }

    static synchronized SQLiteDatabase db(Class<?> model) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize was not called");
        }
        if (db == null) {
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        // A table that already exists is kept as it is, so a field added to the model later gets
        // no column: insert and update fail on it, and find leaves it at its default. LitePal adds
        // such columns when the database version in litepal.xml is raised.
        if (created.add(model)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(model.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(model)) {
                Class<?> t = f.getType();
                String type = t == String.class ? "TEXT"
                        : t == double.class || t == Double.class || t == float.class || t == Float.class
                        ? "REAL" : "INTEGER";
                sql.append(", ").append(f.getName()).append(' ').append(type);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static List<Field> fields(Class<?> model) {
        // Only these types get columns; LitePal also stores short, byte, char, Date and byte[]
        // fields, which are skipped here and so come back from find at their defaults.
        List<Class<?>> stored = Arrays.asList(int.class, Integer.class, long.class, Long.class,
                double.class, Double.class, float.class, Float.class, boolean.class, Boolean.class,
                String.class);
        List<Field> result = new ArrayList<>();
        for (Class<?> c = model; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && stored.contains(f.getType())
                        && (column == null || !column.ignore())) {
                    f.setAccessible(true);
                    result.add(f);
                }
            }
        }
        return result;
    }

    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v);
                } else if (v instanceof Integer) {
                    values.put(f.getName(), (Integer) v);
                } else if (v instanceof Long) {
                    values.put(f.getName(), (Long) v);
                } else if (v instanceof Double) {
                    values.put(f.getName(), (Double) v);
                } else if (v instanceof Float) {
                    values.put(f.getName(), (Float) v);
                } else {
                    values.put(f.getName(), (String) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    public static <T> List<T> find(Class<T> model, String... conditions) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db(model).query(model.getSimpleName(), null,
                conditions.length > 0 ? conditions[0] : null, args(conditions), null, null, "id")) {
            List<Field> fields = fields(model);
            while (cursor.moveToNext()) {
                T row = model.getDeclaredConstructor().newInstance();
                ((LitePalSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(row, cursor.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(row, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(row, cursor.getLong(i));
                    } else if (t == double.class || t == Double.class) {
                        f.set(row, cursor.getDouble(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(row, cursor.getFloat(i));
                    } else {
                        f.set(row, cursor.getInt(i) != 0);
                    }
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public static int delete(Class<?> model, String... conditions) {
        return db(model).delete(model.getSimpleName(), conditions.length > 0 ? conditions[0] : null,
                args(conditions));
    }
}
