/*
 * Built in one constructor call with all seven values; the JSON serializer writes each public
 * field under its own name, so renaming a field changes the body that is sent.
 */
package com.garleria.base.entity;

/**
 * JSON body sent to the third-party barrage server: video id (md5), author, time (s), text,
 * colour, type (position) and font size.
 */
public class ThreeSendBarrage {
    public String id;
    public String author;
    /**
     * A float, so the time is sent in seconds with fractions kept rather than cut to whole
     * seconds.
     */
    public float time;
    public String text;
    public String color;
    public String type;
    public String size;

    public ThreeSendBarrage(String id, String author, float time, String text, String color, String type, String size) {
        this.id = id;
        this.author = author;
        this.time = time;
        this.text = text;
        this.color = color;
        this.type = type;
        this.size = size;
    }
}
