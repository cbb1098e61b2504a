/*
 * Abstract ActiveAndroid model: each annotated field becomes a column in the table of every
 * concrete subclass, which supplies its own @Table name and any extra columns. Being Serializable
 * lets a notification travel by Java serialization.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import java.io.Serializable;

/**
 * Columns every local notification table has.
 */
public abstract class BaseNotification extends Model implements Serializable {
    /**
     * Boxed, so a notification with no owner set stores null here.
     */
    @Column(name = "gravidaID")
    private Integer gravidaID;
    /**
     * The field is named read but the column is isRead, so raw queries must use isRead.
     */
    @Column(name = "isRead")
    private boolean read;
    @Column(name = "receiveDate")
    private String receiveDate;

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
}
