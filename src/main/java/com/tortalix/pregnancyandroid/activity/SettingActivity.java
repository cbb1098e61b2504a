/*
 * Runs the settings screen: image cache size, app version, password change, cache clearing, an
 * about page, an update check and logout. onResume refreshes the cache and version text, and
 * onClick dispatches on the clicked view's id. Cache work goes through the "picasso-cache" folder
 * under the cache directory and the recursive helpers below. The update check posts a request
 * whose reply offers a download or reports the app is current.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.DeviceHelp;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_cache)
    TextView tvCache;
    @InjectView(R.id.btn_log_reg)
    Button btnLogReg;
    @InjectView(R.id.tv_form)
    TextView tvForm;
    @InjectView(R.id.tv_banben)
    TextView tvBanben;
    @InjectView(R.id.rel_psb)
    RelativeLayout relPsb;

    @Override
    protected int layoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("设置");

        // Logged-in users see the password row and a logout button with its label set; guests see
        // neither, so the btn_log_reg case in onClick is only reachable after login.
        if (!MyApplication.getInstance().isLogin()) {
            relPsb.setVisibility(View.GONE);
            btnLogReg.setVisibility(View.GONE);
        } else {
            relPsb.setVisibility(View.VISIBLE);
            btnLogReg.setVisibility(View.VISIBLE);
            btnLogReg.setText("退出登录");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume so the figure is current whenever the user comes back;
        // 3,145,728 bytes of cached files shows as 3.00MB.
        tvCache.setText(String.format("图片缓存大小约为%.2fMB", getCacheSize()));
        tvBanben.setText(new DeviceHelp(oThis).getPackageVersion());
    }


    @OnClick({R.id.ll_action_left, R.id.lin_psd, R.id.rel_cache, R.id.rel_msg,R.id.lin_guanyu,R.id.rel_banben,R.id.btn_log_reg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_action_left:
                finish();
                break;

            case R.id.lin_psd:
                Intent intent = new Intent(oThis, ModifypswActivity.class);
                startActivity(intent);
                AnimUtils.inRightOutleft(oThis);
                break;

            case R.id.rel_cache:
                // clearCache deletes the picasso-cache folder itself, and the getCacheSize call
                // right after recreates it empty, so the label drops to 0.00MB when deletion
                // succeeds. The cancel listener does nothing.
                MessageUtils.showMsgDialogClick(oThis, "确定清理缓存?", "清理后，图片将会通过网络重新下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearCache();
                        tvCache.setText(String.format("图片缓存大小约为%.2fMB", getCacheSize()));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;

            case R.id.lin_guanyu:
                startActivity(new Intent(oThis, AboutUsActivity.class));
                break;
            case R.id.rel_banben:
                openProDialog("");
                // firstRun comes from preferences and is false when absent; a guest sends user id
                // 0.
                reqCheckVersion(sp.getBoolean("firstRun", false)
                        , MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0, URLUtils.URLUPDATE);
                break;
            case R.id.btn_log_reg:
                MessageUtils.showMsgDialogClick(oThis, "", "确定退出当前用户吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The push unbind callbacks are empty, so logout goes on without waiting
                        // for the result and whether or not it succeeds.
                        XGPushManager.delAccount(oThis, MyApplication.getInstance().getUser_2().getId().toString(), new XGIOperateCallback() {
                            @Override
                            public void onSuccess(Object o, int i) {

                            }

                            @Override
                            public void onFail(Object o, int i, String s) {

                            }
                        });
                        // Clears the stored user and password, then the pregnancy-state keys, so
                        // no earlier state remains for the next session. Each commit writes to
                        // disk before returning.
                        PreferencesUtils.putString(oThis, "user", "");
                        PreferencesUtils.putString(oThis, "dlmm", "");
                        sp.edit().remove("state").commit();
                        sp.edit().remove("lastMenstrual").commit();
                        sp.edit().remove("dueDate").commit();
                        sp.edit().remove("menstrualCycle").commit();
                        sp.edit().remove("menstrualLength").commit();
                        sp.edit().remove("lastPregnancyEnd").commit();
                        MyApplication.getInstance().logout(null);
                        // NEW_TASK together with CLEAR_TASK drops every activity in the task,
                        // leaving SelectStateActivity as the only one; backEnabled is passed to it
                        // as false.
                        startActivity(new Intent(oThis, SelectStateActivity.class).putExtra("backEnabled", false).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        SettingActivity.this.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            default:
                break;
        }
    }

    //获取缓存大小，单位M（兆）
    private double getCacheSize() {

        File picassoCache = new File(oThis.getCacheDir(), "picasso-cache");
        if (!picassoCache.exists()) {
            picassoCache.mkdirs();
        }
        // Bytes are divided by 1,048,576, so 524,288 bytes gives 0.5. The folder is created first
        // so getFolderSize is given an existing directory.
        double fileSize = getFolderSize(picassoCache) * 1.0 / (1024 * 1024);// 将字节转换为M
        return fileSize;
    }

    // 递归获取文件夹大小
    private long getFolderSize(File dir) {
        long size = 0;
        File[] fileList = dir.listFiles();
        // File lengths are added directly and subdirectories are recursed into, so nested files
        // count too; directory entries themselves add nothing.
        for (int i = 0; i < fileList.length; i++) {//遍历子目录，并统计子目录的大小
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);

            } else {
                size = size + fileList[i].length();

            }

        }

        return size;

    }

    // 清空图片缓存
    private boolean clearCache() {
        File picassoCache = new File(oThis.getCacheDir(), "picasso-cache");
        if (!picassoCache.exists()) {
            picassoCache.mkdirs();
        }

        // Removes the folder along with its contents; getCacheSize recreates it afterwards.
        return deleteDir(picassoCache);
    }

    // 递归删除文件夹
    private boolean deleteDir(File dir) {
        // Deletes depth-first, because a directory must be empty before it can be deleted. The
        // first failed child stops the walk and returns false, leaving later siblings and the
        // parent in place; a null dir also gives false.
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else {
            return false;
        }
    }


    /**
     * 检测版本请求
     */
    public void reqCheckVersion(boolean firstRun, int gravidaID, String url) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("firstRun", String.valueOf(firstRun));
        params.put("gravidaID", String.valueOf(gravidaID));

        new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // The progress dialog opened before the request is closed first, whatever the
                // outcome.
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {


                        // Only the first element of "data" is read. A non-null "version" object
                        // means an update exists, and confirming opens its "tagetUrl" through
                        // goToDownload; without it the user is told the app is current.
                        final JSONObject jo = jsonObject.getJSONArray("data").getJSONObject(0);
                        if (jo.getJSONObject("version") != null) {
                            MessageUtils.showMsgDialogClick(oThis, "升级", "为了获得更好的用户体验，建议升级最新版本", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    oThis.goToDownload(jo.getJSONObject("version").getString("tagetUrl"));
                                }
                            }, (View.OnClickListener) null);
                        } else {
                            MessageUtils.showMsgDialogClick(oThis, "", "当前已是最新版本", null);


                        }

                    } else {
                        // A non-zero success value shows the server's "err" text. A null reply
                        // means no usable response arrived and shows a connection failure message.
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();


    }

}
