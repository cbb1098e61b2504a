package com.tortalix.pregnancyandroid.otto;

import com.squareup.otto.Bus;

/**
 * The app's one event bus; screens register with it and post BusEvents on the main thread.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getBus() {
        return BUS;
    }
}
