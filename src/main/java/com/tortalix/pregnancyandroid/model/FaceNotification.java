/*
 * ActiveAndroid table for face notifications, adding one faceHead column to those of
 * SummaryNotification.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "FaceNotification")
public class FaceNotification extends SummaryNotification {
    /**
     * A String column, not a FaceHead reference; converting between it and a FaceHead is left to
     * callers.
     */
    @Column(name = "faceHead")
    private String faceHead;

    public String getFaceHead() {
        return faceHead;
    }

    public void setFaceHead(String faceHead) {
        this.faceHead = faceHead;
    }
}
