/*
 * Server reply that carries one organization in data, beside the status fields.
 */
package com.selrozo.fm.api.http.response;

import com.selrozo.fm.api.entity.FMOrg;

public class GetOrgResponse extends BaseResponse {
    public FMOrg data;
}
