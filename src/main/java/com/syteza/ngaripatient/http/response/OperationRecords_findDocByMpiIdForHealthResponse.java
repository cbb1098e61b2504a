package com.syteza.ngaripatient.http.response;

import com.syteza.ngaripatient.http.BaseResponse;

import eh.entity.base.Doctor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The patient's doctors, each with the consult record that links them.
 */
public class OperationRecords_findDocByMpiIdForHealthResponse
        extends ArrayList<OperationRecords_findDocByMpiIdForHealthResponse.DoctorConsult> implements BaseResponse {
    public static class DoctorConsult implements Serializable {
        public Doctor doctor;
    }
}
