/*
 * Binds the password-reset views into the target activity: the title, the mobile and code inputs,
 * the code-request view and the save button. Three views also get debouncing click listeners that
 * forward to onClickYZMHQ, onClickBtn and onClickBack. reset nulls every bound field.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class FindpasswordActivity$$ViewInjector<T extends
		com.tortalix.pregnancyandroid.activity.FindpasswordActivity> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_action_title,
				"field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_action_title,
				"field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.sjh, "field 'sjh'");
		target.sjh = finder.castView(view, R.id.sjh, "field 'sjh'");
		view = finder.findRequiredView(source, R.id.yzm, "field 'yzm'");
		target.yzm = finder.castView(view, R.id.yzm, "field 'yzm'");
		// One looked-up view serves both as the yzmhq field and as the click source, so the
		// listener goes on the same instance that was cast.
		view = finder.findRequiredView(source, R.id.yzmhq,
				"field 'yzmhq' and method 'onClickYZMHQ'");
		target.yzmhq = finder.castView(view, R.id.yzmhq, "field 'yzmhq'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View view) {
				target.onClickYZMHQ();
			}
		});
		view = finder.findRequiredView(source, R.id.savebutton,
				"field 'saveButton' and method 'onClickBtn'");
		target.saveButton = finder.castView(view, R.id.savebutton,
				"field 'saveButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View view) {
				target.onClickBtn();
			}
		});
		// The back area is bound only for its click, so it has no target field and reset leaves
		// nothing to clear for it.
		view = finder
				.findRequiredView(source, R.id.ll_action_left,
						"method 'onClickBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View view) {
				target.onClickBack();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.tvTitle = null;
		target.sjh = null;
		target.yzm = null;
		target.yzmhq = null;
		target.saveButton = null;
	}
}
