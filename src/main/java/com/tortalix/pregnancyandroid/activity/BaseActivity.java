/*
 * Common base for the app's activities. onCreate sets up the window, preferences and layout,
 * injects views, registers on the event bus and for a local update broadcast, and prepares
 * location and screen size; only then does it call the subclass hook init. The location client
 * starts on every resume and stops once a fix arrives. Each fix is cached in the shared
 * preferences and may refresh the FM city object. Registrations made in onCreate are undone in
 * onDestroy, and DemoHXSDKHelper gets this activity pushed on start and popped on stop.
 */
package com.tortalix.pregnancyandroid.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.selrozo.fm.api.Callback;
import com.selrozo.fm.api.FMClient;
import com.selrozo.fm.api.http.response.GetCityResponse;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.update.UpdateService;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.widget.CustomProgressDialog;

import java.util.List;

/**
 * Activity基类，封装一些公用方法
 *
 */
public abstract class BaseActivity extends FragmentActivity implements BDLocationListener {

    /**
     * Refers to this activity from inside anonymous listeners, where this would mean the listener.
     */
    protected BaseActivity oThis = this;

    protected CustomProgressDialog proDialog;

    protected String tag = getClass().getSimpleName();

    protected SharedPreferences sp;

    public static final String PREFERENCE_NAME = "WinningSoftPregnancyCommon";

    protected MyApplication application;

    protected int screenwidth;

    protected int screenheight;

    //定位相关
    protected LocationClient mLocationClient;

    private UpdateVersionReceiver updateVersionReceiver = new UpdateVersionReceiver();

    /**
     * 获取界面布局id
     */
    protected abstract int layoutResId();

    /**
     * 初始化布局控件
     */
    public void initView() {
    }

    /**
     * 绑定布局监听
     */
    public void setListener() {
    }

    /**
     * 初始化数据
     */
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        application = (MyApplication) getApplication();
        sp = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        // A subclass returning 0 or less from layoutResId skips setContentView here.
        if (layoutResId() > 0)
            setContentView(layoutResId());

        // Injection follows setContentView so that the annotated ids exist; initView and
        // setListener run next, after the fields are set.
        ButterKnife.inject(this);
        initView();
        setListener();
        BusProvider.getBus().register(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(updateVersionReceiver, new IntentFilter(UpdateVersionReceiver.ACTION));
        initLocation();
        //求屏幕的宽和高
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenheight = metric.heightPixels; // 屏幕高度（像素）
        screenwidth = metric.widthPixels; // 屏幕宽度（像素）
        // init runs last, so subclasses can rely on the injected views, sp, application,
        // mLocationClient and the screen size.
        init(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DemoHXSDKHelper sdkHelper=(DemoHXSDKHelper) DemoHXSDKHelper.getInstance();
        sdkHelper.pushActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a fix on each resume; onReceiveLocation stops the client after the first
        // result.
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DemoHXSDKHelper sdkHelper=(DemoHXSDKHelper) DemoHXSDKHelper.getInstance();
        sdkHelper.popActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateVersionReceiver);
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
    }

    /**
     * dialog带文字
     *
     * @param msg 提示文字，为空时显示默认文字
     */
    public void openProDialog(String msg) {
        // An empty or null message falls back to the default loading text.
        if (TextUtils.isEmpty(msg))
            msg = "加载中";
        // The dialog is built once per activity and reused; later calls only change its text and
        // show it again.
        if (proDialog == null) {
            proDialog = CustomProgressDialog.createDialog(oThis);
            proDialog.setCancelable(true);
            proDialog.setCanceledOnTouchOutside(false);
        }
        proDialog.setMessage(msg);
        proDialog.show();
    }

    /**
     * 标题栏：设置标题，返回键关闭本页（用于没有ViewInjector的页面）
     */
    protected void titleBar(String title) {
        ((TextView) findViewById(R.id.tv_action_title)).setText(title);
        findViewById(R.id.ll_action_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 关闭dialog
     */
    public void closeProDialog() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
    }

    /**
     * 关闭dialog并提示无法连接蓝牙设备
     */
    public void closeProDialogAndTip() {
        // The toast appears only while a dialog is showing, so a repeated call after dismissal
        // stays silent.
        if (proDialog != null && proDialog.isShowing()) {
            MessageUtils.showToast(oThis, "无法连接到蓝牙设备");
            proDialog.dismiss();
        }
    }

    /**
     * 初始化定位参数
     */
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        // Battery-saving mode with bd09ll coordinates and address details enabled, so the fix
        // carries the province, city and address string that are stored later.
        LocationClientOption options = new LocationClientOption();
        options.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//定位模式：低功耗
        options.setCoorType("bd09ll");//返回的定位结果坐标系
        options.setIsNeedAddress(true);//需要地址信息
        mLocationClient.setLocOption(options);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        //根据城市名获取FM的城市对象
        if (bdLocation.getCity() != null && (!bdLocation.getCity().equals(sp.getString("city", null)) || MyApplication.fmArea == null)) {
            FMClient.getInstance().getCityByName(bdLocation.getCity(), new Callback() {
                @Override
                public void onSuccess(String json) {
                    GetCityResponse resp = JSON.parseObject(json, GetCityResponse.class);
                    // Only a success value of 0 is used. The first matching city is kept both in
                    // memory and as JSON under fmArea.
                    if (resp.success == 0) {
                        if (!resp.data.isEmpty()) {
                            MyApplication.fmArea = resp.data.get(0);
                            sp.edit().putString("fmArea", JSON.toJSONString(MyApplication.fmArea)).commit();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                }
            });
        }
        // These writes come after the comparison above, so the city check always compares against
        // the previous fix.
        sp.edit().putString("longitude", String.valueOf(bdLocation.getLongitude())).commit();
        sp.edit().putString("latitude", String.valueOf(bdLocation.getLatitude())).commit();
        sp.edit().putString("province", bdLocation.getProvince()).commit();
        sp.edit().putString("city", bdLocation.getCity()).commit();
        sp.edit().putString("address", bdLocation.getAddrStr()).commit();
        // One fix per resume: the client stays stopped until onResume starts it again.
        mLocationClient.stop();
    }

    public void goToDownload(String apkUrl) {

        Intent intent = new Intent(oThis, UpdateService.class);
        intent.putExtra("apkurl", apkUrl);
        oThis.startService(intent);

    }

    /**
     * Every BaseActivity registers its own instance, so one broadcast reaches all live activities.
     * The top-activity check lets only the foreground one show the dialog, and isShow keeps a
     * second broadcast from opening another dialog while one is up.
     */
    public class UpdateVersionReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.tortalix.pregnancyandroid.UpdateVersionReceiver";
        private boolean isShow = false;

        @Override
        public void onReceive(final Context context, Intent intent) {
            // The data extra is JSON: its err field is the dialog message, and the first entry of
            // its data array holds the download address under tagetUrl.
            final JSONObject jsonObject = JSON.parseObject(intent.getStringExtra("data"));
            if (isTopActivity(oThis.getClass().getName()) && !isShow) {
                // isShow is cleared by the confirm button, the cancel button or a dialog cancel,
                // so one of these must happen before another dialog can show.
                isShow = true;
                MessageUtils.showMsgDialogClick(context, "升级", jsonObject.getString("err"), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isShow = false;
                        String apkUrl = jsonObject.getJSONArray("data").getJSONObject(0).getString("tagetUrl");
                        goToDownload(apkUrl);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isShow = false;
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        isShow = false;
                    }
                });
            }
        }
    }

    /**
     * Reads only the front task's top activity and matches both the package and the class name; it
     * returns false when the task list is null or empty.
     */
    public boolean isTopActivity(String clsName) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            if (componentName.getPackageName().equals(getPackageName()) && componentName.getClassName().equals(clsName)) {
                return true;
            }
        }
        return false;
    }

}
