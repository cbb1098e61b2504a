/*
 * Replays one recorded monitoring session passed in the launching intent as an FM extra. Sample
 * data is read from the local data file, or downloaded first when only a URL is known, then parsed
 * into LocalFhrData and plotted on two charts, one for rate and one for toco. The play button
 * posts message 1 to the handler, which starts the audio, the chronometer and a 250 ms Timer whose
 * task runs on the UI thread and scrolls both charts one sample per tick while isPlaying holds.
 * The submit and score buttons upload the data and sound files, save the server's record locally
 * and open a web page for the result.
 */
package com.selrozo.fm.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.selrozo.fm.api.Callback;
import com.selrozo.fm.api.FMClient;
import com.selrozo.fm.api.FMConfig;
import com.selrozo.fm.api.dao.FMDao;
import com.selrozo.fm.api.entity.FM;
import com.selrozo.fm.api.entity.LocalFhrData;
import com.selrozo.fm.api.http.What;
import com.selrozo.fm.api.http.response.SubmitFMResponse;
import com.selrozo.fm.api.util.FMURLUtils;
import com.selrozo.fm.ui.R;
import com.selrozo.fm.ui.util.MessageUtils;
import com.selrozo.fm.ui.util.ToastUtils;
import com.selrozo.fm.ui.util.UUIDGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen state lives in fields shared by the click listeners, the handler and the timer task. All
 * view work runs on the main thread, because the Handler is created with the activity and the
 * timer hands its work over through runOnUiThread.
 */
public class FetalHeartPlaybackActivity extends BaseActivity {

    LinearLayout llLeft;
    TextView tvTitle;
    ImageView ivRight;

    TextView tvFhBpm;
    TextView tvFmCount;
    LineChart lcFh;
    LineChart lcToco;
    Chronometer ch;
    ProgressBar pb;
    ImageView btnPlay;

    Chronometer chDuration;

    Button btnSubmit;
    Button btnScore;
    TextView tvResult;

    /**
     * Each chart owns one LineData holding a single data set; addData attaches that set as index
     * 0, which is the index the load step uses when it adds entries.
     */
    private LineData dataFh = new LineData();
    private LineData dataToco = new LineData();

    private LineDataSet setFh = new LineDataSet(null, "");
    private LineDataSet setToco = new LineDataSet(null, "");

    private ProgressDialog progressDialog;

    /**
     * Session record taken from the intent; download fills in its dataPath or soundPath and
     * persists them through FMDao.
     */
    private FM fm;
    /**
     * Parsed samples. This stays null until message 0 parses the file, and the play button refuses
     * to start while it is null.
     */
    private List<LocalFhrData> fhrs;

    /**
     * Message 0 loads and plots the data file. Message 1 starts or resumes playback, with an
     * optional sound path or URL in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) { //加载数据
                try {
                    // read returns "[]" when the file cannot be read. Parse failures are runtime
                    // exceptions; catching them leaves fhrs null, so playback stays blocked.
                    fhrs = JSON.parseArray(read(fm.dataPath), LocalFhrData.class);
                } catch (RuntimeException e) {
                    Toast.makeText(oThis, "未找到胎心数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < fhrs.size(); i++) {
                    // X labels count whole seconds at four samples per second: indexes 0 to 2 give
                    // 0, indexes 3 to 6 give 1, and index 7 gives (7 + 1) / 4 = 2.
                    dataFh.addXValue(String.valueOf((i + 1) / 4));
                    // Entry x is the sample index, so chart positions line up with the index the
                    // timer task advances.
                    dataFh.addEntry(new Entry(fhrs.get(i).rate, i), 0);
                    dataToco.addXValue(String.valueOf((i + 1) / 4));
                    dataToco.addEntry(new Entry(fhrs.get(i).tocoValue, i), 0);
                }
                lcFh.notifyDataSetChanged();
                // A 240-point window is 60 seconds at four samples per second. It is applied again
                // after the new data is added.
                lcFh.setVisibleXRange(240, 240);
                lcFh.invalidate();
                lcToco.notifyDataSetChanged();
                lcToco.setVisibleXRange(240, 240);
                lcToco.invalidate();
            } else if (msg.what == 1) {//播放音频
                // obj is null when message 1 comes from sendEmptyMessage. The audio branch is then
                // skipped, and only the charts and chronometer run.
                String soundPath = (String) msg.obj;
                if (!TextUtils.isEmpty(soundPath)) {
                    // The player is built once and then reused, so later plays resume the first
                    // source given instead of switching to a new path. A player that fails to
                    // load is dropped and built again on the next play.
                    if (mp == null) {
                        try {
                            mp = new MediaPlayer();
                            mp.setDataSource(soundPath);
                            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    // Preparation is asynchronous. If play was pressed before it
                                    // finished, isPlaying is already true and the sound starts
                                    // here; if playback was paused in the meantime, the player
                                    // stays silent.
                                    mpPrepared = true;
                                    if (isPlaying) {
                                        player.start();
                                    }
                                }
                            });
                            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer player, int what, int extra) {
                                    player.release();
                                    // The field is cleared only when it still refers to this
                                    // player, so an error from a player that was already replaced
                                    // does not drop the current one.
                                    if (mp == player) {
                                        mp = null;
                                        mpPrepared = false;
                                    }
                                    return true;
                                }
                            });
                            // prepareAsync returns at once and start is deferred to onPrepared, so
                            // on the first play the start check below finds mpPrepared false.
                            mp.prepareAsync();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            // If setup fails, the half-built player is released and nulled, so the
                            // next play builds a new one.
                            mp.release();
                            mp = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                            mp.release();
                            mp = null;
                        }
                    }
                    // On a resume after pause the player is already prepared, and it continues
                    // from its paused position.
                    if (mp != null && mpPrepared) {
                        mp.start();
                    }
                }
                //定时刷新进度和图表
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(timerTask, 0, 250);
                }
                // Moving the base back by the stored duration makes the chronometer continue from
                // where the pause stopped it. For example, after 10 s of playback the base becomes
                // now minus 10000 ms and the display shows 00:10.
                ch.setBase(SystemClock.elapsedRealtime() - duration);
                ch.start();
                btnPlay.setImageResource(R.drawable.stop);
                // The timer task and onPrepared both read this flag to decide whether to advance
                // or to start.
                isPlaying = true;
            }
        }
    };

    /**
     * Only the first play of a sound that exists only remotely asks whether to download it; later
     * plays stream the URL directly.
     */
    private boolean isFirst = true;
    private MediaPlayer mp;
    private boolean mpPrepared = false;
    private Timer timer;
    /**
     * Milliseconds already played. It is captured on pause and reset to 0 when the samples run
     * out.
     */
    private long duration;
    private boolean isPlaying = false;
    /**
     * Fires on the Timer's own thread and hands the work to the UI thread, because that work
     * touches views and charts.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            runOnUiThread(runnable);
        }

        private Runnable runnable = new Runnable() {

            // Index of the next sample to show. It survives pauses, so resuming continues from the
            // same spot.
            int i = 0;

            int fmCount = 0;

            @Override
            public void run() {
                if (isPlaying) {//播放中
                    if (i < fhrs.size()) {
                        //进度
                        pb.setProgress((i + 1) * pb.getMax() / fhrs.size());
                        //胎心图表移动到当前位置
                        lcFh.setVisibleXRange(240, 240);
                        // moveViewToX puts sample i at the left edge of the 240-point window, so
                        // the view scrolls one sample per tick.
                        lcFh.moveViewToX(i);
                        //宫缩图表移动到当前位置
                        lcToco.setVisibleXRange(240, 240);
                        lcToco.moveViewToX(i);
                        i++;
                    } else {//播放完毕
                        // Reaching the end resets the index and the stored duration, so the next
                        // play starts again from the first sample with the chronometer at zero.
                        i = 0;
                        fmCount = 0;
                        duration = 0;
                        btnPlay.setImageResource(R.drawable.begin);
                        isPlaying = false;
                        //重置进度条
                        pb.setProgress(0);
                        ch.stop();
                    }
                }
            }
        };
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetal_heart_playback);
        llLeft = (LinearLayout) findViewById(R.id.ll_action_left);
        tvTitle = (TextView) findViewById(R.id.tv_action_title);
        ivRight = (ImageView) findViewById(R.id.iv_action_right);

        tvFhBpm = (TextView) findViewById(R.id.tv_fh_bpm);
        tvFmCount = (TextView) findViewById(R.id.tv_fm_count);
        lcFh = (LineChart) findViewById(R.id.lc_fh);
        lcToco = (LineChart) findViewById(R.id.lc_toco);
        ch = (Chronometer) findViewById(R.id.ch);
        pb = (ProgressBar) findViewById(R.id.pb);
        btnPlay = (ImageView) findViewById(R.id.btn_play);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnScore = (Button) findViewById(R.id.btn_score);

        chDuration = (Chronometer) findViewById(R.id.ch_duration);

        tvResult = (TextView) findViewById(R.id.tv_result);

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //提交
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProDialog("");
                FMClient.getInstance().submitFHData(new File(fm.dataPath), new File(fm.soundPath), "text/plain", "audio/x-wav", fm.monitorDate, fm.deviceSN, new Callback() {
                    @Override
                    public void onSuccess(String data) {
                        closeProDialog();
                        SubmitFMResponse resp = JSON.parseObject(data, SubmitFMResponse.class);
                        // Any other status shows the server's error text and leaves the screen
                        // open, so the user can try again.
                        if (resp.success == What.success) {
                            FM fmResp = resp.data;
                            fmResp._id = fm._id;
                            fmResp.dataPath = fm.dataPath;
                            fmResp.soundPath = fm.soundPath;
                            FMDao.getInstance().update(fmResp);
                            startActivity(new Intent(oThis, FMWebActivity.class).putExtra("url", FMURLUtils.getSubmitURL(FMConfig.area, FMConfig.org, fmResp.id)));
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
        });

        //自动判读
        btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id above 0 means the session was already submitted, so the score page opens
                // directly. Otherwise the same upload as the submit button runs first, and the
                // page uses the new server id.
                if (fm.id != null && fm.id > 0) {
                    startActivity(new Intent(oThis, FMWebActivity.class).putExtra("url", FMURLUtils.getAutoScoreURL(FMConfig.area, FMConfig.org, fm.id)));
                    finish();
                } else {
                    openProDialog("");
                    FMClient.getInstance().submitFHData(new File(fm.dataPath), new File(fm.soundPath), "text/plain", "audio/x-wav", fm.monitorDate, fm.deviceSN, new Callback() {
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
                                startActivity(new Intent(oThis, FMWebActivity.class).putExtra("url", FMURLUtils.getAutoScoreURL(FMConfig.area, FMConfig.org, fmResp.id)));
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
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPlaying) {//播放
                    // Playback needs parsed samples, because the timer task indexes fhrs.
                    if (fhrs == null) {
                        Toast.makeText(oThis, "数据未加载完，请耐心等待", Toast.LENGTH_SHORT).show();
                    } else {
                        // Sources are tried in order: the local sound file, then the remote URL,
                        // then no audio at all.
                        if (!TextUtils.isEmpty(fm.soundPath)) {//播放本地路径
                            Message m = handler.obtainMessage(1, fm.soundPath);
                            handler.sendMessage(m);
                        } else {
                            if (!TextUtils.isEmpty(fm.soundUrl)) {
                                if (isFirst) {
                                    isFirst = false;
                                    // The size is shown in MB, so 5242880 bytes reads 5.00M.
                                    // Choosing yes downloads the file, which then plays from its
                                    // local copy; choosing no streams the URL.
                                    MessageUtils.showMsgDialogClick(oThis, "是否下载胎心声音？", String.format("音频文件大小约%.2fM", fm.soundSize / (1024 * 1024d)), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View paramView) {
                                            download(fm.soundUrl, "fm/luckcome/sound/" + FMConfig.xUserToken, ".wav");
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View paramView) {
                                            //播放网络路径
                                            Message m = handler.obtainMessage(1, fm.soundUrl);
                                            handler.sendMessage(m);
                                        }
                                    });
                                } else {
                                    //播放网络路径
                                    Message m = handler.obtainMessage(1, fm.soundUrl);
                                    handler.sendMessage(m);
                                }
                            } else {
                                // With no sound source, the charts and chronometer still play back
                                // silently.
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                } else {//暂停播放
                    //停止计时器
                    ch.stop();
                    // Stores how long playback has run, so message 1 can restore the chronometer
                    // base on resume.
                    duration = SystemClock.elapsedRealtime() - ch.getBase();
                    //暂停mp
                    if (mp != null && mpPrepared) {
                        mp.pause();
                    }
                    btnPlay.setImageResource(R.drawable.begin);
                    isPlaying = false;
                }
            }
        });

        // fm must be present in the intent, because the code below dereferences it directly.
        fm = (FM) getIntent().getSerializableExtra("fm");

        tvTitle.setText("回放");

        // A server id above 0 marks the session as already submitted, so the submit button is
        // disabled.
        if (fm.id != null && fm.id > 0) {
            btnSubmit.setText("已提交");
            btnSubmit.setTextColor(getResources().getColor(R.color.text_gray));
            btnSubmit.setBackgroundResource(R.drawable.bg_btn_submit_disabled);
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setText("申请医生判读");
            btnSubmit.setTextColor(getResources().getColor(R.color.text_pink));
            btnSubmit.setBackgroundResource(R.drawable.bg_btn_submit_enabled);
        }

        tvFhBpm.setText(String.valueOf(fm.averageHeart));
        tvFmCount.setText(String.valueOf(fm.totalMove));

        // Shows the total session length. Setting the base to now minus duration seconds times
        // 1000 makes the unstarted chronometer read that length, so 1200 shows 20:00.
        chDuration.setBase(SystemClock.elapsedRealtime() - fm.duration.intValue() * 1000);

        // download reuses this one dialog and shows the percentage from 0 to 100.
        progressDialog = new ProgressDialog(oThis);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);

        initLineChart(lcFh);
        initXAxis(lcFh);
        // The rate axis spans 60 to 220 with 17 label slots, one per 10 units. The toco axis spans
        // 0 to 110 with 12 slots.
        initYAxis(lcFh, 60, 220, 17);
        addData(lcFh, dataFh, setFh);

        initLineChart(lcToco);
        initXAxis(lcToco);
        initYAxis(lcToco, 0, 110, 12);
        addData(lcToco, dataToco, setToco);

        // Adds a fine line at every value from 110 to 159 that is not a multiple of 10, which
        // densifies the grid in that band. Multiples of 10 are skipped.
        for (int i = 110; i < 160; i++) {//在110到160之间绘制浅色细线
            if (i % 10 != 0) {
                LimitLine limitLine = new LimitLine(i);
                limitLine.setLineColor(Color.parseColor("#fff3f5"));
                limitLine.setLineWidth(0.5f);
                lcFh.getAxisLeft().addLimitLine(limitLine);
            }
        }

        //加载本地数据
        if (!TextUtils.isEmpty(fm.dataPath)) {
            handler.sendEmptyMessage(0);
        } else {//下载远程数据
            if (!TextUtils.isEmpty(fm.dataUrl)) {
                download(fm.dataUrl, "fm/luckcome/data/" + FMConfig.xUserToken, ".txt");
            }
        }
    }

    /**
     * Charts can be dragged to scroll but not zoomed, so the 240-point window keeps its width.
     */
    private void initLineChart(LineChart lineChart) {
        lineChart.setBackgroundColor(Color.TRANSPARENT);//设置背景
        lineChart.setDrawBorders(false);//不显示边框
        lineChart.setDescription("");// 数据描述
        lineChart.setNoDataText("");// 无数据时显示的文字
        lineChart.setDrawGridBackground(false);// 不绘制网格背景
        lineChart.setTouchEnabled(true);// 可点击
        lineChart.setDragEnabled(true);// 可拖拽
        lineChart.setScaleEnabled(false);// 不可缩放
        lineChart.setPinchZoom(false);//不可双指缩放
        lineChart.getLegend().setEnabled(false);//不显示图例
    }

    private void initXAxis(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置x轴在底部显示
        xAxis.setDrawGridLines(true);// 显示网格线
        xAxis.setDrawAxisLine(true);
        xAxis.setGridLineWidth(0.5f);//坐标轴线宽度
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridColor(Color.parseColor("#ffd4e7"));//坐标轴线颜色
        xAxis.setAxisLineColor(Color.parseColor("#ffd4e7"));

        // Labels are hidden, so the skip count only spaces the x grid lines: one line every 40
        // points, which is every 10 seconds.
        xAxis.setLabelsToSkip(39);
        xAxis.setDrawLabels(false);// 不显示坐标系标签

        // A limit line at x 0 marks the start of the record.
        LimitLine limitLine = new LimitLine(0f);
        limitLine.setLineColor(Color.parseColor("#ffd4e7"));
        limitLine.setLineWidth(0.5f);
        xAxis.addLimitLine(limitLine);
        xAxis.setDrawLimitLinesBehindData(true);
    }

    /**
     * 初始化Y轴
     */
    private void initYAxis(LineChart lineChart, int axisMinValue, int axisMaxValue, int labelCount) {
        YAxis yAxisLeft = lineChart.getAxisLeft();//设置左侧Y轴
        yAxisLeft.setDrawGridLines(true);// 显示网格线
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setGridLineWidth(0.5f);//坐标轴线宽度
        yAxisLeft.setAxisLineWidth(0.5f);
        yAxisLeft.setGridColor(Color.parseColor("#ffd4e7"));//坐标轴线颜色
        yAxisLeft.setAxisLineColor(Color.parseColor("#ffd4e7"));

        yAxisLeft.setStartAtZero(false);// Y轴坐标点都从0开始，false时则为最小值
        yAxisLeft.setAxisMinValue(axisMinValue);// 设置Y轴最小值
        yAxisLeft.setAxisMaxValue(axisMaxValue);// 设置Y轴最大值
        yAxisLeft.setLabelCount(labelCount, false);

        // Draws stronger lines at multiples of 30 between the integer-divided bounds. For 60 to
        // 220 the loop runs 2 to 7, giving lines at 60 through 210; for 0 to 110 it runs 0 to 3,
        // giving 0 through 90.
        for (int i = axisMinValue / 30; i <= axisMaxValue / 30; i++) {
            LimitLine limitLine = new LimitLine(i * 30);
            limitLine.setLineColor(Color.parseColor("#ffaaba"));
            limitLine.setLineWidth(0.5f);
            yAxisLeft.addLimitLine(limitLine);
        }

        yAxisLeft.setDrawLimitLinesBehindData(true);

        yAxisLeft.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // Only multiples of 30 get a label, so the labelled values match the strong lines.
                // The format pads to width 3 with a leading space, so 60 becomes " 60".
                return (int) value % 30 == 0 ? String.format("% 3d", (int) value) : "";
            }
        });

        YAxis yAxisRight = lineChart.getAxisRight();//设置右侧Y轴
        yAxisRight.setEnabled(false);//不启用
    }

    /**
     * 添加数据
     */
    private void addData(LineChart lineChart, LineData data, LineDataSet set) {
        // Dots are tiny, value text has zero size and the highlight is transparent, so only the
        // curve shows and taps draw nothing.
        set.setLineWidth(1f);
        set.setCircleSize(0.5f);
        set.setDrawCircleHole(false);
        set.setDrawCubic(true);//曲线
        set.setCubicIntensity(1f);

        set.setColor(Color.BLACK);
        set.setCircleColor(Color.BLACK);
        set.setHighLightColor(Color.TRANSPARENT);
        set.setValueTextSize(0f);
        // The set becomes index 0 of the data, which is the index the load step writes to.
        data.addDataSet(set);
        lineChart.setData(data);

        lineChart.setVisibleXRange(240, 240);
    }

    /**
     * Reads the whole file as text in 1 KB chunks. On a read failure it returns "[]", so the
     * parser yields an empty list.
     */
    private String read(String path) {
        StringBuffer sb = new StringBuffer();
        FileReader fr = null;
        try {
            fr = new FileReader(path);
            char[] buffer = new char[1024];
            int n;
            while ((n = fr.read(buffer, 0, buffer.length)) != -1) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(oThis, "未找到胎心数据", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "[]";
    }

    /**
     * Streams a URL into a new file under the app's files directory at path. It then records the
     * file's path on fm and in the database, and posts the handler message that loads or plays it.
     * A suffix of ".txt" marks data; any other suffix is treated as sound.
     */
    private void download(final String urlStr, final String path, final String suffix) {
        progressDialog.setProgress(0);
        progressDialog.show();
        new AsyncTask<Void, Integer, Integer>() {

            // Content length from the response, used to turn the bytes read into a percentage.
            int totalLength;

            @Override
            protected Integer doInBackground(Void... paramVarArgs) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(urlStr);
                    URLConnection connection = url.openConnection();
                    //下载文件
                    File dir = new File(getFilesDir(), path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The name combines the current millis with a UUID, so repeated downloads go
                    // to separate files.
                    File file = new File(dir, System.currentTimeMillis() + "_" + UUIDGenerator.getUUID() + suffix);
                    //请求未压缩的内容
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    totalLength = connection.getContentLength();
                    //开始读取输入流
                    is = connection.getInputStream();
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024 * 1024];
                    int n;
                    int length = 0;
                    while ((n = is.read(buffer, 0, buffer.length)) != -1) {
                        fos.write(buffer, 0, n);
                        length += n;
                        // Publishes the running total, which onProgressUpdate converts to a
                        // percentage: 2 MB of 8 MB gives 25.
                        publishProgress(length);
                    }
                    FM localFM;
                    // Looks up the stored record by server id. If one is found, only its path is
                    // updated; otherwise fm itself is inserted, already carrying the new path.
                    localFM = FMDao.getInstance().query(fm.id);
                    if (".txt".equals(suffix)) {
                        fm.dataPath = file.getAbsolutePath();
                        if (localFM != null) {
                            localFM.dataPath = file.getAbsolutePath();
                            FMDao.getInstance().update(localFM);
                        } else {
                            FMDao.getInstance().insert(fm);
                        }
                        // This runs on the background thread, so the result reaches the UI through
                        // the handler.
                        handler.sendEmptyMessage(0);
                    } else {
                        fm.soundPath = file.getAbsolutePath();
                        if (localFM != null) {
                            localFM.soundPath = file.getAbsolutePath();
                            FMDao.getInstance().update(localFM);
                        } else {
                            FMDao.getInstance().insert(fm);
                        }
                        Message m = handler.obtainMessage(1, fm.soundPath);
                        handler.sendMessage(m);
                    }
                    // Returns 1 to report success to onPostExecute; the exception paths fall
                    // through to 0.
                    return 1;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return 0;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Converts bytes read into a percentage of totalLength for the 0 to 100 dialog.
                progressDialog.setProgress(values[0] * 100 / totalLength);
            }

            @Override
            protected void onPostExecute(Integer result) {
                progressDialog.dismiss();
                // Only a failure shows a dialog; a success has already posted its follow-up
                // message.
                if (result == 0) {
                    MessageUtils.showMsgDialogClick(oThis, "提示", "下载失败", null);
                }
                super.onPostExecute(result);
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing isPlaying makes any tick still queued on the UI thread a no-op. The timer is
        // then cancelled and the player released.
        isPlaying = false;
        if (timer != null) {
            timer.cancel();
        }
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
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
}
