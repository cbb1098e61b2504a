package com.syteza.ngaripatient.http.request;

import com.android.sys.action.SysAction;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;

/**
 * Signs out on the patient platform: POSTs to Config.BaseUrl + "logon/logout" with the session token.
 */
public class LoginOutAction extends SysAction {
    public LoginOutAction() {
        headers.put("X-Access-Token", AppSession.tokenId);
    }

    @Override
    protected String getUrl() {
        return Config.BaseUrl + "logon/logout";
    }

    @Override
    protected String getBody() {
        return "{}";
    }
}
