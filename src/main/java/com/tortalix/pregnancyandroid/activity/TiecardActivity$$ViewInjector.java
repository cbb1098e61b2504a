/*
 * Binds the eleven view fields of TiecardActivity to required ids in the layout source, casting
 * each view to the field's declared type. The code-request button, the save button and the back
 * area also get debouncing click listeners that call onClickGet, onClickSubmit and onClickBack.
 * reset nulls the field references so the activity keeps no views after teardown, while the
 * listeners stay set on the views themselves.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class TiecardActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.TiecardActivity>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails through the finder if the id is absent. castView fails if the
        // view cannot be assigned to the field type, and the quoted field name appears in the
        // message.
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.sjh, "field 'sjh'");
        target.sjh = finder.castView(view, R.id.sjh, "field 'sjh'");
        view = finder.findRequiredView(source, R.id.sfzh, "field 'sfzh'");
        target.sfzh = finder.castView(view, R.id.sfzh, "field 'sfzh'");
        view = finder.findRequiredView(source, R.id.blh, "field 'blh'");
        target.blh = finder.castView(view, R.id.blh, "field 'blh'");
        view = finder.findRequiredView(source, R.id.klx, "field 'klx'");
        target.klx = finder.castView(view, R.id.klx, "field 'klx'");
        view = finder.findRequiredView(source, R.id.kh, "field 'kh'");
        target.kh = finder.castView(view, R.id.kh, "field 'kh'");
        view = finder.findRequiredView(source, R.id.zjjz, "field 'zjjz'");
        target.zjjz = finder.castView(view, R.id.zjjz, "field 'zjjz'");
        view = finder.findRequiredView(source, R.id.yzm, "field 'yzm'");
        target.yzm = finder.castView(view, R.id.yzm, "field 'yzm'");
        // yzmhq is both a field and a click target, so the same found view is first cast into the
        // field and then given the listener.
        view = finder.findRequiredView(source, R.id.yzmhq, "field 'yzmhq' and method 'onClickGet'");
        target.yzmhq = finder.castView(view, R.id.yzmhq, "field 'yzmhq'");
        // Debouncing drops rapid repeat taps, so a quick double tap does not reach onClickGet
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGet();
            }
        });
        view = finder.findRequiredView(source, R.id.savebutton, "field 'saveButton' and method 'onClickSubmit'");
        target.saveButton = finder.castView(view, R.id.savebutton, "field 'saveButton'");
        // The same filtering on save keeps a double tap from calling onClickSubmit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    /**
     * Clears all eleven bound fields, but leaves every listener attached.
     */
    @Override public void reset(T target) {
        target.tvActionTitle = null;
        target.name = null;
        target.sjh = null;
        target.sfzh = null;
        target.blh = null;
        target.klx = null;
        target.kh = null;
        target.zjjz = null;
        target.yzm = null;
        target.yzmhq = null;
        target.saveButton = null;
    }
}
