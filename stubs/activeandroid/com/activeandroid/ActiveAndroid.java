package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for ActiveAndroid (not served by any registry): opens the app's SQLite database and, when
 * it is created, runs the SQL files assets/migrations/1.sql, 2.sql, ... in that order.
 */
public final class ActiveAndroid {
    private static final String DATABASE_NAME = "Application.db";
    private static volatile SQLiteDatabase database;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        final Context appContext = context.getApplicationContext();
        // Here the version is fixed at 1, onUpgrade is empty and tables come only from the
        // scripts, whereas ActiveAndroid reads the version from the manifest, creates model tables
        // itself and migrates on upgrade.
        database = new SQLiteOpenHelper(appContext, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                runMigrations(appContext, db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    private static void runMigrations(Context context, SQLiteDatabase db) {
        try {
            int count = context.getAssets().list("migrations").length;
            for (int version = 1; version <= count; version++) {
                try (InputStream in = context.getAssets().open("migrations/" + version + ".sql")) {
                    String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    for (String statement : script.split(";")) {
                        if (!statement.trim().isEmpty()) {
                            db.execSQL(statement);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the database migrations", e);
        }
    }
}
