/*
 * Binds the health card QR activity's views and click handlers through ButterKnife. inject finds
 * each required view by id in source, casts it into the matching field of target, and attaches
 * debounced listeners that forward taps to the activity's handler methods. reset clears the view
 * fields afterwards. inject must run before the activity reads any of those fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HealthCardResultQRCodeActivity$$ViewInjector<T extends HealthCardResultQRCodeActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails with the quoted description when the id is absent from the
		// inflated layout, so every id used here must exist in activity_health_card_qr_code.
		view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
		target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
		// One lookup serves both the ivActionRight field and its click listener, which is why the
		// description names the field and the method.
		view = (View) finder.findRequiredView(source, R.id.iv_action_right, "field 'ivActionRight' and method 'onClickRight'");
		target.ivActionRight = (ImageView) finder.castView(view, R.id.iv_action_right, "field 'ivActionRight'");
		// DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so
		// onClickRight cannot open several notification screens from one burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickRight();
			}

		});
		view = (View) finder.findRequiredView(source, R.id.im_QRCode, "field 'imQRCode'");
		target.imQRCode = (ImageView) finder.castView(view, R.id.im_QRCode, "field 'imQRCode'");
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.tv_health_card_no, "field 'tvHealthCardNo'");
		target.tvHealthCardNo = (TextView) finder.castView(view, R.id.tv_health_card_no, "field 'tvHealthCardNo'");
		view = (View) finder.findRequiredView(source, R.id.rl_state0, "field 'rlState0'");
		target.rlState0 = (RelativeLayout) finder.castView(view, R.id.rl_state0, "field 'rlState0'");
		view = (View) finder.findRequiredView(source, R.id.rl_state1, "field 'rlState1'");
		target.rlState1 = (RelativeLayout) finder.castView(view, R.id.rl_state1, "field 'rlState1'");
		// ll_action_left and rl get listeners but no field, so reset has nothing to clear for
		// them.
		view = (View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}

		});
		view = (View) finder.findRequiredView(source, R.id.rl, "method 'onClickImQRCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickImQRCode();
			}

		});
	}

	@Override
	public void reset(T target) {

		// Only the seven fields are nulled; the listeners set in inject stay attached to their
		// views.
		target.tvActionTitle = null;
		target.ivActionRight = null;
		target.imQRCode = null;
		target.tvTitle = null;
		target.tvHealthCardNo = null;
		target.rlState0 = null;
		target.rlState1 = null;
	}
}
