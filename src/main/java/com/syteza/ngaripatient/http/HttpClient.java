/*
 * Sends each BaseRequest through a SysAction built in call(). A plain request goes to its own URL
 * with no body or service headers, and its raw reply is handed on. A service request is posted as
 * the argument array toArgs builds, and its envelope is unpacked. The two post overloads differ
 * only in what success receives: the body text, or that text read into the request's response
 * class with Config.parseMapper. Each failure, whether transport, unreadable JSON or a code other
 * than 200, reaches the optional fail listener as a code and message.
 */
package com.syteza.ngaripatient.http;

import com.android.sys.action.SysAction;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.Config;

import java.util.Iterator;

/**
 * The patient platform's RPC: POSTs the request's arguments as a JSON array to
 * Config.BaseUrl + method + ".jsonRequest", naming the service and method in the headers X-Service-Id and
 * X-Service-Method (X-Access-Token: the session token). The reply is {code, msg, body}: code 200 hands the
 * body on (read into request.getResponseClass()), any other code goes to the fail listener with msg.
 * Listeners run on the main thread.
 */
public class HttpClient {
    public interface onSuccessListener {
        void onSuccess(BaseResponse response);
    }

    public interface onSuccessStringListener {
        void onSuccess(String response);
    }

    public interface onFailListener {
        void onFail(int code, String msg);
    }

    /**
     * Serializes public fields only, ignoring getters, so isMap(), getMethod() and the other
     * interface methods never become arguments; a request with no fields still serializes as {}
     * instead of throwing.
     */
    private static final ObjectMapper argsMapper = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.PUBLIC_ONLY)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    public static void post(final BaseRequest request, final onSuccessListener success, onFailListener fail) {
        call(request, new onSuccessStringListener() {
            @Override
            public void onSuccess(String body) {
                try {
                    // A null body or a request with no response class gives success null instead
                    // of a parsed object; a parse error goes to fail with code -2.
                    success.onSuccess(body == null || request.getResponseClass() == null ? null
                            : Config.parseMapper.readValue(body, request.getResponseClass()));
                } catch (java.io.IOException e) {
                    if (fail != null) fail.onFail(-2, "数据解析失败");
                }
            }
        }, fail);
    }

    public static void post(BaseRequest request, onSuccessStringListener success, onFailListener fail) {
        call(request, success, fail);
    }

    /** The arguments of a service call, as a JSON array. */
    static String toArgs(BaseRequest request) {
        // valueToTree keeps the @JsonPropertyOrder order, and that order becomes the argument
        // order.
        ObjectNode fields = argsMapper.valueToTree(request);
        ArrayNode args = argsMapper.createArrayNode();
        if (request.isMap()) {
            // When isMap is true, the whole object is one argument: fields {a:1,b:2} become
            // [{"a":1,"b":2}] instead of [1,2].
            args.add(fields);
        } else {
            for (Iterator<JsonNode> it = fields.elements(); it.hasNext(); ) {
                args.add(it.next());
            }
        }
        return args.toString();
    }

    private static void call(final BaseRequest request, final onSuccessStringListener success, final onFailListener fail) {
        // Decided once from getUrl(); it picks the URL, the body, the headers and how the reply is
        // read.
        final boolean plain = request.getUrl() != null;
        SysAction action = new SysAction() {
            @Override
            protected String getUrl() {
                return plain ? request.getUrl() : Config.BaseUrl + request.getMethod() + ".jsonRequest";
            }

            @Override
            protected String getBody() {
                return plain ? null : toArgs(request);
            }
        };
        if (!plain) {
            action.headers.put("X-Service-Id", request.getServiceId());
            action.headers.put("X-Service-Method", request.getMethod());
            // The token is read when the call is built, so a token saved later does not change a
            // request already made.
            action.headers.put("X-Access-Token", AppSession.tokenId);
        }
        action.setOnSuccessListener(new SysAction.onSuccessListener() {
            @Override
            public void processSuccess(String response) {
                JsonNode reply;
                try {
                    // Even plain replies must parse as JSON; a plain reply that is not JSON goes
                    // to fail with -2 rather than to success.
                    reply = Config.parseMapper.readTree(response);
                } catch (Exception e) {
                    if (fail != null) fail.onFail(-2, "数据解析失败");
                    return;
                }
                if (plain) {
                    success.onSuccess(response);
                    return;
                }
                // A missing code reads as 0 and so counts as a failure.
                int code = reply.path("code").asInt();
                if (code == 200) {
                    JsonNode body = reply.path("body");
                    // A text body is handed on unquoted, e.g. "ok" becomes ok, while an object or
                    // array is passed as JSON text for post to parse; a missing or null body
                    // passes null.
                    success.onSuccess(body.isMissingNode() || body.isNull() ? null : body.isTextual() ? body.asText() : body.toString());
                } else if (fail != null) {
                    fail.onFail(code, reply.path("msg").asText());
                }
            }
        });
        action.setOnFailListener(new SysAction.onFailListener() {
            @Override
            public void processFail(int errorCode, String errorMessage) {
                // Transport failures pass through with SysAction's own code and message.
                if (fail != null) fail.onFail(errorCode, errorMessage);
            }
        });
        action.doAction();
    }
}
