// Stand-in for LitePal (org.litepal), written from this project's callers.
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

/** A query built by {@link LitePal#where}. */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.find(modelClass, conditions);
    }
}
