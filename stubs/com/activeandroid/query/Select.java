// Stand-in for the ActiveAndroid ORM: start of a query, new Select().from(C).where(...).orderBy(...).execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
