package com.tortalix.pregnancyandroid.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "MonitorFHNotification")
public class MonitorFHNotification extends Model {
    @Column(name = "gravidaID")
    private Integer gravidaID;
    @Column(name = "isRead")
    private boolean read;
    @Column(name = "receiveDate")
    private String receiveDate;
    @Column(name = "monitorFetalID")
    private Integer monitorFetalID;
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

    public Integer getMonitorFetalID() {
        return monitorFetalID;
    }

    public void setMonitorFetalID(Integer monitorFetalID) {
        this.monitorFetalID = monitorFetalID;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
