/*
 * Binds the activity's layout views to its fields and routes its clickable views to one handler.
 * inject finds each view by resource ID in the source, casts it into the matching field of the
 * target, and puts a DebouncingOnClickListener on four IDs. Each of those listeners forwards the
 * clicked view to target.onClick, which branches on the view's ID. reset nulls the nine bound
 * fields and should only follow inject; it leaves the listeners on the views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * The type bound lets one injector serve BuildInfoActivity or a subclass; it assigns the fields
 * directly, so they cannot be private.
 */
public class BuildInfoActivity$$ViewInjector<T extends BuildInfoActivity>
    implements ButterKnife.Injector<T> {
    /**
     * One local variable is reused for every lookup; findRequiredView fails with its description
     * string when an ID is absent, so a layout lacking any ID stops injection there.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        // This ID is both a bound field and a click target, so the same view is cast into
        // tvActionRight and then given a listener.
        view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
        target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
        // The debouncing listener drops a tap that arrives while a previous one is still being
        // handled, then passes the view to the shared onClick.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.et_build_institution, "field 'etBuildInstitution'");
        target.etBuildInstitution = finder.castView(view, R.id.et_build_institution, "field 'etBuildInstitution'");
        view = finder.findRequiredView(source, R.id.tv_build_date, "field 'tvBuildDate'");
        target.tvBuildDate = finder.castView(view, R.id.tv_build_date, "field 'tvBuildDate'");
        view = finder.findRequiredView(source, R.id.et_doctor_mobile, "field 'etDoctorMobile'");
        target.etDoctorMobile = finder.castView(view, R.id.et_doctor_mobile, "field 'etDoctorMobile'");
        view = finder.findRequiredView(source, R.id.et_hospital, "field 'etHospital'");
        target.etHospital = finder.castView(view, R.id.et_hospital, "field 'etHospital'");
        view = finder.findRequiredView(source, R.id.et_after_preg_address, "field 'etAfterPregAddress'");
        target.etAfterPregAddress = finder.castView(view, R.id.et_after_preg_address, "field 'etAfterPregAddress'");
        view = finder.findRequiredView(source, R.id.et_after_preg_mobile, "field 'etAfterPregMobile'");
        target.etAfterPregMobile = finder.castView(view, R.id.et_after_preg_mobile, "field 'etAfterPregMobile'");
        view = finder.findRequiredView(source, R.id.tv_insurance_type, "field 'tvInsuranceType'");
        target.tvInsuranceType = finder.castView(view, R.id.tv_insurance_type, "field 'tvInsuranceType'");
        // The last three IDs are click targets only, with no field, so their views are looked up,
        // given a listener and not kept.
        view = finder.findRequiredView(source, R.id.rl_build_date, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.rl_insurance_type, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
    }

    /**
     * Clears only the view fields; the views keep their listeners, and the activity's mcHead and
     * popup fields are untouched.
     */
    @Override public void reset(T target) {
        target.tvActionTitle = null;
        target.tvActionRight = null;
        target.etBuildInstitution = null;
        target.tvBuildDate = null;
        target.etDoctorMobile = null;
        target.etHospital = null;
        target.etAfterPregAddress = null;
        target.etAfterPregMobile = null;
        target.tvInsuranceType = null;
    }
}
