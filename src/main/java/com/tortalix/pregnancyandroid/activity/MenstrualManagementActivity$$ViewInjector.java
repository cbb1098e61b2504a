/*
 * Binds the views of MenstrualManagementActivity's layout to its annotated fields and connects
 * clicks to its handler methods, using ButterKnife's Finder to look views up in the given source.
 * inject must run after the layout is in place and before any field is read, and reset clears the
 * references again. Each lookup passes a description naming the field and, where relevant, the
 * method, so a missing or wrongly typed view fails with a message that points at the member
 * needing it.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tortalix.pregnancyandroid.R;

public class MenstrualManagementActivity$$ViewInjector<T extends MenstrualManagementActivity> implements ButterKnife.Injector<T> {


    /**
     * Finder hides where views come from: an activity, a view or a dialog, passed as source.
     * findRequiredView fails rather than returning null when an id is absent, so every field
     * assigned here is non-null once inject returns.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        // castView checks the found view against the field's declared type. The same id and
        // description are passed, so a type mismatch names the field.
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");

        view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
        target.widget = (MaterialCalendarView) finder.castView(view, R.id.calendarView, "field 'widget'");

        view = finder.findRequiredView(source, R.id.tv_chances, "field 'tvChances'");
        target.tvChances = (TextView) finder.castView(view, R.id.tv_chances, "field 'tvChances'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");

        view = finder.findRequiredView(source, R.id.tv_record_detail, "field 'tvRecordDetail'");
        target.tvRecordDetail = (TextView) finder.castView(view, R.id.tv_record_detail, "field 'tvRecordDetail'");

        view = finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn'");
        target.rlBtn = (RelativeLayout) finder.castView(view, R.id.rl_btn, "field 'rlBtn'");

        view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
        target.llBtn = (LinearLayout) finder.castView(view, R.id.ll_btn, "field 'llBtn'");

        // This view is stored in tvStart and also given a listener, so its description names both
        // the field and the method.
        view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClickStart'");
        target.tvStart = (TextView) finder.castView(view, R.id.tv_start, "field 'tvStart'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls onClickStart once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStart();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClickFinish'");
        target.tvFinish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFinish();
            }
        });

        view = finder.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onClickRecord'");
        target.rlRecord = (RelativeLayout) finder.castView(view, R.id.rl_record, "field 'rlRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRecord();
            }
        });

        // The back area is needed only for its click, so no field is assigned. The lookup still
        // fails if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_test_paper_ovu, "method 'onClickTestPaperOvu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTestPaperOvu();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_test_paper_preg, "method 'onClickTestPaperPreg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTestPaperPreg();
            }
        });
    }

    /**
     * Clears all eleven view fields so the target no longer holds the views. The listeners set in
     * inject stay attached to the views themselves.
     */
    @Override
    public void reset(T target) {

        target.tvActionTitle = null;
        target.widget = null;
        target.tvChances = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvRecordDetail = null;
        target.rlBtn = null;
        target.llBtn = null;
        target.tvStart = null;
        target.tvFinish = null;
        target.rlRecord = null;
    }
}
