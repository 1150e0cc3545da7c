package com.garleria.base.entity;

/**
 * A film list (user-made video list); only the type is used so far.
 */
public class FilmListEntity {
}
