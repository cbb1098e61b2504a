/*
 * Mutable description of one vaccine: its name, an int startMonth and five free-text Strings for
 * remark, body part, effect, contraindication and reaction. Accessors store and return values
 * without checks.
 */
package com.tortalix.pregnancyandroid.model;

public class Vaccine {
    private String vaccineName;
    /**
     * A primitive int, so an unset value reads 0 and cannot be told apart from an explicit 0;
     * nothing here bounds it to a range.
     */
    private int startMonth;
    private String remark;
    private String bodyPart;
    private String effect;
    private String contraindication;
    private String reaction;

    public String getVaccineName() {
        return vaccineName;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBodyPart() {
        return bodyPart;
    }

    public void setBodyPart(String bodyPart) {
        this.bodyPart = bodyPart;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getContraindication() {
        return contraindication;
    }

    public void setContraindication(String contraindication) {
        this.contraindication = contraindication;
    }

    public String getReaction() {
        return reaction;
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }
}
