/*
 * A message payload. getTitle returns title as it is, while getContent falls back through three
 * fields.
 */
package com.garleria.base.entity;

/**
 * Payload of a system or feedback message; a feedback has content, or title and digest, or a
 * report_title.
 */
public class DataDTO {
    public String title;
    public String content;
    public String digest;
    public String report_title;

    public String getTitle() {
        return title;
    }

    /** The text to show: content, else digest, else report_title. */
    public String getContent() {
        // Example: content null and digest "abc" give "abc"; when all three are null, the result
        // is null.
        return content != null ? content : digest != null ? digest : report_title;
    }
}
