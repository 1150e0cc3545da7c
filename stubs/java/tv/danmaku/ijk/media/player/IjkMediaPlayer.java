// Stand-in for GSYVideoPlayer, written from this project's callers.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

/** The IJK media player; the stand-in only keeps its options. */
public class IjkMediaPlayer {
    private final Map<String, String> mOptions = new HashMap<>();

    /**
     * Only stores it; IjkMediaPlayer passes options to its native player.
     */
    public void setOption(int category, String name, String value) {
        mOptions.put(category + ":" + name, value);
    }
}
