package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's Update and its Set: UPDATE table SET ... WHERE ..., with bound arguments.
 */
public final class Update {
    private final Class<? extends Model> type;
    private String set;
    private String where;
    private final List<Object> args = new ArrayList<>();

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    /**
     * ActiveAndroid's set returns a separate Set object; here the same Update carries on.
     */
    public Update set(String set, Object... setArgs) {
        this.set = set;
        Collections.addAll(args, setArgs);
        return this;
    }

    public Update where(String where, Object... whereArgs) {
        this.where = where;
        Collections.addAll(args, whereArgs);
        return this;
    }

    public void execute() {
        String sql = "UPDATE " + Model.tableName(type) + " SET " + set + (where == null ? "" : " WHERE " + where);
        ActiveAndroid.getDatabase().execSQL(sql, args.toArray());
    }
}
