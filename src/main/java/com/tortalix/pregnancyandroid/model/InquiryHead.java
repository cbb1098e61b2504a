/*
 * Extends ServiceHead with the gravida and doctor ids, the doctor's mobile number, a last request
 * date as text, and a team's id, name, logo, master doctor name and member count. Every field is a
 * boxed number or a string, so each reads null until its setter runs, and unboxing a missing
 * number into an int throws NullPointerException.
 */
package com.tortalix.pregnancyandroid.model;

public class InquiryHead extends ServiceHead {
    private Integer gravidaID;
    /**
     * Held as unparsed text in whatever format the setter was given, so date comparisons depend on
     * callers using one consistent format.
     */
    private String lastRequestDate;
    private Integer teamID;
    private String teamName;
    private String teamLogo;
    private String masterDoctorName;
    /**
     * A boxed Integer, so a count that was never supplied is null, not 0; check it before doing
     * arithmetic.
     */
    private Integer memberCount;
    private Integer doctorID;
    private String doctorMobile;

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public String getLastRequestDate() {
        return lastRequestDate;
    }

    public void setLastRequestDate(String lastRequestDate) {
        this.lastRequestDate = lastRequestDate;
    }

    public Integer getTeamID() {
        return teamID;
    }

    public void setTeamID(Integer teamID) {
        this.teamID = teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getMasterDoctorName() {
        return masterDoctorName;
    }

    public void setMasterDoctorName(String masterDoctorName) {
        this.masterDoctorName = masterDoctorName;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public Integer getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(Integer doctorID) {
        this.doctorID = doctorID;
    }

    public String getDoctorMobile() {
        return doctorMobile;
    }

    public void setDoctorMobile(String doctorMobile) {
        this.doctorMobile = doctorMobile;
    }
}
