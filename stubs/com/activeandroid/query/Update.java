// Stand-in for the ActiveAndroid ORM: start of an update, new Update(C).set(sql, args).where(sql, args).execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Update {

    private final Class<? extends Model> table;

    public Update(Class<? extends Model> table) {
        this.table = table;
    }

    public Set set(String assignments, Object... args) {
        return new Set(table, assignments, args);
    }
}
