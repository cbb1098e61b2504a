/*
 * Wires FamilyTreeActivity's views and click handlers from a view source. inject stores the title
 * and right-hand text views and routes the back and save areas to onClickBack and onClickSave. It
 * sends a click on any of the nine image views to the shared onClick along with the clicked view,
 * then collects the image and label views into the ivs and tvs lists. reset drops those field
 * references.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class FamilyTreeActivity$$ViewInjector<T extends FamilyTreeActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView throws if the id is not in the source, and its description text
        // names the field or method in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight'");
        target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
        view = (View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        // The debouncing listener ignores a click that arrives too soon after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
        // Save uses the same debouncing, so a quick double tap starts only one upload task.
        view = (View) finder.findRequiredView(source, R.id.ll_action_right, "method 'onClickSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSave();
            }
        });
        // Each of iv1 to iv9 hands the clicked view itself to onClick, which finds the slot from
        // that view's position in ivs; the same nine views are looked up again below to build the
        // list.
        view = (View) finder.findRequiredView(source, R.id.iv1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv6, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv7, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv8, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv9, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The list keeps iv1 to iv9 in this order. That order ties list index 0 to 8 to the
        // activity's request-code arrays, its getter order in init and its setter order in
        // onClickSave, so reordering here shifts which photo lands in which slot.
        target.ivs = ButterKnife.Finder.listOf((ImageView) finder.findRequiredView(source, R.id.iv1, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv2, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv3, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv4, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv5, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv6, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv7, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv8, "field 'ivs'"), (ImageView) finder.findRequiredView(source, R.id.iv9, "field 'ivs'"));
        // The labels tv1 to tv9 are listed in the same order, so tvs.get(i) is the label the
        // activity hides once ivs.get(i) shows a picture.
        target.tvs = ButterKnife.Finder.listOf((TextView) finder.findRequiredView(source, R.id.tv1, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv2, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv3, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv4, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv5, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv6, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv7, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv8, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.tv9, "field 'tvs'"));
    }

    /**
     * Clears only the field references; the click listeners attached in inject stay on the views.
     */
    @Override
    public void reset(T target) {
        target.tvActionTitle = null;
        target.tvActionRight = null;
        target.ivs = null;
        target.tvs = null;
    }

}
