/*
 * Connects an editable baby row's delete button, name field, sex radio group, date text and swipe
 * layout to the ViewHolder fields by resource id. inject fetches each required view through the
 * ButterKnife finder and casts it to the declared type; reset sets the same five fields back to
 * null.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tortalix.pregnancyandroid.R;

public class BabyAdapter2$ViewHolder$$ViewInjector<T extends BabyAdapter2.ViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'");
        target.btnDel = (Button) finder.castView(view, R.id.btn_del, "field 'btnDel'");
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
        target.rgSex = (RadioGroup) finder.castView(view, R.id.rg_sex, "field 'rgSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.sml, "field 'sml'");
        target.sml = (SwipeMenuLayout) finder.castView(view, R.id.sml, "field 'sml'");
    }

    /**
     * Undoes inject field by field, leaving no view references in the holder.
     */
    public void reset(T target) {
        target.btnDel = null;
        target.etName = null;
        target.rgSex = null;
        target.tvDate = null;
        target.sml = null;
    }
}
