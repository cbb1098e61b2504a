// Replacement for ActiveAndroid (com.activeandroid) written for this project: SELECT * FROM a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table, false);
    }
}
