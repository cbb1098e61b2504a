/*
 * Settings screen offering password reset, cache cleanup, a call to customer service, feedback and
 * account logout. onCreate checks the session, wires the rows by id and queues getCacheSize on the
 * main handler. Cleanup and the size reading cover the same three places: the application cache as
 * handled by DataCleanUtil, Config.CacheDir and the external Android/data/<package>/cache folder.
 * Logout clears the stored password, resets AppSession, logs out of chat, re-registers push,
 * starts the server logout and then exits the application.
 */
package com.syteza.ngaripatient.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sys.action.SysAction;
import com.android.sys.component.SysApplication;
import com.android.sys.component.SysFragmentActivity;
import com.android.sys.component.SysWaitingDialog;
import com.android.sys.component.dialog.SysAlertDialog;
import com.android.sys.component.toast.SysToast;
import com.android.sys.utils.BitmapHelp;
import com.android.sys.utils.DataCleanUtil;
import com.android.sys.utils.LogUtil;
import com.android.sys.utils.OtherUtil;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.PatientApplication;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.http.request.LoginOutAction;
import com.syteza.ngaripatient.message.ChatAccountManager;
import com.syteza.ngaripatient.user.ForgetPwdActivity;
import com.syteza.ngaripatient.user.UserInfoUtil;
import com.syteza.ngaripatient.user.UserLoginActivity;
import com.lidroid.xutils.BitmapUtils;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;

public class SettingsActivity extends SysFragmentActivity {

    private RelativeLayout layout_comment;


    /**
     * Created with the activity, so it posts to the thread that built it, where the runnables
     * touch views.
     */
    private Handler mHandler = new Handler();
    private TextView mCache;
    private RelativeLayout layout_resetpwd;

    /**
     * Starts the screen with no extras; resloveIntent and initData read nothing.
     */
    public static void startActivity(Context ctx) {
        Intent intent = new Intent(ctx, SettingsActivity.class);
        ctx.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHintActionBar(R.layout.activity_settings);
        mHintView.getActionBar().setTitle("设置");
        // With an invalid session onCreate returns before any view is bound or made clickable, so
        // no row responds and the cache size is never shown.
        if (!AppSession.getInstance().checkSessionValidate(this)) {
            return;
        }
        // 意见反馈
        layout_comment = (RelativeLayout) findViewById(R.id.layout_comment);

        mCache = ((TextView) findViewById(R.id.cache));
        Button exit = (Button) findViewById(R.id.exit_account);
        layout_resetpwd = (RelativeLayout) this.findViewById(R.id.layout_resetpwd);
        setClickableItems(new int[]{R.id.layout_function, R.id.layout_resetpwd, R.id.layout_cleancache, R.id.layout_comment, R.id.layout_contact, R.id.exit_account});
        // A zero delay still defers getCacheSize until onCreate and the current main-thread
        // message finish; the size is then computed on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCacheSize();
            }
        }, 0);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void handle(View view, Object data) {

    }

    @Override
    public void resloveIntent(Intent intent) {

    }

    @Override
    public void initData() {

    }

    @Override
    public Object getInstanceParam(Object mark) {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_resetpwd) {
            ForgetPwdActivity.startActivity(this);
        } else if (id == R.id.layout_cleancache) {
            // Clearing runs synchronously on the main thread right after the waiting dialog is
            // shown, before the delayed runnable below.
            SysWaitingDialog.show(this, R.string.cleanning);
            BitmapUtils bitmapUtils = BitmapHelp.getBitmapUtils(SysApplication.mInstanc);
            bitmapUtils.clearCache();
            DataCleanUtil.cleanApplicationData(this);
            DataCleanUtil.deleteFolderFile(Config.CacheDir, false);
            // Same external path as in getCacheSize; change both together so the shown size
            // matches what is deleted.
            DataCleanUtil.deleteFolderFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/cache/", false);

            // After a fixed 1000 ms the label is set to "0M" without measuring again, then the
            // dialog closes and a toast confirms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCache.setText("0M");
                    SysWaitingDialog.cancle();
                    SysToast.show(getText(R.string.clean_over), Config.TOAST_TIME_1000);
                }
            }, 1000);
        } else if (id == R.id.layout_contact) {
            // The negative button is the call action and the positive button is cancel.
            SysAlertDialog.Builder dialog = new SysAlertDialog.Builder(SettingsActivity.this);
            dialog.setMessage(Config.CustomerTel);
            dialog.setCancelable(false)
                    .setNegativeButton(R.string.call, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dials Config.CustomerTel, the same number shown as the dialog
                            // message.
                            OtherUtil.makeCall(SettingsActivity.this, Config.CustomerTel);
                            dialog.dismiss();
                        }
                    });
            dialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else if (id == R.id.exit_account) {
            SysAlertDialog.Builder dialog1 = new SysAlertDialog.Builder(this);
            dialog1.setMessage(R.string.unlogin_current_account);
            dialog1.setCancelable(false)
                    .setNegativeButton("确定退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //清除密码
                            UserInfoUtil.UserInfo info = UserInfoUtil.getUser();
                            // Keeps the saved user name and replaces the stored password with an
                            // empty one.
                            UserInfoUtil.createUser(info.name, "");
                            // AppSession is reset before the chat logout and the server call.
                            if (AppSession.getInstance() != null) {
                                AppSession.getInstance().reset();
                            }
                            dialog.dismiss();
                            ChatAccountManager.loginOut();
                            XGPushManager.registerPush(PatientApplication.getInstance(), "*");
                            SysWaitingDialog.show(SettingsActivity.this, R.string.loginout);
                            // Both listeners cancel the waiting dialog and open UserLoginActivity,
                            // so the login screen is started whether the server logout succeeds or
                            // fails.
                            LoginOutAction softLoginOutAction = new LoginOutAction();
                            softLoginOutAction.setOnFailListener(new SysAction.onFailListener() {
                                @Override
                                public void processFail(int errorCode, String errorMessage) {
                                    LogUtil.w("Login out failed!");
                                    SysWaitingDialog.cancle();
                                    UserLoginActivity.startActivity(SettingsActivity.this, null, false);
                                }
                            });
                            softLoginOutAction.setOnSuccessListener(new SysAction.onSuccessListener() {
                                @Override
                                public void processSuccess(String response) {
                                    LogUtil.w("Login out success!");
                                    UserLoginActivity.startActivity(SettingsActivity.this, null, false);
                                    SysWaitingDialog.cancle();
                                }
                            });
                            // doAction is followed at once by SysApplication.exit(), without
                            // waiting for either listener.
                            softLoginOutAction.doAction();
                            //关闭应用
                            SysApplication.exit();
                        }
                    });
            dialog1.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else if (id == R.id.layout_comment) {
            //意见反馈
            SaveAdviceActivity.startActivity(SettingsActivity.this);
        }
    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize() {
        // Sums three sources; an exception in any step stops the sum there and the partial total
        // is shown. Example: if measuring Config.CacheDir throws, only the application cache size
        // is displayed.
        long cacheSize = 0;
        try {
            cacheSize = DataCleanUtil.getApplicationCacheSize(this);
            File cacheDir = new File(Config.CacheDir);
            cacheSize += DataCleanUtil.getFolderSize(cacheDir);
            File cacheExternalDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/cache/");
            cacheSize += DataCleanUtil.getFolderSize(cacheExternalDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCache.setText(DataCleanUtil.getFormatSize(cacheSize));
    }
}
