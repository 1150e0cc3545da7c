/*
 * A stream ad handle that exposes the view to embed in the host layout, plus a setter for its
 * interaction listener.
 */
package com.seldenix.ssp.ad.api.stream;

import android.view.View;

import com.seldenix.ssp.ad.api.BaseAllianceAd;

public interface SAStreamAd extends BaseAllianceAd {
    View getStreamView();

    void setStreamAdInteractionListener(SAStreamAdInteractionListener listener);
}
