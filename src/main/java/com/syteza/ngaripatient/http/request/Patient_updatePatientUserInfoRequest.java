/*
 * Calls updatePatientUserInfo on eh.patientService. Because isMap is false and patient is the only
 * field, the one argument is the whole Patient as a JSON object, e.g. [{...}].
 */
package com.syteza.ngaripatient.http.request;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;

import eh.entity.mpi.Patient;

/**
 * Saves the patient's details; the reply is the saved patient.
 */
@JsonPropertyOrder({"patient"})
public class Patient_updatePatientUserInfoRequest implements BaseRequest {
    // If left null, it is sent as [null].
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
        return "updatePatientUserInfo";
    }

    @Override
    public String getServiceId() {
        return "eh.patientService";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return Patient.class;
    }
}
