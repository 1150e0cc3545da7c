// Stand-in for DanmakuFlameMaster (master.flame.danmaku, 0.9.25 API), written from this project's callers.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Holds the callback a DanmakuView reports to. */
public class DrawHandler {

    public interface Callback {
        /** The parser's items are loaded; start() may be called. */
        void prepared();

        /** Once per drawn frame. */
        void updateTimer(DanmakuTimer timer);

        /** An item appears on screen for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** The last pending item has left the screen. */
        void drawingFinished();
    }
}
