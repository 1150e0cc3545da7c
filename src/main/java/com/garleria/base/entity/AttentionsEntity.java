/*
 * Plain data holder for a notice: a title, content text, an href, and start and end times stored
 * as ints, each reachable as a public field or through its setter and getter.
 */
package com.garleria.base.entity;

public class AttentionsEntity {
    public String title;

    public String content;

    public String href;

    /**
     * start_time and end_time have no unit and no ordering check, so end_time may be set below
     * start_time.
     */
    public int start_time;

    public int end_time;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getHref() {
        return href;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getEnd_time() {
        return end_time;
    }
}
