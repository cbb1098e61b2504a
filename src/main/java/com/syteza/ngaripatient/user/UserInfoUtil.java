package com.syteza.ngaripatient.user;

import com.android.sys.utils.SharedPreferenceHelper;

/**
 * The last signed-in user's name and password (MD5), kept on the phone.
 */
public class UserInfoUtil {
    private static final String FILE = "UserInfoUtil";

    public static class UserInfo {
        public String name;
        public String pwd;
    }

    /** The saved user; name and pwd are null when none is saved. */
    public static UserInfo getUser() {
        UserInfo info = SharedPreferenceHelper.getObject(FILE, "user", UserInfo.class);
        return info != null ? info : new UserInfo();
    }

    public static void createUser(String name, String pwd) {
        UserInfo info = new UserInfo();
        info.name = name;
        info.pwd = pwd;
        SharedPreferenceHelper.save(FILE, "user", info);
    }
}
