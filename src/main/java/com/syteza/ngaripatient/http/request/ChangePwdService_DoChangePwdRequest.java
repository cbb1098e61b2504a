package com.syteza.ngaripatient.http.request;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;

/**
 * Sets a new password (MD5, twice) for the phone, proven by the SMS code; the reply is read as text.
 */
@JsonPropertyOrder({"phone", "verifycode", "newPwd", "newPwd2"})
public class ChangePwdService_DoChangePwdRequest implements BaseRequest {
    public String phone;
    public String verifycode;
    public String newPwd;
    public String newPwd2;

    @Override
    public boolean isMap() {
        return false;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getMethod() {
        return "doChangePwd";
    }

    @Override
    public String getServiceId() {
        return "eh.unLoginSevice";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return null;
    }
}
