package com.syteza.ngaripatient.http.response;

import com.syteza.ngaripatient.http.BaseResponse;

import eh.entity.msg.Ad;

import java.util.ArrayList;

/**
 * The banners, a list of Ad.
 */
public class FindBannerForWXHealthResponse extends ArrayList<Ad> implements BaseResponse {
}
