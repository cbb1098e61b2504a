/*
 * Adds three columns to the SummaryNotification fields and maps them, through ActiveAndroid's
 * @Table and @Column, into the InquiryNotification table.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "InquiryNotification")
public class InquiryNotification extends SummaryNotification {
    @Column(name = "serviceID")
    private Integer serviceID;
    @Column(name = "inquiryHead")
    private String inquiryHead;
    @Column(name = "inquiryContent")
    private String inquiryContent;

    public Integer getServiceID() {
        return serviceID;
    }

    public void setServiceID(Integer serviceID) {
        this.serviceID = serviceID;
    }

    public String getInquiryHead() {
        return inquiryHead;
    }

    public void setInquiryHead(String inquiryHead) {
        this.inquiryHead = inquiryHead;
    }

    public String getInquiryContent() {
        return inquiryContent;
    }

    public void setInquiryContent(String inquiryContent) {
        this.inquiryContent = inquiryContent;
    }
}
