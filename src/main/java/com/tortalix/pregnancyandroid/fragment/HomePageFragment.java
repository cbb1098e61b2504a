/*
 * Drives the pregnancy app's home screen: a status card built from the user's state (0 for cycle
 * tracking, 1 for pregnancy), plus server menu sections for the icon grid, banner pager, news
 * list, per-person plan tabs, guest login prompt and diary card. Profile values come from
 * MyApplication's logged-in Gravida, or for guests from the shared preferences sp under keys such
 * as state, dueDate, lastMenstrual, menstrualCycle, menstrualLength and lastPregnancyEnd. init,
 * onRefresh and onBusEvent each run the same calculateDay-then-reqMenu pair. Every menu tap
 * funnels through onClickMenu, which dispatches on the item's event key.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.sys.utils.SharedPreferenceHelper;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.home.MainActivity;
import com.syteza.ngaripatient.http.DicItem;
import com.syteza.ngaripatient.publicmodule.selectdoctor.SelectAreaAddressEvent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStickyScrollView;
import com.handmark.pulltorefresh.library.StickyScrollView;
import com.selrozo.fm.api.util.FMURLUtils;
import com.selrozo.fm.ui.activity.FMWebActivity;
import com.soltalio.searchdevice.utils.SearchDeviceUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.BuildConfig;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.AlreadyPregnantActivity;
import com.tortalix.pregnancyandroid.activity.BabyBornPopupActivity;
import com.tortalix.pregnancyandroid.activity.BabyImageActivity;
import com.tortalix.pregnancyandroid.activity.CommonScanActivity;
import com.tortalix.pregnancyandroid.activity.DiaryListActivity;
import com.tortalix.pregnancyandroid.activity.EvaluationActivity;
import com.tortalix.pregnancyandroid.activity.H5WebActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardBindActivity;
import com.tortalix.pregnancyandroid.activity.HealthCardResultQRCodeActivity;
import com.tortalix.pregnancyandroid.activity.HealthPlanActivity;
import com.tortalix.pregnancyandroid.activity.HospitalFunctionActivity;
import com.tortalix.pregnancyandroid.activity.InspectPlanActivity;
import com.tortalix.pregnancyandroid.activity.JoinPlanActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.MenstrualManagementActivity;
import com.tortalix.pregnancyandroid.activity.SaveBabiesActivity;
import com.tortalix.pregnancyandroid.activity.SaveBabyActivity;
import com.tortalix.pregnancyandroid.activity.VaccineDetailActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.adapter.BasePagerAdapter;
import com.tortalix.pregnancyandroid.adapter.IconAdapter;
import com.tortalix.pregnancyandroid.adapter.NewsAdapter;
import com.tortalix.pregnancyandroid.adapter.PlanAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.decorators.MenstrualUtil;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.model.GravidaMenstrual;
import com.tortalix.pregnancyandroid.model.HomeMenu;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.DensityUtil;
import com.tortalix.pregnancyandroid.util.FileUtil;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.CircleImageView;
import com.tortalix.pregnancyandroid.viewpager.AlphaPageTransformer;
import com.tortalix.pregnancyandroid.viewpager.FixedSpeedScroller;
import com.tortalix.pregnancyandroid.widget.DisplayUtil;
import com.tortalix.pregnancyandroid.widget.RatioViewPager;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * The fragment is its own pull-to-refresh listener and sticky-scroll callback, so onRefresh and
 * onScrollchanged below are the entry points for refreshing and for pinning the top bar.
 */
public class HomePageFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<StickyScrollView>, StickyScrollView.Callbacks {
    @InjectView(R.id.ptrsv)
    PullToRefreshStickyScrollView ptrsv;
    @InjectView(R.id.vp)
    RatioViewPager vp;
    @InjectView(R.id.ll_dots)
    LinearLayout llDots;
    @InjectView(R.id.gv_icon)
    GridView gvIcon;
    @InjectView(R.id.ll_health)
    LinearLayout llHealth;
    @InjectView(R.id.rl_due_date_set)
    RelativeLayout rlDueDateSet;
    @InjectView(R.id.tv_top)
    TextView tvTop;
    @InjectView(R.id.tv_bottom)
    TextView tvBottom;
    @InjectView(R.id.iv_baby)
    CircleImageView ivBaby;
    @InjectView(R.id.tv_baby_born)
    TextView tvBabyBorn;
    @InjectView(R.id.tv_week)
    TextView tvWeek;
    @InjectView(R.id.placeholder)
    View placeHolderView;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.lv_news)
    ListView lvNews;
    @InjectView(R.id.rl_log_in)
    RelativeLayout rlLogin;
    @InjectView(R.id.iv_log_in)
    ImageView ivLogin;
    @InjectView(R.id.hsv)
    HorizontalScrollView hsv;
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.lv_plan)
    ListView lvPlan;
    @InjectView(R.id.ll_plan)
    LinearLayout llPlan;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.fl_banner)
    FrameLayout flBanner;
    @InjectView(R.id.rl_diary)
    RelativeLayout rlDiary;
    @InjectView(R.id.vp_left)
    RatioViewPager vpLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @InjectView(R.id.tv_menstrual)
    TextView tvMenstrual;
    @InjectView(R.id.iv_doctor)
    ImageView ivDoctor;
    /**
     * Menstrual records from the latest reqListMenstrual response; they are handed to
     * MenstrualUtil together with the profile's cycle values.
     */
    private List<GravidaMenstrual> list;
    /**
     * Rebuilt by calculateDay for guests or by reqListMenstrual for logged-in users whenever the
     * cycle-status branch runs; it answers the day-type questions used for the status text.
     */
    private MenstrualUtil menstrualUtil;
    private String state0 = "别忘记补充叶酸哦";
    /**
     * Holds one message per pregnancy week, 40 entries in all. calculateDay shows entry
     * weeksCount-1 (entry 0 for week 0), and it uses entry 39 from week 40 on, where the full-term
     * texts then replace it anyway.
     */
    private String[] state1 = {"每个宝宝的到来都是妙不可言的缘分",
            "每个宝宝都是人间天使",
            "麻麻，我和芹菜种子一样重",
            "麻麻，我和芝麻一样重",
            "麻麻，我和苹果核一样重",
            "麻麻，我和蓝莓一样重",
            "麻麻，我和芸豆一样重",
            "麻麻，我和桂圆一样重",
            "麻麻，我和葡萄一样重",
            "麻麻，我和两个红枣一样重",
            "麻麻，我和荸荠一样重",
            "麻麻，我和三个草莓一样重",
            "麻麻，我和柠檬一样重",
            "麻麻，我和两个鸡蛋一样重",
            "麻麻，我和西红柿一样重",
            "麻麻，我和香蕉一样重",
            "麻麻，我和玉米一样重",
            "麻麻，我和苹果一样重",
            "麻麻，我和雪梨一样重",
            "麻麻，我和大贡梨一样重",
            "麻麻，我和一串葡萄一样重",
            "麻麻，我和三个芒果一样重",
            "麻麻，我和两个火龙果一样重",
            "麻麻，我和椰子一样重",
            "麻麻，我和菠萝一样重",
            "麻麻，我和香瓜一样重",
            "麻麻，我和木瓜一样重",
            "麻麻，我和三个大番薯一样重",
            "麻麻，我和三个番石榴一样重",
            "麻麻，我和大柚子一样重",
            "麻麻，我和四个佛手柑一样重",
            "麻麻，我和大芋头一样重",
            "麻麻，我和粉葛一样重",
            "麻麻，我和两个椰菜花一样重",
            "麻麻，我和三个白萝卜一样重",
            "麻麻，我和白兰瓜一样重",
            "麻麻，我和小冬瓜一样重",
            "麻麻，我和哈密瓜一样重",
            "麻麻，我和南瓜一样重",
            "麻麻，我和西瓜一样重"};

    /**
     * Forty week images, indexed the same way as state1: setProgress shows cArray[week-1],
     * cArray[0] for week 0 or below, and cArray[39] from week 40 on.
     */
    public static int[] cArray = {R.drawable.d3_1, R.drawable.d3_2, R.drawable.d3_3, R.drawable.d3_4, R.drawable.d3_5, R.drawable.d3_6, R.drawable.d3_7, R.drawable.d3_8,
            R.drawable.d3_9, R.drawable.d3_10, R.drawable.d3_11, R.drawable.d3_12, R.drawable.d3_13, R.drawable.d3_14, R.drawable.d3_15, R.drawable.d3_16,
            R.drawable.d3_17, R.drawable.d3_18, R.drawable.d3_19, R.drawable.d3_20, R.drawable.d3_21, R.drawable.d3_22, R.drawable.d3_23, R.drawable.d3_24,
            R.drawable.d3_25, R.drawable.d3_26, R.drawable.d3_27, R.drawable.d3_28, R.drawable.d3_29, R.drawable.d3_30, R.drawable.d3_31, R.drawable.d3_32,
            R.drawable.d3_33, R.drawable.d3_34, R.drawable.d3_35, R.drawable.d3_36, R.drawable.d3_37, R.drawable.d3_38, R.drawable.d3_39, R.drawable.d3_40,};

    @Override
    protected int layoutResId() {
        return R.layout.fragment_home_page;
    }

    /**
     * Wires scrolling and refreshing, gives both pagers the same scroller and transformer, loads
     * the status card and menu, and then, for pregnant users only, may open the birth popup.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registering lets onEventMainThread receive area-selection events; onDestroy removes this
        // registration.
        EventBus.getDefault().register(this);
        // The sticky scroll view reports scroll offsets and touches through the
        // StickyScrollView.Callbacks methods at the end of this class.
        ptrsv.getRefreshableView().setCallbacks(this);
        // The top-bar offset is re-applied after every layout pass, because
        // placeHolderView.getTop() moves when sections are shown or hidden even without a scroll
        // event.
        ptrsv.getRefreshableView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollchanged(ptrsv.getRefreshableView().getScrollY());
            }
        });
        // Only pulling down from the top edge triggers onRefresh.
        ptrsv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrsv.setOnRefreshListener(this);
        // Each pager gets its own scroller configured with 1000 and an AlphaPageTransformer; the
        // true flag makes ViewPager draw its pages in reverse order.
        FixedSpeedScroller scroller1 = new FixedSpeedScroller(getActivity());
        scroller1.setScrollDuration(1000);
        scroller1.initViewPagerScroll(vp);
        vp.setPageTransformer(true, new AlphaPageTransformer());
        FixedSpeedScroller scroller2 = new FixedSpeedScroller(getActivity());
        scroller2.setScrollDuration(1000);
        scroller2.initViewPagerScroll(vpLeft);
        vpLeft.setPageTransformer(true, new AlphaPageTransformer());
        // Guests fall back to state 0 for the status card but to -1 for the menu request, so a
        // missing stored state still shows the cycle card while the server receives -1.
        if (MyApplication.getInstance().isLogin()) {
            calculateDay(MyApplication.getInstance().getUser_2().getState());
        } else {
            calculateDay(sp.getInt("state", 0));
        }
        if (MyApplication.getInstance().isLogin()) {
            reqMenu(MyApplication.getInstance().getUser_2().getId(), MyApplication.getInstance().getUser_2().getState(), URLUtils.URL_MENU);
        } else {
            reqMenu(0, sp.getInt("state", -1), URLUtils.URL_MENU);
        }
        // If no due date is stored, it becomes the last menstrual date plus 280 days. Under the
        // sign convention calculateDay relies on (a due date N days ahead gives -N), the popup
        // opens once fewer than seven days remain or the due date has passed.
        if (!MyApplication.getInstance().isLogin() && sp.getInt("state", -1) == 1) {
            String dueDate = sp.getString("dueDate", null);
            if (TextUtils.isEmpty(dueDate)) {
                dueDate = MyTimeUtil.getPlusDays(MyTimeUtil.yyyy_MM_dd, sp.getString("lastMenstrual", null), 280);
            }
            long days = MyTimeUtil.getDaysOfTowDiffDate(MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, dueDate), new Date());
            if (days > -7) {
                startActivity(new Intent(getActivity(), BabyBornPopupActivity.class));
            }
        } else if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getUser_2().getState().intValue() == 1) {
            String dueDate = MyApplication.getInstance().getUser_2().getDueDate();
            if (TextUtils.isEmpty(dueDate)) {
                dueDate = MyTimeUtil.getPlusDays(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastMenstrual(), 280);
            }
            long days = MyTimeUtil.getDaysOfTowDiffDate(MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, dueDate), new Date());
            if (days > -7) {
                startActivity(new Intent(getActivity(), BabyBornPopupActivity.class));
            }
        }
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // Any of these codes reloads the status card and the menu exactly as init does, using the
        // same logged-in versus guest sources.
        if (busEvent.getCode().equals("ON_GRAVIDA_INFO_CHANGED") || busEvent.getCode().equals("ON_LOG_IN") || busEvent.getCode().equals("ON_JOIN_PLAN_CHANGED") || busEvent.getCode().equals("ON_SAVE_BABY") || busEvent.getCode().equals("ON_DELETE_BABY") || busEvent.getCode().equals("ON_INIT_COMPLETE") || busEvent.getCode().equals("ON_COMMIT_VACCINE_PLAN") || busEvent.getCode().equals("ON_COMMIT_INSPECT_PLAN")) {
            if (MyApplication.getInstance().isLogin()) {
                calculateDay(MyApplication.getInstance().getUser_2().getState());
            } else {
                calculateDay(sp.getInt("state", 0));
            }
            if (MyApplication.getInstance().isLogin()) {
                reqMenu(MyApplication.getInstance().getUser_2().getId(), MyApplication.getInstance().getUser_2().getState(), URLUtils.URL_MENU);
            } else {
                reqMenu(0, sp.getInt("state", -1), URLUtils.URL_MENU);
            }
        } else if (busEvent.getCode().equals("ON_INPUT_BABY")) {
            // The payload is the list of entered children. It must be non-empty, because the first
            // child's birthday is sent as the pregnancy end date.
            List<GravidaChildren> list = (List<GravidaChildren>) busEvent.getData();
            reqFinishPregnancy(MyApplication.getInstance().getUser_2().getId(), list.get(0).getBirthday(), list, URLUtils.URL_FINISH_PREGNANCY);
        }
    }

    /**
     * Fills the top card for one state; any state other than 0 or 1 leaves the views as they were.
     * State 0 shows either the childcare text or the cycle status. State 1 shows the countdown,
     * the week label, the weekly message and the baby image.
     */
    private void calculateDay(int state) {
        if (state == 0) {
            rlDueDateSet.setVisibility(View.VISIBLE);
            if (MyApplication.getInstance().isLogin()) {
                Date lastMenstrual = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastMenstrual());
                Date lastPregnancyEnd = null;
                // An empty end date leaves lastPregnancyEnd null, which skips the childcare check.
                if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLastPregnancyEnd())) {
                } else {
                    lastPregnancyEnd = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastPregnancyEnd());
                }
                // A last period on or before the pregnancy end date means no period has been
                // recorded since the birth, so the childcare text replaces the cycle status.
                if (lastPregnancyEnd != null && !lastMenstrual.after(lastPregnancyEnd)) {
                    this.tvTop.setText("现在是育儿期");
                    this.tvBottom.setText("育儿期妇女在产后8周~1年恢复月经");
                } else {
                    // For logged-in users the status text is filled asynchronously, once the
                    // menstrual history arrives.
                    reqListMenstrual(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_LIST_MENSTRUAL);
                }
            } else {
                Date lastMenstrual = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, sp.getString("lastMenstrual", ""));
                // A guest without stored values gets a 28-day cycle and a 7-day period.
                int menstrualPeriod = sp.getInt("menstrualCycle", 28);
                int menstrualLength = sp.getInt("menstrualLength", 7);
                Date lastPregnancyEnd = null;
                if (TextUtils.isEmpty(sp.getString("lastPregnancyEnd", ""))) {
                } else {
                    lastPregnancyEnd = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, sp.getString("lastPregnancyEnd", ""));
                }
                if (lastPregnancyEnd != null && !lastMenstrual.after(lastPregnancyEnd)) {
                    this.tvTop.setText("现在是育儿期");
                    this.tvBottom.setText("育儿期妇女在产后8周~1年恢复月经");
                } else {
                    // Guests have no history records, so MenstrualUtil is built from the stored
                    // last period, the cycle and period lengths, and the pregnancy end date alone.
                    this.menstrualUtil = new MenstrualUtil(lastMenstrual, menstrualPeriod, menstrualLength, lastPregnancyEnd);
                    Date today = new Date();
                    // The checks run in priority order: period day, then ovulation day, then
                    // ovulation window, and otherwise the remaining label. Any non-zero result
                    // from isInMenstrualPeriod counts as a period day.
                    if (menstrualUtil.isInMenstrualPeriod(today)!=0) {
                        this.tvTop.setText("今天是经期");
                    } else if (menstrualUtil.isOvulatoryDay(today)) {
                        this.tvTop.setText("今天是排卵日");
                    } else if (menstrualUtil.isInOvulatoryPeriod(today)) {
                        this.tvTop.setText("今天是排卵期");
                    } else {
                        this.tvTop.setText("今天是安全期");
                    }
                    this.tvBottom.setText("经期：" + menstrualUtil.getThisOrNextMenstrualPeriod(today));
                }
            }
            // These values overwrite whatever state 1 may have left in the week label, the button
            // text and the baby image.
            this.tvBabyBorn.setText("我怀孕啦");
            this.tvWeek.setText(getString(R.string.app_name_alias));
            this.ivBaby.setImageResource(R.drawable.ddf);
            // The button is hidden for 180 days after the last pregnancy ended, and it is shown
            // when no end date is recorded.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLastPregnancyEnd())) {
                Date lastMenstrualEnd = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastPregnancyEnd());
                long days = MyTimeUtil.getDaysOfTowDiffDate(lastMenstrualEnd, new Date());
                if (days > 180) {
                    tvBabyBorn.setVisibility(View.VISIBLE);
                } else {
                    tvBabyBorn.setVisibility(View.INVISIBLE);
                }
            } else {
                tvBabyBorn.setVisibility(View.VISIBLE);
            }
            tvMenstrual.setVisibility(View.VISIBLE);
        } else if (state == 1) {

            // The due date comes from sp for guests and from the profile when logged in; both fall
            // back to last menstrual date plus 280 days.
            String dueDate;
            if (!MyApplication.getInstance().isLogin()) {
                dueDate = sp.getString("dueDate", null);
                if (TextUtils.isEmpty(dueDate)) {
                    dueDate = MyTimeUtil.getPlusDays(MyTimeUtil.yyyy_MM_dd, sp.getString("lastMenstrual", null), 280);
                }
            } else {
                dueDate = MyApplication.getInstance().getUser_2().getDueDate();
                if (TextUtils.isEmpty(dueDate)) {
                    dueDate = MyTimeUtil.getPlusDays(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastMenstrual(), 280);
                }
            }
            // days is the gestational age: 280 minus the days left until the due date. For
            // example, a due date 100 days ahead gives 180, and the text reads 100 days left. If
            // the due date is more than 280 days ahead the result would be negative, so it is
            // clamped to 0.
            long days = MyTimeUtil.getDaysOfTowDiffDate(dueDate, MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date())) + 280;
            if (days < 0) {
                days = 0;
            }
            rlDueDateSet.setVisibility(View.VISIBLE);
            long weeksCount = MyTimeUtil.getWeeksCount(days);
            long daysCount = MyTimeUtil.getWeeksMod(days);
            String weeksCountFormat = String.valueOf(weeksCount);
            String daysCountFormat = String.valueOf(daysCount);
            // t1 shows 280 - days, the number of days left until the due date.
            String t1 = String.format("距宝宝出生还有%d天", 280 - days);

            SpannableString ss = new SpannableString(t1);


            // Index 7 is the first character after the fixed seven-character prefix, and the span
            // stops before the final character, so only the number is bold and 1.2 times larger.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 7, t1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.2f), 7, t1.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.tvTop.setText(ss);
            this.tvWeek.setText(String.format("孕%d周+%d天", weeksCount, daysCount));
            // Weeks above 39 use the last message, and week 0 shares the first message with week
            // 1.
            if (MyTimeUtil.getWeeksCount(days) > 39) {
                this.tvBottom.setText(state1[39]);
            } else {
                this.tvBottom.setText(state1[(int) (weeksCount == 0 ? 0 : weeksCount - 1)]);
            }
            // setProgress also stores the clamped week on ivBaby's tag, which onClickBaby reads
            // back.
            setProgress((int) MyTimeUtil.getWeeksCount(days));
            // From week 40 on, the fixed full-term texts replace the countdown and the weekly
            // message set above.
            if ((int) MyTimeUtil.getWeeksCount(days) >= 40) {
                this.tvTop.setText("宝宝，很快就要给你见面啦");
                this.tvBottom.setText("妈妈，我已经足月啦");
            }
            this.tvBabyBorn.setText("宝宝出生");
            // The "baby born" button appears only after day 245 of 280, which is the last five
            // weeks.
            if (days > 245) {
                tvBabyBorn.setVisibility(View.VISIBLE);
            } else {
                tvBabyBorn.setVisibility(View.INVISIBLE);
            }
            // Cycle management is offered only in state 0.
            tvMenstrual.setVisibility(View.GONE);
        }

    }

    /**
     * Maps a week number to a baby image and stores the clamped week as the view's tag. Examples:
     * 12 shows cArray[11] with tag 12; 45 shows cArray[39] with tag 40; -3 shows cArray[0] with
     * tag 0; 0 shows cArray[0] with tag 0.
     */
    private void setProgress(int progress) {
        ivBaby.setMax(40);
        if (progress > 39) {
            ivBaby.setImageResource(cArray[39]);
            ivBaby.setTag(40);
        } else if (progress < 0) {
            ivBaby.setImageResource(cArray[0]);
            ivBaby.setTag(0);
        } else {
            if (progress == 0) {
                ivBaby.setImageResource(cArray[0]);
            } else {
                ivBaby.setImageResource(cArray[progress - 1]);
            }
            ivBaby.setTag(progress);
        }

    }

    /**
     * Posts gravidaID to the given URL. When success is 0, it builds a MenstrualUtil from the
     * returned records plus the profile's last period, cycle, period length and pregnancy end,
     * then fills the status texts in the same order as the guest branch of calculateDay. Any other
     * success value shows the server's err text, and a null response shows a connection-failure
     * toast.
     */
    void reqListMenstrual(int gravidaID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        // The records are kept in the list field as well as being passed to
                        // MenstrualUtil.
                        list = JSON.parseArray(jsonObject.getString("data"), GravidaMenstrual.class);
                        Date last = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastMenstrual());
                        int menstrualPeriod = MyApplication.getInstance().getUser_2().getMenstrualCycle();
                        int menstrualLength = MyApplication.getInstance().getUser_2().getMenstrualLength();
                        Date lastPregnancyEnd = null;
                        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLastPregnancyEnd())) {
                        } else {
                            lastPregnancyEnd = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastPregnancyEnd());
                        }
                        // Unlike the guest path, this constructor also receives the recorded
                        // history.
                        menstrualUtil = new MenstrualUtil(list, last, menstrualPeriod, menstrualLength, lastPregnancyEnd);
                        Date today = new Date();
                        if (menstrualUtil.isInMenstrualPeriod(today)!=0) {
                            tvTop.setText("今天是经期");
                        } else if (menstrualUtil.isOvulatoryDay(today)) {
                            tvTop.setText("今天是排卵日");
                        } else if (menstrualUtil.isInOvulatoryPeriod(today)) {
                            tvTop.setText("今天是排卵期");
                        } else {
                            tvTop.setText("今天是安全期");
                        }
                        tvBottom.setText("经期：" + menstrualUtil.getThisOrNextMenstrualPeriod(today));
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Guests are sent to login; logged-in users open the assessment page with a visible title.
     */
    void onClickAssess() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));//需要登录
        } else {
            Intent intent = new Intent(getActivity(), EvaluationActivity.class);
            intent.putExtra("url", URLUtils.getAssessURL());
            intent.putExtra("title", "健康测评");
            intent.putExtra("titleShow", true);
            startActivity(intent);
        }
    }

    /**
     * No login is needed. A logged-in user's own school URL is used when it is set, and otherwise
     * a fixed default page opens.
     */
    void onClickSchool() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        if (MyApplication.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getSchoolUrl())) {
                intent.putExtra("url", MyApplication.getInstance().getUser_2().getSchoolUrl());
            } else {
                intent.putExtra("url", "http://school.example/ix.html");
            }
        } else {
            intent.putExtra("url", "http://school.example/ix.html");
        }
        intent.putExtra("title", "孕妇学校");
        intent.putExtra("titleShow", true);
        startActivity(intent);
    }

    void onClickHosipital() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));//需要登录
        } else {
            Intent intent = new Intent(getActivity(), HospitalFunctionActivity.class);
            startActivity(intent);
        }
    }

    void onClickInquiry() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));//需要登录
        } else {
            H5WebActivity.startActivity(getActivity(), 12);
        }
    }

    /**
     * The monitor URL is built from the area and organisation values held in MyApplication.
     */
    void onClickFetalHeart() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));//需要登录
        } else {
            String url = FMURLUtils.getMonitorURL(MyApplication.fmArea, MyApplication.fmOrg);
            startActivity(new Intent(getActivity(), FMWebActivity.class).putExtra("url", url));
        }
    }

    /**
     * Logged-in users without a health card id are sent to bind one; users with an id see their QR
     * code screen.
     */
    void onClickGravidaCard() {
        if (!MyApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);//需要登录
            startActivity(intent);
        } else {
            Gravida gravida = MyApplication.getInstance().getUser_2();
            String healthIdCard = gravida.getHealthCardIdNo();
            if (StringUtil.isEmpty(healthIdCard)) {
                Intent intent = new Intent(getActivity(), HealthCardBindActivity.class);//需要绑定
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), HealthCardResultQRCodeActivity.class);//展示二维码
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the item's own click URL and title. titleShow is false for banner taps and true for
     * every other menu source.
     */
    void onClickUrl(HomeMenu homeMenu, boolean titleShow) {

        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", homeMenu.getClickUrl());
        intent.putExtra("title", homeMenu.getTitle());
        intent.putExtra("titleShow", titleShow);
        startActivity(intent);
    }

    void onClickInspect(HomeMenu homeMenu) {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));//需要登录
        } else {
            startActivity(new Intent(getActivity(), InspectPlanActivity.class));
        }
    }

    /**
     * clickParam is one JSON object parsed twice: once whole into a PlanBody, and once to read
     * childrenID, which getIntValue returns as 0 when absent.
     */
    void onClickVaccine(HomeMenu homeMenu) {
        PlanBody planBody = JSON.parseObject(homeMenu.getClickParam(), PlanBody.class);
        int childrenID = JSON.parseObject(homeMenu.getClickParam()).getIntValue("childrenID");
        startActivity(new Intent(getActivity(), VaccineDetailActivity.class).putExtra("planBody", planBody).putExtra("childrenID", childrenID));
    }

    /**
     * 点击宝宝图片
     */
    @OnClick(R.id.iv_baby)
    void onClickBaby() {
        // Only state 1 opens the weekly image; in other states the tap does nothing. The week
        // comes from the tag setProgress stored, and week 0 is opened as week 1.
        if (MyApplication.getInstance().isLogin()) {
            if (MyApplication.getInstance().getUser_2().getState() == 1) { //怀孕
                int week = (int) ivBaby.getTag();
                if (week == 0) {
                    week = 1;
                }
                startActivity(new Intent(getActivity(), BabyImageActivity.class).putExtra("week", week));
            }
        } else {
            if (sp.getInt("state", -1) == 1) {//怀孕
                int week = (int) ivBaby.getTag();
                if (week == 0) {
                    week = 1;
                }
                startActivity(new Intent(getActivity(), BabyImageActivity.class).putExtra("week", week));
            }
        }
    }

    /**
     * 点击“小宝宝出生”
     */
    @OnClick(R.id.tv_baby_born)
    void onClickState() {
        // The same button acts differently by state: in state 1 it records the birth, and in state
        // 0 it opens the pregnancy declaration screen with type 3.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            if (MyApplication.getInstance().getUser_2().getState() == 1) {//怀孕阶段
                startActivity(new Intent(getActivity(), SaveBabiesActivity.class));
            } else if (MyApplication.getInstance().getUser_2().getState() == 0) {//不孕阶段
                startActivity(new Intent(getActivity(), AlreadyPregnantActivity.class).putExtra("type", 3));
            }
        }
    }

    /**
     * Sends the end date and the children as a JSON array. On success, data index 0 is parsed as
     * the updated Gravida and index 1 as a child record. The user key gets the parsed Gravida,
     * while the other preference keys are copied from MyApplication's current user.
     * ON_GRAVIDA_INFO_CHANGED is then posted, and JoinPlanActivity opens with the gravida and,
     * when the child has an id, the baby.
     */
    void reqFinishPregnancy(int gravidaID, String endDate, List<GravidaChildren> list, final String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("endDate", endDate);
        map.put("childrenJson", JSON.toJSONString(list));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        Gravida gravida = JSON.parseArray(jsonObject.getString("data"), Gravida.class).get(0);
                        GravidaChildren gc = JSON.parseArray(jsonObject.getString("data"), GravidaChildren.class).get(1);
                        // Each key is written and committed separately and synchronously, before
                        // the change event is posted.
                        sp.edit().putString("user", JSON.toJSONString(gravida)).commit();
                        sp.edit().putInt("state", MyApplication.getInstance().getUser_2().getState()).commit();
                        sp.edit().putString("lastMenstrual", MyApplication.getInstance().getUser_2().getLastMenstrual()).commit();
                        sp.edit().putString("dueDate", MyApplication.getInstance().getUser_2().getDueDate()).commit();
                        // The cycle and period lengths are skipped when null, because putInt needs
                        // a primitive int.
                        if (MyApplication.getInstance().getUser_2().getMenstrualCycle() != null) {
                            sp.edit().putInt("menstrualCycle", MyApplication.getInstance().getUser_2().getMenstrualCycle()).commit();
                        }
                        if (MyApplication.getInstance().getUser_2().getMenstrualLength() != null) {
                            sp.edit().putInt("menstrualLength", MyApplication.getInstance().getUser_2().getMenstrualLength()).commit();
                        }
                        sp.edit().putString("lastPregnancyEnd", MyApplication.getInstance().getUser_2().getLastPregnancyEnd()).commit();
                        // Posting this code makes onBusEvent reload this fragment's card and menu.
                        BusProvider.getBus().post(new BusEvent("ON_GRAVIDA_INFO_CHANGED"));
                        Intent intent = new Intent(getActivity(), JoinPlanActivity.class);
                        intent.putExtra("gravida", MyApplication.getInstance().getUser_2());
                        if (gc.getId() != null) {
                            intent.putExtra("baby", gc);
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Requests the menu for a gravida id (0 for guests) and a state. data[0].menu holds items
     * whose type selects a section: 101 grid, 102 banner, 103 news, 104 plan, 105 login prompt,
     * 106 diary; other types are dropped. data[0].children feeds the plan tabs. onRefreshComplete
     * runs on success, server error and connection failure alike, so the pull indicator stops in
     * each case.
     */
    void reqMenu(int gravidaID, int state, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("state", String.valueOf(state));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        // menu is a JSON string inside the first data element and is parsed a
                        // second time into HomeMenu objects.
                        List<HomeMenu> list = JSON.parseArray(jsonObject.getJSONArray("data").getJSONObject(0).getString("menu"), HomeMenu.class);
                        List<HomeMenu> grid = new ArrayList<>();
                        List<HomeMenu> banner = new ArrayList<>();
                        List<HomeMenu> news = new ArrayList<>();
                        List<HomeMenu> plan = new ArrayList<>();
                        List<HomeMenu> logout = new ArrayList<>();
                        List<HomeMenu> diary = new ArrayList<>();
                        // Items keep their server order within each section.
                        for (int i = 0; i < list.size(); i++) {
                            switch (list.get(i).getType()) {
                                case 101:
                                    grid.add(list.get(i));
                                    break;
                                case 102:
                                    banner.add(list.get(i));
                                    break;
                                case 103:
                                    news.add(list.get(i));
                                    break;
                                case 104:
                                    plan.add(list.get(i));
                                    break;
                                case 105:
                                    logout.add(list.get(i));
                                    break;
                                case 106:
                                    diary.add(list.get(i));
                                    break;
                            }
                        }
                        List<GravidaChildren> children = JSON.parseArray(jsonObject.getJSONArray("data").getJSONObject(0).getString("children"), GravidaChildren.class);
                        // Each section is rebuilt on its own, so an empty list hides only that
                        // section.
                        initGridView(grid);
                        initViewPager(banner);
                        initLoginView(logout);
                        initPlan(plan, children);
                        initNews(news);
                        initDiary(diary);
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                ptrsv.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * An empty section hides the grid. Otherwise each tap is sent through onClickMenu with the
     * page title shown.
     */
    void initGridView(List<HomeMenu> list) {
        if (list.isEmpty()) {
            gvIcon.setVisibility(View.GONE);
        } else {
            gvIcon.setAdapter(new IconAdapter(getActivity(), list));
            gvIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomeMenu homeMenu = (HomeMenu) parent.getItemAtPosition(position);
                    onClickMenu(homeMenu);
                }
            });
            gvIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page dots are rebuilt only when there are two or more banners, with the first one white.
     * Each page inflates its own image view, loads the image with rounded corners when a URL
     * exists, and sends its tap with the title hidden.
     */
    void initViewPager(final List<HomeMenu> list) {
        if (list.isEmpty()) {
            flBanner.setVisibility(View.GONE);
        } else {
            llDots.removeAllViews();
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    ImageView dot = new ImageView(getActivity());
                    if (i == 0) {
                        dot.setImageResource(R.drawable.dot_white);
                    } else {
                        dot.setImageResource(R.drawable.dot_gray);
                    }
                    dot.setPadding(5, 5, 5, 5);
                    llDots.addView(dot);
                }
            }
            vp.setAdapter(new BasePagerAdapter<HomeMenu>(getActivity(), list) {
                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    ImageView iv = (ImageView) View.inflate(ctx, R.layout.item_ratio_iv_9_2, null);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (!TextUtils.isEmpty(list.get(position).getImageUrl())) {
                        // The corner radius is 10dp converted to pixels; the diary pager instead
                        // uses a raw 10 and a 150x114 resize.
                        Picasso.with(ctx).load(list.get(position).getImageUrl()).transform(new RoundedCornersTransformation(DensityUtil.dip2px(getActivity(), 10), 0)).into(iv);
                    }
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickMenu(list.get(position), false);
                        }
                    });

                    container.addView(iv);
                    return iv;
                }
            });
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With a single banner, llDots has no children and this loop does nothing;
                    // otherwise only the dot at the selected index is white.
                    for (int i = 0; i < llDots.getChildCount(); i++) {
                        ImageView temp = (ImageView) llDots.getChildAt(i);
                        if (i == position) {
                            temp.setImageResource(R.drawable.dot_white);
                        } else {
                            temp.setImageResource(R.drawable.dot_gray);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            flBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The section starts hidden and is shown only for logged-in users. Tab 0 lists the user's own
     * plan items, and tab i lists the menus of child i-1.
     */
    void initPlan(final List<HomeMenu> list, final List<GravidaChildren> children) {
        llPlan.setVisibility(View.GONE);
        rg.removeAllViews();
        // tvEmpty is displayed whenever the current tab's adapter has no items.
        lvPlan.setEmptyView(tvEmpty);
        if (MyApplication.getInstance().isLogin()) {
            RadioButton rb = (RadioButton) View.inflate(getActivity(), R.layout.item_rb_tab_plan_main, null);
            rb.setText("我");
            rg.addView(rb);
            for (int i = 0; i < children.size(); i++) {
                RadioButton radioButton = (RadioButton) View.inflate(getActivity(), R.layout.item_rb_tab_plan_main, null);
                radioButton.setText(children.get(i).getNick());
                rg.addView(radioButton);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    RadioButton rb = (RadioButton) group.findViewById(checkedId);
                    // The checked button's position among the group's children is the tab index.
                    int index = group.indexOfChild(rb);
                    if (index == 0) {
                        lvPlan.setAdapter(new PlanAdapter(getActivity(), list));
                        lvPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                HomeMenu homeMenu = (HomeMenu) parent.getItemAtPosition(position);
                                onClickMenu(homeMenu);
                            }
                        });
                    } else {
                        GravidaChildren item = children.get(index - 1);
                        // A child's menus field is a JSON string, parsed again on every switch to
                        // that tab.
                        List<HomeMenu> jsonObjects = JSON.parseArray(item.getMenus(), HomeMenu.class);
                        lvPlan.setAdapter(new PlanAdapter(getActivity(), jsonObjects));
                        lvPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                HomeMenu homeMenu = (HomeMenu) parent.getItemAtPosition(position);
                                onClickMenu(homeMenu);
                                Log.d(tag, JSON.toJSONString(homeMenu));
                            }
                        });
                    }
                    // Scrolls so the tab's right edge meets the strip's right edge. For example, a
                    // tab ending at 500px in a 360px strip scrolls to x=140; negative targets are
                    // clamped by the scroll view.
                    hsv.smoothScrollTo(rb.getRight() - hsv.getWidth(), 0);
                }
            });
            // Checking the first tab fires the listener above, which fills the list before the
            // section is made visible.
            rg.check(rg.getChildAt(0).getId());
            llPlan.setVisibility(View.VISIBLE);
            lvPlan.clearFocus();
        }
    }

    /**
     * Hides the news list when empty; otherwise binds the items, and each tap is sent through
     * onClickMenu with the title shown.
     */
    void initNews(List<HomeMenu> list) {
        if (list.isEmpty()) {
            lvNews.setVisibility(View.GONE);
        } else {
            lvNews.setAdapter(new NewsAdapter(getActivity(), list));
            lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomeMenu homeMenu = (HomeMenu) parent.getItemAtPosition(position);
                    onClickMenu(homeMenu);
                }
            });
            lvNews.setVisibility(View.VISIBLE);
            lvNews.clearFocus();
        }
    }

    /**
     * The prompt appears only for guests, and only when the server sent a login item. It uses the
     * first item's image, and a tap anywhere on it opens login.
     */
    void initLoginView(List<HomeMenu> list) {
        if (!MyApplication.getInstance().isLogin() && !list.isEmpty()) {
            Picasso.with(getActivity()).load(list.get(0).getImageUrl()).transform(new RoundedCornersTransformation(DensityUtil.dip2px(getActivity(), 10), 0)).into(ivLogin);
            rlLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLogin();

                }
            });
            rlLogin.setVisibility(View.VISIBLE);
        } else {
            rlLogin.setVisibility(View.GONE);
        }
    }

    /**
     * The title, summary and click target come from the first diary item. The pager first shows
     * the menu images and is then replaced by recent camera photos, either scanned on a background
     * thread or taken from the cache.
     */
    void initDiary(List<HomeMenu> list) {
        if (list.isEmpty()) {
            rlDiary.setVisibility(View.GONE);
        } else {
            final HomeMenu homeMenu = list.get(0);
            vpLeft.setAdapter(new BasePagerAdapter<HomeMenu>(getActivity(), list) {
                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView iv = (ImageView) View.inflate(ctx, R.layout.item_ratio_iv_75_57, null);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (!TextUtils.isEmpty(list.get(position).getImageUrl())) {
                        Picasso.with(ctx).load(list.get(position).getImageUrl()).resize(150, 114).centerCrop().transform(new RoundedCornersTransformation(10, 0)).into(iv);
                    }
                    container.addView(iv);
                    return iv;
                }
            });
            // A null or empty title or summary is shown as empty text.
            tvTitle.setText(TextUtils.isEmpty(homeMenu.getTitle()) ? "" : homeMenu.getTitle());
            tvSubtitle.setText(TextUtils.isEmpty(homeMenu.getSummary()) ? "" : homeMenu.getSummary());
            rlDiary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickMenu(homeMenu);
                }
            });
            rlDiary.setVisibility(View.VISIBLE);
            // pics is cached across reloads, so the disk scan repeats only until photos are found
            // once. If the scan finds none, no message is sent and the menu images stay.
            if (pics == null || pics.isEmpty()) {
                new Thread(picListTask).start();
            } else {
                // Message 0 with no obj makes the handler keep pics and only rebuild the pager.
                handler.sendEmptyMessage(0);
            }
        }
    }

    void onClickDiary() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), DiaryListActivity.class));
        }
    }

    @OnClick(R.id.tv_menstrual)
    void onClickMenstrual() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MenstrualManagementActivity.class));
        }
    }

    @OnClick(R.id.tv_add_baby)
    void onClickAddBaby() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), SaveBabyActivity.class));
        }
    }

    @OnClick(R.id.tv_health_plan)
    void onClickHealthPlan() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), HealthPlanActivity.class));
        }
    }

    void onClickLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Repeats init's status and menu load; the spinner stops in reqMenu's callback. The
     * birth-popup check from init is not repeated.
     */
    @Override
    public void onRefresh(PullToRefreshBase<StickyScrollView> refreshView) {
        if (MyApplication.getInstance().isLogin()) {
            calculateDay(MyApplication.getInstance().getUser_2().getState());
        } else {
            calculateDay(sp.getInt("state", 0));
        }
        if (MyApplication.getInstance().isLogin()) {
            reqMenu(MyApplication.getInstance().getUser_2().getId(), MyApplication.getInstance().getUser_2().getState(), URLUtils.URL_MENU);
        } else {
            reqMenu(0, sp.getInt("state", -1), URLUtils.URL_MENU);
        }
    }

    @Override
    public void onTouchUp() {
    }

    @Override
    public void onTouchDown() {
    }

    /**
     * Pins the top bar: it sits at the placeholder's position until the scroll passes it, then
     * follows the scroll offset. For example, with the placeholder at 300px, a scroll of 120 gives
     * 300 and a scroll of 450 gives 450.
     */
    @Override
    public void onScrollchanged(int t) {
        rlTop.setTranslationY(Math.max(t, placeHolderView.getTop()));
    }

    /**
     * This short form shows the page title; only banner taps hide it.
     */
    void onClickMenu(HomeMenu homeMenu) {
        onClickMenu(homeMenu, true);
    }

    /**
     * Dispatches on the item's event key, and any key without a case is ignored. Key 109 starts
     * device detection with the session's token, client id and either the current patient's id
     * card or mpid when that is empty. Key 113 opens the scanner with ScanMode 768.
     */
    void onClickMenu(HomeMenu homeMenu, boolean titleShow) {
        switch (homeMenu.getEventKey()) {
            case 101://我的检查计划
                onClickInspect(homeMenu);
                break;
            case 102://我的疫苗接种计划
                onClickVaccine(homeMenu);
                break;
            case 104://点击跳转不需参数的url
                onClickUrl(homeMenu, titleShow);
                break;
            case 105://登录
                onClickLogin();
                break;
            case 106:
                onClickInquiry();
                break;
            case 107:
                onClickHosipital();
                break;
            case 108:
                onClickGravidaCard();
                break;
            case 109:
                if (!MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));//需要登录
                } else {
                    SearchDeviceUtil.startDeviceDetection(getActivity(), AppSession.tokenId, AppSession.clientId, TextUtils.isEmpty(AppSession.mCurrentPatient.getIdcard()) ? AppSession.mpid : AppSession.mCurrentPatient.getIdcard(), String.valueOf(BuildConfig.PRODUCT.assessAppID));
                }
                break;
            case 110:
                onClickFetalHeart();
                break;
            case 111:
                onClickAssess();
                break;
            case 112:
                onClickSchool();
                break;
            case 113:
                Intent intent = new Intent(getActivity(), CommonScanActivity.class);
                intent.putExtra("ScanMode", 768);
                startActivity(intent);
                break;
            case 114:
                onClickDiary();
                break;
            case 201:
                onClickFMRent();
                break;
            case 202:
                onClickFMGoods();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs off the main thread: it lists pictures under the public DCIM directory's Camera folder
     * and hands the last ten in listPics order to the handler as message 0. Views are touched only
     * in the handler.
     */
    private Runnable picListTask = new Runnable() {
        @Override
        public void run() {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
            List<File> found = new ArrayList<>();
            FileUtil.listPics(new File(path), found);
            if (found != null && !found.isEmpty()) {
                // For example, 25 files keep indices 15 to 24, and 4 files keep all four.
                found = found.subList(Math.max(0, found.size() - 10), found.size());
                handler.obtainMessage(0, found).sendToTarget();
            }
        }
    };
    private List<File> pics;
    /**
     * Created without a Looper argument, so it uses the looper of the thread that constructs the
     * fragment; handleMessage is where vpLeft is updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // A message carrying obj replaces the cache; one without obj reuses the existing
                // pics.
                if (msg.obj != null) {
                    pics = (List<File>) msg.obj;
                }
                // Replaces the adapter initDiary set, so the photos take the place of the menu
                // images.
                vpLeft.setAdapter(new BasePagerAdapter<File>(getActivity(), pics) {
                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        ImageView iv = (ImageView) View.inflate(ctx, R.layout.item_ratio_iv_75_57, null);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Each File is loaded directly, resized to 150x114 and centre-cropped
                        // before the rounded-corner transform.
                        Picasso.with(ctx).load(list.get(position)).resize(150, 114).centerCrop().transform(new RoundedCornersTransformation(10, 0)).into(iv);

                        container.addView(iv);
                        return iv;
                    }
                });
            }
        }
    };

    /**
     * Doctor-button state: set when the slide-out starts, cleared when the slide-back starts.
     */
    private boolean isAnimatorStarted = false;
    /**
     * Set when the first slide-out finishes; taps count only once it is true.
     */
    private boolean isClickable = false;

    /**
     * A tap while idle starts the nudge animation. A tap while the started flag and isClickable
     * are both true requires login and then calls H5WebActivity.startActivity with 13.
     */
    @OnClick(R.id.iv_doctor)
    void onClickDoctor() {
        if (!isAnimatorStarted) {
            // Both offsets are read from the current translationX, so the button returns to where
            // it started; 20dp is converted to pixels.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(ivDoctor, "translationX", ivDoctor.getTranslationX(), ivDoctor.getTranslationX() - DisplayUtil.dip2px(getActivity(), 20)).setDuration(500);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivDoctor, "translationX", ivDoctor.getTranslationX() - DisplayUtil.dip2px(getActivity(), 20), ivDoctor.getTranslationX()).setDuration(500);
            anim1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimatorStarted = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isClickable = true;
                }
            });
            anim2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimatorStarted = false;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isAnimatorStarted = false;
                }
            });
            AnimatorSet set = new AnimatorSet();
            // Timeline: from 0 to 500 ms the button slides left. It holds until 2000 ms, because
            // anim2 waits for both the 2000 ms delay and anim1. It then slides back over 500 ms,
            // and the start of that slide clears the started flag.
            set.play(anim2).after(2000).after(anim1);
            set.start();
        } else if (isClickable) {
            if (!MyApplication.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));//需要登录
            } else {
                H5WebActivity.startActivity(getActivity(), 13);
            }
        }
    }

    void reqDoctor(int gravidaID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        JSONArray jsonArray = JSON.parseArray(jsonObject.getString("data"));
                        if (!jsonArray.isEmpty()) {
                            String url = jsonArray.getJSONObject(0).getString("url");
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "");
                            intent.putExtra("titleShow", true);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * 区域选择回调
     */
    public void onEventMainThread(SelectAreaAddressEvent e) {
        // EventBus calls this on the main thread by its method-name convention. The chosen DicItem
        // is saved as area_info under MainActivity's class name.
        DicItem event = e.dicItem;
        Log.d("sss", JSON.toJSONString(event));
        SharedPreferenceHelper.save(MainActivity.class.getName(), "area_info", event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the bus stops delivering events to this fragment.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Builds its URL from the same area and organisation values as onClickFetalHeart, but it has
     * no login check.
     */
    public void onClickFMRent() {
        String url = FMURLUtils.getRentURL(MyApplication.fmArea, MyApplication.fmOrg);
        startActivity(new Intent(getActivity(), FMWebActivity.class).putExtra("url", url));
    }

    /**
     * Opens the goods page the same way, also without a login check.
     */
    public void onClickFMGoods() {
        String url = FMURLUtils.getGoodsURL(MyApplication.fmArea, MyApplication.fmOrg);
        startActivity(new Intent(getActivity(), FMWebActivity.class).putExtra("url", url));
    }

}
