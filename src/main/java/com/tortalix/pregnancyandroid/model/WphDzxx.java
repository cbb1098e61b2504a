/*
 * Serializable holder of six String fields, dqdm, dzbm, jdmc, sqmc, jgbm and jgmc, each stored and
 * returned unchanged; all start null and none are validated.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes if these fields change, breaking
 * previously serialized instances.
 */
public class WphDzxx implements Serializable {
    private String dqdm;
    private String dzbm;
    private String jdmc;
    private String sqmc;
    private String jgbm;
    private String jgmc;

    public String getDqdm() {
        return dqdm;
    }

    public void setDqdm(String dqdm) {
        this.dqdm = dqdm;
    }

    public String getDzbm() {
        return dzbm;
    }

    public void setDzbm(String dzbm) {
        this.dzbm = dzbm;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getSqmc() {
        return sqmc;
    }

    public void setSqmc(String sqmc) {
        this.sqmc = sqmc;
    }

    public String getJgbm() {
        return jgbm;
    }

    public void setJgbm(String jgbm) {
        this.jgbm = jgbm;
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }
}
