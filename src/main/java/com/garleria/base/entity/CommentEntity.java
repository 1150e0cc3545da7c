/*
 * A comment's id and text, with public fields and getters only.
 */
package com.garleria.base.entity;

/**
 * A video comment.
 */
public class CommentEntity {
    public int comment_id;
    public String comment_content;

    public int getComment_id() {
        return comment_id;
    }

    public String getComment_content() {
        return comment_content;
    }
}
