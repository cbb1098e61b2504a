/*
 * Holds one record as a flat serializable bean: Integer keys such as id, templateID, gravidaID and
 * pregnancyID, String text for every other value, and two JSON strings for nested data. Each field
 * is reached only through a getter and setter that store or return the reference as is, with no
 * validation, trimming or conversion, so null and empty text pass through unchanged. The nested
 * Section and Child classes declare public-field shapes, but nothing here fills them from the JSON
 * strings. clone gives a field-for-field copy that can be edited without touching the source.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the JVM derives one from the class structure;
 * adding, removing or retyping a field changes it, and instances serialized before such a change
 * then fail to deserialize.
 */
public class MCHead implements Serializable, Cloneable {

    /**
     * Boxed Integer fields start as null and stay null until set; unboxing getId(),
     * getTemplateID(), getGravidaID() or getPregnancyID() into an int before checking for null
     * throws NullPointerException.
     */
    private Integer id;
    /**
     * createDate, lastModify, buildDate and the birthday and registration-date fields are plain
     * Strings; nothing here parses, compares or orders them, so their format is whatever the
     * setter was given.
     */
    private String createDate;
    private String lastModify;
    private Integer activity;
    private Integer templateID;
    private Integer gravidaID;
    private Integer pregnancyID;
    private String buildDate;
    private String organization;
    private String hospitalName;
    private String doctor;
    private String cardNo;
    /**
     * Fields prefixed ma and those prefixed ba form two parallel groups with mostly matching
     * suffixes, but the ba group has no counterparts to maInsuranceType, maAfterPregnancyAddress
     * and maAfterPregnancyPhone, so copying one group into the other by suffix must skip those
     * three.
     */
    private String maName;
    private String maBirthday;
    private String maProfession;
    private String maNational;
    private String maIdCardNo;
    private String maLocation;
    private String maCompany;
    private String maAddress;
    private String maMobile;
    private String maInsuranceType;
    private String maAfterPregnancyAddress;
    private String maAfterPregnancyPhone;
    /**
     * maMarryAge, maPregnancyAge, maWeight and maHeight hold text, not numbers; a caller doing
     * arithmetic must parse them and handle null or non-numeric values itself, since
     * Integer.parseInt on text such as "abc" throws NumberFormatException.
     */
    private String maMarryAge;
    private String maPregnancyAge;
    private String maWeight;
    private String maHeight;
    private String maBodyState;
    private String maExamination;
    private String maMarryState;
    private String maMarryRegistDate;
    private String maDisease;
    private String baName;
    private String baBirthday;
    private String baProfession;
    private String baNational;
    private String baIdCardNo;
    private String baLocation;
    private String baCompany;
    private String baAddress;
    private String baMobile;
    private String baMarryState;
    private String baMarryRegistDate;
    /**
     * As with the ma group, baMarryAge, baPregnancyAge, baWeight and baHeight are text and need
     * parsing before any use as numbers.
     */
    private String baMarryAge;
    private String baPregnancyAge;
    private String baWeight;
    private String baHeight;
    private String baBodyState;
    private String baExamination;
    private String baDisease;
    /**
     * existChildrenJson is an opaque String; nothing here checks it against the Child shape, so
     * malformed text is stored without error and only fails wherever it is later parsed.
     */
    private String existChildrenJson;
    /**
     * sectionJson is likewise kept as raw text and is never converted to or from a Section
     * instance by this class.
     */
    private String sectionJson;

    /**
     * templateName, templateSummary and templateIconUrl are separate copies of template details
     * kept beside templateID; setTemplateID does not touch them, so changing the ID alone leaves
     * these describing whichever template they were last set from.
     */
    private String templateName;
    private String templateSummary;
    private String templateIconUrl;

    /**
     * The nine URL fields are independent Strings with no format check, and any of them may be
     * null when unset.
     */
    private String maUrl;
    private String baUrl;
    private String mamaUrl;
    private String mabaUrl;
    private String bamaUrl;
    private String babaUrl;
    private String brotherUrl;
    private String sisterUrl;
    private String babyUrl;


    /**
     * The pregnancy-prefixed fields are also plain text, including pregnancyOperatorPhone, so
     * leading zeros and separators are kept exactly as given.
     */
    private String pregnancyRegistNo;
    private String pregnancyBabyNo;
    private String pregnancyOperator;
    private String pregnancyOperatorPhone;

    public Integer getId() {
        return id;
    }

    /**
     * Like every setter here, this stores the argument directly; passing null clears the value
     * rather than being ignored.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public Integer getActivity() {
        return activity;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public Integer getTemplateID() {
        return templateID;
    }

    public void setTemplateID(Integer templateID) {
        this.templateID = templateID;
    }

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public Integer getPregnancyID() {
        return pregnancyID;
    }

    public void setPregnancyID(Integer pregnancyID) {
        this.pregnancyID = pregnancyID;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMaName() {
        return maName;
    }

    public void setMaName(String maName) {
        this.maName = maName;
    }

    public String getMaBirthday() {
        return maBirthday;
    }

    public void setMaBirthday(String maBirthday) {
        this.maBirthday = maBirthday;
    }

    public String getMaProfession() {
        return maProfession;
    }

    public void setMaProfession(String maProfession) {
        this.maProfession = maProfession;
    }

    public String getMaNational() {
        return maNational;
    }

    public void setMaNational(String maNational) {
        this.maNational = maNational;
    }

    public String getMaIdCardNo() {
        return maIdCardNo;
    }

    public void setMaIdCardNo(String maIdCardNo) {
        this.maIdCardNo = maIdCardNo;
    }

    public String getMaLocation() {
        return maLocation;
    }

    public void setMaLocation(String maLocation) {
        this.maLocation = maLocation;
    }

    public String getMaCompany() {
        return maCompany;
    }

    public void setMaCompany(String maCompany) {
        this.maCompany = maCompany;
    }

    public String getMaAddress() {
        return maAddress;
    }

    public void setMaAddress(String maAddress) {
        this.maAddress = maAddress;
    }

    public String getMaMobile() {
        return maMobile;
    }

    public void setMaMobile(String maMobile) {
        this.maMobile = maMobile;
    }

    public String getMaInsuranceType() {
        return maInsuranceType;
    }

    public void setMaInsuranceType(String maInsuranceType) {
        this.maInsuranceType = maInsuranceType;
    }

    public String getMaAfterPregnancyAddress() {
        return maAfterPregnancyAddress;
    }

    public void setMaAfterPregnancyAddress(String maAfterPregnancyAddress) {
        this.maAfterPregnancyAddress = maAfterPregnancyAddress;
    }

    public String getMaAfterPregnancyPhone() {
        return maAfterPregnancyPhone;
    }

    public void setMaAfterPregnancyPhone(String maAfterPregnancyPhone) {
        this.maAfterPregnancyPhone = maAfterPregnancyPhone;
    }

    public String getMaMarryAge() {
        return maMarryAge;
    }

    public void setMaMarryAge(String maMarryAge) {
        this.maMarryAge = maMarryAge;
    }

    public String getMaPregnancyAge() {
        return maPregnancyAge;
    }

    public void setMaPregnancyAge(String maPregnancyAge) {
        this.maPregnancyAge = maPregnancyAge;
    }

    public String getMaWeight() {
        return maWeight;
    }

    public void setMaWeight(String maWeight) {
        this.maWeight = maWeight;
    }

    public String getMaHeight() {
        return maHeight;
    }

    public void setMaHeight(String maHeight) {
        this.maHeight = maHeight;
    }

    public String getMaBodyState() {
        return maBodyState;
    }

    public void setMaBodyState(String maBodyState) {
        this.maBodyState = maBodyState;
    }

    public String getMaExamination() {
        return maExamination;
    }

    public void setMaExamination(String maExamination) {
        this.maExamination = maExamination;
    }

    public String getMaDisease() {
        return maDisease;
    }

    public void setMaDisease(String maDisease) {
        this.maDisease = maDisease;
    }

    public String getBaName() {
        return baName;
    }

    public void setBaName(String baName) {
        this.baName = baName;
    }

    public String getBaBirthday() {
        return baBirthday;
    }

    public void setBaBirthday(String baBirthday) {
        this.baBirthday = baBirthday;
    }

    public String getBaProfession() {
        return baProfession;
    }

    public void setBaProfession(String baProfession) {
        this.baProfession = baProfession;
    }

    public String getBaNational() {
        return baNational;
    }

    public void setBaNational(String baNational) {
        this.baNational = baNational;
    }

    public String getBaIdCardNo() {
        return baIdCardNo;
    }

    public void setBaIdCardNo(String baIdCardNo) {
        this.baIdCardNo = baIdCardNo;
    }

    public String getBaLocation() {
        return baLocation;
    }

    public void setBaLocation(String baLocation) {
        this.baLocation = baLocation;
    }

    public String getBaCompany() {
        return baCompany;
    }

    public void setBaCompany(String baCompany) {
        this.baCompany = baCompany;
    }

    public String getBaAddress() {
        return baAddress;
    }

    public void setBaAddress(String baAddress) {
        this.baAddress = baAddress;
    }

    public String getBaMobile() {
        return baMobile;
    }

    public void setBaMobile(String baMobile) {
        this.baMobile = baMobile;
    }

    public String getBaMarryAge() {
        return baMarryAge;
    }

    public void setBaMarryAge(String baMarryAge) {
        this.baMarryAge = baMarryAge;
    }

    public String getBaPregnancyAge() {
        return baPregnancyAge;
    }

    public void setBaPregnancyAge(String baPregnancyAge) {
        this.baPregnancyAge = baPregnancyAge;
    }

    public String getBaWeight() {
        return baWeight;
    }

    public void setBaWeight(String baWeight) {
        this.baWeight = baWeight;
    }

    public String getBaHeight() {
        return baHeight;
    }

    public void setBaHeight(String baHeight) {
        this.baHeight = baHeight;
    }

    public String getBaBodyState() {
        return baBodyState;
    }

    public void setBaBodyState(String baBodyState) {
        this.baBodyState = baBodyState;
    }

    public String getBaExamination() {
        return baExamination;
    }

    public void setBaExamination(String baExamination) {
        this.baExamination = baExamination;
    }

    public String getBaDisease() {
        return baDisease;
    }

    public void setBaDisease(String baDisease) {
        this.baDisease = baDisease;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateSummary() {
        return templateSummary;
    }

    public void setTemplateSummary(String templateSummary) {
        this.templateSummary = templateSummary;
    }

    public String getTemplateIconUrl() {
        return templateIconUrl;
    }

    public void setTemplateIconUrl(String templateIconUrl) {
        this.templateIconUrl = templateIconUrl;
    }

    public String getMaUrl() {
        return maUrl;
    }

    public void setMaUrl(String maUrl) {
        this.maUrl = maUrl;
    }

    public String getBaUrl() {
        return baUrl;
    }

    public void setBaUrl(String baUrl) {
        this.baUrl = baUrl;
    }

    public String getMamaUrl() {
        return mamaUrl;
    }

    public void setMamaUrl(String mamaUrl) {
        this.mamaUrl = mamaUrl;
    }

    public String getMabaUrl() {
        return mabaUrl;
    }

    public void setMabaUrl(String mabaUrl) {
        this.mabaUrl = mabaUrl;
    }

    public String getBamaUrl() {
        return bamaUrl;
    }

    public void setBamaUrl(String bamaUrl) {
        this.bamaUrl = bamaUrl;
    }

    public String getBabaUrl() {
        return babaUrl;
    }

    public void setBabaUrl(String babaUrl) {
        this.babaUrl = babaUrl;
    }

    public String getBrotherUrl() {
        return brotherUrl;
    }

    public void setBrotherUrl(String brotherUrl) {
        this.brotherUrl = brotherUrl;
    }

    public String getSisterUrl() {
        return sisterUrl;
    }

    public void setSisterUrl(String sisterUrl) {
        this.sisterUrl = sisterUrl;
    }

    public String getBabyUrl() {
        return babyUrl;
    }

    public void setBabyUrl(String babyUrl) {
        this.babyUrl = babyUrl;
    }

    public String getSectionJson() {
        return sectionJson;
    }

    public void setSectionJson(String sectionJson) {
        this.sectionJson = sectionJson;
    }

    public String getMaMarryState() {
        return maMarryState;
    }

    public void setMaMarryState(String maMarryState) {
        this.maMarryState = maMarryState;
    }

    public String getMaMarryRegistDate() {
        return maMarryRegistDate;
    }

    public void setMaMarryRegistDate(String maMarryRegistDate) {
        this.maMarryRegistDate = maMarryRegistDate;
    }

    public String getBaMarryState() {
        return baMarryState;
    }

    public void setBaMarryState(String baMarryState) {
        this.baMarryState = baMarryState;
    }

    public String getBaMarryRegistDate() {
        return baMarryRegistDate;
    }

    public void setBaMarryRegistDate(String baMarryRegistDate) {
        this.baMarryRegistDate = baMarryRegistDate;
    }


    /**
     * Section is static, so its instances hold no reference to an MCHead and can be created or
     * serialized on their own; all five fields are public Strings with no accessors or checks.
     */
    public static class Section implements Serializable {

        public String prepregnancy;
        public String checkin;
        public String pregnancy;
        public String children;
        public String vaccine;
    }

    public String getPregnancyRegistNo() {
        return pregnancyRegistNo;
    }

    public void setPregnancyRegistNo(String pregnancyRegistNo) {
        this.pregnancyRegistNo = pregnancyRegistNo;
    }

    public String getPregnancyBabyNo() {
        return pregnancyBabyNo;
    }

    public void setPregnancyBabyNo(String pregnancyBabyNo) {
        this.pregnancyBabyNo = pregnancyBabyNo;
    }

    public String getPregnancyOperator() {
        return pregnancyOperator;
    }

    public void setPregnancyOperator(String pregnancyOperator) {
        this.pregnancyOperator = pregnancyOperator;
    }

    public String getPregnancyOperatorPhone() {
        return pregnancyOperatorPhone;
    }

    public void setPregnancyOperatorPhone(String pregnancyOperatorPhone) {
        this.pregnancyOperatorPhone = pregnancyOperatorPhone;
    }

    /**
     * Child, like Section, is a static holder of four public String fields; it does not implement
     * Cloneable, and no MCHead field has Child type, since child data lives here only as
     * existChildrenJson text.
     */
    public static class Child implements Serializable {

        public String idNo;

        public String relation;

        public String sex;

        public String name;
    }

    public String getExistChildrenJson() {
        return existChildrenJson;
    }

    public void setExistChildrenJson(String existChildrenJson) {
        this.existChildrenJson = existChildrenJson;
    }

    /**
     * Relies on Object.clone, which copies each field reference; because every field is an
     * immutable Integer or String, later setter calls on the copy replace references and leave the
     * source untouched. For example, after copy = head.clone() and copy.setMaName("B"),
     * head.getMaName() still returns its earlier value.
     */
    @Override
    public MCHead clone() throws CloneNotSupportedException {
        // Because the class implements Cloneable, super.clone() does not throw here, yet the
        // declared CloneNotSupportedException still forces callers to catch or declare it; the
        // cast cannot fail since Object.clone returns an object of the same runtime class.
        return (MCHead) super.clone();
    }
}
