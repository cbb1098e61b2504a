/*
 * Connects HealthCardApplyActivity to its layout. inject looks up each view by id through the
 * finder, stores the eight field views on the target, and attaches click listeners that all call
 * the one onClickBack(View) handler, which then branches on the view id. reset clears the same
 * eight fields so the activity stops holding those views. The two click-only views get no field
 * and so need no reset.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class HealthCardApplyActivity$$ViewInjector<T extends HealthCardApplyActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted description when an id is missing from source, so
     * every id listed here must exist in the inflated layout. castView then checks the view
     * against the field's type; for example, et_id_card_no must be an EditText.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_id_card_no, "field 'etIdCardNo'");
        target.etIdCardNo = (EditText) finder.castView(view, R.id.et_id_card_no, "field 'etIdCardNo'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickBack'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // The submit button gets a debouncing listener, so a second tap that arrives before the
        // listener re-enables itself is dropped instead of sending a second request.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickBack(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight'");
        target.tvActionRight = (TextView) finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
        view = finder.findRequiredView(source, R.id.et_mobile_no, "field 'etMobileNo'");
        target.etMobileNo = (EditText) finder.castView(view, R.id.et_mobile_no, "field 'etMobileNo'");
        view = finder.findRequiredView(source, R.id.tv_verification_code_get, "field 'tvVerificationCodeGet' and method 'onClickBack'");
        target.tvVerificationCodeGet = (TextView) finder.castView(view, R.id.tv_verification_code_get, "field 'tvVerificationCodeGet'");
        // The get-code link shares onClickBack with submit; the handler tells the two apart by
        // view id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickBack(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
        target.etVerificationCode = (EditText) finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
        view = finder.findRequiredView(source, R.id.tv_org, "field 'tvOrg'");
        target.tvOrg = (TextView) finder.castView(view, R.id.tv_org, "field 'tvOrg'");
        // The back area and the organisation row are bound only for clicks, so they need no cast
        // and leave no field to clear in reset.
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickBack(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_org, "method 'onClickBack'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickBack(p0);
                    }
                });
    }

    /**
     * Nulls only the fields that inject assigned; the click listeners stay attached to the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.etIdCardNo = null;
        target.btnSubmit = null;
        target.tvActionTitle = null;
        target.tvActionRight = null;
        target.etMobileNo = null;
        target.tvVerificationCodeGet = null;
        target.etVerificationCode = null;
        target.tvOrg = null;
    }
}
