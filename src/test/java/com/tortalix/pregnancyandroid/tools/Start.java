package com.tortalix.pregnancyandroid.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** "Start the app": runs {@link ScreenTour} under Robolectric from a plain main(). */
public final class Start {
    private Start() {}

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(ScreenTour.class, "tour"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
