/*
 * Read-only region record; id identifies the region and name is its displayed text.
 */
package com.garleria.base.entity;

/**
 * A region of api/System/getRegionList (a province, or a city of province pid).
 */
public class PlaceEntity {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
