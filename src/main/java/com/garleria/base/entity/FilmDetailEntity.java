/*
 * Holds only the VideoEntity items of one film list.
 */
package com.garleria.base.entity;

import java.util.List;

/**
 * A film list with its videos.
 */
public class FilmDetailEntity {
    public List<VideoEntity> list;
}
