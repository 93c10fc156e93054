// Stand-in for the ActiveAndroid ORM: start of a delete, new Delete().from(C).where(...).execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
