package com.syteza.ngaripatient.http.request;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;

/**
 * Sends an SMS code to a phone not yet registered; the reply body is the code.
 */
@JsonPropertyOrder({"phone"})
public class SendVCodeForNotRegisterPatientRequest implements BaseRequest {
    public String phone;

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
        return "sendVCodeForNotRegisterPatient";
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
