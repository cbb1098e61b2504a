// Replacement for ActiveAndroid (com.activeandroid) written for this project: opens the app's SQLite
// database and wraps its transactions.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    static SQLiteDatabase db;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
        TableInfo.created.clear();
    }

    public static void beginTransaction() {
        TableInfo.db().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        TableInfo.db().setTransactionSuccessful();
    }

    public static void endTransaction() {
        TableInfo.db().endTransaction();
    }
}
