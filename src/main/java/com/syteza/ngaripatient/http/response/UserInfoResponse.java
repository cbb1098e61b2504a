/*
 * Login reply that UserLoginActivity.signIn maps with Jackson from the JSON tree. Its fields are
 * public and are read either directly or through the getters. properties holds the access token
 * and the Patient entity.
 */
package com.syteza.ngaripatient.http.response;

import com.syteza.ngaripatient.http.BaseResponse;

import eh.entity.mpi.Patient;

import java.io.Serializable;

/**
 * The login reply: code, the user (body) and the session properties (token, patient).
 */
public class UserInfoResponse implements BaseResponse, Serializable {
    /**
     * signIn treats 200 as a successful login; it handles any other value, or a failed mapping, as
     * a refusal.
     */
    public int code;
    public Body body;
    public Properties properties;

    public int getCode() {
        return code;
    }

    public Body getBody() {
        return body;
    }

    public Properties getProperties() {
        return properties;
    }

    public static class Body implements Serializable {
        public Integer id;
        public String userId;
        public String name;

        public Integer getId() {
            return id;
        }
    }

    public static class Properties implements Serializable {
        public String accessToken;
        public Patient patient;
    }
}
