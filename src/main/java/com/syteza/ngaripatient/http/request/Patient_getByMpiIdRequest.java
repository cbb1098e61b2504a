/*
 * Calls getByMpiId on eh.patientService with one argument, the mpiId string, e.g. ["123"], and
 * reads the reply body into Patient.
 */
package com.syteza.ngaripatient.http.request;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;

import eh.entity.mpi.Patient;

/**
 * The patient with the given id.
 */
@JsonPropertyOrder({"mpiId"})
public class Patient_getByMpiIdRequest implements BaseRequest {
    public String mpiId;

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
        return "getByMpiId";
    }

    @Override
    public String getServiceId() {
        return "eh.patientService";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        // The reply is read straight into the Patient entity, with no separate response wrapper.
        return Patient.class;
    }
}
