package com.activeandroid.util;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

/**
 * Stand-in for ActiveAndroid's SQLiteUtils: runs a statement and reads its rows as objects of the type.
 */
public final class SQLiteUtils {
    private SQLiteUtils() {
    }

    public static <T extends Model> List<T> rawQuery(Class<? extends Model> type, String sql, String[] selectionArgs) {
        return Model.load(type, ActiveAndroid.getDatabase().rawQuery(sql, selectionArgs));
    }
}
