/*
 * Holds the interaction listener and the content View of a stream ad. setStreamView stores the
 * view that getStreamView later returns, and the listener is set through the SAStreamAd interface;
 * subclasses supply the platform type.
 */
package com.seldenix.ssp.ad.stream;

import android.view.View;

import com.seldenix.ssp.ad.api.stream.SAStreamAd;
import com.seldenix.ssp.ad.api.stream.SAStreamAdInteractionListener;
import com.seldenix.ssp.ad.core.AbstractAllianceAd;

public abstract class StreamAdBase extends AbstractAllianceAd implements SAStreamAd {

    public SAStreamAdInteractionListener interactionListener = null;
    /**
     * Null until setStreamView runs, so getStreamView returns null for an ad whose view was never
     * set.
     */
    public View streamView = null;

    public SAStreamAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void setStreamView(View streamView)
    {
        this.streamView = streamView;
    }

    @Override
    public View getStreamView() {
        return streamView;
    }

    @Override
    public void setStreamAdInteractionListener(SAStreamAdInteractionListener interactionListener)
    {
        this.interactionListener = interactionListener;
    }


}
