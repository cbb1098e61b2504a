/*
 * Builds the article-list call, which is addressed by a full URL with a page placeholder rather
 * than by service and method, so getMethod and getServiceId return null and replies are parsed as
 * GetArticleListResponse.
 */
package com.syteza.ngaripatient.http.request;

import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;
import com.syteza.ngaripatient.http.response.GetArticleListResponse;

public class GetArticleListRequest implements BaseRequest {

	private String url = "http://www.article-host.example/api.php/App/getArticlelist?catid=6&page={0}&from=app";
	public static final String REPLACE_REG = "{0}";
	
	@Override
	public boolean isMap() {
		return false;
	}

	@Override
	public String getUrl() {
		return url;
	}
	
	/**
	 * String.replace swaps every literal "{0}", so only the first call changes the URL. Example:
	 * setPageStart(2) then setPageStart(3) still requests page 2, so use a new request per page.
	 */
	public void setPageStart(int pageStart){
		url = url.replace(REPLACE_REG, Integer.toString(pageStart));
	}

	@Override
	public String getMethod() {
		return null;
	}

	@Override
	public String getServiceId() {
		return null;
	}

	@Override
	public Class<? extends BaseResponse> getResponseClass() {
		return GetArticleListResponse.class;
	}

}
