/*
 * Shows a month calendar of the user's menstrual cycle with a panel describing the selected day,
 * and lets the user mark a period start or end for that day or open its symptom record. init
 * builds a MenstrualUtil and four period decorators over the shared list, then fetches the list
 * from the server. Each successful response replaces the list, hands it to the decorators, redraws
 * the calendar and calls refreshView. refreshView picks safe, period or ovulatory text for the
 * selected day and, for a logged-in user on a past or current day, fetches that day's symptom
 * record. Records are cached under the formatted selected date, and onClickRecord and onBusEvent
 * read and write them under the same key.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatDayFormatter;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.decorators.MenstrualUtil;
import com.tortalix.pregnancyandroid.decorators.MySelectorDecorator;
import com.tortalix.pregnancyandroid.decorators.OneDayDecorator;
import com.tortalix.pregnancyandroid.decorators.OvulatoryDayDecorator;
import com.tortalix.pregnancyandroid.decorators.OvulatoryPeriodDecorator;
import com.tortalix.pregnancyandroid.decorators.PredictedPeriodDecorator;
import com.tortalix.pregnancyandroid.decorators.RecordedPeriodDecorator;
import com.tortalix.pregnancyandroid.model.GravidaMenstrual;
import com.tortalix.pregnancyandroid.model.MenstrualHealthSubsidiary;
import com.tortalix.pregnancyandroid.model.TestPaper;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered in init as the calendar's date listener, so every tap on a day reaches
 * onDateSelected.
 */
public class MenstrualManagementActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {


    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.calendarView)
    MaterialCalendarView widget;

    @InjectView(R.id.tv_chances)
    TextView tvChances;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_record_detail)
    TextView tvRecordDetail;

    @InjectView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @InjectView(R.id.ll_btn)
    LinearLayout llBtn;
    @InjectView(R.id.tv_start)
    TextView tvStart;
    @InjectView(R.id.tv_finish)
    TextView tvFinish;

    @InjectView(R.id.rl_record)
    RelativeLayout rlRecord;

    private MenstrualUtil menstrualUtil;

    private RecordedPeriodDecorator recordedPeriodDecorator;//经期
    private PredictedPeriodDecorator predictedPeriodDecorator;//经期
    private OvulatoryPeriodDecorator ovulatoryPeriodDecorator;//排卵期
    private OvulatoryDayDecorator ovulatoryDayDecorator;//排卵日
    private OneDayDecorator oneDayDecorator;//选中天


    /**
     * Holds the period records from the last successful list, start or finish response. It is
     * replaced wholesale each time and pushed into the four period decorators. It stays empty
     * until the first list response, and refreshView treats an empty list as no known period.
     */
    private List<GravidaMenstrual> list = new ArrayList<>();
    /**
     * Symptom records per day, keyed by the selected date formatted with yyyy_MM_dd_HH_mm_ss.
     * reqGetMensRecord fills it with non-empty results only, onBusEvent fills it with any result,
     * and onClickRecord reads it.
     */
    private Map<String, List<MenstrualHealthSubsidiary>> cache = new HashMap<>();


    /**
     * titles, chances and descs are parallel arrays indexed by refreshView's day kind: 0 is safe
     * period, 1 is period and 2 is ovulatory period. For example, a day inside a recorded period
     * uses index 1 and shows 4%.
     */
    String[] titles = {"安全期", "经期", "排卵期"};
    String[] chances = {"12%", "4%", "35%"};
    String[] descs = {
            "今天的受孕率极低，精子数量和质量对于男人生育能力很重要，而对于女人来说，卵子也是，有备孕计划的女性建议补充钙质和维生素B，调整心情，适当运动，持续补充叶酸，等待好孕来~。没有生育计划的夫妻，也要做好避孕措施，因为安全期不完全安全哦~",
            "今天的受孕率极低，生理期期间要注意保暖，忌喝冷饮，喝冰水会让污血无法顺利排出，留在身体里对身体绝对有害，吃一点甜食可以帮助污血代谢，拒绝疲劳，控制情绪。生理期间因为毛孔比较张开，很容易长痘痘，脸部清洁工作要做好，做个美丽的女王大人~",
            "今天的受孕率很高哦，排卵期的女性，身体抵抗力会下降，这时候的女性要做好防护措施，以防感染病菌，导致身体生病。如果没有生育计划的夫妻，在排卵期间就要做好避孕措施，因为排卵期怀孕几率会相对高很多，当然，如果有备孕计划，那么夫妻就选择在排卵期同房，能够提高受孕几率。"

    };

    private int menstrualCycle = MyApplication.getInstance().getUser_2().getMenstrualCycle();

    @Override
    protected int layoutResId() {
        return R.layout.activity_menstrual_management;
    }

    /**
     * Order matters here: the decorators need menstrualUtil, and refreshView needs a selected
     * date. The first refreshView sees an empty list, so the full panel and the per-day record
     * request appear only after reqListMenstrual's response calls refreshView again.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("经期健康管理");

        widget.setOnDateChangedListener(this);

        int menstrualCycle = MyApplication.getInstance().getUser_2().getMenstrualCycle();
        int menstrualLength = MyApplication.getInstance().getUser_2().getMenstrualLength();
        Date lastPregnancyEnd = null;
        // The last pregnancy end stays null when the stored string is empty, and MenstrualUtil
        // receives that null.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLastPregnancyEnd())) {
            lastPregnancyEnd = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastPregnancyEnd());
        }

        menstrualUtil = new MenstrualUtil(list, menstrualCycle, menstrualLength, lastPregnancyEnd);
        recordedPeriodDecorator = new RecordedPeriodDecorator(oThis, menstrualUtil);
        predictedPeriodDecorator = new PredictedPeriodDecorator(oThis, menstrualUtil);
        ovulatoryPeriodDecorator = new OvulatoryPeriodDecorator(oThis, menstrualUtil);
        ovulatoryDayDecorator = new OvulatoryDayDecorator(oThis, menstrualUtil);
        oneDayDecorator = new OneDayDecorator(oThis);

        // All six decorators are registered once. Later updates change their state and call
        // invalidateDecorators instead of adding them again.
        widget.addDecorators(
                new MySelectorDecorator(oThis),
                ovulatoryPeriodDecorator,
                ovulatoryDayDecorator,
                predictedPeriodDecorator,
                recordedPeriodDecorator,
                oneDayDecorator
        );

        //当前月份提前一年，最晚下一年
        Calendar instance1 = Calendar.getInstance();
        // Calendar is lenient, so a negative month rolls back into the previous year. For March,
        // the minimum becomes March 1 one year earlier.
        instance1.set(Calendar.MONTH, instance1.get(Calendar.MONTH) - 12);
        instance1.set(Calendar.DAY_OF_MONTH, 1);

        Calendar instance2 = Calendar.getInstance();
        instance2.set(Calendar.MONTH, instance2.get(Calendar.MONTH) + 12);
        // Adding 12 rolls forward into the next year, and the day is then set to that month's last
        // day. For March, the maximum is the last day of March a year ahead.
        instance2.set(Calendar.DAY_OF_MONTH, instance2.getActualMaximum(Calendar.DATE));

        widget.state().edit().setMinimumDate(instance1.getTime()).setMaximumDate(instance2.getTime()).commit();

        widget.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // CalendarDay months are zero-based here, hence the +1. The title reads as the
                // year followed by 年, then the month number followed by 月.
                return new SpannableStringBuilder()
                        .append(String.valueOf(day.getYear()))
                        .append("年")
                        .append(String.valueOf(day.getMonth() + 1))
                        .append("月");
            }
        });

        widget.setDayFormatter(new DateFormatDayFormatter() {
            // Captured once when the formatter is created, so the 今 (today) label stays on that
            // day even if the activity outlives midnight.
            CalendarDay today = CalendarDay.today();

            @NonNull
            @Override
            public String format(@NonNull CalendarDay day) {
                if (day.equals(today)) {
                    return "今";
                } else {
                    return super.format(day);
                }
            }
        });

        //当前时间
        Calendar instance = Calendar.getInstance();
        // Selecting today before refreshView gives it a non-null day to read.
        widget.setSelectedDate(instance.getTime());

        refreshView(widget.getSelectedDate());

        // The progress dialog opened here is closed in reqListMenstrual's onPostExecute, whatever
        // the outcome.
        this.openProDialog("");
        reqListMenstrual(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_LIST_MENSTRUAL);

    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    /**
     * Sends the selected day as a period start. A logged-out user goes to login, and a user whose
     * state is 1 gets a dialog saying periods cannot be set while pregnant. onClickFinish and
     * onClickRecord apply the same two checks.
     */
    @OnClick(R.id.tv_start)
    void onClickStart() {
        if (MyApplication.getInstance().isLogin()) {

            if (MyApplication.getInstance().getUser_2().getState() == 1) {
                MessageUtils.showMsgDialogClick(oThis, "", " 当前为怀孕状态，不可设置经期！", null);
            } else {

                Date date = widget.getSelectedDate().getDate();
                this.openProDialog("");
                // The date is sent with time fields in yyyy_MM_dd_HH_mm_ss format. The response's
                // data is parsed as a list of GravidaMenstrual, which replaces list.
                reqStartMenstrual(MyApplication.getInstance().getUser_2().getId(), MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, date), URLUtils.URL_START_MENSTRUAL);
            }

        } else {
            startActivity(new Intent(oThis, LoginActivity.class));
        }
    }

    @OnClick(R.id.tv_finish)
    void onClickFinish() {
        if (MyApplication.getInstance().isLogin()) {

            if (MyApplication.getInstance().getUser_2().getState() == 1) {
                MessageUtils.showMsgDialogClick(oThis, "", " 当前为怀孕状态，不可设置经期！", null);
            } else {

                Date date = widget.getSelectedDate().getDate();
                this.openProDialog("");
                reqFinishMenstrual(MyApplication.getInstance().getUser_2().getId(), MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, date), URLUtils.URL_FINISH_MENSTRUAL);
            }

        } else {
            startActivity(new Intent(oThis, LoginActivity.class));
        }
    }

    /**
     * Opens the record screen for the selected day and passes any cached records found under the
     * same formatted-date key that reqGetMensRecord uses. The extra is null when nothing is cached
     * for that day.
     */
    @OnClick(R.id.rl_record)
    void onClickRecord() {

        if (MyApplication.getInstance().isLogin()) {
            if (MyApplication.getInstance().getUser_2().getState() == 1) {
                MessageUtils.showMsgDialogClick(oThis, "", " 当前为怀孕状态，不可设置经期！", null);
            } else {

                Date date = widget.getSelectedDate().getDate();
                String occurDate = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, date);
                startActivity(new Intent(oThis, MenstrualRecordActivity.class)
                        .putExtra("occurDate", occurDate)
                        .putExtra("menstrualHealthSubsidiaries", (Serializable) cache.get(occurDate))
                );
            }
        } else {
            startActivity(new Intent(oThis, LoginActivity.class));
        }
    }

    /**
     * Both test paper buttons open the same list screen and differ only in the type extra.
     */
    @OnClick(R.id.tv_test_paper_ovu)
    void onClickTestPaperOvu() {
        startActivity(new Intent(oThis, TestPaperListActivity.class)
                .putExtra("type", TestPaper.paperType_ovu)
        );

    }

    @OnClick(R.id.tv_test_paper_preg)
    void onClickTestPaperPreg() {
        startActivity(new Intent(oThis, TestPaperListActivity.class)
                .putExtra("type", TestPaper.paperType_preg)
        );
    }


    /**
     * Posts gravidaID and beginDate. On success == 0 it replaces list, gives it to the four period
     * decorators, redraws the calendar and refreshes the panel. Otherwise it toasts the server's
     * err text, or a connection failure message when no JSON came back. reqFinishMenstrual and
     * reqListMenstrual handle responses the same way.
     */
    void reqStartMenstrual(int gravidaID, String beginDate, String url) {

        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("beginDate", beginDate);

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jb) {
                // The dialog is closed first, so the one opened by the caller goes away on every
                // path, including a null response.
                MenstrualManagementActivity.this.closeProDialog();

                super.onPostExecute(jb);

                if (jb != null) {
                    if (jb.getInteger("success") == 0) {

                        list = JSON.parseArray(jb.getString("data"), GravidaMenstrual.class);

                        // Each decorator needs the new list because the field was reassigned.
                        // invalidateDecorators then makes the calendar recheck every day against
                        // it.
                        recordedPeriodDecorator.setList(list);
                        predictedPeriodDecorator.setList(list);
                        ovulatoryPeriodDecorator.setList(list);
                        ovulatoryDayDecorator.setList(list);

                        widget.invalidateDecorators();
                        // Refreshing after the decorators are updated matters, because refreshView
                        // asks them whether the selected day is a period or ovulatory day.
                        refreshView(widget.getSelectedDate());


                    } else {
                        Toast.makeText(oThis, jb.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Works like reqStartMenstrual but sends endDate, marking the selected day as a period end.
     */
    void reqFinishMenstrual(int gravidaID, String endDate, String url) {

        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("endDate", endDate);

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jb) {
                MenstrualManagementActivity.this.closeProDialog();

                super.onPostExecute(jb);

                if (jb != null) {
                    if (jb.getInteger("success") == 0) {

                        list = JSON.parseArray(jb.getString("data"), GravidaMenstrual.class);

                        recordedPeriodDecorator.setList(list);
                        predictedPeriodDecorator.setList(list);
                        ovulatoryPeriodDecorator.setList(list);
                        ovulatoryDayDecorator.setList(list);

                        widget.invalidateDecorators();
                        refreshView(widget.getSelectedDate());

                    } else {
                        Toast.makeText(oThis, jb.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Fetches the user's period list using only gravidaID. It is called once, from init.
     */
    void reqListMenstrual(int gravidaID, String url) {

        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jb) {
                MenstrualManagementActivity.this.closeProDialog();

                super.onPostExecute(jb);

                if (jb != null) {
                    if (jb.getInteger("success") == 0) {

                        list = JSON.parseArray(jb.getString("data"), GravidaMenstrual.class);

                        recordedPeriodDecorator.setList(list);
                        predictedPeriodDecorator.setList(list);
                        ovulatoryPeriodDecorator.setList(list);
                        ovulatoryDayDecorator.setList(list);

                        widget.invalidateDecorators();
                        refreshView(widget.getSelectedDate());

                    } else {
                        Toast.makeText(oThis, jb.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }


    /**
     * Loads the symptom records for one day. occurDate is final because the callback uses it as
     * the cache key.
     */
    void reqGetMensRecord(int gravidaID, final String occurDate, String url) {

        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("occurDate", occurDate);

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jb) {
                MenstrualManagementActivity.this.closeProDialog();

                super.onPostExecute(jb);

                if (jb != null) {
                    if (jb.getInteger("success") == 0) {


                        // This local list shadows the period list field. Only the field feeds the
                        // decorators.
                        List<MenstrualHealthSubsidiary> list = JSON.parseArray(jb.getString("data"), MenstrualHealthSubsidiary.class);

                        // Item names are joined with four spaces after each, so items A and B give
                        // "A    B    ". An empty result shows 暂无 (none) and is not cached, so
                        // onClickRecord then passes null.
                        if (list.size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < list.size(); i++) {
                                stringBuilder.append(list.get(i).getItemName() + "    ");
                            }
                            tvRecordDetail.setText(stringBuilder);
                            cache.put(occurDate, list);
                        } else {
                            tvRecordDetail.setText("暂无");
                        }
                        // The record row appears only after a successful fetch. On failure it
                        // keeps whatever visibility it had.
                        rlRecord.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(oThis, jb.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }


    /**
     * Updates the panel for one day in three steps: the start/end button highlight, then the day
     * kind with its chance and advice, then, for logged-in users, button visibility plus a record
     * fetch. Each call on a past or current day opens a progress dialog and starts a request. That
     * happens on every selection and after every list update.
     */
    private void refreshView(CalendarDay date) {
        //0.开始/取消/结束
        if (menstrualUtil.isMenstrualStart(date.getDate())) {
            llBtn.setBackgroundResource(R.drawable.bg_btn_left);
            tvStart.setTextColor(getResources().getColor(R.color.white));
            tvFinish.setTextColor(getResources().getColor(R.color.text_gray2));
        } else if (menstrualUtil.isMenstrualEnd(date.getDate())) {
            llBtn.setBackgroundResource(R.drawable.bg_btn_right);
            tvStart.setTextColor(getResources().getColor(R.color.text_gray2));
            tvFinish.setTextColor(getResources().getColor(R.color.white));
        } else {
            llBtn.setBackgroundResource(R.drawable.bg_btn_default);
            tvStart.setTextColor(getResources().getColor(R.color.text_gray2));
            tvFinish.setTextColor(getResources().getColor(R.color.text_gray2));
        }

        //1.排卵期
        if (list.size() == 0) {
            tvTitle.setText("未知\n请设置最近一次经期");
            tvDesc.setText("系统会根据您最近一次的经期记录，计算您的排卵期。女性的排卵日期一般在下次月经来潮前的11-14天左右。下次月经来潮的第1天算起，倒数14天或减去14天就是排卵日，排卵日及其前5天和后4天加在一起称为排卵期。");
            tvChances.setText("---");
        } else {

            int index = 0;
            // Period days take priority over ovulatory days, and index stays 0 (safe period) when
            // no decorator matches.
            if (recordedPeriodDecorator.shouldDecorate(date) || predictedPeriodDecorator.shouldDecorate(date)) {
                index = 1;
            } else if (ovulatoryPeriodDecorator.shouldDecorate(date)) {

                index = 2;
            }

            tvDesc.setText(descs[index]);
            tvChances.setText(chances[index]);

            //2.内容
            if (index == 2) {
                tvTitle.setText(String.format("处于%s中\n排卵期是排卵日及其前5天和后4天", titles[index]));
            } else {
                //获取间隔排卵期天数
                int between = menstrualUtil.getDaysFromOvulatoryPeriod(date.getDate());
                // Outside 1 to 20 days, the distance is treated as unknown, and the title, advice
                // and chance fall back to the "please set your most recent period" text. For
                // example, a between of 7 on a safe day shows the safe period with 7 days to the
                // ovulatory period.
                if (between <= 0 || between > 20) {
                    tvTitle.setText("未知\n请设置最近一次经期");
                    tvDesc.setText("系统会根据您最近一次的经期记录，计算您的排卵期。女性的排卵日期一般在下次月经来潮前的11-14天左右。下次月经来潮的第1天算起，倒数14天或减去14天就是排卵日，排卵日及其前5天和后4天加在一起称为排卵期。");
                    tvChances.setText("---");
                } else {
                    tvTitle.setText(String.format("处于%s中\n距离排卵期%d天", titles[index], between));
                }

            }

            //3.登录
            if (MyApplication.getInstance().isLogin()) {

                //3.是否可以编辑
                if (date.getDate().after(new Date())) {
                    rlBtn.setVisibility(View.GONE);
                    rlRecord.setVisibility(View.GONE);

                } else {
                    rlBtn.setVisibility(View.VISIBLE);
                    this.openProDialog("");
                    reqGetMensRecord(MyApplication.getInstance().getUser_2().getId(), MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, date.getDate()), URLUtils.URL_GET_MENSRECORD);
                }
            } else {
                // A logged-out user is sent to login whenever a day is refreshed with a non-empty
                // list.
                startActivity(new Intent(oThis, LoginActivity.class));
            }
        }
    }


    /*
      日历点击
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

        // The selected-day marker moves first, and the calendar redraws before the panel is
        // refreshed for the new day.
        if (date != null) {
            oneDayDecorator.setDate(date.getDate());
            widget.invalidateDecorators();
            refreshView(date);
        }

    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    /**
     * Otto subscriber. On ON_COMMIT_MENS_RECORD, it caches the submitted records under the
     * currently selected day, even when the list is empty. It then shows their names, or 暂无, in
     * the same way as reqGetMensRecord. Other event codes are ignored.
     */
    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        if (busEvent.getCode().equals("ON_COMMIT_MENS_RECORD")) {

            List<MenstrualHealthSubsidiary> list = (List<MenstrualHealthSubsidiary>) busEvent.getData();
            // The key uses the same yyyy_MM_dd_HH_mm_ss format as onClickRecord, so the next
            // record screen for this day receives this list.
            cache.put(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, widget.getSelectedDate().getDate()), list);

            if (list.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    stringBuilder.append(list.get(i).getItemName() + "    ");
                }
                tvRecordDetail.setText(stringBuilder);
            } else {
                tvRecordDetail.setText("暂无");
            }

        }
    }


}
