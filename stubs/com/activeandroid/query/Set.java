// Stand-in for the ActiveAndroid ORM: the SET and WHERE parts of an update; arguments are bound
// as SQL parameters.
package com.activeandroid.query;

import com.activeandroid.Database;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Set {

    private final Class<? extends Model> table;
    private final String assignments;
    private final List<Object> setArguments;
    private String where;
    private final List<Object> whereArguments = new ArrayList<Object>();

    Set(Class<? extends Model> table, String assignments, Object[] args) {
        this.table = table;
        this.assignments = assignments;
        this.setArguments = new ArrayList<Object>(Arrays.asList(args));
    }

    public Set where(String clause, Object... args) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        whereArguments.addAll(Arrays.asList(args));
        return this;
    }

    public void execute() {
        Database.ensureTable(table);
        StringBuilder sql = new StringBuilder("UPDATE \"").append(Database.tableName(table).replace("\"", "\"\""))
                .append("\" SET ").append(assignments);
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        List<Object> args = new ArrayList<Object>(setArguments);
        args.addAll(whereArguments);
        Database.execute(sql.toString(), args.toArray());
    }
}
