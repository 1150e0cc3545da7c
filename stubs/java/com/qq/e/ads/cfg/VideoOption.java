// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's callers.
package com.qq.e.ads.cfg;

/** Video playback options; the stand-in's placeholder ads play no video. */
public class VideoOption {

    public static class Builder {
        /**
         * Both settings are dropped here, and build always returns an empty option, unlike the
         * real builder.
         */
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
