// Replacement for the StickyScrollView that sat beside the PullToRefresh library (com.handmark.pulltorefresh)
// written for this project: a ScrollView that reports its scroll position and touch down/up to Callbacks,
// so the screen can keep a header pinned at the top.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class StickyScrollView extends ScrollView {
    private Callbacks callbacks;

    public interface Callbacks {
        void onScrollchanged(int t);

        void onTouchUp();

        void onTouchDown();
    }

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollchanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callbacks.onTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    callbacks.onTouchUp();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
