/*
 * ActiveAndroid entity for its own table with name and message columns on top of BaseNotification;
 * MessageReceiver fills it from pushes of type selrozo_inquiry and also broadcasts it.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SelrozoInquiryNotification")
public class SelrozoInquiryNotification extends BaseNotification {
    @Column(name = "name")
    private String name;
    @Column(name = "message")
    private String message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
