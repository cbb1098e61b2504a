package com.tortalix.pregnancyandroid.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "InquiryNotification")
public class InquiryNotification extends Model {
    @Column(name = "gravidaID")
    private Integer gravidaID;
    @Column(name = "serviceID")
    private Integer serviceID;
    @Column(name = "isRead")
    private boolean read;
    @Column(name = "receiveDate")
    private String receiveDate;
    @Column(name = "inquiryHead")
    private String inquiryHead;
    @Column(name = "inquiryContent")
    private String inquiryContent;
    @Column(name = "summary")
    private String summary;

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public Integer getServiceID() {
        return serviceID;
    }

    public void setServiceID(Integer serviceID) {
        this.serviceID = serviceID;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
