package com.soltalio.devicehttp.config;

import android.content.Context;

import com.android.sys.action.SysAction;
import com.soltalio.devicehttp.impl.SelrozoClientCallback;

import org.json.JSONObject;

/**
 * The device service's RPC: POSTs the JSON array of arguments (empty text when none) to the method's
 * address (MUrl), naming the service and method in the headers X-Service-Id and X-Service-Method
 * (X-Access-Token: UserBean.tokenId).
 * The reply is {code, msg, body}: code 200 hands on the body, any other code the msg.
 */
public class RestPostNaLiUtil {
    public static void restRequest(Context context, final String url, String serviceId, final String body, final SelrozoClientCallback callback) {
        SysAction action = new SysAction() {
            @Override
            protected String getUrl() {
                return url;
            }

            @Override
            protected String getBody() {
                return body;
            }
        };
        String method = url.substring(url.lastIndexOf('/') + 1).replace(".jsonRequest", "");
        action.headers.put("X-Service-Id", serviceId);
        action.headers.put("X-Service-Method", method);
        action.headers.put("X-Access-Token", UserBean.tokenId);
        action.setOnSuccessListener(new SysAction.onSuccessListener() {
            @Override
            public void processSuccess(String response) {
                try {
                    JSONObject reply = new JSONObject(response);
                    if (reply.optInt("code") == 200) {
                        callback.onSuccess(reply.isNull("body") ? null : String.valueOf(reply.get("body")));
                    } else {
                        callback.onError(reply.optInt("code"), reply.optString("msg"));
                    }
                } catch (Exception e) {
                    callback.onError(-2, "数据解析失败");
                }
            }
        });
        action.setOnFailListener(new SysAction.onFailListener() {
            @Override
            public void processFail(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
        action.doAction();
    }
}
