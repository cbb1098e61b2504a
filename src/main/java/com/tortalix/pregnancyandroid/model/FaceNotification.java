package com.tortalix.pregnancyandroid.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "FaceNotification")
public class FaceNotification extends Model {
    @Column(name = "gravidaID")
    private Integer gravidaID;
    @Column(name = "isRead")
    private boolean read;
    @Column(name = "receiveDate")
    private String receiveDate;
    @Column(name = "faceHead")
    private String faceHead;
    @Column(name = "summary")
    private String summary;

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getFaceHead() {
        return faceHead;
    }

    public void setFaceHead(String faceHead) {
        this.faceHead = faceHead;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
