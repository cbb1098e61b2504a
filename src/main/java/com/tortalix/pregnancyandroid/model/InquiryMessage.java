/*
 * Pairs a doctor name with message content; both strings stay null until set and neither is
 * checked.
 */
package com.tortalix.pregnancyandroid.model;

public class InquiryMessage {
    private String doctorName;
    private String content;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
