package com.syteza.ngaripatient.http.request;

import android.content.Context;

import com.android.sys.action.SysAction;
import com.syteza.ngaripatient.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in on the patient platform: POSTs {uid, pwd (MD5), rid (role)} to Config.BaseUrl + "logon/login".
 * The raw reply ({code, body, properties} or {code, msg}) goes to the success listener.
 */
public class LoginAction extends SysAction {
    private final String body;

    public LoginAction(Context ctx, String user, String pwdMd5, String role) {
        JSONObject o = new JSONObject();
        try {
            o.put("uid", user).put("pwd", pwdMd5).put("rid", role);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        body = o.toString();
    }

    @Override
    protected String getUrl() {
        return Config.BaseUrl + "logon/login";
    }

    @Override
    protected String getBody() {
        return body;
    }
}
