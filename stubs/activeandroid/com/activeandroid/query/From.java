package com.activeandroid.query;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's From: builds the rest of a SELECT or DELETE; where clauses join with AND.
 */
public final class From {
    private final Class<? extends Model> type;
    private final boolean select;
    private final StringBuilder sql;
    private final List<String> where = new ArrayList<>();
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private String limit;

    From(Class<? extends Model> type, String verb, boolean select) {
        this.type = type;
        this.select = select;
        this.sql = new StringBuilder(verb).append(Model.tableName(type));
    }

    From append(String part) {
        sql.append(part);
        return this;
    }

    /**
     * Only INNER JOIN is offered; ActiveAndroid also has other joins, group by, having and offset.
     */
    public Join innerJoin(Class<? extends Model> table) {
        append(" INNER JOIN " + Model.tableName(table));
        return new Join(this);
    }

    public From where(String clause, Object... clauseArgs) {
        where.add("(" + clause + ")");
        for (Object arg : clauseArgs) {
            args.add(String.valueOf(arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    private String toSql() {
        StringBuilder full = new StringBuilder(sql);
        if (!where.isEmpty()) {
            full.append(" WHERE ").append(TextUtils.join(" AND ", where));
        }
        if (orderBy != null) {
            full.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            full.append(" LIMIT ").append(limit);
        }
        return full.toString();
    }

    /**
     * A SELECT gives its rows as objects of the from class; a DELETE runs and gives null.
     */
    public <T extends Model> List<T> execute() {
        String[] selectionArgs = args.toArray(new String[0]);
        if (!select) {
            ActiveAndroid.getDatabase().execSQL(toSql(), selectionArgs);
            return null;
        }
        return Model.load(type, ActiveAndroid.getDatabase().rawQuery(toSql(), selectionArgs));
    }

    /**
     * The first row, or null when there is none.
     */
    public <T extends Model> T executeSingle() {
        limit(1);
        List<T> entities = execute();
        return entities.isEmpty() ? null : entities.get(0);
    }
}
