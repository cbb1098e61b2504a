// Replacement for ActiveAndroid (com.activeandroid) written for this project: the FROM part of a
// Select or Delete; where-values are bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From<T extends Model> {
    private final Class<T> type;
    private final boolean delete;
    private String where;
    private final List<Object> args = new ArrayList<>();
    private String orderBy;

    From(Class<T> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From<T> where(String clause, Object... values) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        args.addAll(Arrays.asList(values));
        return this;
    }

    public From<T> orderBy(String order) {
        orderBy = order;
        return this;
    }

    /** The matching rows for a Select; for a Delete, removes them and returns an empty list. */
    public List<T> execute() {
        return run(null);
    }

    public T executeSingle() {
        List<T> list = run("1");
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> run(String limit) {
        SQLiteDatabase db = TableInfo.open(type);
        List<T> list = new ArrayList<>();
        if (delete) {
            db.delete(TableInfo.name(type), where, TableInfo.args(args));
            return list;
        }
        Cursor c = db.query(TableInfo.name(type), null, where, TableInfo.args(args), null, null, orderBy, limit);
        try {
            while (c.moveToNext()) {
                list.add(TableInfo.load(type, c));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
