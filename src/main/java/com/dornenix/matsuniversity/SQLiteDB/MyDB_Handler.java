/*
 * Keeps an offline copy of portal responses in the SQLite table user_data, where each insert adds
 * a row and getData reads back only the newest one. Every method opens the database and closes it
 * again through try-with-resources, so no connection stays open between calls. The schema is at
 * version 1 and onUpgrade does nothing, so a version change would leave the table as it is.
 */
package com.dornenix.matsuniversity.SQLiteDB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Offline cache of the last "all data" response. Rows get id 1, 2, ... from the INTEGER PRIMARY
 * KEY, so after DeleteUser(1) on the single row the next insert is id 1 again.
 */
public class MyDB_Handler extends SQLiteOpenHelper {

    public MyDB_Handler(Context context) {
        super(context, "my_db.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so the insert leaves id out and
        // SQLite assigns it.
        db.execSQL("CREATE TABLE user_data (id INTEGER PRIMARY KEY, data TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertUserDetails(String data, String date) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.execSQL("INSERT INTO user_data (data, date) VALUES (?, ?)", new Object[]{data, date});
        }
    }

    public String getData() {
        // Highest id first, limit one: with rows 1, 2 and 3 it returns the data of row 3, and an
        // empty table gives null.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery("SELECT data FROM user_data ORDER BY id DESC LIMIT 1", null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void DeleteUser(int id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("user_data", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public void DeleteAll() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // A null where clause deletes every row.
            db.delete("user_data", null, null);
        }
    }
}
