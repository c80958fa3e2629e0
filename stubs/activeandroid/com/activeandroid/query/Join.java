package com.activeandroid.query;

/**
 * Stand-in for ActiveAndroid's Join: the join condition of an INNER JOIN.
 */
public final class Join {
    private final From from;

    Join(From from) {
        this.from = from;
    }

    public From on(String on) {
        return from.append(" ON " + on);
    }
}
