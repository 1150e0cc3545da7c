// Stand-in for DanmakuFlameMaster (master.flame.danmaku, 0.9.25 API), written from this project's callers.
package master.flame.danmaku.danmaku.model;

/** The play clock of a DanmakuView, in milliseconds. */
public class DanmakuTimer {

    public long currMillisecond;

    /** Sets the clock and returns how far it moved. */
    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
