// Replacement for ActiveAndroid (com.activeandroid) written for this project: base of the stored
// models; save inserts or replaces the row, delete removes it.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    public final Long save() {
        SQLiteDatabase db = TableInfo.open(getClass());
        try {
            ContentValues cv = TableInfo.values(this);
            if (mId != null) {
                cv.put("Id", mId);
            }
            long id = db.insertWithOnConflict(TableInfo.name(getClass()), null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            if (id != -1) {
                mId = id;
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return mId;
    }

    public final void delete() {
        if (mId != null) {
            TableInfo.open(getClass()).delete(TableInfo.name(getClass()), "Id=?", new String[]{mId.toString()});
        }
    }
}
