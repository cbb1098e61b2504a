/*
 * Calls findBannerForWXHealth on eh.bannerService. With no public fields, toArgs sends an empty
 * array [] and the reply is read into FindBannerForWXHealthResponse.
 */
package com.syteza.ngaripatient.http.request;

import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;
import com.syteza.ngaripatient.http.response.FindBannerForWXHealthResponse;

/**
 * The home page banners.
 */
public class FindBannerForWXHealthRequest implements BaseRequest {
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
        return "findBannerForWXHealth";
    }

    @Override
    public String getServiceId() {
        return "eh.bannerService";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return FindBannerForWXHealthResponse.class;
    }
}
