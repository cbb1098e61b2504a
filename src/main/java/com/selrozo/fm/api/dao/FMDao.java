package com.selrozo.fm.api.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selrozo.fm.api.FMClient;
import com.selrozo.fm.api.db.FMSQLiteOpenHelper;
import com.selrozo.fm.api.entity.FM;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The local "fm" table: one row a FM record, columns named as FM's fields.
 */
public class FMDao {

    private static FMDao instance;
    private final SQLiteDatabase db;

    private FMDao() {
        db = new FMSQLiteOpenHelper(FMClient.getContext(), FMSQLiteOpenHelper.DB_NAME, null,
                FMSQLiteOpenHelper.DB_VERSION).getWritableDatabase();
    }

    public static synchronized FMDao getInstance() {
        if (instance == null) {
            instance = new FMDao();
        }
        return instance;
    }

    public Long insert(FM fm) {
        return db.insert(FMSQLiteOpenHelper.DB_NAME, null, values(fm));
    }

    public void update(FM fm) {
        db.update(FMSQLiteOpenHelper.DB_NAME, values(fm), "_id=?", new String[]{String.valueOf(fm._id)});
    }

    public FM query(Long serverId) {
        List<FM> list = query("select * from fm where id=?", new String[]{String.valueOf(serverId)});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<FM> query(String sql, String[] args) {
        List<FM> list = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                FM fm = new FM();
                for (Field f : FM.class.getFields()) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    f.set(fm, t == String.class ? c.getString(i) : t == Long.class ? (Object) c.getLong(i) : (Object) c.getInt(i));
                }
                list.add(fm);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    private static ContentValues values(FM fm) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : FM.class.getFields()) {
                Object v = f.get(fm);
                if (f.getName().equals("_id") && v == null) continue;
                cv.put(f.getName(), v == null ? null : v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }
}
