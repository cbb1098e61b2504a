/*
 * Links a gravidaID to an itemID with its own copy of a name and caption, plus an occurrence date
 * as text. Every field is a String or Integer, so serializing it always succeeds.
 */
package com.tortalix.pregnancyandroid.model;

public class MenstrualHealthSubsidiary implements java.io.Serializable {
    private Integer gravidaID;
    /**
     * Only this id ties the record to an item; the name and caption here are separate strings and
     * do not change if the item does.
     */
    private Integer itemID;
    private String itemName;
    private String itemCaption;
    private String occurDate;

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public Integer getItemID() {
        return itemID;
    }

    public void setItemID(Integer itemID) {
        this.itemID = itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCaption() {
        return itemCaption;
    }

    public void setItemCaption(String itemCaption) {
        this.itemCaption = itemCaption;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }
}
