/*
 * Plain holder of nine String fields, blh, cardno, certno, lxdh, lxdz, name, patid, yydm and yymc,
 * each with a getter and setter that store and return it unchanged. Every field starts null,
 * nothing validates or trims values, and the class is not Serializable, unlike several other
 * models here.
 */
package com.tortalix.pregnancyandroid.model;

public class UserInfo {
    /**
     * Field names double as bean property names, so renaming one changes the getter and setter
     * names that any name-based mapping relies on.
     */
    private String blh;
    private String cardno;
    private String certno;
    private String lxdh;
    private String lxdz;
    private String name;
    private String patid;
    private String yydm;
    private String yymc;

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

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatid() {
        return patid;
    }

    public void setPatid(String patid) {
        this.patid = patid;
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
}
