/*
 * Draws a vertical picker of adapter texts and turns drags and flings into a pixel offset plus a
 * current index. While the finger is down, touch events feed scrollBy directly. On release, either
 * a Scroller fling or a short justify scroll takes over, and computeScroll replays the Scroller's
 * positions through the same scrollBy on each frame. The scrolling and justifying flags order the
 * phases: a fling ends in justify, and justify ends in finishScrolling, which zeroes the offset
 * and tells listeners.
 */
package com.tortalix.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.tortalix.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical scroll picker: the adapter's items in a column, the current one in the middle band.
 * Dragging or flinging moves the items; when the wheel comes to rest on an item, that item is the
 * current one and the scrolling listeners are told.
 */
public class WheelView extends View {
    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * Row pitch in pixels, 36 dp; with density 2 it is 72. Layout, drawing, the fling threshold
     * and the scroll steps all use this unit.
     */
    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    /**
     * Pixel shift of the rows from rest, positive downward; scrollBy keeps it within half an item
     * either side by moving currentItem instead.
     */
    private float offset;
    private float lastY;
    /**
     * Last Scroller position fed to scrollBy; each Scroller run starts at 0, so this is reset
     * before every fling or justify.
     */
    private int lastScrollY;
    private boolean scrolling;
    /**
     * True while the settling scroll runs, so computeScroll knows a finished Scroller means rest
     * rather than the end of a fling.
     */
    private boolean justifying;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
        scroller = new Scroller(context);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        int count = getCount();
        // Keeps the index valid for the new adapter: with 3 items an index of 7 becomes 2, and an
        // empty adapter gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps negatives too: with 5 items, -1 gives 4 and 7 gives 2. The offset and the
            // listeners are left untouched.
            index = (index % count + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for two item heights of width and room for visibleItems rows; resolveSize bends
        // both to the parent's limits.
        int width = resolveSize(itemHeight * 2, widthMeasureSpec);
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (count == 0) {
            return;
        }
        // One extra row each side, so rows sliding in from the edge are drawn: 5 visible items
        // give k from -3 to 3, seven rows.
        int half = visibleItems / 2 + 1;
        // ascent is negative, so this is negative and subtracting it lowers the baseline until the
        // text is centred on y.
        float textShift = (paint.descent() + paint.ascent()) / 2;
        for (int k = -half; k <= half; k++) {
            int index = currentItem + k;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight + offset;
            // Share of the way to the edge, capped at 1; alpha then falls from 255 in the middle
            // to 51 at the edge.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            // Colour is set before alpha because setColor also sets an opaque alpha.
            paint.setColor(k == 0 ? Color.BLACK : Color.DKGRAY);
            paint.setAlpha((int) (255 * (1 - distance * 0.8f)));
            canvas.drawText(adapter.getItemText(index).toString(), centerX, y - textShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Still consumes the event so the gesture stays with this view; scrollBy takes a modulo by
        // the count, so nothing scrolls when empty.
        if (!isEnabled() || getCount() == 0) {
            return true;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Grabbing the wheel stops any fling or settling scroll in place; the offset they
                // left is kept.
                scroller.forceFinished(true);
                justifying = false;
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down, which raises offset and steps toward
                // earlier items.
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (dy != 0) {
                    startScrolling();
                    scrollBy(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second. Above four item heights per second (288 with 72-px items) the
                // wheel flings; slower, it just settles. The tracker is dropped so computeScroll
                // stops skipping.
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                startScrolling();
                if (Math.abs(velocity) > itemHeight * 4) {
                    lastScrollY = 0;
                    // Scroller positions start at 0 and are bounded to a thousand items either
                    // way; computeScroll turns them into steps.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * 1000, itemHeight * 1000);
                    invalidate();
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Nothing to animate while idle, or while a finger holds the wheel, since tracker is
        // non-null then.
        if (!scrolling || tracker != null) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the change since the last frame is applied, because scrollBy is relative.
            scrollBy(y - lastScrollY);
            lastScrollY = y;
        }
        // A finished fling chains into justify, and a finished justify ends the gesture; otherwise
        // invalidate asks for another frame, which calls this again.
        if (scroller.isFinished()) {
            if (justifying) {
                finishScrolling();
            } else {
                justify();
            }
        } else {
            invalidate();
        }
    }

    /** Moves the items by dy pixels, stepping the current item as they pass the middle. */
    private void scrollBy(float dy) {
        int count = getCount();
        offset += dy;
        // With 72-px items, offset 30 plus dy 50 is 80, past 36, so the item before becomes
        // current and offset drops to 8. Without cycling, the first item pins offset at +36.
        while (offset > itemHeight / 2f) {
            if (!cyclic && currentItem == 0) {
                offset = itemHeight / 2f;
                break;
            }
            currentItem = (currentItem - 1 + count) % count;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2f) {
            if (!cyclic && currentItem == count - 1) {
                offset = -itemHeight / 2f;
                break;
            }
            currentItem = (currentItem + 1) % count;
            offset += itemHeight;
        }
        invalidate();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            // Iterates a copy, so a listener may add listeners during the call.
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Brings the current item back into the middle band. */
    private void justify() {
        justifying = true;
        lastScrollY = 0;
        // Under a pixel there is nothing to animate; otherwise the Scroller moves by -offset over
        // 200 ms, so an offset of 20 scrolls up by 20 to rest.
        if (Math.abs(offset) < 1) {
            finishScrolling();
        } else {
            scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
            invalidate();
        }
    }

    private void finishScrolling() {
        // Clears what rounding in justify left over, so the current item sits exactly in the band.
        offset = 0;
        justifying = false;
        scrolling = false;
        invalidate();
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }
}
