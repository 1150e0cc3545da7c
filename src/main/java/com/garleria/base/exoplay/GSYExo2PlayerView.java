/*
 * Extends StandardGSYVideoPlayer to play one entry from a list of GSYVideoModel. setUp(list,
 * position) stores the list and the index, then calls the parent's single-url setUp with that
 * model's url and title. setExoCache must be called before setUp, because the flag is read at that
 * moment.
 */
package com.garleria.base.exoplay;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The Exo player view: plays one entry of a list of videos. The Exo cache flag applies to the next
 * setUp; the override extension is the stream type for kernels that pick the source by it.
 */
public class GSYExo2PlayerView extends StandardGSYVideoPlayer {
    /**
     * setUp stores the caller's list by reference, so later changes to that list show up here.
     */
    public List<GSYVideoModel> mUriList = new ArrayList<>();
    public int mPlayPosition;
    public String mOverrideExtension;
    public boolean mExoCache;

    public GSYExo2PlayerView(Context context) {
        super(context);
    }

    public GSYExo2PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<GSYVideoModel> url, int position) {
        mUriList = url;
        mPlayPosition = position;
        // position must be a valid index; an out-of-range value, or any position on an empty list,
        // makes get throw IndexOutOfBoundsException.
        GSYVideoModel model = url.get(position);
        return setUp(model.getUrl(), mExoCache, model.getTitle());
    }

    public void setOverrideExtension(String overrideExtension) {
        mOverrideExtension = overrideExtension;
    }

    public void setExoCache(boolean exoCache) {
        mExoCache = exoCache;
    }

    /** Lays the picture out again after GSYVideoType's show type changed. */
    public void resolveVideoTypeUI() {
        // requestLayout re-measures the view and invalidate redraws it, so a changed show type
        // takes effect without calling setUp again.
        requestLayout();
        invalidate();
    }
}
