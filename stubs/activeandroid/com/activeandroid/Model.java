package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's Model: each field annotated with {@link Column} is a column of the
 * class's {@link Table}.
 */
public abstract class Model {

    /**
     * Writes every column of this object as one row; a row with the same unique key is replaced.
     */
    public void save() {
        // Unlike ActiveAndroid's save, this has no Id and returns nothing. It stores each value as
        // text and replaces a row whose unique key matches.
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getAnnotation(Column.class).name(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        ActiveAndroid.getDatabase().insertWithOnConflict(tableName(getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static String tableName(Class<? extends Model> type) {
        return type.getAnnotation(Table.class).name();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Makes one object of the type for each row of the cursor, filling the columns that the cursor holds.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> load(Class<? extends Model> type, Cursor cursor) {
        List<T> entities = new ArrayList<>();
        try {
            List<Field> fields = columns(type);
            while (cursor.moveToNext()) {
                T entity = (T) type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    if (field.getType() == int.class) {
                        field.setInt(entity, cursor.getInt(index));
                    } else if (field.getType() == long.class) {
                        field.setLong(entity, cursor.getLong(index));
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                entities.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return entities;
    }
}
