/*
 * Calls registerPatient on eh.unLoginSevice with [phone, pwd, patientName, idcard] in that order.
 * The response class is null, so the typed post passes null to success, and the text comes only
 * through the string overload.
 */
package com.syteza.ngaripatient.http.request;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;

/**
 * Registers a patient: phone, password (MD5), name and ID card number; the reply is read as text.
 */
@JsonPropertyOrder({"phone", "pwd", "patientName", "idcard"})
public class RegisterPatientRequest implements BaseRequest {
    public String phone;
    // The order in @JsonPropertyOrder, not the declaration order, fixes the argument positions the
    // server sees.
    public String pwd;
    public String patientName;
    public String idcard;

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
        return "registerPatient";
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
