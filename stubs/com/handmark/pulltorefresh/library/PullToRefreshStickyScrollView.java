// Replacement for the PullToRefreshStickyScrollView that sat beside the PullToRefresh library
// (com.handmark.pulltorefresh) written for this project: pull-to-refresh around a StickyScrollView, as the
// library's PullToRefreshScrollView does around a ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshStickyScrollView extends PullToRefreshBase<StickyScrollView> {

    public PullToRefreshStickyScrollView(Context context) {
        super(context);
    }

    public PullToRefreshStickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected StickyScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // This stub always builds the over-scroll-aware view, unlike the library's
        // PullToRefreshScrollView, which uses its over-scroll subclass only on API 9 and later and
        // a plain ScrollView below that.
        StickyScrollView view = new InternalStickyScrollView(context, attrs);
        view.setId(R.id.scrollview);
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        return child != null && mRefreshableView.getScrollY() >= child.getHeight() - getHeight();
    }

    /** Hands over-scroll at either end to the pull gesture. */
    final class InternalStickyScrollView extends StickyScrollView {
        InternalStickyScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
            View child = getChildAt(0);
            int range = child == null ? 0 : Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            OverscrollHelper.overScrollBy(PullToRefreshStickyScrollView.this, deltaX, scrollX, deltaY, scrollY, range, isTouchEvent);
            return result;
        }
    }
}
