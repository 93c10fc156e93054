// Stand-in for the ActiveAndroid ORM: the table part of a select or delete; where-arguments are
// bound as SQL parameters.
package com.activeandroid.query;

import com.activeandroid.Database;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {

    private final Class<? extends Model> table;
    private final boolean delete;
    private String where;
    private final List<Object> arguments = new ArrayList<Object>();
    private String orderBy;

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        arguments.addAll(Arrays.asList(args));
        return this;
    }

    public From orderBy(String order) {
        orderBy = order;
        return this;
    }

    private String sql() {
        StringBuilder sql = new StringBuilder(delete ? "DELETE FROM " : "SELECT * FROM ")
                .append('"').append(Database.tableName(table).replace("\"", "\"\"")).append('"');
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && !delete) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.toString();
    }

    /** The matching records (select), or an empty list after deleting them (delete). */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        Database.ensureTable(table);
        // A delete gives an empty list in this stub, while ActiveAndroid's From.execute returns
        // null after a delete.
        if (delete) {
            Database.execute(sql(), arguments.toArray());
            return new ArrayList<T>();
        }
        return (List<T>) Database.query(table, sql(), arguments.toArray());
    }
}
