// Stand-in for LitePal (org.litepal), written from this project's callers.
package org.litepal.crud;

import android.content.ContentValues;

/** Base of stored models; the row id is kept in the object. */
public class LitePalSupport {

    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts a new row, or updates this object's own row once it has one. */
    public boolean save() {
        ContentValues values = Tables.values(this);
        if (baseObjId > 0) {
            return Tables.db(getClass()).update(getClass().getSimpleName(), values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = Tables.db(getClass()).insert(getClass().getSimpleName(), null, values);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = Tables.delete(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return rows;
    }

    /** Writes this object's column values into every row matching the conditions. */
    public int updateAll(String... conditions) {
        String[] args = Tables.args(conditions);
        return Tables.db(getClass()).update(getClass().getSimpleName(), Tables.values(this),
                conditions.length > 0 ? conditions[0] : null, args);
    }
}
