// Stand-in for GSYVideoPlayer, written from this project's callers.
package com.shuyu.gsyvideoplayer.model;

/** A player option (IJK category, name, value), kept as text. */
public class VideoOptionModel {
    private final int mCategory;
    private final String mName;
    private final String mValue;

    public VideoOptionModel(int category, String name, int value) {
        this(category, name, String.valueOf(value));
    }

    public VideoOptionModel(int category, String name, String value) {
        mCategory = category;
        mName = name;
        mValue = value;
    }

    public int getCategory() {
        return mCategory;
    }

    public String getName() {
        return mName;
    }

    public String getValueString() {
        return mValue;
    }
}
