// Stand-in for LitePal (org.litepal), written from this project's callers.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Tables;

import java.util.List;

/**
 * Entry point. Conditions are a WHERE clause followed by its bound arguments, e.g.
 * {@code "taskId = ?", "12"}.
 */
public class LitePal {

    /** Opens "litepal.db" of the given context; a second call closes and reopens it. */
    public static void initialize(Context context) {
        Tables.open(context.getApplicationContext());
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.find(modelClass);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.delete(modelClass, conditions);
    }
}
