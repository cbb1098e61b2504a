/*
 * Calls findDocByMpiIdForHealth on eh.operationRecordsService with [mpid, tag, index, limit] in
 * that order and reads the reply into OperationRecords_findDocByMpiIdForHealthResponse.
 */
package com.syteza.ngaripatient.http.request;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;
import com.syteza.ngaripatient.http.response.OperationRecords_findDocByMpiIdForHealthResponse;

/**
 * The doctors the patient has signed with or follows, a page (index, limit) at a time.
 */
@JsonPropertyOrder({"mpid", "tag", "index", "limit"})
public class SignOrRelationDoctorsRequest implements BaseRequest {
    public String mpid;
    // Primitive ints, so an unset tag, index or limit is sent as 0 and never as null.
    public int tag;
    // index and limit select one page, e.g. index 0 with limit 10 for the first request.
    public int index;
    public int limit;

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
        return "findDocByMpiIdForHealth";
    }

    @Override
    public String getServiceId() {
        return "eh.operationRecordsService";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return OperationRecords_findDocByMpiIdForHealthResponse.class;
    }
}
