// Replacement for ActiveAndroid (com.activeandroid) written for this project: UPDATE a model's table
// with the given SET and WHERE clauses; values are bound as parameters.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Update {
    private final Class<? extends Model> type;
    private String set;
    private String where;
    private final List<Object> setArgs = new ArrayList<>();
    private final List<Object> whereArgs = new ArrayList<>();

    public Update(Class<? extends Model> table) {
        type = table;
    }

    public Update set(String clause, Object... values) {
        set = clause;
        setArgs.addAll(Arrays.asList(values));
        return this;
    }

    public Update where(String clause, Object... values) {
        where = clause;
        whereArgs.addAll(Arrays.asList(values));
        return this;
    }

    public void execute() {
        List<Object> all = new ArrayList<>(setArgs);
        all.addAll(whereArgs);
        TableInfo.open(type).execSQL("UPDATE " + TableInfo.name(type) + " SET " + set
                + (where == null ? "" : " WHERE " + where), TableInfo.args(all));
    }
}
