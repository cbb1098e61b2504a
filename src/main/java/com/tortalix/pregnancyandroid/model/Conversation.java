/*
 * ActiveAndroid model for the Conversation table: each annotated field is a column, while the
 * inherited Model supplies the row ID and saving and loading. It extends Model directly, not
 * BaseNotification, so it declares its own gravidaID and receiveDate columns and has no isRead
 * column.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;

@Table(name = "Conversation")
public class Conversation extends Model implements Serializable {
    @Column(name = "gravidaID")
    private Integer gravidaID;
    /**
     * Free text rather than an enum, so any string, including null, is stored.
     */
    @Column(name = "type")
    private String type;
    @Column(name = "title")
    private String title;
    @Column(name = "summary")
    private String summary;
    @Column(name = "receiveDate")
    private String receiveDate;

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }
}
