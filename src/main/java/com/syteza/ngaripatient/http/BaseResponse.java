package com.syteza.ngaripatient.http;

/**
 * The type a patient-platform reply body is read into.
 */
public interface BaseResponse {
}
