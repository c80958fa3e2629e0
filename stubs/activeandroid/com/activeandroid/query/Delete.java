package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Stand-in for ActiveAndroid's Delete: DELETE of the rows that the where clauses of From pick.
 */
public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, "DELETE FROM ", false);
    }
}
