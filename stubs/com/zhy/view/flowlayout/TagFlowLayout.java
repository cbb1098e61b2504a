// Replacement for hongyang's FlowLayout (com.zhy.view.flowlayout) written for this project: a FlowLayout of the adapter's tags; a tap toggles a tag (up to maxSelectCount, -1 for any number)
// and reports the selected positions. A selected tag is shown selected and checked.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Wraps each adapter view in a TagView box, added in position order so that a child's index is its
 * position. setAdapter links the adapter back, so the adapter's setSelectedList rebuilds every box
 * and replaces the selection with the pre-checked set. With a limit of one, a tap moves the
 * selection to the tapped tag; when any other limit is reached, a tap does nothing.
 */
public class TagFlowLayout extends FlowLayout {
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new TreeSet<>();
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView box = new TagView(getContext());
            if (tag.getLayoutParams() != null) {
                box.setLayoutParams(new MarginLayoutParams(tag.getLayoutParams()));
            }
            box.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(box);
            if (adapter.preChecked.contains(i)) {
                selected.add(i);
                box.setSelected(true);
            }
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
        }
    }

    private void toggle(View box, int position) {
        if (selected.remove(position)) {
            box.setSelected(false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            getChildAt(selected.iterator().next()).setSelected(false);
            selected.clear();
            selected.add(position);
            box.setSelected(true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
            box.setSelected(true);
        } else {
            return;
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(getSelectedList());
        }
    }

    /** Holds one tag; being selected it also reports state_checked, for checked-state drawables. */
    static class TagView extends FrameLayout {
        TagView(Context context) {
            super(context);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            refreshDrawableState();
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return isSelected() ? mergeDrawableStates(state, CHECKED) : state;
        }
    }
}
