/*
 * Abstract base adding a nullable title column to the inherited summary; PlanItemNotification and
 * VisitNotification build on it.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Column;

/**
 * A notification with title and summary columns.
 */
public abstract class TitleNotification extends SummaryNotification {
    @Column(name = "title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
