/*
 * Binds the views of the baby-profile screen to the activity's fields and wires their click
 * handlers. inject() takes each id from the layout, resolves it through the Finder against source,
 * casts it to the field's type and stores it on the target activity. Clicks on the header's back
 * area and on the form rows are routed to the activity's onClick methods. reset() later clears the
 * same fields. inject() must run after the layout is set, since every lookup here is required.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * Typed on T so the target can be SaveBabyActivity or a subclass. Every field it writes is
 * package-visible on SaveBabyActivity, so the two files have to stay in the same package.
 */
public class SaveBabyActivity$$ViewInjector<T extends SaveBabyActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs through the views in a fixed order: header fields, profile fields, then click-only
     * rows. The view local is reused, and each setOnClickListener call attaches to whatever view
     * was looked up just before it. The description strings are what ButterKnife puts in its error
     * if an id is missing from source or the view has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_left, "field 'tvActionLeft'");
        target.tvActionLeft = finder.castView(view, R.id.tv_action_left, "field 'tvActionLeft'");
        // This id is both a field and a click target, so the same looked-up view is stored and
        // then gets the back listener.
        view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClickBack'");
        target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
        // Each listener is a DebouncingOnClickListener, so a rapid second tap on any bound view is
        // dropped rather than calling its handler twice, for example opening two dialogs.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickBack();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight'");
        target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
        view = finder.findRequiredView(source, R.id.iv_action_right, "field 'ivActionRight'");
        target.ivActionRight = finder.castView(view, R.id.iv_action_right, "field 'ivActionRight'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
        target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
        target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
        target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
        view = finder.findRequiredView(source, R.id.tv_born_week, "field 'tvBornWeek'");
        target.tvBornWeek = finder.castView(view, R.id.tv_born_week, "field 'tvBornWeek'");
        view = finder.findRequiredView(source, R.id.tv_born_mode, "field 'tvBornMode'");
        target.tvBornMode = finder.castView(view, R.id.tv_born_mode, "field 'tvBornMode'");
        view = finder.findRequiredView(source, R.id.tv_born_no, "field 'tvBornNo'");
        target.tvBornNo = finder.castView(view, R.id.tv_born_no, "field 'tvBornNo'");
        view = finder.findRequiredView(source, R.id.et_prove_no, "field 'etProveNo'");
        target.etProveNo = finder.castView(view, R.id.et_prove_no, "field 'etProveNo'");
        view = finder.findRequiredView(source, R.id.et_id_no, "field 'etIdNo'");
        target.etIdNo = finder.castView(view, R.id.et_id_no, "field 'etIdNo'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.et_born_location, "field 'etBornLocation'");
        target.etBornLocation = finder.castView(view, R.id.et_born_location, "field 'etBornLocation'");
        view = finder.findRequiredView(source, R.id.et_born_org, "field 'etBornOrg'");
        target.etBornOrg = finder.castView(view, R.id.et_born_org, "field 'etBornOrg'");
        // From here on, the ids are bound only for clicks and have no field on the activity. A
        // layout without btn_submit or any rl_ row still fails in inject().
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickSave'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickSave();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_head, "method 'onClickHead'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickHead();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_nickname, "method 'onClickNickname'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickNickname();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_height, "method 'onClickHeight'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickHeight();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_weight, "method 'onClickWeight'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickWeight();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_baby_birthday, "method 'onClickBirthday'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickBirthday();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_baby_sex, "method 'onClickSex'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickSex();
                    }
                });
        // The three born-week/mode/number rows pass the clicked view on, because the activity
        // anchors its popup wheel to it. The other rows call no-argument handlers.
        view = finder.findRequiredView(source, R.id.rl_born_week, "method 'onClickBornWeek'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickBornWeek(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_born_mode, "method 'onClickBornMode'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickBornMode(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_born_no, "method 'onClickBornNo'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClickBornNo(view);
                    }
                });
    }

    /**
     * Nulls exactly the nineteen fields inject() assigned, so the activity no longer holds those
     * views. Listeners set on the views are left in place.
     */
    @Override public void reset(T target) {
        target.tvActionLeft = null;
        target.llActionLeft = null;
        target.tvActionTitle = null;
        target.tvActionRight = null;
        target.ivActionRight = null;
        target.ivHead = null;
        target.tvNickname = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.tvWeight = null;
        target.tvHeight = null;
        target.tvBornWeek = null;
        target.tvBornMode = null;
        target.tvBornNo = null;
        target.etProveNo = null;
        target.etIdNo = null;
        target.etAddress = null;
        target.etBornLocation = null;
        target.etBornOrg = null;
    }
}
