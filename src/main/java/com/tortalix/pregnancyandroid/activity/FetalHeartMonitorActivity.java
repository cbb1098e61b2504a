/*
 * Runs a fetal heart monitoring session against a Bluetooth device, plots the readings live and
 * then saves, uploads and submits the record. Pressing start binds BluetoothService with the
 * device from the intent, and the service reports through callback. onMonitoring feeds two
 * scrolling LineCharts (heart rate and toco), the bpm and movement counters and the fhrs list, all
 * on the UI thread. When monitoring finishes, a FetalHeartDialog offers abort, local save or
 * submit: save() writes fhrs to a JSON file and persists a MonitorFH, while submit uploads that
 * file and the service's sound file to OSS, posts the record, then walks the hospital and
 * agreement checks before the final commit. The shared monitorFH field carries the saved record
 * through this chain, and serveiceBindFlag blocks leaving the screen while the service is bound.
 */
package com.tortalix.pregnancyandroid.activity;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.luckcome.lmtpdecorder.data.FhrData;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.dialog.FetalHeartDialog;
import com.tortalix.pregnancyandroid.model.LocalFhrData;
import com.tortalix.pregnancyandroid.model.MonitorFH;
import com.tortalix.pregnancyandroid.model.UMLicense;
import com.tortalix.pregnancyandroid.service.BluetoothService;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.util.UUIDGenerator;
import com.tortalix.pregnancyandroid.widget.CustomProgressDialog;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FetalHeartMonitorActivity extends BaseActivity {

    /**
     * Request codes for the agreement and hospital screens; onActivityResult uses them to resume
     * the submit chain at the matching step.
     */
    public static final int CODE_AGREEMENT = 1000;
    public static final int CODE_HOSPITAL = 2000;
    @InjectView(R.id.tv_action_title)
    TextView tvTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvRight;

    @InjectView(R.id.tv_fh_bpm)
    TextView tvFhBpm;
    @InjectView(R.id.tv_fm_count)
    TextView tvFmCount;
    @InjectView(R.id.ch)
    Chronometer ch;
    @InjectView(R.id.btn_start)
    Button btnStart;
    @InjectView(R.id.btn_fm)
    Button btnFm;

    @InjectView(R.id.lc_fh)
    LineChart lcFh;
    @InjectView(R.id.lc_toco)
    LineChart lcToco;
    @InjectView(R.id.tv_monitoring)
    TextView tvMonitoring;

    /**
     * Comes from the intent extra "device"; start does nothing while it is null, and save()
     * records its name as the device id.
     */
    private BluetoothDevice device;
    /**
     * Built on the first finished session that has data and reused afterwards; onClickSave,
     * onClickAbort and the final commit dismiss it.
     */
    private FetalHeartDialog dialog;

    /**
     * Horizontal 0–100 bar for the two-file upload: the text file fills 0–20 and the sound file
     * 20–100.
     */
    private ProgressDialog progressDialog;

    /**
     * Screen-dim wake lock taken when a session starts; onClickStart releases a still-held one
     * before taking a new one, and onDestroy releases it.
     */
    private PowerManager.WakeLock wakeLock;

    //OSSService and bucket to manage objects
    private OSSService ossService = MyApplication.ossService;
    private OSSBucket bucket = MyApplication.ossService.getOssBucket("yoyub");

    /**
     * Chart data and data sets are kept as fields because addEntry appends to them for every
     * reading; onClickAbort replaces all four with fresh objects instead of emptying them.
     */
    private LineData dataFh = new LineData();
    private LineData dataToco = new LineData();
    private LineDataSet setFh = new LineDataSet(null, "");
    private LineDataSet setToco = new LineDataSet(null, "");

    /**
     * Every reading of the session in arrival order; save() averages and writes it, and
     * onMonitorFinished treats an empty list as no data.
     */
    private List<FhrData> fhrs = new ArrayList<>();
    /**
     * Set as soon as bindService is called, before the connection callback arrives, and cleared by
     * unbindFhrService; back navigation, FM marking and stopping all check it.
     */
    public boolean serveiceBindFlag = false;

    /**
     * Saved record for the current session, created lazily by save() so repeated save or submit
     * clicks reuse one row; reqSaveFH swaps in the server-updated row and onClickAbort nulls it.
     */
    private MonitorFH monitorFH;

    @Override
    protected int layoutResId() {
        return R.layout.activity_fetal_heart_monitor;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvTitle.setText("胎心监护");
        tvRight.setText("我的胎心");
        // The history link stays hidden on this screen; onClickRight still handles it if it is
        // shown.
        tvRight.setVisibility(View.GONE);

        device = getIntent().getParcelableExtra("device");

        progressDialog = new ProgressDialog(oThis);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);

        initLineChart(lcFh);

        initXAxis(lcFh);

        // The heart-rate axis spans 60–220 and the toco axis 0–110; initYAxis derives the dark
        // grid lines from these bounds.
        initYAxis(lcFh, 60, 220, 17);

        addData(lcFh, dataFh, setFh);

        //110-160 bpm 之间每个非整十的值画一条浅色线
        for (int i = 110; i < 160; i++) {

            // Yields 45 lines: the 50 values from 110 to 159 minus the five multiples of ten; 160
            // is excluded by the strict bound.
            if (i % 10 != 0) {

                LimitLine line = new LimitLine(i);
                line.setLineColor(Color.parseColor("#fff3f5"));
                line.setLineWidth(0.5f);

                lcFh.getAxisLeft().addLimitLine(line);
            }

        }

        initLineChart(lcToco);

        initXAxis(lcToco);

        initYAxis(lcToco, 0, 110, 12);

        addData(lcToco, dataToco, setToco);

    }

    /**
     * Common look for both charts: draggable but not zoomable, with no description, legend, border
     * or no-data text.
     */
    private void initLineChart(LineChart lineChart) {

        lineChart.setBackgroundColor(Color.TRANSPARENT);

        lineChart.setDrawBorders(false);// remove border
        lineChart.setDescription("");    // 数据描述
        lineChart.setNoDataText("");
        lineChart.setDrawGridBackground(false);// 是否显示表格颜色
        lineChart.setTouchEnabled(true); // 设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setScaleEnabled(false);// 是否可以缩放
        lineChart.setPinchZoom(false);
        lineChart.getLegend().setEnabled(false);

    }

    /**
     * Draws pale vertical grid lines without labels, plus a limit line at x = 0 behind the data.
     */
    private void initXAxis(LineChart lineChart) {

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setGridLineWidth(.5f);
        xAxis.setAxisLineWidth(.5f);
        xAxis.setGridColor(Color.parseColor("#ffd4e7"));
        xAxis.setAxisLineColor(Color.parseColor("#ffd4e7"));
        xAxis.setSpaceBetweenLabels(9);
        xAxis.setDrawLabels(false);

        LimitLine line = new LimitLine(0f);
        line.setLineColor(Color.parseColor("#ffd4e7"));
        line.setLineWidth(0.5f);

        //添加一条基准线
        xAxis.addLimitLine(line);

        // 限制线绘制在数据后方
        xAxis.setDrawLimitLinesBehindData(true);
    }

    /**
     * Fixes the left axis to the given range, hides the right axis, and adds a darker limit line
     * at each multiple of 30. Both loop bounds use integer division: for 60–220 it runs i = 2..7,
     * giving 60, 90 … 210; for 0–110 it runs i = 0..3, giving 0, 30, 60, 90.
     */
    private void initYAxis(LineChart lineChart, int axisMinValue, int axisMaxValue, int labelCount) {

        //左侧轴线
        YAxis leftYAxis = lineChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setGridLineWidth(.5f);
        leftYAxis.setAxisLineWidth(.5f);
        leftYAxis.setGridColor(Color.parseColor("#ffd4e7"));
        leftYAxis.setAxisLineColor(Color.parseColor("#ffd4e7"));
        leftYAxis.setStartAtZero(false);
        leftYAxis.setAxisMinValue(axisMinValue);
        leftYAxis.setAxisMaxValue(axisMaxValue);
        leftYAxis.setLabelCount(labelCount, false);

        //每 30 画一条深色刻度线
        for (int i = axisMinValue / 30; i <= axisMaxValue / 30; i++) {

            LimitLine line = new LimitLine(i * 30);
            line.setLineColor(Color.parseColor("#ffaaba"));
            line.setLineWidth(0.5f);

            leftYAxis.addLimitLine(line);
        }

        // 限制线绘制在数据后方
        leftYAxis.setDrawLimitLinesBehindData(true);

        // Labels only values whose integer part is a multiple of 30, padded to three characters by
        // the space flag, so labels match the dark lines; every other tick gets an empty label.
        leftYAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {

                if (((int) value) % 30 == 0) {
                    return String.format("% 3d", (int) value);
                }
                return "";
            }
        });

        //右侧轴线
        YAxis rightYYAxis = lineChart.getAxisRight();
        rightYYAxis.setEnabled(false);
    }

    /**
     * Styles the data set, attaches it to lineData and lineData to the chart. It must run before
     * addEntry, which adds entries to data set index 0. The visible window is fixed at 240 x
     * positions.
     */
    private void addData(LineChart lineChart, LineData lineData, LineDataSet lineDataSet) {

        // 数据集的属性
        lineDataSet.setLineWidth(1f);// 设置线宽
        lineDataSet.setCircleSize(0.5f);// 设置小圆的半径
        lineDataSet.setDrawCircleHole(false);// 设置小圆点中间不是空心
        lineDataSet.setDrawCubic(true);// 弧线
        lineDataSet.setCubicIntensity(1f);// 光滑程度
        lineDataSet.setColor(Color.BLACK);// 设置线的颜色
        lineDataSet.setCircleColor(Color.BLACK);// 设置小圆点颜色
        lineDataSet.setHighLightColor(Color.TRANSPARENT);// 设置高亮的颜色
        lineDataSet.setValueTextSize(0);// 设置字体大小

        lineData.addDataSet(lineDataSet); // 把数据加到lineData

        lineChart.setData(lineData); // 图表设置数据

        lineChart.setVisibleXRange(240f, 240f);

    }

    /**
     * Appends one reading at the next x position and scrolls so the newest point is at the right
     * edge. The label is (entryCount + 1) / 4 in integer division, so four consecutive entries
     * share a label: with 7 entries present the new label is "2" and the entry sits at x = 7. The
     * label is added first so one exists for the new entry's index.
     */
    private void addEntry(LineChart lineChart, LineData lineData, LineDataSet lineDataSet, float y) {

        lineData.addXValue(String.valueOf((lineDataSet.getEntryCount() + 1) / 4));

        Entry entry = new Entry(y, lineDataSet.getEntryCount());

        lineData.addEntry(entry, 0);

        // The chart must recompute after the addition before the visible range is reapplied and
        // the view moved to the last x value.
        lineChart.notifyDataSetChanged();

        lineChart.setVisibleXRange(240f, 240f);

        lineChart.moveViewToX(lineData.getXValCount() - 1);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        back();
    }

    /**
     * The hardware back key is consumed and routed through back(), the same check the title-bar
     * back control uses.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves the screen only while no service is bound; during monitoring it shows a warning
     * dialog instead.
     */
    void back() {
        if (serveiceBindFlag) {
            MessageUtils.showMsgDialogClick(oThis, "", "您正在监护胎心！", null);
        } else {
            finish();
        }
    }

    /**
     * Opens the history screen for a logged-in user, otherwise the login screen.
     */
    @OnClick(R.id.tv_action_right)
    void onClickRight() {

        if (MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, FetalHeartHistoryActivity.class));
        } else {
            startActivity(new Intent(oThis, LoginActivity.class));
        }

    }

    /**
     * The button's own text is the state: "开始录制" means idle and starts a session, "停止" means
     * monitoring and asks for confirmation before stopping. Any other text makes the click do
     * nothing; onDeviceConnected and onMonitorFinished switch the text.
     */
    @OnClick(R.id.btn_start)
    void onClickStart() {

        if (btnStart.getText().equals("开始录制")) {

            if (device != null) {
                // The text changes to stop only in onDeviceConnected, so the connecting dialog
                // covers the wait for the device.
                bindFhrService();
                openProDialog("正在连接");

                PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
                // Releasing a still-held lock first keeps a single lock alive when start is
                // pressed again in a later session.
                if (this.wakeLock != null && this.wakeLock.isHeld()) {
                    this.wakeLock.release();
                }
                this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "tag");
                this.wakeLock.acquire();
            }

        } else if (btnStart.getText().equals("停止")) {

            MessageUtils.showMsgDialogClick(oThis, "", "确定要停止监护吗？", new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    if (serveiceBindFlag) {

                        // The recording is finished only if the service reports one in progress;
                        // then the service is cancelled and unbound, which clears
                        // serveiceBindFlag.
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

    /**
     * Marks a fetal movement on the service; the click is ignored when no service is bound.
     */
    @OnClick(R.id.btn_fm)
    void onClickFM() {

        if (serveiceBindFlag) {
            mBluetoothService.setFM();
        }
    }

    private BluetoothService mBluetoothService;
    /**
     * On connection the callback is registered before start(), so the service already has it when
     * monitoring begins. mBluetoothService is nulled on an unexpected disconnect.
     */
    private ServiceConnection mSCon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 建立绑定关系时，通过BluetoothBinder的getService()获取BluetoothService对象
            mBluetoothService = ((BluetoothService.BluetoothBinder) service).getService();
            mBluetoothService.setCallBack(callback);
            mBluetoothService.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothService = null;
        }
    };

    private void bindFhrService() {

        Intent intent = new Intent(this, BluetoothService.class);
        intent.putExtra("device", device);
        bindService(intent, mSCon, BIND_AUTO_CREATE);
        serveiceBindFlag = true;
    }

    private void unbindFhrService() {

        unbindService(mSCon);
        serveiceBindFlag = false;
    }

    /**
     * Posts to the UI thread to close the upload bar and show the failure message; the
     * file-reading catch blocks of the submit upload call it.
     */
    private void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                MessageUtils.showMsgDialogClick(oThis, "提示", "上传失败", null);
            }
        });
    }

    /**
     * fmCount is the movement count shown in tvFmCount and saved as the total; duration is the
     * session length in milliseconds, taken from the chronometer when monitoring finishes.
     */
    int fmCount = 0;
    long duration = 0;
    /**
     * Service events; every view update and fhrs change is posted with runOnUiThread, so views and
     * the readings list are touched only on the UI thread.
     */
    private BluetoothService.Callback callback = new BluetoothService.Callback() {

        @Override
        public void onDeviceConnected() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    closeProDialog();
                    btnStart.setText("停止");
                    btnFm.setEnabled(true);
                    tvMonitoring.setVisibility(View.VISIBLE);

                    // The chronometer base is the moment of connection, so duration later measures
                    // time since the device connected.
                    ch.setBase(SystemClock.elapsedRealtime());
                    ch.start();
                }
            });

        }

        @Override
        public void onDeviceDisconnected() {

        }

        @Override
        public void onDeviceConnectFailed() {

            closeProDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Acknowledging the failure unbinds the service, which clears serveiceBindFlag
                    // so the screen can be left or a new start tried.
                    MessageUtils.showMsgDialogClick(oThis, "", "蓝牙设备连接失败，请重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unbindFhrService();
                        }
                    });
                }
            });
        }

        @Override
        public void onMonitoring(final FhrData fhrData) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    addEntry(lcFh, dataFh, setFh, fhrData.fhr1);
                    addEntry(lcToco, dataToco, setToco, fhrData.toco);

                    tvFhBpm.setText(String.valueOf(fhrData.fhr1));

                    // An fmFlag of 1 marks a movement in this reading; the count rises once per
                    // such reading.
                    if (fhrData.fmFlag == 1) {
                        fmCount++;
                        tvFmCount.setText(String.valueOf(fmCount));
                    }

                    // The reading is stored after being drawn; fhrs changes only here and in
                    // onClickAbort, both on the UI thread.
                    fhrs.add(fhrData);
                }
            });

        }

        @Override
        public void onMonitorFinished() {

            // A finish event arriving after the activity began finishing is ignored, so no dialog
            // is shown on a closing screen.
            if (oThis.isFinishing()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnStart.setText("开始录制");
                    btnFm.setEnabled(false);
                    tvMonitoring.setVisibility(View.GONE);

                    ch.stop();
                    // Elapsed milliseconds since the connection base; save() stores it in whole
                    // seconds, e.g. 125400 ms becomes 125.
                    duration = SystemClock.elapsedRealtime() - ch.getBase();

            // With no readings the only step offered is abort, which resets the screen; otherwise
            // the save/submit dialog opens.
            if (fhrs.size() <= 0) {

                MessageUtils.showMsgDialogClick(oThis, "", "未获取到数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbackDialog.onClickAbort();
                    }
                });

            } else {

                if (dialog == null) {
                    dialog = new FetalHeartDialog(oThis, callbackDialog).builder();
                }
                dialog.show();
            }
                }
            });

        }
    };

    /**
     * Handlers for the three choices of the end-of-session dialog; submit and save both reuse
     * monitorFH when it already exists.
     */
    private FetalHeartDialog.Callback callbackDialog = new FetalHeartDialog.Callback() {

        // A guest is sent to login; otherwise the session is saved locally if needed. A record
        // without fhId has not reached the server, so its text file and then its sound file are
        // uploaded and reqSaveFH posts it; a record that already has fhId goes straight to
        // reqCommit.
        @Override
        public void onClickSubmit() {

            if (!MyApplication.getInstance().isLogin()) {

                startActivity(new Intent(oThis, LoginActivity.class));
            } else {

                if (monitorFH == null) {

                    monitorFH = save();
                }
                if (monitorFH == null) {
                    return;
                }

                if (monitorFH.getFhId() == null) {

                    try {

                        // The upload URLs are set on a clone, so the local record is untouched
                        // until reqSaveFH copies the server's values onto its row.
                        final MonitorFH cloned_fh = monitorFH.clone();

                        progressDialog.setProgress(0);
                        progressDialog.show();

                        // 上传.txt
                        String fileName = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()) + "_" + UUIDGenerator.getFullUUID() + ".txt";
                        // Object names join today's date with a fresh UUID so each upload gets its
                        // own key.
                        OSSData ossData = ossService.getOssData(bucket, "fetal/" + fileName);
                        File file = new File(monitorFH.getFilePath());
                        FileInputStream inputStream = null;
                        ByteArrayOutputStream outputStream = null;
                        try {
                            inputStream = new FileInputStream(file);
                            outputStream = new ByteArrayOutputStream();
                            // The whole file is read into memory in chunks of up to 1 MiB, because
                            // setData takes a byte array.
                            byte[] buf = new byte[1024 * 1024];
                            int len;
                            while (-1 != (len = inputStream.read(buf, 0, buf.length))) {
                                outputStream.write(buf, 0, len);
                            }
                            byte[] fileBytes = outputStream.toByteArray();
                            ossData.setData(fileBytes, "text/plain");

                            // The sound upload starts only from this success callback, so the two
                            // uploads run one after the other and a text-file failure stops the
                            // chain.
                            ossData.uploadInBackground(new SaveCallback() {
                                private String tag = "ossUpload";

                                @Override
                                public void onSuccess(String objectKey) {
                                    Log.d(tag, "[onSuccess] - " + objectKey + " upload success!");

                                    cloned_fh.setFileUrl("http://fetal-files.example/" + objectKey);

                                    // 上传.wav
                                    String fileName = MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date()) + "_" + UUIDGenerator.getFullUUID() + ".wav";
                                    OSSData ossData = ossService.getOssData(bucket, "fetal/" + fileName);
                                    File file = new File(monitorFH.getSoundPath());
                                    FileInputStream inputStream = null;
                                    ByteArrayOutputStream outputStream = null;
                                    try {
                                        inputStream = new FileInputStream(file);
                                        outputStream = new ByteArrayOutputStream();
                                        byte[] buf = new byte[1024 * 1024];
                                        int len;
                                        while (-1 != (len = inputStream.read(buf, 0, buf.length))) {
                                            outputStream.write(buf, 0, len);
                                        }
                                        byte[] fileBytes = outputStream.toByteArray();
                                        ossData.setData(fileBytes, "audio/wav");

                                        ossData.uploadInBackground(new SaveCallback() {
                                            private String tag = "ossUpload";

                                            @Override
                                            public void onSuccess(String objectKey) {
                                                Log.d(tag, "[onSuccess] - " + objectKey + " upload success!");
                                                progressDialog.dismiss();
                                                cloned_fh.setSoundUrl("http://fetal-files.example/" + objectKey);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        openProDialog("上传中");
                                                    }
                                                });

                                                // Both URLs are now on the clone, which is what gets
                                                // posted for the logged-in user.
                                                reqSaveFH(MyApplication.getInstance().getUser_2().getId(), cloned_fh, URLUtils.URLUPFH);
                                            }

                                            @Override
                                            public void onProgress(String objectKey, int byteCount, int totalSize) {
                                                Log.d(tag, "[onProgress] - current upload " + objectKey + " bytes: " + byteCount + " in total: " + totalSize);
                                                // The sound upload fills the 20–100 part of the bar:
                                                // at 512 of 1024 bytes it reads 20 + 512 * 80 / 1024
                                                // = 60.
                                                progressDialog.setProgress(20 + byteCount * 80 / totalSize);
                                            }

                                            @Override
                                            public void onFailure(String objectKey, OSSException ossException) {
                                                Log.e(tag, "[onFailure] - upload " + objectKey + " failed!\n" + ossException.toString());
                                                ossException.printStackTrace();
                                                if (ossException.getExceptionType() == OSSException.ExceptionType.LOCAL_EXCEPTION) {
                                                    Exception clientException = ossException.getException();
                                                    clientException.printStackTrace();
                                                }

                                                progressDialog.dismiss();

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MessageUtils.showMsgDialogClick(oThis, "提示", "上传失败", null);
                                                    }
                                                });

                                            }
                                        });
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        showUploadFailed();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        showUploadFailed();
                                    } finally {
                                        if (inputStream != null) {
                                            try {
                                                inputStream.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (outputStream != null) {
                                            try {
                                                outputStream.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onProgress(String objectKey, int byteCount, int totalSize) {
                                    Log.d(tag, "[onProgress] - current upload " + objectKey + " bytes: " + byteCount + " in total: " + totalSize);
                                    // The text upload fills the first 20 percent: at 512 of 1024
                                    // bytes the bar reads 20 * 512 / 1024 = 10.
                                    progressDialog.setProgress(20 * byteCount / totalSize);
                                }

                                @Override
                                public void onFailure(String objectKey, OSSException ossException) {
                                    Log.e(tag, "[onFailure] - upload " + objectKey + " failed!\n" + ossException.toString());
                                    ossException.printStackTrace();
                                    if (ossException.getExceptionType() == OSSException.ExceptionType.LOCAL_EXCEPTION) {
                                        Exception clientException = ossException.getException();
                                        clientException.printStackTrace();
                                    }

                                    progressDialog.dismiss();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MessageUtils.showMsgDialogClick(oThis, "提示", "上传失败", null);
                                        }
                                    });

                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            showUploadFailed();
                        } catch (IOException e) {
                            e.printStackTrace();
                            showUploadFailed();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (CloneNotSupportedException e) {
                        // Cloning comes before the bar is shown, so when it fails nothing is
                        // uploaded and no dialog appears.
                        e.printStackTrace();
                    }

                } else {

                    reqCommit();
                }
            }

        }

        // Saves locally if not yet saved, then opens the playback screen with the record and
        // finishes this one with RESULT_OK; a failed save leaves the dialog open.
        @Override
        public void onClickSave() {

            if (monitorFH == null) {
                monitorFH = save();
            }
            if (monitorFH == null) {
                return;
            }
            dialog.dismiss();

            Intent intent = new Intent(oThis, FetalHeartPlaybackActivity.class);
            intent.putExtra("monitorFH", monitorFH);
            startActivity(intent);

            setResult(RESULT_OK);
            finish();
        }

        // Discards the session: forgets the record reference, resets counters, readings and the
        // chronometer base, rebuilds both charts with new data objects through addData, then
        // closes the dialog. A file and row already written by save() are not deleted.
        @Override
        public void onClickAbort() {

            monitorFH = null;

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

    /**
     * Writes the readings to a file and persists a MonitorFH for them, returning null after a
     * toast if the file could not be written. It reads the sound path from the bound service and
     * the name of device.
     */
    MonitorFH save() {

        MonitorFH monitorFH = new MonitorFH();

        String path = toLocalDisk(fhrs);
        if (path.isEmpty()) {
            Toast.makeText(oThis, "保存失败", Toast.LENGTH_SHORT).show();
            return null;
        }

        monitorFH.setFilePath(path);
        monitorFH.setSoundPath(mBluetoothService.getSoundPath());
        monitorFH.setDuration((int) (duration / 1000));

        String dueDate;
        // A guest's due date comes from local preferences, a logged-in user's from the profile; in
        // both cases an empty one falls back to the last menstrual date plus 280 days.
        if (!(MyApplication.getInstance().isLogin())) {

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

        // Gestational age in days: the helper's day difference between due date and today, plus
        // 280; the week and day fields are then derived from it by the helper methods.
        long daysCount = MyTimeUtil.getDaysOfTowDiffDate(dueDate, MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, new Date())) + 280;

        monitorFH.setWeek((int) MyTimeUtil.getWeeksCount(daysCount));
        monitorFH.setDay((int) MyTimeUtil.getWeeksMod(daysCount));
        // sum starts at -1 and becomes 0 only at the first reading, so an empty list stores an
        // average of -1; otherwise it is the integer mean, e.g. 140, 142, 145 give 427 / 3 = 142.
        int sum = -1;
        for (int i = 0; i < fhrs.size(); i++) {

            if (i == 0) {
                sum = 0;
            }

            sum += fhrs.get(i).fhr1;
        }

        monitorFH.setAverageHeart(fhrs.isEmpty() ? sum : sum / fhrs.size());
        monitorFH.setTotalMove(fmCount);

        monitorFH.setMonitorDate(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, new Date()));

        if (MyApplication.getInstance().isLogin()) {
            monitorFH.setGravidaID(MyApplication.getInstance().getUser_2().getId());
        }

        monitorFH.setLuckComeDeviceID(device.getName());
        monitorFH.setFileSize(caculateFileSize(monitorFH.getFilePath()));
        monitorFH.setSoundSize(caculateFileSize(monitorFH.getSoundPath()));
        // Marked local; reqSaveFH later finds this same row by filePath and fills in the server
        // fields.
        monitorFH.setLocal(true);

        monitorFH.save();

        return monitorFH;

    }

    /**
     * Serialises the readings as a JSON array of LocalFhrData into a new file under the app's
     * files directory, in a folder per user id, named by the current time in milliseconds plus a
     * UUID. Returns the absolute path, or an empty string when writing fails, which save() treats
     * as failure.
     */
    private String toLocalDisk(List<FhrData> list) {
        File dir = new File(getFilesDir(), "luckcome/fhr/" + MyApplication.getInstance().getUser_2().getId());
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, System.currentTimeMillis() + "_" + UUIDGenerator.getFullUUID() + ".txt");

        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            fw = new FileWriter(file);
            bw = new BufferedWriter(fw);

            List<LocalFhrData> list_out = new ArrayList<>();
            // Fields are copied one by one because the stored format uses its own names, e.g.
            // devicePower becomes battValue and fhr1 becomes rate.
            for (FhrData fhrData : list) {
                LocalFhrData localFhrData = new LocalFhrData();
                localFhrData.afm = fhrData.afm;
                localFhrData.afmFlag = fhrData.afmFlag;
                localFhrData.battValue = fhrData.devicePower;
                localFhrData.fmFlag = fhrData.fmFlag;
                localFhrData.isAfm = fhrData.isHaveAfm;
                localFhrData.isRate = fhrData.isHaveFhr1;
                localFhrData.isRate2 = fhrData.isHaveFhr2;
                localFhrData.isToco = fhrData.isHaveToco;
                localFhrData.rate = fhrData.fhr1;
                localFhrData.rate2 = fhrData.fhr2;
                localFhrData.signal = fhrData.fhrSignal;
                localFhrData.tocoFlag = fhrData.tocoFlag;
                localFhrData.tocoValue = fhrData.toco;

                list_out.add(localFhrData);
            }

            String fileData = JSON.toJSONString(list_out);

            // 将内容写入txt文件
            bw.write(fileData);
            bw.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The buffered writer is closed before the file writer it wraps; each close error is
            // only logged.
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

        return file.getAbsolutePath();
    }

    /**
     * Returns the file length in bytes, or 0 for a null or empty path; File.length also gives 0
     * when the file does not exist.
     */
    private long caculateFileSize(String path) {

        long size = 0;

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            size = file.length();
        }

        return size;
    }

    /**
     * Posts the record as JSON for the given user, leaving out any property named id in any letter
     * case. On success code 0 the first returned record's server fields are copied onto the local
     * row with the same filePath, or the server record itself is saved when no such row exists;
     * either way it becomes monitorFH and reqCommit follows. Other codes toast the server's err
     * text, and a null result toasts a connection failure.
     */
    private void reqSaveFH(int gravidaID, MonitorFH fh, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("gravidaID", String.valueOf(gravidaID));
        params.put("fetalStr", JSON.toJSONString(fh, new PropertyFilter() {
            @Override
            public boolean apply(Object source, String name, Object value) {

                // 不输出 id 字段
                if (name.equalsIgnoreCase("id")) {
                    return false;
                }
                return true;
            }
        }));
        new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {

                        List<MonitorFH> list = JSON.parseArray(result.getString("data"), MonitorFH.class);
                        MonitorFH monitorFH_server = list.get(0);

                        MonitorFH monitorFH_local = new Select().from(MonitorFH.class).where("filePath=?", monitorFH.getFilePath()).executeSingle();
                        if (monitorFH_local != null) {
                            monitorFH_local.setGravidaID(monitorFH_server.getGravidaID());
                            monitorFH_local.setMonitorID(monitorFH_server.getMonitorID());
                            monitorFH_local.setLastModify(monitorFH_server.getLastModify());
                            monitorFH_local.setMonitorDate(monitorFH_server.getMonitorDate());
                            monitorFH_local.setSoundUrl(monitorFH_server.getSoundUrl());
                            monitorFH_local.setFileUrl(monitorFH_server.getFileUrl());
                            monitorFH_local.setRecNo(monitorFH_server.getRecNo());
                            monitorFH_local.setFhId(monitorFH_server.getFhId());
                            monitorFH_local.setCreateDate(monitorFH_server.getCreateDate());
                            monitorFH_local.setActivity(monitorFH_server.getActivity());

                            monitorFH_local.save();

                            monitorFH = monitorFH_local;
                        } else {
                            monitorFH_server.save();
                            monitorFH = monitorFH_server;
                        }
                        closeProDialog();
                        reqCommit();
                    } else {
                        closeProDialog();
                        Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    closeProDialog();
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Next step once the record is on the server: without a hospital on the profile the hospital
     * picker opens and onActivityResult resumes with reqGetAgreement; otherwise the agreement
     * check runs now.
     */
    void reqCommit() {
        if (MyApplication.getInstance().getUser_2().getHospitalID() == null) {
            startActivityForResult(new Intent(oThis, HospitalActivity.class).putExtra("title", "选择产检医院"), CODE_HOSPITAL);
        } else {
            openProDialog("");
            reqGetAgreement(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_GET_AGREEMENT);
        }
    }

    /**
     * A non-empty license list opens the registration screen with the first license, whose OK
     * result leads to reqCommit2LuckCome through onActivityResult; an empty or missing list
     * commits directly with monitorFH's fhId.
     */
    void reqGetAgreement(int gravidaID, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        List<UMLicense> list = JSON.parseArray(result.getString("data"), UMLicense.class);
                        if (list != null && list.size() > 0) {// 需要授权
                            startActivityForResult(new Intent(oThis, FetalHeartRegActivity.class).putExtra("uMLicense", list.get(0)), CODE_AGREEMENT);
                        } else {// 不需要授权
                            openProDialog("提交中");
                            reqCommit2LuckCome(monitorFH.getFhId(), URLUtils.URLCOMMIT2LUCKCOME);
                        }
                    } else {
                        Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Final submission by the record's fhId; on success the returned inquiry id is saved on
     * monitorFH, the dialog closes and the playback screen replaces this one with RESULT_OK.
     */
    private void reqCommit2LuckCome(long monitorFetalID, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("monitorFetalID", String.valueOf(monitorFetalID));
        new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {

                        dialog.dismiss();
                        List<MonitorFH> list = JSON.parseArray(result.getString("data"), MonitorFH.class);
                        MonitorFH monitorFH_server = list.get(0);
                        monitorFH.setLuckComeInquiryID(monitorFH_server.getLuckComeInquiryID());
                        monitorFH.save();

                        Intent intent = new Intent(oThis, FetalHeartPlaybackActivity.class);
                        intent.putExtra("monitorFH", monitorFH);
                        startActivity(intent);

                        setResult(RESULT_OK);
                        finish();

                    } else {
                        Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Releases the wake lock if one was created and drops the chart references after freeing their
     * drawing caches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wakeLock != null) {
            this.wakeLock.release();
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

    /**
     * Shows the shared CustomProgressDialog with the given text, "加载中" when empty; it is created
     * once and cannot be cancelled by the user, so each path that opens it must close it through
     * closeProDialog.
     */
    @Override
    public void openProDialog(String str) {

        if (TextUtils.isEmpty(str)) {
            str = "加载中";
        }

        if (proDialog == null) {
            proDialog = CustomProgressDialog.createDialog(oThis);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
        }
        proDialog.setMessage(str);
        proDialog.show();
    }

    /**
     * OK results resume the submit chain: the agreement screen leads to the final commit, the
     * hospital screen to the agreement check. Any other result, for either code, still opens
     * playback with the current record and finishes this screen with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_AGREEMENT) {
                openProDialog("提交中");
                reqCommit2LuckCome(monitorFH.getFhId(), URLUtils.URLCOMMIT2LUCKCOME);
            } else if (requestCode == CODE_HOSPITAL) {
                openProDialog("");
                reqGetAgreement(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_GET_AGREEMENT);
            }
        } else {
            Intent intent = new Intent(oThis, FetalHeartPlaybackActivity.class);
            intent.putExtra("monitorFH", monitorFH);
            startActivity(intent);

            setResult(RESULT_OK);
            finish();
        }
    }
}
