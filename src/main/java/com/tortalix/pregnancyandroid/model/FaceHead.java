/*
 * Extends ServiceHead with four strings: a summary, a destination, a verification code and a close
 * summary.
 */
package com.tortalix.pregnancyandroid.model;

public class FaceHead extends ServiceHead {
    private String summary;
    private String destination;
    /**
     * A String, so leading zeros and letters are kept; no length or format check is made.
     */
    private String verificationCode;
    /**
     * Set separately from summary; nothing here fills one from the other.
     */
    private String closeSummary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getCloseSummary() {
        return closeSummary;
    }

    public void setCloseSummary(String closeSummary) {
        this.closeSummary = closeSummary;
    }
}
