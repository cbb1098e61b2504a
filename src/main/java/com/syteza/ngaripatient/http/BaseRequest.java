package com.syteza.ngaripatient.http;

/**
 * A call on the patient platform: either a plain URL (getUrl() not null), or a method of a service whose
 * arguments are the request's public fields, in @JsonPropertyOrder order (isMap(): the whole object as the
 * one argument).
 */
public interface BaseRequest {
    boolean isMap();

    String getUrl();

    String getMethod();

    String getServiceId();

    Class<? extends BaseResponse> getResponseClass();
}
