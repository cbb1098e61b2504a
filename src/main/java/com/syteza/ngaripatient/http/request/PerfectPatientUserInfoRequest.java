/*
 * Request for the perfectPatientUserInfo method of the patient service; it sends one Patient as
 * its only serialized property, and the annotation fixes that property order.
 */
package com.syteza.ngaripatient.http.request;

import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import eh.entity.mpi.Patient;

@JsonPropertyOrder({ "patient" })
public class PerfectPatientUserInfoRequest implements BaseRequest {
    public Patient patient;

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
        return "perfectPatientUserInfo";
    }

    @Override
    public String getServiceId() {
        return "eh.patientService";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        // The reply is read back as a Patient, so Patient must be a BaseResponse subtype for this
        // override to compile.
        return Patient.class;
    }

}
