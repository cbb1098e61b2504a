package com.syteza.ngaripatient;

import android.app.Activity;

import com.android.sys.utils.SharedPreferenceHelper;
import com.android.sys.utils.TextUtil;
import com.syteza.ngaripatient.http.DicItem;
import com.syteza.ngaripatient.http.response.UserInfoResponse;
import com.syteza.ngaripatient.user.UserLoginActivity;

import eh.entity.mpi.Patient;

/**
 * The signed-in patient's session: token, client id, patient and login reply, kept in memory and saved
 * (saveAppSessionData) so that restoreAppSessionData brings them back.
 */
public class AppSession {
    private static final String FILE = "AppSession";
    private static final AppSession instance = new AppSession();
    public static String tokenId;
    public static String clientId;
    public static String mpid;
    public static Patient mCurrentPatient = new Patient();
    private UserInfoResponse loginUserInfo;

    public static AppSession getInstance() {
        return instance;
    }

    /** Saves one session value ("tokenId", "clientId", "mpid", "mCurrentPatient") and takes it in. */
    public static void saveAppSessionData(String key, Object value) {
        SharedPreferenceHelper.save(FILE, key, value);
        instance.restoreAppSessionData();
    }

    public void restoreAppSessionData() {
        tokenId = SharedPreferenceHelper.getObject(FILE, "tokenId", String.class);
        clientId = SharedPreferenceHelper.getObject(FILE, "clientId", String.class);
        mpid = SharedPreferenceHelper.getObject(FILE, "mpid", String.class);
        Patient p = SharedPreferenceHelper.getObject(FILE, "mCurrentPatient", Patient.class);
        mCurrentPatient = p != null ? p : new Patient();
        loginUserInfo = SharedPreferenceHelper.getObject(FILE, "loginUserInfo", UserInfoResponse.class);
    }

    /** True when signed in; otherwise opens the login screen, closes the activity and returns false. */
    public boolean checkSessionValidate(Activity activity) {
        if (TextUtil.isNull(tokenId)) {
            restoreAppSessionData();
        }
        if (TextUtil.isNull(tokenId)) {
            UserLoginActivity.startActivity(activity, null, false);
            activity.finish();
            return false;
        }
        return true;
    }

    /** The area used until the user or the location picks one. */
    public DicItem getDefaultDicItem() {
        DicItem item = new DicItem();
        item.key = "120100";
        item.text = "天津市";
        item.fullArea = "天津市 天津市";
        return item;
    }

    /** Takes in a login reply: its token, patient and the reply itself, all saved. */
    public void setLoginUserInfo(UserInfoResponse info) {
        SharedPreferenceHelper.save(FILE, "loginUserInfo", info);
        UserInfoResponse.Properties props = info.getProperties();
        if (props != null) {
            SharedPreferenceHelper.save(FILE, "tokenId", props.accessToken);
            if (props.patient != null) {
                SharedPreferenceHelper.save(FILE, "mpid", props.patient.mpiId);
                SharedPreferenceHelper.save(FILE, "mCurrentPatient", props.patient);
            }
        }
        restoreAppSessionData();
    }

    public UserInfoResponse getLoginUserInfo() {
        return loginUserInfo;
    }

    /** Forgets the session, in memory and saved. */
    public void reset() {
        for (String key : new String[]{"tokenId", "clientId", "mpid", "mCurrentPatient", "loginUserInfo"}) {
            SharedPreferenceHelper.save(FILE, key, null);
        }
        restoreAppSessionData();
    }
}
