/*
 * Lets a view placed in its own window be dragged around the screen and still handle taps. It
 * takes every touch away from its children. Once a drag passes the touch slop, it moves the window
 * through WindowManager.updateViewLayout. On a release without a drag, it finds the tapped child
 * itself by hit testing. The drag state in the public fields lasts for one gesture, from
 * ACTION_DOWN to ACTION_UP.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view shown in its own WindowManager window (LEFT|TOP gravity). Dragging moves the window; a
 * tap clicks the child under it that has a click listener, or else reports onClickViewListener.
 */
public class FloatView extends FrameLayout {
    public OnClickViewListener onClickViewListener;
    /**
     * Screen coordinates of the finger at ACTION_DOWN.
     */
    public float downX, downY;
    /**
     * Window position at ACTION_DOWN; drag offsets are added to it.
     */
    public int startX, startY;
    /**
     * Set once the finger has gone past the touch slop and kept for the rest of the gesture, so a
     * drag never ends as a click.
     */
    public boolean isMoved;

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event keeps children from consuming the touch, so a drag works anywhere on
        // the view; clicks are routed by clickableChildAt instead.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside a WindowManager window there is no window position to move, so the normal touch
        // handling applies.
        if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return super.onTouchEvent(event);
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the window moves under the finger, which
                // would shift view-relative coordinates.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                isMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: with a slop of 8 px, a move of (3, 4) is 5 px and is ignored, while (6,
                // 8) is 10 px and starts the drag, moving the window to startX + 6, startY + 8.
                if (!isMoved && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                isMoved = true;
                // Each time, the offset is measured from the down point rather than added per
                // event, so rounding errors do not build up.
                params.x = startX + (int) dx;
                params.y = startY + (int) dy;
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
                break;
            case MotionEvent.ACTION_UP:
                if (!isMoved) {
                    // These are view-local coordinates, which match the children's left and top.
                    View child = clickableChildAt(this, event.getX(), event.getY());
                    if (child != null) {
                        child.performClick();
                    } else if (onClickViewListener != null) {
                        onClickViewListener.onClickViewListener();
                    }
                }
                break;
        }
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true;
    }

    /** The topmost visible descendant at (x, y), in parent coordinates, with a click listener. */
    private View clickableChildAt(ViewGroup parent, float x, float y) {
        // Walks from the last child, which is drawn on top, so overlapping children resolve to the
        // visible one.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            // Right and bottom edges are exclusive.
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            // A clickable group is returned before its children are searched.
            if (child.hasOnClickListeners()) {
                return child;
            }
            if (child instanceof ViewGroup) {
                // The point is shifted into the child's own frame before searching inside it.
                View found = clickableChildAt((ViewGroup) child, x - child.getLeft(), y - child.getTop());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }

    public interface OnClickViewListener {
        void onClickViewListener();
    }
}
