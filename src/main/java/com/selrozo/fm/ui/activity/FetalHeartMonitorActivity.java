/*
 * Runs one fetal heart monitoring session for the Bluetooth device passed in the intent. Pressing
 * start binds BluetoothService and holds a dim screen wake lock. The service's callback then
 * drives the UI through three stages: connected, streaming samples and finished. Each FhrData
 * sample is plotted on two scrolling line charts, one for heart rate and one for toco, and kept in
 * fhrs. When monitoring ends, a FetalHeartDialog offers submit, score, save or abort. The first
 * three build a single FM record through save(), which writes the samples to app storage and
 * inserts the record through FMDao; submit and score also upload it. Abort resets the shared state
 * (fhrs, fmCount, fm and the chart data) for a new recording.
 */
package com.selrozo.fm.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.luckcome.lmtpdecorder.data.FhrData;
import com.selrozo.fm.api.FMClient;
import com.selrozo.fm.api.FMConfig;
import com.selrozo.fm.api.dao.FMDao;
import com.selrozo.fm.api.entity.FM;
import com.selrozo.fm.api.entity.FMUser;
import com.selrozo.fm.api.entity.LocalFhrData;
import com.selrozo.fm.api.http.What;
import com.selrozo.fm.api.http.response.SubmitFMResponse;
import com.selrozo.fm.api.util.FMURLUtils;
import com.selrozo.fm.api.util.PreferencesUtils;
import com.selrozo.fm.ui.R;
import com.selrozo.fm.ui.service.BluetoothService;
import com.selrozo.fm.ui.util.MessageUtils;
import com.selrozo.fm.ui.util.MyTimeUtil;
import com.selrozo.fm.ui.util.ToastUtils;
import com.selrozo.fm.ui.util.UUIDGenerator;
import com.selrozo.fm.ui.widget.FetalHeartDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FetalHeartMonitorActivity extends BaseActivity {

    /**
     * Number of points visible at once on both charts. addData and addEntry both apply it, so the
     * view starts scrolling once more than 240 entries exist; with x labels of entry count divided
     * by 4, a full window spans labels 0 to 60.
     */
    public static final float MAX_WINDOW_SIZE = 240.0f;
    /**
     * The heart rate axis runs from 60 to 220 with 17 labels, which gives a step of 10 (60, 70, …,
     * 220); the formatter in initYAxis prints only the multiples of 30 among them.
     */
    public static final float MAX_FHR_AXIS_VALUE = 220.0f;
    public static final float MIN_FHR_AXIS_VALUE = 60.0f;
    public static final float FHR_AXIS_LABEL_COUNT = 17.0f;
    /**
     * The toco axis runs from 0 to 110 with 12 labels, again a step of 10; only 0, 30, 60 and 90
     * get printed text.
     */
    public static final float MAX_TOCO_AXIS_VALUE = 110.0f;
    public static final float MIN_TOCO_AXIS_VALUE = 0.0f;
    public static final float TOCO_AXIS_LABEL_COUNT = 12.0f;

    LinearLayout llLeft;
    TextView tvTitle;
    TextView tvRight;

    TextView tvFhBpm;
    TextView tvFmCount;
    Chronometer ch;
    Button btnStart;
    Button btnFm;
    LineChart lcFh;
    LineChart lcToco;
    TextView tvMonitoring;

    private BluetoothDevice device;
    private FMUser fmUser;
    private ProgressDialog progressDialog;
    private LineData dataFh = new LineData();
    private LineData dataToco = new LineData();
    private LineDataSet setFh = new LineDataSet(null, "");
    private LineDataSet setToco = new LineDataSet(null, "");
    private List<FhrData> fhrs = new ArrayList<>();
    private FM fm;
    private FetalHeartDialog dialog;

    /**
     * Becomes true when bindService is requested, not when the connection arrives, and false again
     * in unbindFhrService. back(), the FM button and the stop confirmation all check it.
     */
    public boolean serveiceBindFlag = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetal_heart_monitor);

        llLeft = (LinearLayout) findViewById(R.id.ll_action_left);
        tvTitle = (TextView) findViewById(R.id.tv_action_title);
        tvRight = (TextView) findViewById(R.id.tv_action_right);
        tvFhBpm = (TextView) findViewById(R.id.tv_fh_bpm);
        tvFmCount = (TextView) findViewById(R.id.tv_fm_count);
        ch = (Chronometer) findViewById(R.id.ch);
        btnStart = (Button) findViewById(R.id.btn_start);
        btnFm = (Button) findViewById(R.id.btn_fm);
        lcFh = (LineChart) findViewById(R.id.lc_fh);
        lcToco = (LineChart) findViewById(R.id.lc_toco);
        tvMonitoring = (TextView) findViewById(R.id.tv_monitoring);

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        btnFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serveiceBindFlag) {
                    mBluetoothService.setFM();
                }
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text doubles as the session state. The start label means idle and the
                // stop label means monitoring; onDeviceConnected and onMonitorFinished switch
                // between them.
                if (btnStart.getText().equals("开始录制")) {
                    if (device != null) {
                        bindFhrService();
                        openProDialog("正在连接");
                        // Any earlier lock is released before a new one is created, so repeated
                        // starts do not leave an older lock held.
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        wakeLock = pm.newWakeLock(
                                PowerManager.SCREEN_DIM_WAKE_LOCK,
                                "tag");
                        wakeLock.acquire();
                    }
                } else if (btnStart.getText().equals("停止")) {
                    // Stopping needs confirmation. It then closes the recording only if the
                    // service reports one in progress, cancels the service and unbinds, which
                    // clears serveiceBindFlag so back() can finish again.
                    MessageUtils.showMsgDialogClick(oThis, "", "确定要停止监护吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (serveiceBindFlag) {
                                if (mBluetoothService.getRecordStatus()) {
                                    mBluetoothService.recordFinished();
                                }
                                mBluetoothService.cancel();
                                unbindFhrService();
                            }
                        }
                    }, null);
                }
            }
        });
        tvTitle.setText("胎心监护");
        device = getIntent().getParcelableExtra("device");
        // The member id and last menstrual date that save() needs come from this user, parsed from
        // the JSON stored under the "fmUser" preference.
        fmUser = JSON.parseObject(PreferencesUtils.getString(oThis, "fmUser"), FMUser.class);
        // A non-cancelable horizontal progress dialog with range 0 to 100, used while connecting
        // and uploading.
        progressDialog = new ProgressDialog(oThis);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);

        initLineChart(lcFh);
        initXAxis(lcFh);
        initYAxis(lcFh, (int) MIN_FHR_AXIS_VALUE, (int) MAX_FHR_AXIS_VALUE, (int) FHR_AXIS_LABEL_COUNT);
        addData(lcFh, dataFh, setFh);
        //添加横向细线
        for (int i = 110; i < 160; i++) {
            // Fills 110 to 159 with thin lines at every unit except multiples of 10, which already
            // have grid lines: 50 values minus 5 gives 45 lines.
            if (i % 10 != 0) {
                LimitLine limitLine = new LimitLine(i);
                limitLine.setLineColor(Color.parseColor("#fff3f5"));
                limitLine.setLineWidth(0.5f);
                lcFh.getAxisLeft().addLimitLine(limitLine);
            }
        }

        initLineChart(lcToco);
        initXAxis(lcToco);
        initYAxis(lcToco, (int) MIN_TOCO_AXIS_VALUE, (int) MAX_TOCO_AXIS_VALUE, (int) TOCO_AXIS_LABEL_COUNT);
        addData(lcToco, dataToco, setToco);
    }

    /**
     * 初始化LineChart属性
     */
    private void initLineChart(LineChart lineChart) {
        lineChart.setBackgroundColor(Color.TRANSPARENT);//设置图表的背景颜色
        lineChart.setDrawBorders(false);//是否在折线图上添加边框
        lineChart.setDescription("");//设置曲线名称
        lineChart.setNoDataText("");//没有数据时显示的文字
        lineChart.setDrawGridBackground(false);//是否绘制背景
        lineChart.setTouchEnabled(true);//是否可以点击
        lineChart.setDragEnabled(true);//是否可以拖拽
        // Scaling and pinch zoom are off, so the window stays at MAX_WINDOW_SIZE points. Dragging
        // stays on so earlier samples can be scrolled back into view.
        lineChart.setScaleEnabled(false);// 是否可以缩放
        lineChart.setPinchZoom(false);
        lineChart.getLegend().setEnabled(false);
    }

    /**
     * 初始化X轴属性
     */
    private void initXAxis(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);//设置显示网格参考线
        xAxis.setDrawAxisLine(true);//设置是否显示X轴线
        xAxis.setGridLineWidth(0.5f);//设置网格参考线的宽度
        xAxis.setAxisLineWidth(0.5f);//设置坐标轴线的宽度
        xAxis.setGridColor(Color.parseColor("#ffd4e7"));
        xAxis.setAxisLineColor(Color.parseColor("#ffd4e7"));
        xAxis.setSpaceBetweenLabels(9);//设置两个x轴（时间）间的间隔
        // The x labels that addEntry generates are kept in the data but never drawn.
        xAxis.setDrawLabels(false);//不需要时间的轴的值
        //添加图表红色边框
        LimitLine limitLine = new LimitLine(0);
        limitLine.setLineColor(Color.parseColor("#ffd4e7"));
        limitLine.setLineWidth(0.5f);
        xAxis.addLimitLine(limitLine);
        // Puts the left-edge line at x 0 and the rest of the x limit lines behind the curve.
        xAxis.setDrawLimitLinesBehindData(true);//限制线绘制在数据曲线的后面
    }

    /**
     * 初始化y轴属性
     */
    private void initYAxis(LineChart lineChart, int axisMinValue, int axisMaxValue, int labelCount) {
        //左边的Y轴
        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawAxisLine(true);//是否显示Y轴线
        yAxisLeft.setGridLineWidth(0.5f);//设置网格参考线的宽度
        yAxisLeft.setAxisLineWidth(0.5f);//Y轴围绕线的宽度
        yAxisLeft.setGridColor(Color.parseColor("#ffd4e7"));//设置网格线颜色
        yAxisLeft.setAxisLineColor(Color.parseColor("#ffd4e7"));//设置Y轴线颜色
        yAxisLeft.setStartAtZero(false);//设置y值不从零开始
        yAxisLeft.setAxisMinValue(axisMinValue);//设置Y轴起始点
        yAxisLeft.setAxisMaxValue(axisMaxValue);//设置Y轴最大值
        // The false flag leaves label positions to the chart instead of forcing exactly
        // labelCount; with 17 labels over 60 to 220 this works out to a step of 10.
        yAxisLeft.setLabelCount(labelCount, false);

        //每30添加一条红色参考线
        for (int i = axisMinValue / 30; i <= axisMaxValue / 30; i++) {
            LimitLine limitLine = new LimitLine(i * 30);
            limitLine.setLineColor(Color.parseColor("#ffaaba"));
            limitLine.setLineWidth(0.5f);
            yAxisLeft.addLimitLine(limitLine);
        }
        yAxisLeft.setDrawLimitLinesBehindData(true);//限制线绘制在数据曲线的后面

        //y轴每30显示一个数
        yAxisLeft.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                // Labels that are not multiples of 30 become empty strings. The space flag and
                // width 3 in "% 3d" pad the numbers to a fixed width, so 60 and 150 line up.
                return ((int) v) % 30 == 0 ? String.format("% 3d", (int) v) : "";
            }
        });

        //右边的Y轴
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);//不启用右边的Y轴
    }

    /**
     * 添加数据
     */
    private void addData(LineChart lineChart, LineData lineData, LineDataSet lineDataSet) {
        // Styles the set, makes it the only data set of lineData and attaches it to the chart.
        // onCreate calls it once per chart, and onClickAbort calls it again with new objects after
        // clearing the charts.
        lineDataSet.setLineWidth(1.0f);
        lineDataSet.setCircleSize(0.5f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawCubic(true);
        lineDataSet.setCubicIntensity(1f);
        lineDataSet.setColor(Color.BLACK);
        lineDataSet.setCircleColor(Color.BLACK);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        // A text size of zero hides the per-point value labels that would otherwise crowd the
        // curve.
        lineDataSet.setValueTextSize(0.0f);

        lineData.addDataSet(lineDataSet);
        lineChart.setData(lineData);

        lineChart.setVisibleXRange(MAX_WINDOW_SIZE, MAX_WINDOW_SIZE);//可见区域最多显示MAX_WINDOW_SIZE个点
    }

    /**
     * 更新数据
     */
    private void addEntry(LineChart lineChart, LineData lineData, LineDataSet lineDataSet, float value) {
        // The label uses the count before the new entry is added, so entries 0 to 2 get label "0",
        // entry 3 gets "1", and entry 239 gets "60".
        lineData.addXValue(String.valueOf((lineDataSet.getEntryCount() + 1) / 4));
        // The entry's x index equals the count before adding. This keeps it aligned with the x
        // value just appended, provided the labels and entries started empty together.
        Entry entry = new Entry(value, lineDataSet.getEntryCount());
        lineData.addEntry(entry, 0);

        lineChart.notifyDataSetChanged(); // let the chart know it's data has changed
        lineChart.setVisibleXRange(MAX_WINDOW_SIZE, MAX_WINDOW_SIZE);//可见区域最多显示MAX_WINDOW_SIZE个点
        // Scrolling to the last x index keeps the newest sample at the right edge of the 240-point
        // window.
        lineChart.moveViewToX(lineData.getXValCount() - 1); // this automatically refreshes the chart (calls invalidate())
    }

    /**
     * 设置监听返回键信号
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through back() as well, so it cannot leave the screen while
        // the service is bound.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void back() {
        // While bound, leaving is refused with a message. The session must first be stopped or
        // fail to connect, since both paths unbind.
        if (serveiceBindFlag) {
            MessageUtils.showMsgDialogClick(oThis, "", "您正在监护胎心！", null);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wake lock acquired in the start handler is released here; the charts drop their
        // drawing caches and their references.
        if (wakeLock != null) {
            wakeLock.release();//释放锁
        }
        if (lcFh != null) {
            lcFh.destroyDrawingCache();
            lcFh = null;
        }

        if (lcToco != null) {
            lcToco.destroyDrawingCache();
            lcToco = null;
        }
    }

    private void bindFhrService() {
        Intent intent;
        //监听心率蓝牙连接状态
        intent = new Intent(this, BluetoothService.class);
        intent.putExtra("device", device);
        // BIND_AUTO_CREATE starts the service if it is not running. The device goes along as an
        // extra, and the bound service instance arrives later in mSCon.
        this.bindService(intent, mSCon, Context.BIND_AUTO_CREATE);
        serveiceBindFlag = true;
    }

    private void unbindFhrService() {
        unbindService(mSCon);
        serveiceBindFlag = false;
    }

    private BluetoothService mBluetoothService;//服务
    private PowerManager.WakeLock wakeLock;
    private ServiceConnection mSCon = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The callback is registered before start(), so events from the service reach this
            // activity.
            mBluetoothService = ((BluetoothService.BluetoothBinder) service).getService();
            mBluetoothService.setCallBack(callback);
            mBluetoothService.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothService = null;
        }
    };

    /**
     * fmCount counts samples whose fmFlag is 1. duration holds the chronometer's elapsed
     * milliseconds when monitoring finished.
     */
    int fmCount = 0;
    long duration = 0;
    private BluetoothService.Callback callback = new BluetoothService.Callback() {

        @Override
        public void onDeviceConnected() {
            // UI changes from the service callbacks are posted with runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeProDialog();
                    btnStart.setText("停止");
                    btnFm.setEnabled(true);//置为可用状态
                    tvMonitoring.setVisibility(View.VISIBLE);
                    // Resetting the chronometer base at connection makes the recorded duration
                    // count from the moment the device connected.
                    ch.setBase(SystemClock.elapsedRealtime());
                    ch.start();
                }
            });
        }

        @Override
        public void onDeviceConnectFailed() {
            closeProDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Confirming the failure message unbinds, which resets serveiceBindFlag so
                    // back() and start work again.
                    MessageUtils.showMsgDialogClick(oThis, "", "蓝牙设备连接失败，请重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            unbindFhrService();
                        }
                    });
                }
            });
        }

        @Override
        public void onDeviceDisconnected() {

        }

        @Override
        public void onMonitoring(final FhrData fhrData) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // fhr1 feeds the heart rate chart and the displayed bpm, and toco feeds the
                    // second chart. Each sample is also appended to fhrs, which save() writes out
                    // and averages.
                    addEntry(lcFh, dataFh, setFh, fhrData.fhr1);
                    addEntry(lcToco, dataToco, setToco, fhrData.toco);
                    tvFhBpm.setText(String.valueOf(fhrData.fhr1));
                    if (fhrData.fmFlag == 1) {
                        tvFmCount.setText(String.valueOf(++fmCount));
                    }
                    fhrs.add(fhrData);
                }
            });
        }

        @Override
        public void onMonitorFinished() {
            // Finished events are ignored when the activity is already finishing.
            if (!oThis.isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnStart.setText("开始录制");
                        btnFm.setEnabled(false);
                        tvMonitoring.setVisibility(View.GONE);
                        ch.stop();
                        // Example: base 1,000 and now 61,000 give 60,000 ms, which save() stores
                        // as 60 seconds.
                        duration = SystemClock.elapsedRealtime() - ch.getBase();
                    }
                });
                // With no samples there is nothing to save, so confirming the message runs the
                // same reset as aborting from the dialog. Otherwise one dialog is built lazily and
                // reused for later sessions.
                if (fhrs.size() <= 0) {
                    MessageUtils.showMsgDialogClick(oThis, "", "未获取到数据", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callbackDialog.onClickAbort();//返回胎心监护
                        }
                    });
                } else {
                    if (dialog == null) {
                        dialog = new FetalHeartDialog(oThis, callbackDialog).builder();
                    }
                    dialog.show();
                }
            }
        }
    };

    /**
     * Builds and persists the FM record for the current session. It returns null, after a toast,
     * when the data file could not be written; the dialog actions stop in that case.
     */
    FM save() {
        FM fm = new FM();
        fm.memberID = fmUser.member.id;
        fm.dataPath = toLocalDisk(fhrs);
        if (fm.dataPath.isEmpty()) {
            ToastUtils.showToast(oThis, "保存失败");
            return null;
        }
        fm.soundPath = mBluetoothService.getSoundPath();
        fm.monitorDate = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, new Date());

        int avg = -1;
        // This is the arithmetic mean of all samples; integer division truncates it, e.g. 140, 140,
        // 120 gives 133.
        long sum = 0;
        for (int i = 0; i < fhrs.size(); i++) {
            sum += fhrs.get(i).fhr1;
        }
        // avg stays -1 when fhrs is empty.
        if (fhrs.size() > 0) {
            avg = (int) (sum / fhrs.size());
        }
        // Milliseconds become whole seconds, truncated, so 59,999 ms is stored as 59.
        fm.duration = (int) (duration / 1000);
        fm.averageHeart = avg;
        fm.totalMove = fmCount;

        // Day difference between the last menstrual date and today's date string, which MyTimeUtil
        // splits into the week and day fields.
        long between = MyTimeUtil.getDaysOfTowDiffDate(fmUser.member.lastMenstrual, MyTimeUtil.DateToStr
                (MyTimeUtil.yyyy_MM_dd, new Date()));
        fm.gestationweek = (int) MyTimeUtil.getWeeksCount(between);
        fm.gestationDay = (int) MyTimeUtil.getWeeksMod(between);

        fm.deviceSN = device.getName();
        // The id returned by insert becomes the local key. The upload callbacks copy it onto the
        // server's record so update targets the same row.
        fm._id = FMDao.getInstance().insert(fm);
        return fm;
    }

    private String toLocalDisk(List<FhrData> fhrs) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        File file = null;
        try {
            // Data files go under the app's internal files directory, in one folder per
            // FMConfig.xUserToken; mkdirs creates the missing folders.
            File filePath = new File(getFilesDir(), "fm/luckcome/data/" + FMConfig.xUserToken);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            // A millisecond timestamp plus a UUID keeps file names apart even when two saves fall
            // in the same millisecond.
            file = new File(filePath, System.currentTimeMillis() + "_" + UUIDGenerator.getUUID() + ".txt");
            fw = null;
            bw = null;

            if (!file.exists()) {
                file.createNewFile();
            }

            fw = new FileWriter(file);
            bw = new BufferedWriter(fw);

            // Each FhrData is copied field by field into the LocalFhrData names, for example
            // devicePower to battValue, fhr1 to rate and toco to tocoValue.
            List<LocalFhrData> localFhrs = new ArrayList<>();
            for (FhrData fhr : fhrs) {
                LocalFhrData localFhrData = new LocalFhrData();
                localFhrData.afm = fhr.afm;
                localFhrData.afmFlag = fhr.afmFlag;
                localFhrData.battValue = fhr.devicePower;
                localFhrData.fmFlag = fhr.fmFlag;
                localFhrData.isAfm = fhr.isHaveAfm;
                localFhrData.isRate = fhr.isHaveFhr1;
                localFhrData.isRate2 = fhr.isHaveFhr2;
                localFhrData.isToco = fhr.isHaveToco;
                localFhrData.rate = fhr.fhr1;
                localFhrData.rate2 = fhr.fhr2;
                localFhrData.signal = fhr.fhrSignal;
                localFhrData.tocoFlag = fhr.tocoFlag;
                localFhrData.tocoValue = fhr.toco;
                localFhrs.add(localFhrData);
            }

            // The whole list is written as a single JSON array string.
            String dataStr = JSON.toJSONString(localFhrs);
            bw.write(dataStr);
            bw.flush();

            // On any IO failure the method falls through and returns "", and save() then stores
            // nothing.
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The buffered writer and the file writer are closed separately, so a failure closing
            // one still lets the other be closed.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * All four actions share the field fm. The first of submit, score or save calls save(), and
     * later presses reuse that record, so one session yields one file and one database row; abort
     * sets it back to null.
     */
    private FetalHeartDialog.Callback callbackDialog = new FetalHeartDialog.Callback() {
        @Override
        public void onClickSubmit() {
            if (fm == null) {
                fm = save();
            }
            if (fm == null) {
                return;
            }

            openProDialog("上传中");
            // Uploads the JSON data file as text/plain and the service's sound file as
            // audio/x-wav, together with the monitor date and the device name stored as deviceSN.
            FMClient.getInstance().submitFHData(new File(fm.dataPath), new File(fm.soundPath), "text/plain",
                    "audio/x-wav", fm.monitorDate,
                    fm.deviceSN, new com.selrozo.fm.api.Callback() {
                        @Override
                        public void onSuccess(String data) {
                            closeProDialog();

                            SubmitFMResponse resp = JSON.parseObject(data, SubmitFMResponse.class);

                            // On success the server's FM takes the local _id and file paths before
                            // the update, so the row keeps pointing at local files. The activity
                            // then opens the web page for the returned id and finishes with
                            // RESULT_OK. Otherwise the server's err text is shown and the dialog
                            // stays.
                            if (resp.success == What.success) {
                                FM fmResp = resp.data;
                                fmResp._id = fm._id;
                                fmResp.dataPath = fm.dataPath;
                                fmResp.soundPath = fm.soundPath;

                                FMDao.getInstance().update(fmResp);

                                startActivity(new Intent(oThis, FMWebActivity.class).putExtra("url",
                                        FMURLUtils.getSubmitURL(FMConfig.area, FMConfig.org, fmResp.id)));
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(oThis, resp.err);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            closeProDialog();
                            ToastUtils.showToast(oThis, "请求失败！");
                        }
                    });
        }

        @Override
        public void onClickScore() {
            if (fm == null) {
                fm = save();
            }
            if (fm == null) {
                return;
            }

            openProDialog("上传中");
            // Same upload as submit; only the page opened on success differs, built by
            // getAutoScoreURL.
            FMClient.getInstance().submitFHData(new File(fm.dataPath), new File(fm.soundPath), "text/plain",
                    "audio/x-wav", fm.monitorDate,
                    fm.deviceSN, new com.selrozo.fm.api.Callback() {
                        @Override
                        public void onSuccess(String data) {
                            closeProDialog();

                            SubmitFMResponse resp = JSON.parseObject(data, SubmitFMResponse.class);

                            if (resp.success == What.success) {
                                FM fmResp = resp.data;
                                fmResp._id = fm._id;
                                fmResp.dataPath = fm.dataPath;
                                fmResp.soundPath = fm.soundPath;

                                FMDao.getInstance().update(fmResp);

                                startActivity(new Intent(oThis, FMWebActivity.class).putExtra("url",
                                        FMURLUtils.getAutoScoreURL(FMConfig.area, FMConfig.org,
                                                fmResp.id)));
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(oThis, resp.err);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            closeProDialog();
                            ToastUtils.showToast(oThis, "请求失败！");
                        }
                    });
        }

        @Override
        public void onClickSave() {
            if (fm == null) {
                fm = save();
            }
            if (fm == null) {
                return;
            }

            // Saving without upload opens playback for the stored record and finishes this screen
            // with RESULT_OK.
            dialog.dismiss();
            Intent intent = new Intent(oThis, FetalHeartPlaybackActivity.class);
            intent.putExtra("fm", fm);
            startActivity(intent);
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onClickAbort() {
            // Clearing fm makes the next session's save() create a new record. New LineData and
            // LineDataSet objects are needed because the old ones still hold the previous entries
            // and x labels; clearing the charts and calling addData again reattaches them with the
            // same styling.
            fm = null;

            ch.setBase(SystemClock.elapsedRealtime());
            tvFhBpm.setText("---");
            tvFmCount.setText("0");
            fhrs.clear();
            fmCount = 0;
            dataFh = new LineData();
            dataToco = new LineData();
            setFh = new LineDataSet(null, "");
            setToco = new LineDataSet(null, "");

            lcFh.clear();
            lcToco.clear();

            addData(lcFh, dataFh, setFh);
            addData(lcToco, dataToco, setToco);

            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };
}
