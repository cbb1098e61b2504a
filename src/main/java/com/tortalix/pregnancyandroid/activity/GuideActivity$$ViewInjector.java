/*
 * Binds the guide screen's pager, dot strip and go view into the target activity. The go view is
 * both stored as a field and given a debouncing click listener that calls onClickGo. reset nulls
 * all three fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class GuideActivity$$ViewInjector<T extends
		com.tortalix.pregnancyandroid.activity.GuideActivity> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
		target.vp = finder.castView(view, R.id.vp, "field 'vp'");
		view = finder.findRequiredView(source, R.id.ll_dots, "field 'llDots'");
		target.llDots = finder.castView(view, R.id.ll_dots, "field 'llDots'");
		view = finder.findRequiredView(source, R.id.tv_go,
				"field 'tvGo' and method 'onClickGo'");
		target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.onClickGo();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.vp = null;
		target.llDots = null;
		target.tvGo = null;
	}
}
