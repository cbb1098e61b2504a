/*
 * ActiveAndroid entity for the MonitorFHNotification table that adds one nullable Integer column,
 * monitorFetalID, to the summary-bearing notification; MessageReceiver stores pushes of type
 * fetalMonitor here.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "MonitorFHNotification")
public class MonitorFHNotification extends SummaryNotification {
    @Column(name = "monitorFetalID")
    private Integer monitorFetalID;

    public Integer getMonitorFetalID() {
        return monitorFetalID;
    }

    public void setMonitorFetalID(Integer monitorFetalID) {
        this.monitorFetalID = monitorFetalID;
    }
}
