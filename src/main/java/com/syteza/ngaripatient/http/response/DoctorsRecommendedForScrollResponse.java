/*
 * Reply that carries the list of Doctor entities in its doctors field.
 */
package com.syteza.ngaripatient.http.response;

import com.syteza.ngaripatient.http.BaseResponse;

import eh.entity.base.Doctor;

import java.util.List;

public class DoctorsRecommendedForScrollResponse implements BaseResponse {
    public List<Doctor> doctors;
}
