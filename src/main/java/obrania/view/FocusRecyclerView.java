/*
 * A RecyclerView that draws its focused child after all the others and ignores key-down events
 * that come faster than a set interval.
 */
package obrania.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FocusRecyclerView extends RecyclerView {
    /**
     * Index of the focused child among the attached children, recomputed on each drawing-order
     * call.
     */
    private int position = 0;
    long mOldTime = 0;
    long mTimeStamp = 280;

    public FocusRecyclerView(Context context) {
        super(context);
        init();
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Turning clipping off lets children draw past the list's bounds and padding. Enabling
        // custom drawing order makes the framework ask getChildDrawingOrder.
        setClipChildren(false);
        setClipToPadding(false);
        setChildrenDrawingOrderEnabled(true);
    }

    // Draws the focused child last so it stays on top of its neighbours.
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusView = getFocusedChild();
        if (focusView == null) {
            return i;
        }
        // Subtracting the first attached child's position turns the adapter position into a child
        // index.
        this.position = getChildAdapterPosition(focusView) - getFirstVisiblePosition();
        if (this.position < 0) {
            return i;
        }
        // Swaps the focused child with the last slot. With 5 children and focus at index 1, the
        // order for i = 0..4 is 0, 4, 2, 3, 1. An index past the end is clamped, so the last slot
        // draws itself.
        if (i == childCount - 1) {
            if (this.position > i) {
                this.position = i;
            }
            return this.position;
        } else if (i == this.position) {
            return childCount - 1;
        }
        return i;
    }

    /**
     * Returns 0 when no children are attached, and otherwise the layout position of the first
     * attached child.
     */
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildLayoutPosition(getChildAt(0));
    }

    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // Asks for a redraw whenever a child scrolls into view, so the drawing order is recomputed
        // for the new focus.
        postInvalidate();
        return super.requestChildRectangleOnScreen(child, rect, immediate);
    }

    /**
     * With the default of 280, a second key-down 200 ms after the first is swallowed and one 290
     * ms after it passes. A value of 0 drops only key-downs within the same millisecond.
     */
    public void setKeyScrollTime(long time) {
        this.mTimeStamp = time;
    }

    // Swallows key-down events arriving faster than mTimeStamp milliseconds apart.
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - this.mOldTime <= this.mTimeStamp) {
                return true;
            }
            // The timer restarts only on an accepted key-down, so the interval is measured from
            // the last press let through. Key-up and other actions always pass.
            this.mOldTime = currentTime;
        }
        return super.dispatchKeyEvent(event);
    }
}
