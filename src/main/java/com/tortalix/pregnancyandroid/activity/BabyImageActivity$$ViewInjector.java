/*
 * Binds the views of a BabyImageActivity to its fields by resource id and wires the back control
 * to onClickBack. BaseActivity.onCreate calls ButterKnife.inject after setContentView, so these
 * ids already exist in the layout. reset clears the view fields but leaves the click listener in
 * place.
 */
package com.tortalix.pregnancyandroid.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class BabyImageActivity$$ViewInjector<T extends BabyImageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the layout, so
    // a mismatched layout fails at inject time rather than later.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.video_btn_bc, "field 'btn_bc'");
    target.btn_bc = (Button) finder.castView(view, R.id.video_btn_bc, "field 'btn_bc'");
    view = finder.findRequiredView(source, R.id.video_btn_mx, "field 'btn_mx'");
    target.btn_mx = (Button) finder.castView(view, R.id.video_btn_mx, "field 'btn_mx'");
    view = finder.findRequiredView(source, R.id.video_btn_cc, "field 'btn_cc'");
    target.btn_cc = (Button) finder.castView(view, R.id.video_btn_cc, "field 'btn_cc'");
    view = finder.findRequiredView(source, R.id.move_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.move_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    // The debouncing listener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a quick double tap calls onClickBack only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.btn_bc = null;
    target.btn_mx = null;
    target.btn_cc = null;
    target.viewPager = null;
  }
}
