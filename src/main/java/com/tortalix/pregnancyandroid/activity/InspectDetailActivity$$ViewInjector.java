/*
 * Connects InspectDetailActivity to its layout for ButterKnife. inject walks the ids in order,
 * casts each found view into the matching activity field and attaches listeners that call the
 * activity's click and item-click handlers; two ids, the back container and btn_yycj, get only a
 * listener and no field. reset nulls the twelve fields but leaves the listeners on the views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class InspectDetailActivity$$ViewInjector<T extends InspectDetailActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error containing the description text when the id is
        // missing, so every id here must exist in the layout passed as source.
        view = (View) finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickRight'");
        target.tvActionRight = (TextView) finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onClickRight once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickRight();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_week_range, "field 'tvWeekRange'");
        target.tvWeekRange = (TextView) finder.castView(view, R.id.tv_week_range, "field 'tvWeekRange'");
        view = (View) finder.findRequiredView(source, R.id.tv_date_range, "field 'tvDateRange'");
        target.tvDateRange = (TextView) finder.castView(view, R.id.tv_date_range, "field 'tvDateRange'");
        view = (View) finder.findRequiredView(source, R.id.tv_inspect_items, "field 'tvInspectItems'");
        target.tvInspectItems = (TextView) finder.castView(view, R.id.tv_inspect_items, "field 'tvInspectItems'");
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClick'");
        target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        // vEmpty is kept as a plain View, so no castView step is needed.
        target.vEmpty = (View) finder.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tv_advice, "field 'tvAdvice'");
        target.tvAdvice = (TextView) finder.castView(view, R.id.tv_advice, "field 'tvAdvice'");
        view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = (TextView) finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // The field for btn_submit is a LinearLayout, and castView checks the found view against
        // that type.
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
        target.btnSubmit = (LinearLayout) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
        // The back container and btn_yycj are bound only for clicks; the activity keeps no field
        // for them.
        view = (View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_yycj, "method 'onClickYYCJ'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickYYCJ();
            }
        });
    }

    /**
     * Only fields are cleared; listeners set in inject still hold target until their views are
     * dropped.
     */
    public void reset(T target) {
        target.tvActionRight = null;
        target.tvActionTitle = null;
        target.tvTitle = null;
        target.tvWeekRange = null;
        target.tvDateRange = null;
        target.tvInspectItems = null;
        target.lv = null;
        target.vEmpty = null;
        target.tvAdvice = null;
        target.tvState = null;
        target.tvTime = null;
        target.btnSubmit = null;
    }
}
