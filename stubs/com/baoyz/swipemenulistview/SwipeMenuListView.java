// Replacement for baoyz SwipeMenuListView (com.baoyz.swipemenulistview) written for this project: a ListView whose rows slide left under a horizontal swipe to show the menu the creator made;
// a tap on a menu item calls the OnMenuItemClickListener with the row position and item index, and the
// row closes unless the listener returns true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private final int touchSlop;
    private Row touchRow;
    private Row openRow;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean swiping;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int pos = pointToPosition((int) downX, (int) downY);
                View v = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
                touchRow = v instanceof Row ? (Row) v : null;
                if (openRow != null && openRow != touchRow) {
                    openRow.setOffset(0);
                    openRow = null;
                }
                startOffset = touchRow == null ? 0 : touchRow.offset;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!swiping && touchRow != null && touchRow.menuWidth > 0
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // The list stops treating this touch as a tap or a scroll.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (onSwipeListener != null) {
                onSwipeListener.onSwipeStart(touchRow.position);
            }
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            touchRow.setOffset(startOffset - (ev.getX() - downX));
            return true;
        }
        if (swiping && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            swiping = false;
            // Release snaps the row fully open when it is past half the menu width, else shut,
            // with no animation; the library scrolls it there smoothly.
            boolean open = touchRow.offset > touchRow.menuWidth / 2f;
            touchRow.setOffset(open ? touchRow.menuWidth : 0);
            openRow = open ? touchRow : null;
            if (onSwipeListener != null) {
                onSwipeListener.onSwipeEnd(touchRow.position);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A list row: the menu buttons at the end, under the adapter's view. */
    private class Row extends FrameLayout {
        final SwipeMenu menu;
        final LinearLayout menuView;
        View content;
        int position;
        int menuWidth;
        float offset;

        Row(final SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                // Each button shows only the item's title; the library's menu view can also show
                // an item's icon.
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                button.setBackground(item.background);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = onMenuItemClickListener != null
                                && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) {
                            setOffset(0);
                            if (openRow == Row.this) {
                                openRow = null;
                            }
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
            addView(menuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                        lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            }
        }

        void setOffset(float x) {
            offset = Math.max(0, Math.min(menuWidth, x));
            content.setTranslationX(-offset);
            menuView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row;
            if (convertView instanceof Row) {
                row = (Row) convertView;
            } else {
                // Unlike the library's adapter, no view type is set on the menu before the creator
                // fills it, so the creator cannot tell row kinds apart.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new Row(menu);
            }
            row.position = position;
            row.setContent(inner.getView(position, row.content, row));
            row.setOffset(0);
            if (openRow == row) {
                openRow = null;
            }
            return row;
        }
    }
}
