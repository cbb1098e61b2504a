package com.tortalix.pregnancyandroid.util;

import java.util.UUID;

public class UUIDGenerator {
    /** A random UUID without dashes, e.g. for upload file names. */
    public static String getFullUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
