/*
 * Stores pushed notifications in one SQLite table and answers the inbox's questions about it. Rows
 * enter unread with show set to the text 'FALSE'. GetNoti counts those rows, and ReadAll turns
 * every row to 'TRUE'. getAllNoti returns rows newest first as NotificationVO objects, and the two
 * delete methods remove one row by id or every row. Each data method opens the database and closes
 * it before returning, so no handle is kept between calls.
 */
package com.dornenix.matsuniversity.notifications;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The notification inbox. A row's show is "FALSE" until the inbox has been opened. */
public class DbHandler extends SQLiteOpenHelper {

    public DbHandler(Context context) {
        super(context, "notifications.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is INTEGER PRIMARY KEY, an insert that leaves it out gets the next row
        // number, so id order is arrival order.
        db.execSQL("CREATE TABLE noti (id INTEGER PRIMARY KEY, title TEXT, des TEXT, date TEXT, action TEXT, img_url TEXT, show TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertNoti(String title, String des, String date, String action, String img_url) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.execSQL("INSERT INTO noti (title, des, date, action, img_url, show) VALUES (?, ?, ?, ?, ?, 'FALSE')",
                    new Object[]{title, des, date, action, img_url});
        }
    }

    public ArrayList<NotificationVO> getAllNoti() {
        ArrayList<NotificationVO> list = new ArrayList<>();
        // Column order here matches the NotificationVO constructor's parameters, and an empty
        // table yields an empty list.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery("SELECT id, title, des, date, action, img_url, show FROM noti ORDER BY id DESC", null)) {
            while (c.moveToNext()) {
                list.add(new NotificationVO(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
            }
        }
        return list;
    }

    public int GetNoti() {
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery("SELECT COUNT(*) FROM noti WHERE show = 'FALSE'", null)) {
            // COUNT(*) always returns one row, so the 0 fallback only covers a cursor that cannot
            // move.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void ReadAll() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.execSQL("UPDATE noti SET show = 'TRUE'");
        }
    }

    public void DeleteUser(int id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("noti", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public void DeleteAll() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("noti", null, null);
        }
    }
}
