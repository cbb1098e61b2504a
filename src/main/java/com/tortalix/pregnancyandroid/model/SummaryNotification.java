/*
 * Abstract ActiveAndroid base that adds a nullable summary column; TitleNotification and
 * MonitorFHNotification extend it, so their tables inherit that column.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Column;

/**
 * A notification with a summary column.
 */
public abstract class SummaryNotification extends BaseNotification {
    @Column(name = "summary")
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
