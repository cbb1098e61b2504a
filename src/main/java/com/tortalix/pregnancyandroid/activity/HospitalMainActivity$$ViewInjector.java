/*
 * Binds the card-binding screen's sixteen views to fields of HospitalMainActivity. It also
 * attaches click handlers for hospital selection, rebinding, binding and back. castView casts each
 * view to its field's declared type, so a layout element of another widget type fails here with
 * the field named in the message. Three views are both stored and clicked, while the back
 * container only gets a listener. reset nulls the sixteen stored fields so the target no longer
 * references them; the listeners stay on the views themselves.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HospitalMainActivity$$ViewInjector<T extends HospitalMainActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        // One lookup serves both the field and the listener, so the description names both, and
        // the listener goes on the same view object that was cast into cjyy.
        view = finder.findRequiredView(source, R.id.cjyy, "field 'cjyy' and method 'onClickHospital'");
        target.cjyy = finder.castView(view, R.id.cjyy, "field 'cjyy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickHospital();
            }
        });
        view = finder.findRequiredView(source, R.id.jzxx, "field 'jzxx'");
        target.jzxx = finder.castView(view, R.id.jzxx, "field 'jzxx'");
        view = finder.findRequiredView(source, R.id.ylxx, "field 'ylxx'");
        target.ylxx = finder.castView(view, R.id.ylxx, "field 'ylxx'");
        view = finder.findRequiredView(source, R.id.userinfo, "field 'userinfo'");
        target.userinfo = finder.castView(view, R.id.userinfo, "field 'userinfo'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.sjh, "field 'sjh'");
        target.sjh = finder.castView(view, R.id.sjh, "field 'sjh'");
        view = finder.findRequiredView(source, R.id.sfzh, "field 'sfzh'");
        target.sfzh = finder.castView(view, R.id.sfzh, "field 'sfzh'");
        view = finder.findRequiredView(source, R.id.blh, "field 'blh'");
        target.blh = finder.castView(view, R.id.blh, "field 'blh'");
        view = finder.findRequiredView(source, R.id.bdlx, "field 'bdlx'");
        target.bdlx = finder.castView(view, R.id.bdlx, "field 'bdlx'");
        view = finder.findRequiredView(source, R.id.kh, "field 'kh'");
        target.kh = finder.castView(view, R.id.kh, "field 'kh'");
        // savebutton and savebtn are distinct ids wired to different handlers, onClickRebind and
        // onClickBind. Swapping them in the layout swaps the actions.
        view = finder.findRequiredView(source, R.id.savebutton, "field 'savebutton' and method 'onClickRebind'");
        target.savebutton = finder.castView(view, R.id.savebutton, "field 'savebutton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickRebind();
            }
        });
        view = finder.findRequiredView(source, R.id.cxinfo, "field 'cxinfo'");
        target.cxinfo = finder.castView(view, R.id.cxinfo, "field 'cxinfo'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.xm, "field 'xm'");
        target.xm = finder.castView(view, R.id.xm, "field 'xm'");
        view = finder.findRequiredView(source, R.id.savebtn, "field 'savebtn' and method 'onClickBind'");
        target.savebtn = finder.castView(view, R.id.savebtn, "field 'savebtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickBind();
            }
        });
        // The back container is looked up only to attach onClickBack; no field holds it, which is
        // why reset leaves it out.
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    /**
     * Field order mirrors inject; a field added there needs a matching null here.
     */
    @Override public void reset(T target) {
        target.tvActionTitle = null;
        target.cjyy = null;
        target.jzxx = null;
        target.ylxx = null;
        target.userinfo = null;
        target.name = null;
        target.sjh = null;
        target.sfzh = null;
        target.blh = null;
        target.bdlx = null;
        target.kh = null;
        target.savebutton = null;
        target.cxinfo = null;
        target.phone = null;
        target.xm = null;
        target.savebtn = null;
    }
}
