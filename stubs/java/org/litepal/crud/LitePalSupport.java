// Stand-in for LitePal (org.litepal), written from this project's callers.
package org.litepal.crud;

import android.content.ContentValues;

import java.util.HashSet;
import java.util.Set;

/** Base of stored models; the row id is kept in the object. */
public class LitePalSupport {

    long baseObjId;
    private final Set<String> toDefault = new HashSet<>();

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts a new row, or updates this object's own row once it has one. */
    public boolean save() {
        ContentValues values = Tables.values(this);
        if (baseObjId > 0) {
            // An SQL error from update is thrown to the caller, whereas LitePal's save catches it
            // and returns false.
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

    /** Makes the next updateAll write this field even though it holds its default value. */
    public void setToDefault(String fieldName) {
        toDefault.add(fieldName);
    }

    /**
     * Writes this object's column values into every row matching the conditions. Like LitePal,
     * fields holding their type's default (null, 0, false) are left as stored unless named by
     * setToDefault.
     */
    public int updateAll(String... conditions) {
        String[] args = Tables.args(conditions);
        ContentValues values = Tables.values(this);
        for (String key : new HashSet<>(values.keySet())) {
            Object v = values.get(key);
            boolean isDefault = v == null || Boolean.FALSE.equals(v)
                    || (v instanceof Number && ((Number) v).doubleValue() == 0);
            if (isDefault && !toDefault.contains(key)) {
                values.remove(key);
            }
        }
        toDefault.clear();
        return Tables.db(getClass()).update(getClass().getSimpleName(), values,
                conditions.length > 0 ? conditions[0] : null, args);
    }
}
