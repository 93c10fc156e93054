// Stand-in for the ActiveAndroid ORM: its database and table mapping, on android.database.sqlite.
// One database per process, opened by com.activeandroid.app.Application; its name is the
// manifest <meta-data android:name="AA_DB_NAME"> of the application if present, else
// "Application.db". A Model class maps to the table of its @Table name (else its simple class
// name) with an "Id INTEGER PRIMARY KEY AUTOINCREMENT" column and one column per @Column field
// (String, int/Integer, long/Long, short, boolean/Boolean as 0/1, Date as epoch ms,
// double/float). The table is created, and missing columns added, on use.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Database {

    public static final String DEFAULT_NAME = "Application.db";
    public static final String ID_COLUMN = "Id";

    private static SQLiteDatabase database;

    private Database() {
    }

    public static synchronized void open(Context context) {
        String name = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                name = info.metaData.getString("AA_DB_NAME");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String path = context.getDatabasePath(name == null ? DEFAULT_NAME : name).getPath();
        if (database != null && database.isOpen() && database.getPath().equals(path)) {
            return;
        }
        // The AA_DB_VERSION meta-data that ActiveAndroid reads is ignored here, so this stub has
        // no database version, no onUpgrade and no migration scripts.
        database = context.openOrCreateDatabase(name == null ? DEFAULT_NAME : name, Context.MODE_PRIVATE, null);
    }

    public static synchronized SQLiteDatabase get() {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid database not open: the Application must extend com.activeandroid.app.Application");
        }
        return database;
    }

    public static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    /** Column name -> field of every @Column field of the class and its superclasses, the Id column excluded. */
    static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> columns = new LinkedHashMap<String, Field>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = column.name().length() > 0 ? column.name() : field.getName();
                if (!ID_COLUMN.equalsIgnoreCase(name) && !columns.containsKey(name)) {
                    field.setAccessible(true);
                    columns.put(name, field);
                }
            }
        }
        return columns;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /** Creates the table of the class if needed and adds the columns it lacks. */
    public static void ensureTable(Class<?> type) {
        SQLiteDatabase db = get();
        String table = tableName(type);
        Map<String, Field> columns = columns(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (")
                .append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            sql.append(", ").append(quote(column.getKey())).append(' ').append(sqlType(column.getValue().getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        // Columns that the table lacks are added on the fly here, whereas ActiveAndroid creates
        // its model tables when the database is created and changes them only through migration
        // scripts.
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            if (!existing.contains(column.getKey().toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(column.getKey()) + ' '
                        + sqlType(column.getValue().getType()));
            }
        }
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** A where/set argument as SQLite binds it: Date as epoch ms, Boolean as 1/0. */
    public static Object toSql(Object value) {
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }

    public static void execute(String sql, Object[] args) {
        Object[] bound = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            bound[i] = toSql(args[i]);
        }
        get().execSQL(sql, bound);
    }

    /** Runs a query with typed arguments (rawQuery would bind them all as text). */
    public static <T extends Model> List<T> query(Class<T> type, String sql, Object[] args) {
        final Object[] bound = args;
        Cursor cursor = get().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bind(query, bound);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
        try {
            List<T> result = new ArrayList<T>();
            Map<String, Field> columns = columns(type);
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            int idIndex = cursor.getColumnIndex(ID_COLUMN);
            while (cursor.moveToNext()) {
                // Each row gives a new instance here, while ActiveAndroid hands back the cached
                // object when a model with that id is loaded already.
                T model = constructor.newInstance();
                if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                    model.setId(cursor.getLong(idIndex));
                }
                for (Map.Entry<String, Field> column : columns.entrySet()) {
                    int index = cursor.getColumnIndex(column.getKey());
                    if (index >= 0) {
                        column.getValue().set(model, read(cursor, index, column.getValue().getType()));
                    }
                }
                result.add(model);
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot fill " + type.getName(), e);
        } finally {
            cursor.close();
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        boolean isNull = cursor.isNull(index);
        if (type == int.class) {
            return cursor.getInt(index);
        }
        if (type == long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class) {
            return cursor.getShort(index);
        }
        if (type == boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == double.class) {
            return cursor.getDouble(index);
        }
        if (type == float.class) {
            return cursor.getFloat(index);
        }
        if (isNull) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        // Enum and Model-reference fields end in this exception, while ActiveAndroid reads an enum
        // back by its name and a reference by the row id stored in the column.
        throw new IllegalStateException("unsupported column type " + type.getName());
    }

    /** Binds arguments by type (Date as epoch ms, Boolean as 1/0, null as NULL). */
    static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object value = toSql(args[i]);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Double || value instanceof Float) {
                program.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) value);
            } else {
                // A Model-typed field value is bound as its toString text here, where
                // ActiveAndroid stores the referenced model's id.
                program.bindString(i + 1, value.toString());
            }
        }
    }

    /** Writes the model's columns: updates its row if it has one, else inserts one; returns the row id. */
    static long write(Model model, Long id) {
        Class<?> type = model.getClass();
        ensureTable(type);
        List<String> names = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>();
        try {
            for (Map.Entry<String, Field> column : columns(type).entrySet()) {
                names.add(quote(column.getKey()));
                values.add(column.getValue().get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = quote(tableName(type));
        SQLiteDatabase db = get();
        if (id != null && !names.isEmpty()) {
            StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
            for (int i = 0; i < names.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(names.get(i)).append("=?");
            }
            sql.append(" WHERE ").append(ID_COLUMN).append("=?");
            List<Object> args = new ArrayList<Object>(values);
            args.add(id);
            SQLiteStatement update = db.compileStatement(sql.toString());
            try {
                bind(update, args.toArray());
                if (update.executeUpdateDelete() > 0) {
                    return id;
                }
            } finally {
                update.close();
            }
        }
        // If the update above matched no row, the model is inserted under its own id;
        // ActiveAndroid's save only updates a model that has an id and never falls back to an
        // insert.
        if (id != null) {
            names.add(ID_COLUMN);
            values.add(id);
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(table);
        if (names.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            sql.append(" (");
            for (int i = 0; i < names.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(names.get(i));
            }
            sql.append(") VALUES (");
            for (int i = 0; i < names.size(); i++) {
                sql.append(i == 0 ? "?" : ", ?");
            }
            sql.append(')');
        }
        SQLiteStatement insert = db.compileStatement(sql.toString());
        try {
            bind(insert, values.toArray());
            return insert.executeInsert();
        } finally {
            insert.close();
        }
    }
}
