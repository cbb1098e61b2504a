/*
 * Calls doctorsRecommendedForScroll on eh.doctorService with the arguments [area, age, sex] in
 * that order and reads the reply into DoctorsRecommendedForScrollResponse.
 */
package com.syteza.ngaripatient.http.request;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;
import com.syteza.ngaripatient.http.response.DoctorsRecommendedForScrollResponse;

/**
 * The doctors recommended for an area (4-digit code) and the patient's age and sex.
 */
@JsonPropertyOrder({"area", "age", "sex"})
public class DoctorsRecommendedForScrollRequest implements BaseRequest {
    public String area;
    // Integer rather than int, so an unset age is sent as null rather than 0.
    public Integer age;
    public String sex;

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
        return "doctorsRecommendedForScroll";
    }

    @Override
    public String getServiceId() {
        return "eh.doctorService";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return DoctorsRecommendedForScrollResponse.class;
    }
}
