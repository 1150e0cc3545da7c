// Stand-in for DanmakuFlameMaster (master.flame.danmaku, 0.9.25 API), written from this project's callers.
package master.flame.danmaku.danmaku.model;

/** One danmaku item: text shown from its time on. */
public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int textColor;
    /** In px, before the context's scale. */
    public float textSize = -1;
    public int padding;
    public byte priority;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
