// Stand-in for the ActiveAndroid ORM: the base class of a stored record; its row id is the
// table's Id column (see Database for the mapping).
package com.activeandroid;

public abstract class Model {

    private Long mId;

    public Long getId() {
        return mId;
    }

    void setId(Long id) {
        mId = id;
    }

    /** Inserts the record (first save) or updates its row; returns the row id. */
    public final Long save() {
        mId = Database.write(this, mId);
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        Class<? extends Model> type = getClass();
        Database.ensureTable(type);
        Database.execute("DELETE FROM " + Database.quote(Database.tableName(type)) + " WHERE " + Database.ID_COLUMN + "=?",
                new Object[] { mId });
    }
}
