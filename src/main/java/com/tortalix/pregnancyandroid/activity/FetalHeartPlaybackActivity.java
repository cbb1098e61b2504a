/*
 * Shows one saved fetal-heart record. init fills the summary views, then a background thread reads
 * the record's curve data, from the local file when it exists or else from its URL, and posts the
 * parsed list back to the UI thread for draw. The sound plays through one lazily built MediaPlayer
 * shared by play, its listeners and onDestroy. The prepared flag tells play whether taps may
 * toggle playback yet.
 */
package com.tortalix.pregnancyandroid.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.LocalFhrData;
import com.tortalix.pregnancyandroid.model.MonitorFH;
import com.tortalix.pregnancyandroid.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback of one fetal-heart record ("monitorFH"): its heart-rate and toco curves (local file, or
 * the uploaded one), its sound, and the doctor's interpretation when there is one.
 */
public class FetalHeartPlaybackActivity extends BaseActivity {

    private MonitorFH monitorFH;
    private LineChart lcFh, lcToco;
    private ImageView btnPlay;
    /**
     * Null until the first play tap, and null again after an error; released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * False while prepareAsync is running. play ignores taps until onPrepared sets it.
     */
    private boolean prepared;

    @Override
    protected int layoutResId() {
        return R.layout.activity_fetal_heart_playback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        monitorFH = (MonitorFH) getIntent().getSerializableExtra("monitorFH");
        titleBar("回放");
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
        // The submit and score buttons are hidden. Below, the chronometer base is set duration
        // seconds in the past so its text reads the record's length, for example 1200 s as 20:00.
        findViewById(R.id.btn_score).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_fh_bpm)).setText(String.valueOf(monitorFH.getAverageHeart()));
        ((TextView) findViewById(R.id.tv_fm_count)).setText(String.valueOf(monitorFH.getTotalMove()));
        ((Chronometer) findViewById(R.id.ch_duration)).setBase(SystemClock.elapsedRealtime() - monitorFH.getDuration() * 1000L);
        ((TextView) findViewById(R.id.tv_result)).setText(TextUtils.isEmpty(monitorFH.getDiagnoseDescription())
                ? "暂无判读结果" : monitorFH.getDiagnoseDescription());
        lcFh = (LineChart) findViewById(R.id.lc_fh);
        lcToco = (LineChart) findViewById(R.id.lc_toco);
        btnPlay = (ImageView) findViewById(R.id.btn_play);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        // File and network reads run off the UI thread, and views are only touched back inside
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                List<LocalFhrData> parsed = null;
                try {
                    // A local path is used only if the file still exists. Otherwise the uploaded
                    // URL is read, and with neither, text stays null.
                    if (!TextUtils.isEmpty(monitorFH.getFilePath()) && new File(monitorFH.getFilePath()).exists()) {
                        text = read(new FileInputStream(monitorFH.getFilePath()));
                    } else if (!TextUtils.isEmpty(monitorFH.getFileUrl())) {
                        text = read(new URL(monitorFH.getFileUrl()).openStream());
                    }
                    if (text != null) {
                        parsed = JSON.parseArray(text, LocalFhrData.class);
                    }
                } catch (Exception ignored) {
                }
                // Any read or parse failure was caught above and left parsed null, so the UI shows
                // the not-found toast instead of a chart.
                final List<LocalFhrData> list = parsed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list == null) {
                            ToastUtils.showToast(oThis, "未找到胎心数据");
                        } else {
                            draw(list);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Copies the whole stream into memory until read reports the end, and closes the stream even
     * on failure. The bytes are then decoded as UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }

    /**
     * Builds one curve per chart from the same samples, so both charts share x positions. Each
     * label is (i + 1) / 4, giving 0 for samples 0 to 2, 1 for samples 3 to 6, and so on, so the
     * label steps once every four samples.
     */
    private void draw(List<LocalFhrData> list) {
        List<Entry> fh = new ArrayList<>(), toco = new ArrayList<>();
        LineData dataFh = new LineData(), dataToco = new LineData();
        for (int i = 0; i < list.size(); i++) {
            fh.add(new Entry(list.get(i).rate, i));
            toco.add(new Entry(list.get(i).tocoValue, i));
            dataFh.addXValue(String.valueOf((i + 1) / 4));
            dataToco.addXValue(String.valueOf((i + 1) / 4));
        }
        dataFh.addDataSet(new LineDataSet(fh, ""));
        dataToco.addDataSet(new LineDataSet(toco, ""));
        lcFh.setData(dataFh);
        lcToco.setData(dataToco);
        lcFh.invalidate();
        lcToco.invalidate();
    }

    /**
     * The first tap picks the sound source (local file preferred, as for the curves), creates the
     * player and prepares it asynchronously. Playback starts in onPrepared, so taps before then do
     * nothing. Later taps toggle between pause and start and swap in the matching icon.
     */
    private void play() {
        try {
            if (mp == null) {
                String src = !TextUtils.isEmpty(monitorFH.getSoundPath()) && new File(monitorFH.getSoundPath()).exists()
                        ? monitorFH.getSoundPath() : monitorFH.getSoundUrl();
                if (TextUtils.isEmpty(src)) {
                    ToastUtils.showToast(oThis, "没有胎心声音");
                    return;
                }
                mp = new MediaPlayer();
                prepared = false;
                mp.setDataSource(src);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer m) {
                        btnPlay.setImageResource(R.drawable.begin);
                    }
                });
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer m) {
                        prepared = true;
                        m.start();
                        btnPlay.setImageResource(R.drawable.stop);
                    }
                });
                mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer m, int what, int extra) {
                        // Returning true marks the error as handled, so the completion listener is
                        // not also called. mp is cleared only if it still points to this player.
                        m.release();
                        if (mp == m) {
                            mp = null;
                        }
                        btnPlay.setImageResource(R.drawable.begin);
                        ToastUtils.showToast(oThis, "播放失败");
                        return true;
                    }
                });
                mp.prepareAsync();
                return;
            }
            if (!prepared) {
                return;
            }
            if (mp.isPlaying()) {
                mp.pause();
                btnPlay.setImageResource(R.drawable.begin);
            } else {
                mp.start();
                btnPlay.setImageResource(R.drawable.stop);
            }
        } catch (Exception e) {
            // A failure in setDataSource or start releases the player and clears mp, so the next
            // tap starts over.
            if (mp != null) {
                mp.release();
            }
            mp = null;
            ToastUtils.showToast(oThis, "播放失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so its native resources do not outlive the screen.
        if (mp != null) {
            mp.release();
        }
    }
}
