/*
 * The host reads the pattern, style, images, logo and description, builds its own layout, and then
 * calls bindView with the container and the views that should count as clicks. AdPattern and
 * AdStyle wrap plain int codes, so callers compare their value field. The nullable getters can
 * return null, so check the image list, the logo and the description before use. The four-argument
 * bindView also takes a video listener, which the three-argument form omits.
 */
package com.seldenix.ssp.ad.api.unifiedfeed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.seldenix.ssp.ad.api.BaseAllianceAd;

import java.util.List;

/** A self-rendered feed ad: the host lays out its texts and images and binds its views. */
public interface SAUnifiedFeedAd extends BaseAllianceAd {

    /** What a tap does: 3 opens a landing page, 4 downloads an app (-1 otherwise). */
    final class AdPattern {
        public final int value;

        public AdPattern(int value) {
            this.value = value;
        }
    }

    /** Layout the template asks for: 10, 20 (image) or 40 (video). */
    final class AdStyle {
        public final int value;

        public AdStyle(int value) {
            this.value = value;
        }
    }

    ImageView getImageView(String url);

    AdPattern getAdPattern();

    View getAdView();

    AdStyle getAdStyle();

    @Nullable
    List<String> getAdImageList();

    @Nullable
    Bitmap getCustomAdLogo();

    @Nullable
    String getAdDesc();

    void bindView(ViewGroup container, List<View> clickViews, SAUnifiedFeedAdInteractionListener listener);

    void bindView(ViewGroup container, List<View> clickViews, SAUnifiedFeedAdInteractionListener listener,
                  SAUnifiedFeedAdVideoListener videoListener);
}
