// Stand-in for DanmakuFlameMaster (master.flame.danmaku, 0.9.25 API), written from this project's callers.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

/** Display settings of a DanmakuView; the view reads them on every frame. */
public class DanmakuContext {

    /** Multiplies how long a scrolling item takes to cross: larger is slower. */
    public float scrollSpeedFactor = 1.0f;
    /** Multiplies each item's text size. */
    public float scaleTextSize = 1.0f;
    /** 0 (clear) to 1 (opaque). */
    public float transparency = 1.0f;
    /** IDisplayer style: 2 = stroked text, its first value the stroke width. */
    public int danmakuStyle = -1;
    public float[] danmakuStyleValues = new float[0];
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private Map<Integer, Integer> maximumLines = new HashMap<>();
    private Map<Integer, Boolean> overlappingEnable = new HashMap<>();
    private boolean duplicateMergingEnabled;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setScrollSpeedFactor(float p) {
        scrollSpeedFactor = p;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float p) {
        transparency = p;
        return this;
    }

    /** Lines per danmaku type; a type without an entry has no limit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines = pairs == null ? new HashMap<>() : pairs;
        return this;
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values;
        return this;
    }

    /** When on, an item whose text is already pending is dropped. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        duplicateMergingEnabled = enable;
        return this;
    }

    public DanmakuContext setScaleTextSize(float p) {
        scaleTextSize = p;
        return this;
    }

    /** true for a type means its items never overlap: one that finds no free line is dropped. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingEnable = pairs == null ? new HashMap<>() : pairs;
        return this;
    }

    public Map<Integer, Integer> getMaximumLinesPairs() {
        return maximumLines;
    }

    public Map<Integer, Boolean> getOverlappingEnablePairs() {
        return overlappingEnable;
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMergingEnabled;
    }
}
