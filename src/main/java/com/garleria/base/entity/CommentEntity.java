package com.garleria.base.entity;

/**
 * A video comment; only the type is used so far.
 */
public class CommentEntity {
}
