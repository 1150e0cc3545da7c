// Stand-in for DanmakuFlameMaster (master.flame.danmaku, 0.9.25 API), written from this project's callers.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Draws each item from its time on: scrolling items cross right to left in 3.8 s times the
 * context's scrollSpeedFactor, TYPE_FIX_TOP items stay centred for 3.8 s. Each item takes the
 * first free line, within the context's line limit.
 */
public class DanmakuView extends View {

    private static final long DURATION = 3800;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> lines = new HashMap<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean paused = true;
    private boolean shown = true;
    private boolean cleared;
    private boolean drawing;
    private long base;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (paused) {
                return;
            }
            timer.update(getCurrentTime());
            if (callback != null) {
                callback.updateTimer(timer);
            }
            invalidate();
            // Frames run on the main looper every 16 ms, so updateTimer and danmakuShown arrive on
            // the main thread; the library calls its callbacks from its own drawing thread.
            handler.postDelayed(this, 16);
        }
    };

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Loads the parser's items; the callback's prepared() follows on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        items.clear();
        lines.clear();
        // Items are read on the calling thread before prepare returns; the library's view loads
        // them on its drawing thread.
        items.addAll(parser.getDanmakus().getCollection());
        prepared = true;
        handler.post(() -> {
            if (prepared && callback != null) {
                callback.prepared();
            }
        });
    }

    /** Runs the clock from 0. */
    public void start() {
        paused = true;
        handler.removeCallbacks(frame);
        timer.update(0);
        resume();
    }

    public void pause() {
        if (!paused) {
            timer.update(getCurrentTime());
            paused = true;
            handler.removeCallbacks(frame);
        }
    }

    public void resume() {
        if (prepared && paused) {
            paused = false;
            base = SystemClock.uptimeMillis() - timer.currMillisecond;
            handler.post(frame);
        }
    }

    public void release() {
        prepared = false;
        paused = true;
        handler.removeCallbacksAndMessages(null);
        items.clear();
        lines.clear();
        invalidate();
    }

    /** Blanks the view until the next frame. */
    public void clear() {
        cleared = true;
        invalidate();
    }

    /** Drops the items whose time has come. */
    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        Iterator<BaseDanmaku> it = items.iterator();
        while (it.hasNext()) {
            BaseDanmaku d = it.next();
            if (d.getTime() <= now) {
                it.remove();
                lines.remove(d);
            }
        }
        invalidate();
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public long getCurrentTime() {
        return paused ? timer.currMillisecond : SystemClock.uptimeMillis() - base;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (config != null && config.isDuplicateMergingEnabled()) {
            for (BaseDanmaku d : items) {
                if (String.valueOf(d.text).equals(String.valueOf(item.text))) {
                    return;
                }
            }
        }
        items.add(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cleared) {
            cleared = false;
            return;
        }
        if (!prepared || config == null) {
            return;
        }
        long now = getCurrentTime();
        int width = getWidth();
        List<Float> tails = new ArrayList<>();
        List<BaseDanmaku> fresh = new ArrayList<>();
        Iterator<BaseDanmaku> it = items.iterator();
        while (it.hasNext()) {
            BaseDanmaku d = it.next();
            long elapsed = now - d.getTime();
            if (elapsed < 0) {
                continue;
            }
            if (elapsed > duration(d)) {
                it.remove();
                lines.remove(d);
                continue;
            }
            Integer line = lines.get(d);
            if (line == null) {
                fresh.add(d);
            } else {
                occupy(tails, line, right(d, now, width));
            }
        }
        for (BaseDanmaku d : fresh) {
            int line = freeLine(d, tails, width);
            if (line < 0) {
                items.remove(d);
                continue;
            }
            lines.put(d, line);
            occupy(tails, line, right(d, now, width));
            if (callback != null) {
                callback.danmakuShown(d);
            }
        }
        if (!items.isEmpty()) {
            drawing = true;
        } else if (drawing) {
            drawing = false;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
        if (!shown) {
            return;
        }
        for (Map.Entry<BaseDanmaku, Integer> e : lines.entrySet()) {
            BaseDanmaku d = e.getKey();
            float x = right(d, now, width) - d.padding - paint.measureText(String.valueOf(d.text));
            float y = e.getValue() * lineHeight(d) + d.padding - paint.ascent();
            int alpha = Math.round(Color.alpha(d.textColor) * config.transparency);
            String text = String.valueOf(d.text);
            // Only style 2 changes the drawing here; the library's shadow (1) and projection (3)
            // styles fall back to plain filled text in this stub.
            if (config.danmakuStyle == 2) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config.danmakuStyleValues.length > 0 ? config.danmakuStyleValues[0] : 3);
                paint.setColor(Color.BLACK);
                paint.setAlpha(alpha);
                canvas.drawText(text, x, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(d.textColor);
            paint.setAlpha(alpha);
            canvas.drawText(text, x, y, paint);
        }
    }

    private long duration(BaseDanmaku d) {
        return d.getType() == BaseDanmaku.TYPE_SCROLL_RL ? (long) (DURATION * config.scrollSpeedFactor) : DURATION;
    }

    /** Sets the paint's size for the item and returns its line height. */
    private float lineHeight(BaseDanmaku d) {
        paint.setTextSize((d.textSize > 0 ? d.textSize : 25) * config.scaleTextSize);
        return paint.getFontSpacing() + 2 * d.padding;
    }

    /** The item's right edge, padding included. */
    private float right(BaseDanmaku d, long now, int width) {
        lineHeight(d);
        float w = paint.measureText(String.valueOf(d.text)) + 2 * d.padding;
        // Every type except TYPE_SCROLL_RL is drawn as a still, centred item in the top lines, so
        // the library's bottom-fixed and left-to-right scrolling types are not placed as the
        // library places them.
        if (d.getType() != BaseDanmaku.TYPE_SCROLL_RL) {
            return (width + w) / 2;
        }
        return width + w - (now - d.getTime()) * (width + w) / duration(d);
    }

    private static void occupy(List<Float> tails, int line, float right) {
        while (tails.size() <= line) {
            tails.add(Float.NEGATIVE_INFINITY);
        }
        tails.set(line, Math.max(tails.get(line), right));
    }

    /** A scrolling item fits behind one that has fully entered; a fixed one needs an empty line. */
    private int freeLine(BaseDanmaku d, List<Float> tails, int width) {
        int count = Math.max(1, (int) (getHeight() / lineHeight(d)));
        Integer max = config.getMaximumLinesPairs().get(d.getType());
        if (max != null && max > 0) {
            count = Math.min(count, max);
        }
        int least = 0;
        for (int i = 0; i < count; i++) {
            float tail = i < tails.size() ? tails.get(i) : Float.NEGATIVE_INFINITY;
            if (tail == Float.NEGATIVE_INFINITY || d.getType() == BaseDanmaku.TYPE_SCROLL_RL && tail <= width) {
                return i;
            }
            if (tail < tails.get(least)) {
                least = i;
            }
        }
        return Boolean.TRUE.equals(config.getOverlappingEnablePairs().get(d.getType())) ? -1 : least;
    }
}
