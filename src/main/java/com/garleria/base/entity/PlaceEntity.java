package com.garleria.base.entity;

/**
 * A region of api/System/getRegionList; only the type is used so far.
 */
public class PlaceEntity {
}
