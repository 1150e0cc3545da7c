/*
 * Generic message envelope whose payload type is set by the list that holds it.
 */
package com.garleria.base.entity;

/**
 * One message {"id":n,"data":T}. isNew is a local unread flag; messages are equal when their ids
 * are.
 */
public class MessageRoot<T> {
    public int id;
    public T data;
    public boolean isNew;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean equals(Object o) {
        // Only id counts, so a re-fetched copy matches a held one whatever its data or isNew;
        // hashCode returns the id to stay consistent.
        return o instanceof MessageRoot && ((MessageRoot<?>) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
