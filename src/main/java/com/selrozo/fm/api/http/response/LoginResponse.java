/*
 * Login reply whose data holds the user, including the nested member.
 */
package com.selrozo.fm.api.http.response;

import com.selrozo.fm.api.entity.FMUser;

public class LoginResponse extends BaseResponse {
    public FMUser data;
}
