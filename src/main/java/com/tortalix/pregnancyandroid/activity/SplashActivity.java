/*
 * Shows the splash layout for two seconds and then opens exactly one next screen: the guide pages,
 * the main screen or the state-selection screen. init first handles a launch from a
 * push-notification click and clears the cached user when the stored cache version is stale. It
 * then posts the delayed 0x111 message that mHandler acts on. onDestroy removes that message, so
 * the routing never runs after the activity is gone.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;

/**
 * splash启动页
 */
public class SplashActivity extends BaseActivity {
    public static final int GUIDE_INT = 1;//静态引导页版本号，修改引导图后须修改此对应值，会从最初显示引导页组件
    public static final int CACHE_INT = 1;//缓存数据版本号
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x111:
                    // finish comes first so the splash leaves the back stack; each branch below
                    // starts exactly one activity.
                    finish();
                    // A stored "guideInt" below GUIDE_INT shows the guide; for example, a fresh
                    // install reads the default 0, and 0 < 1 shows the guide.
                    if (sp.getInt("guideInt", 0) < GUIDE_INT) {
                        startActivity(new Intent(oThis, GuideActivity.class));
                    } else if (MyApplication.getInstance().isLogin()) {
                        // A logged-in user with no state is given state 1, and the updated user is
                        // written back to the "user" preference as JSON; commit writes it
                        // synchronously.
                        if (MyApplication.getInstance().getUser_2().getState() == null) {
                            Gravida gravida = MyApplication.getInstance().getUser_2();
                            gravida.setState(1);
                            sp.edit().putString("user", JSON.toJSONString(gravida)).commit();
                        }
                        // With neither a last-menstrual nor a last-pregnancy ID, the user must
                        // pick a state with back disabled; otherwise MainActivity receives the
                        // push click result, which is null for a normal launch.
                        if (MyApplication.getInstance().getUser_2().getLastMenstrualID() == null && MyApplication.getInstance().getUser_2().getLastPregnancyID() == null) {
                            startActivity(new Intent(oThis, SelectStateActivity.class).putExtra("backEnabled", false));
                        } else {
                            startActivity(new Intent(oThis, MainActivity.class).putExtra("xgPushClickedResult", click));
                        }
                    } else {
                        // A guest goes to the main screen only when both the "state" and
                        // "menstrualLength" preferences exist.
                        if (sp.contains("state") && sp.contains("menstrualLength")) {
                            startActivity(new Intent(oThis, MainActivity.class));
                        } else {
                            startActivity(new Intent(oThis, SelectStateActivity.class).putExtra("backEnabled", false));
                        }
                    }
                    break;
            }
        }
    };
    private XGPushClickedResult click;

    @Override
    protected int layoutResId() {
        return R.layout.splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        click = XGPushManager.onActivityStarted(this);
        // A non-null click result while this activity is not the task root means other activities
        // of the task are already underneath, so the splash closes without routing.
        if (click != null && !isTaskRoot()) {
            finish();
            return;
        }
        // The cached "user" string is blanked once per CACHE_INT bump, because the new version is
        // stored right after.
        if (sp.getInt("cacheInt", 0) < CACHE_INT) {
            PreferencesUtils.putString(oThis, "user", "");
            sp.edit().putInt("cacheInt", CACHE_INT).commit();
        }
        Message message = Message.obtain();
        message.what = 0x111;
        // The 0x111 routing in mHandler runs after 2000 ms.
        mHandler.sendMessageDelayed(message, 2000);
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending message stops a splash that was closed early from still starting
        // the next screen.
        mHandler.removeMessages(0x111);
        super.onDestroy();
    }
}
