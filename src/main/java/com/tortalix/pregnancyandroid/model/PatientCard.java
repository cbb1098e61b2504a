/*
 * Holds one card record as a serializable bean of nullable Integer and String fields, each exposed
 * only by a getter and setter that store or return the value directly, with no validation or
 * cross-field logic.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the JVM derives one from the class structure;
 * renaming, adding or removing a field makes instances serialized earlier fail to deserialize.
 */
public class PatientCard implements Serializable {

    /**
     * id, patid, sfbk, xb, cardtype and hzgx are boxed Integers that stay null until set; unboxing
     * a getter result into an int without a null check throws NullPointerException.
     */
    private Integer id;
    private Integer patid;
    private Integer sfbk;
    private String name;
    private String lxdh;
    private String lxdz;
    /**
     * xb, cardtype and hzgx each sit beside a String field with the same name plus Dis; each
     * setter updates only its own field, so a caller changing a code must also set its Dis partner
     * or the two disagree.
     */
    private Integer xb;
    private String xbDis;
    private Integer cardtype;
    private String cardtypeDis;
    /**
     * certno, blh, cardno, sfzh, dzcardno and the other identifier fields are Strings, so leading
     * zeros and letters are kept exactly as given and no format is checked.
     */
    private String certno;
    private String blh;
    private String cardno;
    private Integer hzgx;
    private String hzgxDis;
    private String sfzh;
    private String dlzh;
    private String yydm;
    private String yymc;
    private String jtcyid;
    private String hzxm;
    private String dzcardno;
    private String dzcardtype;
    /**
     * birth and hisbirth are stored separately and neither setter writes the other; ghrq is also
     * raw text that this class never parses.
     */
    private String birth;
    private String hisbirth;
    private String ghrq;


    public Integer getId() {
        return id;
    }

    /**
     * Setters accept null and overwrite the previous value; nothing keeps id and patid consistent
     * with each other.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPatid() {
        return patid;
    }

    public void setPatid(Integer patid) {
        this.patid = patid;
    }

    public Integer getSfbk() {
        return sfbk;
    }

    public void setSfbk(Integer sfbk) {
        this.sfbk = sfbk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getLxdz() {
        return lxdz;
    }

    public void setLxdz(String lxdz) {
        this.lxdz = lxdz;
    }

    public Integer getXb() {
        return xb;
    }

    public void setXb(Integer xb) {
        this.xb = xb;
    }

    public String getXbDis() {
        return xbDis;
    }

    public void setXbDis(String xbDis) {
        this.xbDis = xbDis;
    }

    public Integer getCardtype() {
        return cardtype;
    }

    public void setCardtype(Integer cardtype) {
        this.cardtype = cardtype;
    }

    public String getCardtypeDis() {
        return cardtypeDis;
    }

    public void setCardtypeDis(String cardtypeDis) {
        this.cardtypeDis = cardtypeDis;
    }

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public String getBlh() {
        return blh;
    }

    public void setBlh(String blh) {
        this.blh = blh;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public Integer getHzgx() {
        return hzgx;
    }

    public void setHzgx(Integer hzgx) {
        this.hzgx = hzgx;
    }

    public String getHzgxDis() {
        return hzgxDis;
    }

    public void setHzgxDis(String hzgxDis) {
        this.hzgxDis = hzgxDis;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getDlzh() {
        return dlzh;
    }

    public void setDlzh(String dlzh) {
        this.dlzh = dlzh;
    }

    public String getYydm() {
        return yydm;
    }

    public void setYydm(String yydm) {
        this.yydm = yydm;
    }

    public String getYymc() {
        return yymc;
    }

    public void setYymc(String yymc) {
        this.yymc = yymc;
    }

    public String getJtcyid() {
        return jtcyid;
    }

    public void setJtcyid(String jtcyid) {
        this.jtcyid = jtcyid;
    }

    public String getHzxm() {
        return hzxm;
    }

    public void setHzxm(String hzxm) {
        this.hzxm = hzxm;
    }

    public String getDzcardno() {
        return dzcardno;
    }

    public void setDzcardno(String dzcardno) {
        this.dzcardno = dzcardno;
    }

    public String getDzcardtype() {
        return dzcardtype;
    }

    public void setDzcardtype(String dzcardtype) {
        this.dzcardtype = dzcardtype;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getHisbirth() {
        return hisbirth;
    }

    public void setHisbirth(String hisbirth) {
        this.hisbirth = hisbirth;
    }

    public String getGhrq() {
        return ghrq;
    }

    public void setGhrq(String ghrq) {
        this.ghrq = ghrq;
    }
}
