/*
 * Generic page holder used as ListRoot<T>; list keeps one page of items, while count can be larger
 * than its size.
 */
package com.garleria.base.entity;

import java.util.List;

/**
 * Paged list reply: {"list":[...],"count":n}, where count is the total on the server.
 */
public class ListRoot<T> {
    public List<T> list;
    public int count;

    public List<T> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
