/*
 * Creates the local SQLite schema for monitoring records. Android's SQLiteOpenHelper calls
 * onCreate once, when the database file is first made, and calls onUpgrade when a constructor is
 * given a version higher than the stored one. The single table's columns match the fields of the
 * FM entity one to one.
 */
package com.selrozo.fm.api.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FMSQLiteOpenHelper extends SQLiteOpenHelper {

    public static final int DB_VERSION = 1;
    /**
     * Used as the table name in onCreate. The database file name comes from the constructor's name
     * argument, not from this constant.
     */
    public static final String DB_NAME = "fm";

    public FMSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public FMSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // _id is the local autoincrement row key and is kept apart from id, which is a separate
        // plain integer column.
        db.execSQL("create table " + DB_NAME + "(" +
                "_id integer primary key autoincrement," +
                "id integer," +
                "createDate text," +
                "lastModify text," +
                "activity integer," +
                "memberID integer," +
                "monitorDate text," +
                "duration integer," +
                "averageHeart integer," +
                "totalMove integer," +
                "gestationweek integer," +
                "gestationDay integer," +
                "dataUrl text," +
                "soundUrl text," +
                "dataSize integer," +
                "soundSize integer," +

                "deviceSN text," +
                "dataPath text," +
                "soundPath text)");
    }

    /**
     * This method is empty, so raising the version leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
