/*
 * Calls saveAdvice on eh.adviceService with the arguments [mpiId, content]. With no response
 * class, the typed post passes null to success.
 */
package com.syteza.ngaripatient.http.request;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;

/**
 * Saves the patient's feedback; the reply is read as text.
 */
@JsonPropertyOrder({"mpiId", "content"})
public class SaveAdviceRequest implements BaseRequest {
    // The first argument ties the feedback to a patient, so it is usually filled from the
    // session's mpid.
    public String mpiId;
    public String content;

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
        return "saveAdvice";
    }

    @Override
    public String getServiceId() {
        return "eh.adviceService";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return null;
    }
}
