package com.tortalix.pregnancyandroid.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.selrozo.fm.api.FMConfig;
import com.selrozo.fm.api.entity.FMArea;
import com.selrozo.fm.api.entity.FMOrg;
import com.soltalio.devicehttp.config.CommonValue;
import com.soltalio.devicehttp.config.HMSDK;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;
import com.syteza.ngaripatient.PatientApplication;
import com.syteza.ngaripatient.http.response.UserInfoResponse;
import com.tortalix.pregnancyandroid.BuildConfig;
import com.tortalix.pregnancyandroid.activity.BaseActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.model.Gravida;

import java.util.Map;

/**
 * The app's Application; its start assigns the modules' server addresses (devicehttp's, the fetal monitor's,
 * the patient platform's) from BuildConfig. The logged-in user is the Gravida JSON kept under "user" in the
 * BaseActivity store; an empty value means logged out.
 */
public class MyApplication extends PatientApplication {
    public static FMArea fmArea;
    public static FMOrg fmOrg;
    public static OSSService ossService = OSSServiceProvider.getService();

    private String userJson;
    private Gravida user;
    private String url;

    public static MyApplication getInstance() {
        return (MyApplication) mInstanc;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HMSDK.initialize(this, BuildConfig.HM_ENVIRONMENT);
        FMConfig.environment = BuildConfig.FM_ENVIRONMENT;
        Config.BaseUrl = CommonValue.LoginBase;
        Config.WebBaseUrl = BuildConfig.PATIENT_WEB_URL;
        Config.HostPhotoUrl = BuildConfig.PATIENT_PHOTO_URL;
        ActiveAndroid.initialize(this);
        fmArea = JSON.parseObject(sp().getString("fmArea", null), FMArea.class);
        fmOrg = JSON.parseObject(sp().getString("fmOrg", null), FMOrg.class);
    }

    private SharedPreferences sp() {
        return getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(sp().getString("user", ""));
    }

    /** The logged-in user (an empty Gravida when logged out); the same instance until "user" is rewritten. */
    public Gravida getUser_2() {
        String json = sp().getString("user", "");
        if (!json.equals(userJson)) {
            userJson = json;
            user = TextUtils.isEmpty(json) ? new Gravida() : JSON.parseObject(json, Gravida.class);
        }
        return user;
    }

    /** The patient platform's login; without one, the app's own user stands for it. */
    public UserInfoResponse getUserInfoResponse() {
        UserInfoResponse info = AppSession.getInstance().getLoginUserInfo();
        if (info == null && isLogin()) {
            info = new UserInfoResponse();
            info.body = new UserInfoResponse.Body();
            info.body.id = getUser_2().getId();
        }
        return info;
    }

    public String getUserName() {
        return isLogin() ? String.valueOf(getUser_2().getId()) : "";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** A scanned web address: opened for a logged-in user, else the login screen opens. */
    public void valUser(Context ctx, Map<String, String> map) {
        if (!isLogin()) {
            ctx.startActivity(new Intent(ctx, LoginActivity.class));
        } else {
            ctx.startActivity(new Intent(ctx, WebActivity.class).putExtra("url", map.get("url")).putExtra("titleShow", true));
        }
    }

    /** Ends the patient-platform session and the chat login. */
    public void logout(EMCallBack callBack) {
        AppSession.getInstance().reset();
        EMClient.getInstance().logout(true, callBack);
    }
}
