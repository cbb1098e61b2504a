/*
 * Mutable Serializable profile of a gravida: identity and contact, body measures, pregnancy and
 * menstrual dates, baby details, hospital links, coin balance, and health-card and patient fields.
 * Every field is a String or a boxed number, so unset values are null, and setters store values as
 * given with no checks. clone makes a field-by-field copy; since each field is an immutable String
 * or boxed number, setting a field on the copy leaves the original unchanged.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class Gravida implements Serializable, Cloneable {
    private Integer id;
    private String name;
    private String nick;
    private String mobile;
    /**
     * idNo is one string; nothing here checks its length or format.
     */
    private String idNo;
    private String birthday;
    private String headPhoto;
    /**
     * height and weight are strings, so no unit is attached and no numeric check is made.
     */
    private String height;
    private String weight;
    private String address;
    /**
     * A boxed Integer state code; no range or allowed set is enforced here.
     */
    private Integer state;
    /**
     * dueDate, lastMenstrual and lastPregnancyEnd are plain date strings; no date is computed from
     * another here, so changing lastMenstrual does not move dueDate.
     */
    private String dueDate;
    private String lastMenstrual;
    /**
     * lastMenstrualID and lastPregnancyID are kept apart from their date strings; nothing here
     * keeps an ID and its date in step.
     */
    private Integer lastMenstrualID;
    private Integer lastPregnancyID;
    private String lastPregnancyEnd;
    /**
     * menstrualCycle and menstrualLength are boxed Integers with no range check, so null, zero or
     * negative values pass through.
     */
    private Integer menstrualCycle;
    private Integer menstrualLength;
    private String babyBirthday;
    /**
     * babySex is an Integer code, so null and any number are accepted.
     */
    private Integer babySex;
    private Integer areaID;
    /**
     * hospitalID is a Long while accessHospitalID, wikiNewsHospitalID and internalHospitalID are
     * Integers, so comparing them needs explicit conversion; equals between a Long and an Integer
     * is always false.
     */
    private Long hospitalID;
    private String hospitalName;
    private String hospitalCode;
    /**
     * hospitalHost is stored as a string; this class builds no address from it.
     */
    private String hospitalHost;
    private Integer accessHospitalID;
    private Integer wikiNewsHospitalID;
    private Integer internalHospitalID;
    /**
     * fetalWikiSpec and schoolUrl are stored as given strings; nothing here validates or expands
     * them.
     */
    private String fetalWikiSpec;
    private String schoolUrl;
    /**
     * Stored as given; it is not recomputed from any CoinRule here.
     */
    private Integer coinBalance;
    private String healthCardIdNo;
    private String dqdm;
    /**
     * dqdm, jgbm, cardNo, cardTypeDis and medicalNo are all strings, so codes keep any leading
     * zeros.
     */
    private String jgbm;
    private String cardNo;
    private String cardTypeDis;
    private String medicalNo;
    /**
     * patientID and the patient fields form a second identity beside id, name, idNo and mobile;
     * nothing here copies between the two sets.
     */
    private Integer patientID;
    private String patientIdno;
    private String patientName;
    private String patientMobile;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getLastMenstrual() {
        return lastMenstrual;
    }

    public void setLastMenstrual(String lastMenstrual) {
        this.lastMenstrual = lastMenstrual;
    }

    public Integer getLastMenstrualID() {
        return lastMenstrualID;
    }

    public void setLastMenstrualID(Integer lastMenstrualID) {
        this.lastMenstrualID = lastMenstrualID;
    }

    public Integer getLastPregnancyID() {
        return lastPregnancyID;
    }

    public void setLastPregnancyID(Integer lastPregnancyID) {
        this.lastPregnancyID = lastPregnancyID;
    }

    public String getLastPregnancyEnd() {
        return lastPregnancyEnd;
    }

    public void setLastPregnancyEnd(String lastPregnancyEnd) {
        this.lastPregnancyEnd = lastPregnancyEnd;
    }

    public Integer getMenstrualCycle() {
        return menstrualCycle;
    }

    public void setMenstrualCycle(Integer menstrualCycle) {
        this.menstrualCycle = menstrualCycle;
    }

    public Integer getMenstrualLength() {
        return menstrualLength;
    }

    public void setMenstrualLength(Integer menstrualLength) {
        this.menstrualLength = menstrualLength;
    }

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public Integer getBabySex() {
        return babySex;
    }

    public void setBabySex(Integer babySex) {
        this.babySex = babySex;
    }

    public Integer getAreaID() {
        return areaID;
    }

    public void setAreaID(Integer areaID) {
        this.areaID = areaID;
    }

    /**
     * Returns the boxed Long; unboxing a null result into a long throws NullPointerException.
     */
    public Long getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(Long hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getHospitalHost() {
        return hospitalHost;
    }

    public void setHospitalHost(String hospitalHost) {
        this.hospitalHost = hospitalHost;
    }

    public Integer getAccessHospitalID() {
        return accessHospitalID;
    }

    public void setAccessHospitalID(Integer accessHospitalID) {
        this.accessHospitalID = accessHospitalID;
    }

    public Integer getWikiNewsHospitalID() {
        return wikiNewsHospitalID;
    }

    public void setWikiNewsHospitalID(Integer wikiNewsHospitalID) {
        this.wikiNewsHospitalID = wikiNewsHospitalID;
    }

    public Integer getInternalHospitalID() {
        return internalHospitalID;
    }

    public void setInternalHospitalID(Integer internalHospitalID) {
        this.internalHospitalID = internalHospitalID;
    }

    public String getFetalWikiSpec() {
        return fetalWikiSpec;
    }

    public void setFetalWikiSpec(String fetalWikiSpec) {
        this.fetalWikiSpec = fetalWikiSpec;
    }

    public String getSchoolUrl() {
        return schoolUrl;
    }

    public void setSchoolUrl(String schoolUrl) {
        this.schoolUrl = schoolUrl;
    }

    public Integer getCoinBalance() {
        return coinBalance;
    }

    /**
     * Replaces the balance outright; there is no add or subtract, so callers compute the new total
     * first.
     */
    public void setCoinBalance(Integer coinBalance) {
        this.coinBalance = coinBalance;
    }

    public String getHealthCardIdNo() {
        return healthCardIdNo;
    }

    public void setHealthCardIdNo(String healthCardIdNo) {
        this.healthCardIdNo = healthCardIdNo;
    }

    public String getDqdm() {
        return dqdm;
    }

    public void setDqdm(String dqdm) {
        this.dqdm = dqdm;
    }

    public String getJgbm() {
        return jgbm;
    }

    public void setJgbm(String jgbm) {
        this.jgbm = jgbm;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardTypeDis() {
        return cardTypeDis;
    }

    public void setCardTypeDis(String cardTypeDis) {
        this.cardTypeDis = cardTypeDis;
    }

    public String getMedicalNo() {
        return medicalNo;
    }

    public void setMedicalNo(String medicalNo) {
        this.medicalNo = medicalNo;
    }

    public Integer getPatientID() {
        return patientID;
    }

    public void setPatientID(Integer patientID) {
        this.patientID = patientID;
    }

    public String getPatientIdno() {
        return patientIdno;
    }

    public void setPatientIdno(String patientIdno) {
        this.patientIdno = patientIdno;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    /**
     * Casts Object.clone's shallow copy; because Gravida implements Cloneable, super.clone does
     * not throw, though the declared throws still forces callers to handle
     * CloneNotSupportedException.
     */
    @Override
    public Gravida clone() throws CloneNotSupportedException {
        return (Gravida) super.clone();
    }
}
