// Replacement for xUtils (com.lidroid.xutils) written for this project: the collection check the code calls.
package com.lidroid.xutils.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** True when c holds at least one element. */
    public static boolean isValid(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
