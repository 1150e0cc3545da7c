package com.garleria.base.entity;

/**
 * A film list with its videos; only the type is used so far.
 */
public class FilmDetailEntity {
}
