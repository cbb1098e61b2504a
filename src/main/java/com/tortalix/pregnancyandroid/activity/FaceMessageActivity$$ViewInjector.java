/*
 * Binds FaceMessageActivity's title text view and back-area click from a view source, and reset
 * drops the stored title reference again.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class FaceMessageActivity$$ViewInjector<T extends FaceMessageActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the source, and the quoted text names the
        // failing binding in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
				target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        // The debouncing listener ignores a click that follows too quickly after one it has just
        // handled, so a fast double tap closes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void reset(T target) {
				target.tvActionTitle = null;
    }

}
