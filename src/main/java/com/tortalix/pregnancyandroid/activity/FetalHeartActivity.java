/*
 * Entry screen for fetal heart monitoring. Each onStart reads the newest locally stored MonitorFH
 * for the current user and shows its date, pregnancy week and day, and average heart rate. The
 * Bluetooth button checks that the user is in the pregnant state, then either opens the device
 * list or asks the system to turn Bluetooth on. The other buttons open history (or login), usage
 * suggestion, help and a web encyclopedia page.
 */
package com.tortalix.pregnancyandroid.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.MonitorFH;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

/**
 * 胎心监护界面
 */
public class FetalHeartActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.tv_last_time_date)
    TextView tvLastTimeDate;
    @InjectView(R.id.tv_last_time)
    TextView tvLastTime;
    /**
     * Set again on every blueTooth call; null when the device has no Bluetooth adapter.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Request code for the system enable-Bluetooth screen; onActivityResult does nothing with it
     * beyond calling super.
     */
    private static final int CODE_BLUETOOTH_ENABLED = 200;

    @Override
    protected int layoutResId() {
        return R.layout.activity_fetal_heart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("胎心监护");
        tvActionRight.setText("我的胎心");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart so the summary refreshes when returning from other screens. It matches
        // rows whose gravidaID is the logged-in user's id or null, and that have isLocal=1, then
        // takes the one with the latest monitorDate. When logged out the id argument is 0, so rows
        // with gravidaID 0 or null match.
        MonitorFH monitorFH = new Select().from(MonitorFH.class).where("(gravidaID=? or gravidaID is null) and isLocal=1", MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0).orderBy("monitorDate desc").executeSingle();
        if (monitorFH != null) {
            // Shows the first ten characters of monitorDate, so the stored string must be at least
            // ten characters long.
            tvLastTimeDate.setText("最后一次监测\n" + monitorFH.getMonitorDate().substring(0, 10));
            // The %d placeholders need getWeek, getDay and getAverageHeart to return integer
            // values.
            tvLastTime.setText(String.format("孕%d周+%d,平均胎心率为%dbpm", monitorFH.getWeek(), monitorFH.getDay(), monitorFH.getAverageHeart()));
        } else {
            tvLastTimeDate.setText("您还未监测");
            tvLastTime.setText("暂未胎心监测数据");
        }
    }

    /**
     * Three outcomes: no adapter shows a toast, an enabled adapter opens DeviceListActivity, and a
     * disabled one shows a dialog whose confirm button launches the system enable request.
     */
    public void blueTooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Check if the device supports Bluetooth
        if (bluetoothAdapter == null) {
            Toast.makeText(oThis, "手机没有蓝牙模块", Toast.LENGTH_SHORT).show();
        } else {
            if (bluetoothAdapter.isEnabled()) {
                startActivity(new Intent(oThis, DeviceListActivity.class));
            } else {
                MessageUtils.showMsgDialogClick(oThis, "", "打开蓝牙来允许“" + getString(R.string.app_name_alias) + "”连接到配件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent enableBtIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, CODE_BLUETOOTH_ENABLED);
                        // Plays the slide transition right after launching the system request.
                        AnimUtils.inRightOutleft(oThis);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }


    /**
     * 返回
     */
    @OnClick(R.id.ll_action_left)
    public void onClickBack() {
        finish();
    }

    /**
     * 我的胎心
     */
    @OnClick(R.id.tv_action_right)
    public void onClickRight() {

        // 判断是否已经登录
        if (MyApplication.getInstance().isLogin()) {
                // Logged-in users go to their monitoring history; others are sent to login.
                startActivity(new Intent(oThis, FetalHeartHistoryActivity.class));
        } else {
            startActivity(new Intent(oThis, LoginActivity.class));
        }
    }

    /**
     * 开始胎心监护
     */
    @OnClick(R.id.iv_bluetooth)
    void onClickConnect() {
        // The pregnancy state comes from shared preferences (default 0) when logged out, and from
        // the user record when logged in. Only state 1 allows monitoring.
        int state;
        if (!MyApplication.getInstance().isLogin()) {
            state = sp.getInt("state", 0);
        } else {
            state = MyApplication.getInstance().getUser_2().getState();
        }
        if (state != 1) {
            MessageUtils.showMsgDialogClick(oThis, "您当前的设置是非怀孕状态，无法监护", null);
        } else {
            blueTooth();
        }
    }

    /**
     * 使用建议
     */
    @OnClick(R.id.rl_usage_suggestion)
    void onClickSuggestion() {
        startActivity(new Intent(oThis, FetalHeartUsageSuggestionActivity.class));
    }

    /**
     * 使用帮助
     */
    @OnClick(R.id.rl_usage_help)
    void onClickHelp() {
        startActivity(new Intent(oThis, FetalHeartUsageHelpActivity.class));
    }

    /**
     * 胎心百科
     */
    @OnClick(R.id.rl_pedia)
    void onClickPedia() {
        // WebActivity receives the encyclopedia URL, a visible title and the extra tag "fetal".
        Intent intent = new Intent(oThis, WebActivity.class);
        intent.putExtra("url", URLUtils.getFetalHeartUrl());
        intent.putExtra("title", "胎心百科");
        intent.putExtra("titleShow", true);
        intent.putExtra("extra", "fetal");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No custom handling: after the user enables Bluetooth here, the device list is not opened
        // automatically.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
