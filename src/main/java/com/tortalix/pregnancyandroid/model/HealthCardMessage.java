/*
 * Flat bean of health-card text in two personal blocks: fields for one person, then a second set
 * whose names repeat most of them with an h prefix, with pregnancy fields between. Every field is
 * a String, so dates, weeks, ages and counts are carried as text with no parsing or checks, and
 * the class is not Serializable. Getters and setters only store and return references.
 */
package com.tortalix.pregnancyandroid.model;

public class HealthCardMessage {
    /**
     * First personal block, name through xyaddr; the h block later repeats it field by field
     * except xyaddr.
     */
    private String name;
    private String birthday;
    /**
     * phone, unitTel and their h twins are strings, so formatting characters and leading zeros are
     * kept.
     */
    private String phone;
    private String cardTypeName;
    private String countryName;
    private String nationName;
    private String degreeName;
    private String professionName;
    private String workUnit;
    private String unitTel;
    /**
     * hjTypeName, hkRegionName and hjApanageName are kept under these names as given; each has an
     * h-prefixed twin below.
     */
    private String hjTypeName;
    private String hkRegionName;
    private String hjApanageName;
    /**
     * xzAddr and xyaddr also differ in the case of the a, so their accessors are getXzAddr and
     * getXyaddr; only xzAddr has an h twin, hxzAddr.
     */
    private String xzAddr;
    private String xyaddr;
    /**
     * lastMenses is a date string; nothing here relates it to Gravida's lastMenstrual.
     */
    private String lastMenses;
    /**
     * yjWeek, czYzWeek, ccAge and ycNum are strings, so callers must parse any number in them, and
     * non-numeric text is kept as is.
     */
    private String yjWeek;
    private String czYzWeek;
    private String ccAge;
    /**
     * ycycsName and yzqqksName are held as names, not codes, and are not checked against any list.
     */
    private String ycNum;
    private String ycycsName;
    private String yzqqksName;
    /**
     * mate is a single string kept apart from the h block, which stores its data field by field;
     * nothing links them.
     */
    private String mate;
    /**
     * Shares its name with Gravida's healthCardIdNo, but no code here copies between the two.
     */
    private String healthCardIdNo;
    /**
     * h block: hname through hxzAddr repeat the first block's names, from name to xzAddr, with an
     * h prefix, and have no xyaddr or pregnancy fields.
     */
    private String hname;
    private String hbirthday;
    private String hphone;
    private String hcardTypeName;
    private String hcountryName;
    private String hnationName;
    private String hdegreeName;
    private String hprofessionName;
    private String hworkUnit;
    private String hunitTel;
    /**
     * hhjTypeName, hhkRegionName and hhjApanageName keep a doubled h from prefixing names that
     * already begin with h.
     */
    private String hhjTypeName;
    private String hhkRegionName;
    private String hhjApanageName;
    private String hxzAddr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getUnitTel() {
        return unitTel;
    }

    public void setUnitTel(String unitTel) {
        this.unitTel = unitTel;
    }

    public String getHjTypeName() {
        return hjTypeName;
    }

    public void setHjTypeName(String hjTypeName) {
        this.hjTypeName = hjTypeName;
    }

    public String getHkRegionName() {
        return hkRegionName;
    }

    public void setHkRegionName(String hkRegionName) {
        this.hkRegionName = hkRegionName;
    }

    public String getHjApanageName() {
        return hjApanageName;
    }

    public void setHjApanageName(String hjApanageName) {
        this.hjApanageName = hjApanageName;
    }

    public String getXzAddr() {
        return xzAddr;
    }

    public void setXzAddr(String xzAddr) {
        this.xzAddr = xzAddr;
    }

    /**
     * Spelled getXyaddr with a lowercase a, so JavaBeans introspection reports the property as
     * xyaddr, matching the field.
     */
    public String getXyaddr() {
        return xyaddr;
    }

    public void setXyaddr(String xyaddr) {
        this.xyaddr = xyaddr;
    }

    public String getLastMenses() {
        return lastMenses;
    }

    public void setLastMenses(String lastMenses) {
        this.lastMenses = lastMenses;
    }

    public String getYjWeek() {
        return yjWeek;
    }

    public void setYjWeek(String yjWeek) {
        this.yjWeek = yjWeek;
    }

    public String getCzYzWeek() {
        return czYzWeek;
    }

    public void setCzYzWeek(String czYzWeek) {
        this.czYzWeek = czYzWeek;
    }

    public String getCcAge() {
        return ccAge;
    }

    public void setCcAge(String ccAge) {
        this.ccAge = ccAge;
    }

    public String getYcNum() {
        return ycNum;
    }

    public void setYcNum(String ycNum) {
        this.ycNum = ycNum;
    }

    public String getYcycsName() {
        return ycycsName;
    }

    public void setYcycsName(String ycycsName) {
        this.ycycsName = ycycsName;
    }

    public String getYzqqksName() {
        return yzqqksName;
    }

    public void setYzqqksName(String yzqqksName) {
        this.yzqqksName = yzqqksName;
    }

    public String getMate() {
        return mate;
    }

    public void setMate(String mate) {
        this.mate = mate;
    }

    public String getHealthCardIdNo() {
        return healthCardIdNo;
    }

    public void setHealthCardIdNo(String healthCardIdNo) {
        this.healthCardIdNo = healthCardIdNo;
    }

    /**
     * getHname decapitalizes under JavaBeans to hname, matching the field; a getter named getHName
     * would give the property HName instead.
     */
    public String getHname() {
        return hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public String getHbirthday() {
        return hbirthday;
    }

    public void setHbirthday(String hbirthday) {
        this.hbirthday = hbirthday;
    }

    public String getHphone() {
        return hphone;
    }

    public void setHphone(String hphone) {
        this.hphone = hphone;
    }

    public String getHcardTypeName() {
        return hcardTypeName;
    }

    public void setHcardTypeName(String hcardTypeName) {
        this.hcardTypeName = hcardTypeName;
    }

    public String getHcountryName() {
        return hcountryName;
    }

    public void setHcountryName(String hcountryName) {
        this.hcountryName = hcountryName;
    }

    public String getHnationName() {
        return hnationName;
    }

    public void setHnationName(String hnationName) {
        this.hnationName = hnationName;
    }

    public String getHdegreeName() {
        return hdegreeName;
    }

    public void setHdegreeName(String hdegreeName) {
        this.hdegreeName = hdegreeName;
    }

    public String getHprofessionName() {
        return hprofessionName;
    }

    public void setHprofessionName(String hprofessionName) {
        this.hprofessionName = hprofessionName;
    }

    public String getHworkUnit() {
        return hworkUnit;
    }

    public void setHworkUnit(String hworkUnit) {
        this.hworkUnit = hworkUnit;
    }

    public String getHunitTel() {
        return hunitTel;
    }

    public void setHunitTel(String hunitTel) {
        this.hunitTel = hunitTel;
    }

    public String getHhjTypeName() {
        return hhjTypeName;
    }

    public void setHhjTypeName(String hhjTypeName) {
        this.hhjTypeName = hhjTypeName;
    }

    public String getHhkRegionName() {
        return hhkRegionName;
    }

    public void setHhkRegionName(String hhkRegionName) {
        this.hhkRegionName = hhkRegionName;
    }

    public String getHhjApanageName() {
        return hhjApanageName;
    }

    public void setHhjApanageName(String hhjApanageName) {
        this.hhjApanageName = hhjApanageName;
    }

    public String getHxzAddr() {
        return hxzAddr;
    }

    /**
     * Stores the reference as given; null is accepted like every other setter here.
     */
    public void setHxzAddr(String hxzAddr) {
        this.hxzAddr = hxzAddr;
    }
}
