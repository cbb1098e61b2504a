package com.tortalix.pregnancyandroid.http;

/**
 * Common part of the main server's replies: success 0 means OK, otherwise err holds the message.
 */
public class BaseResponse {
    public int success;
    public String err;
}
