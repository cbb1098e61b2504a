// Replacement for loopeer CardStackView (com.loopeer.cardstack) written for this project: cards stacked top to bottom, each later card overlapping the one before it; a tap on a card
// expands it to fill the view (the other cards move off, or numBottomShow of them stay along the bottom),
// a tap on the expanded card or clearSelectPosition stacks them again. The stack scrolls when taller
// than the view.
package com.loopeer.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardStackView extends ViewGroup {
    private StackAdapter adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    private int selectPosition = -1;
    private int numBottomShow = 3;
    private int duration = 400;
    private ItemExpendListener itemExpendListener;
    private final int overlap;
    private final int bottomGap;
    private final int touchSlop;
    private int[] oldTops;
    private int contentHeight;
    private float downY;
    private float lastY;

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public abstract void onItemExpand(boolean b);
    }

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float dp = getResources().getDisplayMetrics().density;
        // Overlap, bottom gap, duration and numBottomShow come only from fixed values and setters,
        // and the attrs argument goes unread; the library's CardStackView also reads them from XML
        // attributes.
        overlap = (int) (80 * dp);
        bottomGap = (int) (10 * dp);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItemExpendListener(ItemExpendListener listener) {
        itemExpendListener = listener;
    }

    public void setNumBottomShow(int n) {
        numBottomShow = n;
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public boolean isExpending() {
        return selectPosition != -1;
    }

    /** Makes, binds and adds every card at once, all collapsed. */
    @SuppressWarnings("unchecked")
    public void setAdapter(StackAdapter stackAdapter) {
        adapter = stackAdapter;
        removeAllViews();
        holders.clear();
        selectPosition = -1;
        scrollTo(0, 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            ViewHolder holder = adapter.onCreateView(this, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holder.onItemExpand(false);
            holders.add(holder);
            addView(holder.itemView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position == selectPosition ? -1 : position);
                }
            });
        }
    }

    public void clearSelectPosition() {
        select(-1);
    }

    private void select(int position) {
        if (position == selectPosition) {
            return;
        }
        oldTops = new int[getChildCount()];
        for (int i = 0; i < oldTops.length; i++) {
            oldTops[i] = getChildAt(i).getTop() - getScrollY();
        }
        if (selectPosition != -1) {
            holders.get(selectPosition).onItemExpand(false);
        }
        boolean wasExpanded = selectPosition != -1;
        selectPosition = position;
        scrollTo(0, 0);
        if (position != -1) {
            holders.get(position).onItemExpand(true);
        }
        if (itemExpendListener != null && wasExpanded != (position != -1)) {
            itemExpendListener.onItemExpend(position != -1);
        }
        requestLayout();
    }

    private int shownBelow() {
        return Math.min(numBottomShow, getChildCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        contentHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == selectPosition) {
                int h = height - getPaddingTop() - getPaddingBottom() - shownBelow() * bottomGap;
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
            } else {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                contentHeight += i == getChildCount() - 1 ? child.getMeasuredHeight() : Math.min(overlap, child.getMeasuredHeight());
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = resolveSize(contentHeight, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int others = getChildCount() - 1;
        int k = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int y;
            if (selectPosition == -1) {
                y = top;
                top += Math.min(overlap, child.getMeasuredHeight());
                child.setVisibility(VISIBLE);
            } else if (i == selectPosition) {
                y = getPaddingTop();
                child.setVisibility(VISIBLE);
            } else {
                // The last shownBelow() of the other cards peek out along the bottom.
                int slot = k++ - (others - shownBelow());
                if (slot >= 0) {
                    y = b - t - getPaddingBottom() - (shownBelow() - slot) * bottomGap;
                    child.setVisibility(VISIBLE);
                } else {
                    y = b - t;
                    child.setVisibility(INVISIBLE);
                }
            }
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            if (oldTops != null && i < oldTops.length) {
                child.setTranslationY(oldTops[i] - y);
                child.animate().translationY(0).setDuration(duration).start();
            }
        }
        oldTops = null;
    }

    private int maxScroll() {
        return selectPosition == -1 ? Math.max(0, contentHeight - getHeight()) : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && maxScroll() > 0 && Math.abs(ev.getY() - downY) > touchSlop;
    }

    /**
     * Scrolls only while the finger drags, clamped to 0..maxScroll(); nothing flings on release,
     * unlike the library's CardStackView, which flings with an OverScroller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int y = (int) (getScrollY() + lastY - ev.getY());
            scrollTo(0, Math.max(0, Math.min(maxScroll(), y)));
        }
        lastY = ev.getY();
        return maxScroll() > 0 || super.onTouchEvent(ev);
    }
}
