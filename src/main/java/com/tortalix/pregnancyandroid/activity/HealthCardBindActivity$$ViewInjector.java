/*
 * Binds HealthCardBindActivity's views. inject stores the title text, the right icon and the bind
 * link on the target, and wires four click targets to four separate no-argument handlers, so none
 * of them needs the clicked view. reset clears the three stored fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class HealthCardBindActivity$$ViewInjector<T extends HealthCardBindActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from source, so
        // all four ids must be in the layout. castView checks each stored view against its field
        // type.
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.iv_action_right, "field 'ivActionRight' and method 'onClickRight'");
        target.ivActionRight = (ImageView) finder.castView(view, R.id.iv_action_right, "field 'ivActionRight'");
        // A debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
        // quick double tap starts the notification screen only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickRight();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClickBind'");
        target.tvBind = (TextView) finder.castView(view, R.id.tv_bind, "field 'tvBind'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickBind();
                    }
                });
        // The back area and the apply link are click-only, so they get no field and leave nothing
        // to clear in reset.
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickBack();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_apply, "method 'onClickApply'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickApply();
                    }
                });
    }

    @Override public void reset(T target) {
        target.tvActionTitle = null;
        target.ivActionRight = null;
        target.tvBind = null;
    }
}
