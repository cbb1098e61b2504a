package com.selrozo.fm.ui.util;

import java.util.UUID;

public class UUIDGenerator {
    /** A random UUID without dashes. */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
