/*
 * Binds the home page fragment to its inflated layout: inject finds each required view by id
 * through the Finder, casts it into the matching fragment field, and for five ids also attaches a
 * debouncing click listener that calls the fragment's handler method. Views are looked up in a
 * fixed order, and any id missing from the layout fails inside findRequiredView with a message
 * built from the description string. reset clears every field that inject assigned, so the
 * fragment no longer holds views from a released hierarchy.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshStickyScrollView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.view.CircleImageView;
import com.tortalix.pregnancyandroid.widget.RatioViewPager;

/**
 * The type parameter lets the same binder serve HomePageFragment or any subclass; fields and
 * handlers are reached directly, so they must not be private.
 */
public class HomePageFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.HomePageFragment> implements ButterKnife.Injector<T>{

  /**
   * source is what the Finder searches for ids, and target is the fragment that receives the
   * views. The single local view is reused for every lookup, so each click listener must be
   * attached before the next lookup overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the quoted description in its error when the id is absent; castView
    // repeats the id and the field text so that a view of the wrong type also produces a readable
    // failure.
    view = finder.findRequiredView(source, R.id.ptrsv, "field 'ptrsv'");
    target.ptrsv = finder.castView(view, R.id.ptrsv, "field 'ptrsv'");

    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");

    view = finder.findRequiredView(source, R.id.ll_dots, "field 'llDots'");
    target.llDots = finder.castView(view, R.id.ll_dots, "field 'llDots'");

    view = finder.findRequiredView(source, R.id.gv_icon, "field 'gvIcon'");
    target.gvIcon = finder.castView(view, R.id.gv_icon, "field 'gvIcon'");

    view = finder.findRequiredView(source, R.id.ll_health, "field 'llHealth'");
    target.llHealth = finder.castView(view, R.id.ll_health, "field 'llHealth'");

    view = finder.findRequiredView(source, R.id.rl_due_date_set, "field 'rlDueDateSet'");
    target.rlDueDateSet = finder.castView(view, R.id.rl_due_date_set, "field 'rlDueDateSet'");

    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");

    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");

    // A view bound to both a field and a handler names both in its lookup description, but only
    // the field in its cast description.
    view = finder.findRequiredView(source, R.id.iv_baby, "field 'ivBaby' and method 'onClickBaby'");
    target.ivBaby = finder.castView(view, R.id.iv_baby, "field 'ivBaby'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after a
    // click, so a rapid double tap reaches onClickBaby once; the p0 argument is unused because the
    // handler takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickBaby();
      }
    });

    view = finder.findRequiredView(source, R.id.tv_baby_born, "field 'tvBabyBorn' and method 'onClickState'");
    target.tvBabyBorn = finder.castView(view, R.id.tv_baby_born, "field 'tvBabyBorn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickState();
      }
    });

    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");

    // placeHolderView is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeHolderView'");
    target.placeHolderView = view;

    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");

    view = finder.findRequiredView(source, R.id.lv_news, "field 'lvNews'");
    target.lvNews = finder.castView(view, R.id.lv_news, "field 'lvNews'");

    view = finder.findRequiredView(source, R.id.rl_log_in, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_log_in, "field 'rlLogin'");

    view = finder.findRequiredView(source, R.id.iv_log_in, "field 'ivLogin'");
    target.ivLogin = finder.castView(view, R.id.iv_log_in, "field 'ivLogin'");

    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = finder.castView(view, R.id.hsv, "field 'hsv'");

    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");

    view = finder.findRequiredView(source, R.id.lv_plan, "field 'lvPlan'");
    target.lvPlan = finder.castView(view, R.id.lv_plan, "field 'lvPlan'");

    view = finder.findRequiredView(source, R.id.ll_plan, "field 'llPlan'");
    target.llPlan = finder.castView(view, R.id.ll_plan, "field 'llPlan'");

    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");

    view = finder.findRequiredView(source, R.id.fl_banner, "field 'flBanner'");
    target.flBanner = finder.castView(view, R.id.fl_banner, "field 'flBanner'");

    view = finder.findRequiredView(source, R.id.rl_diary, "field 'rlDiary'");
    target.rlDiary = finder.castView(view, R.id.rl_diary, "field 'rlDiary'");

    view = finder.findRequiredView(source, R.id.vp_left, "field 'vpLeft'");
    target.vpLeft = finder.castView(view, R.id.vp_left, "field 'vpLeft'");

    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");

    view = finder.findRequiredView(source, R.id.tv_menstrual, "field 'tvMenstrual' and method 'onClickMenstrual'");
    target.tvMenstrual = finder.castView(view, R.id.tv_menstrual, "field 'tvMenstrual'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickMenstrual();
      }
    });

    view = finder.findRequiredView(source, R.id.iv_doctor, "field 'ivDoctor' and method 'onClickDoctor'");
    target.ivDoctor = finder.castView(view, R.id.iv_doctor, "field 'ivDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickDoctor();
      }
    });

    // tv_add_baby and tv_health_plan are click targets only: each view is found to receive a
    // listener but is never stored, which is why reset has no entry for them.
    view = finder.findRequiredView(source, R.id.tv_add_baby, "method 'onClickAddBaby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickAddBaby();
      }
    });

    view = finder.findRequiredView(source, R.id.tv_health_plan, "method 'onClickHealthPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickHealthPlan();
      }
    });
  }

  /**
   * Listeners stay on the views themselves; only the fragment's references are dropped here.
   */
  @Override public void reset(T target) {
    target.ptrsv = null;
    target.vp = null;
    target.llDots = null;
    target.gvIcon = null;
    target.llHealth = null;
    target.rlDueDateSet = null;
    target.tvTop = null;
    target.tvBottom = null;
    target.ivBaby = null;
    target.tvBabyBorn = null;
    target.tvWeek = null;
    target.placeHolderView = null;
    target.rlTop = null;
    target.lvNews = null;
    target.rlLogin = null;
    target.ivLogin = null;
    target.hsv = null;
    target.rg = null;
    target.lvPlan = null;
    target.llPlan = null;
    target.tvEmpty = null;
    target.flBanner = null;
    target.rlDiary = null;
    target.vpLeft = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvMenstrual = null;
    target.ivDoctor = null;
  }
}
