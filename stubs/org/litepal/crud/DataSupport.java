// Stand-in for LitePal's DataSupport: a small ORM over SQLite, a table per model class, a column per simple field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Model classes extend this. Each non-static, non-transient field of a simple type (String, Date,
 * primitives and their boxes) is a column named like the field; other fields are not stored. The
 * row key is the column "baseobjid", so a model field named id keeps its own value. Tables and
 * missing columns are created on first use. Conditions are SQL with "?" and their values follow as
 * parameters; SQLite matches column names case-insensitively.
 */
public class DataSupport {
    private static final String TAG = "LitePal";
    /**
     * Real LitePal keys each row by a column named id, to which a model's own id field maps; here
     * the key has this separate name.
     */
    private static final String KEY = "baseobjid";
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<Class<?>, List<Field>>();
    private static final Set<String> TABLES = new HashSet<String>();
    private static SQLiteDatabase sTablesDb;

    /** Row key once saved or read, 0 before. Transient: not part of JSON or serialized forms. */
    private transient long baseObjId;

    // ---------------------------------------------------------------- instance operations

    /** Inserts a new row, or rewrites this object's row once it has one. False on failure. */
    public synchronized boolean save() {
        try {
            List<Field> fields = fields(getClass());
            Object[] args = new Object[fields.size() + (baseObjId > 0 ? 1 : 0)];
            StringBuilder cols = new StringBuilder();
            for (int i = 0; i < fields.size(); i++) {
                args[i] = toSql(fields.get(i).get(this));
                cols.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName()));
                cols.append(baseObjId > 0 ? " = ?" : "");
            }
            if (baseObjId > 0) {
                args[fields.size()] = baseObjId;
                exec(getClass(), "UPDATE " + table(getClass()) + " SET " + cols + " WHERE " + KEY + " = ?", args, false);
                return true;
            }
            long id = exec(getClass(), "INSERT INTO " + table(getClass()) + (fields.isEmpty() ? " DEFAULT VALUES"
                    : " (" + cols + ") VALUES (" + marks(fields.size()) + ")"), args, true);
            baseObjId = Math.max(id, 0);
            return id > 0;
        } catch (Exception e) {
            Log.e(TAG, "save " + getClass().getSimpleName(), e);
            return false;
        }
    }

    /** Deletes this object's row, if it has one; returns the rows deleted. */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int n = delete(getClass(), baseObjId);
        baseObjId = 0;
        return n;
    }

    /** Writes the fields that hold a non-default value (not null, 0 or false) into every matching row. */
    public synchronized int updateAll(String... conditions) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object v = toSql(f.get(this));
                if (v != null && !(v instanceof Number && ((Number) v).doubleValue() == 0)) {
                    putValue(values, f.getName(), v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return updateAll(getClass(), values, conditions);
    }

    // ---------------------------------------------------------------- static operations

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int count(Class<?> modelClass) {
        Cursor c = db(modelClass).rawQuery("SELECT COUNT(*) FROM " + table(modelClass), null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public static int delete(Class<?> modelClass, long id) {
        return (int) exec(modelClass, "DELETE FROM " + table(modelClass) + " WHERE " + KEY + " = ?", new Object[]{id}, false);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return (int) exec(modelClass, "DELETE FROM " + table(modelClass) + whereSql(conditions), whereArgs(conditions), false);
    }

    /** Sets the given columns in every row matching the conditions (all rows without any). */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        if (values == null || values.size() == 0) {
            return 0;
        }
        StringBuilder set = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        for (Map.Entry<String, Object> e : values.valueSet()) {
            set.append(args.isEmpty() ? "" : ", ").append(quote(e.getKey())).append(" = ?");
            args.add(toSql(e.getValue()));
        }
        for (Object a : whereArgs(conditions)) {
            args.add(a);
        }
        return (int) exec(modelClass, "UPDATE " + table(modelClass) + " SET " + set + whereSql(conditions), args.toArray(), false);
    }

    public static <T extends DataSupport> void saveAll(Collection<T> models) {
        if (models == null) {
            return;
        }
        // Each model is saved on its own, and a failing one only returns false; real LitePal's
        // saveAll runs the whole batch in one transaction and throws when a save fails.
        for (T model : models) {
            model.save();
        }
    }

    // ---------------------------------------------------------------- plumbing

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        String sql = "SELECT * FROM " + table(modelClass) + whereSql(conditions)
                + " ORDER BY " + (orderBy == null ? KEY : orderBy) + (limit == null ? "" : " LIMIT " + limit);
        Object[] args = whereArgs(conditions);
        String[] sargs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            sargs[i] = String.valueOf(args[i]);
        }
        ArrayList<T> result = new ArrayList<T>();
        Cursor c = db(modelClass).rawQuery(sql, sargs);
        try {
            Map<String, Field> byName = new HashMap<String, Field>();
            for (Field f : fields(modelClass)) {
                byName.put(f.getName().toLowerCase(), f);
            }
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T obj = ctor.newInstance();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    String col = c.getColumnName(i).toLowerCase();
                    if (KEY.equals(col)) {
                        ((DataSupport) obj).baseObjId = c.getLong(i);
                    } else if (byName.containsKey(col)) {
                        readColumn(c, i, byName.get(col), obj);
                    }
                }
                result.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return result;
    }

    private static void readColumn(Cursor c, int i, Field f, Object obj) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(obj, null);
            }
            return;
        }
        if (t == String.class) f.set(obj, c.getString(i));
        else if (t == int.class || t == Integer.class) f.set(obj, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(obj, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(obj, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(obj, (byte) c.getInt(i));
        else if (t == boolean.class || t == Boolean.class) f.set(obj, c.getInt(i) != 0);
        else if (t == float.class || t == Float.class) f.set(obj, c.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(obj, c.getDouble(i));
        else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            if (!s.isEmpty()) f.set(obj, s.charAt(0));
        } else if (t == Date.class) f.set(obj, new Date(c.getLong(i)));
    }

    /** Runs one statement with bound values; returns the new row key for inserts, else the rows changed. */
    private static long exec(Class<?> modelClass, String sql, Object[] args, boolean insert) {
        SQLiteStatement st = db(modelClass).compileStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                Object a = args[i];
                if (a == null) st.bindNull(i + 1);
                else if (a instanceof Double || a instanceof Float) st.bindDouble(i + 1, ((Number) a).doubleValue());
                else if (a instanceof Number) st.bindLong(i + 1, ((Number) a).longValue());
                else st.bindString(i + 1, a.toString());
            }
            return insert ? st.executeInsert() : st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    /** The database, with the model's table and columns in place. */
    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        if (db != sTablesDb) {
            TABLES.clear();
            sTablesDb = db;
        }
        String name = modelClass.getSimpleName();
        if (TABLES.add(name)) {
            // Tables appear on first use with only the key column and then gain a column for each
            // new field, never losing one; real LitePal builds its tables from the classes listed
            // in litepal.xml and, on a version upgrade, also drops columns whose fields are gone.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(name) + " (" + KEY + " INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> have = new HashSet<String>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null);
            try {
                while (c.moveToNext()) {
                    have.add(c.getString(c.getColumnIndex("name")).toLowerCase());
                }
            } finally {
                c.close();
            }
            for (Field f : fields(modelClass)) {
                if (!have.contains(f.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    /** Stored fields of a model class and its superclasses up to DataSupport, one per name ignoring case. */
    private static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> list = FIELDS.get(modelClass);
        if (list == null) {
            list = new ArrayList<Field>();
            Set<String> names = new HashSet<String>();
            for (Class<?> k = modelClass; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || sqlType(f.getType()) == null || KEY.equalsIgnoreCase(f.getName())
                            || !names.add(f.getName().toLowerCase())) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(modelClass, list);
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t.isPrimitive() || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Boolean.class || t == Date.class) return "INTEGER";
        // Any other field type, such as another model or a list of them, gets no column here,
        // whereas real LitePal stores such associations through foreign key columns or join
        // tables.
        return null;
    }

    private static Object toSql(Object v) {
        if (v instanceof Boolean) return ((Boolean) v) ? 1L : 0L;
        if (v instanceof Date) return ((Date) v).getTime();
        if (v instanceof Character) return v.toString();
        return v;
    }

    private static void putValue(ContentValues values, String key, Object v) {
        if (v instanceof Long) values.put(key, (Long) v);
        else if (v instanceof Integer) values.put(key, (Integer) v);
        else if (v instanceof Short) values.put(key, (Short) v);
        else if (v instanceof Byte) values.put(key, (Byte) v);
        else if (v instanceof Float) values.put(key, (Float) v);
        else if (v instanceof Double) values.put(key, (Double) v);
        else values.put(key, v.toString());
    }

    private static String whereSql(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null ? "" : " WHERE " + conditions[0];
    }

    private static Object[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return new Object[0];
        }
        Object[] args = new Object[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private static String table(Class<?> modelClass) {
        return quote(modelClass.getSimpleName());
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static String marks(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.toString();
    }
}
