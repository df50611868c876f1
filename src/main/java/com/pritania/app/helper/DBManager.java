/*
 * Opens pritania.db through a SQLiteOpenHelper; on the first open, onCreate makes the setting
 * table and its default row, and the writable database is kept in db for subclasses.
 */
package com.pritania.app.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's local settings database. The setting table holds one row, created with the
 * defaults (Chinese, CNY) the first time the database is made.
 */
public class DBManager {
    private static final String DB_NAME = "pritania.db";
    private static final int DB_VERSION = 1;

    protected SQLiteDatabase db;

    public DBManager(Context context) {
        // The application context is preferred when there is one, so the helper does not hold the
        // screen passed in; getWritableDatabase runs here on the calling thread and creates the
        // file on first use.
        db = new OpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getWritableDatabase();
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table setting (Rate real, Exchange real, Language text, PriceVersion integer,"
                    + " Currency text, CurrencyText text, LanguageText text)");
            // Values bind in column order: Rate and Exchange 1, PriceVersion 0.
            db.execSQL("insert into setting (Rate, Exchange, Language, PriceVersion, Currency, CurrencyText, LanguageText)"
                    + " values (?, ?, ?, ?, ?, ?, ?)", new Object[]{1f, 1f, "Chinese", 0, "CNY", "人民币", "中文"});
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
