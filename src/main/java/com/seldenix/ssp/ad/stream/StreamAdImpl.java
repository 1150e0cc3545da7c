/*
 * Concrete stream ad that reports the alliance platform type and uses the base cleanup on destroy.
 */
package com.seldenix.ssp.ad.stream;

import com.seldenix.ssp.ad.cache.AdPlatformType;

public class StreamAdImpl extends StreamAdBase {

    @Override
    public String currentAdPlatformType() {
        return AdPlatformType.ALLIANCE;
    }


    @Override
    public void destroy()
    {
        super.destroy();
    }
}
