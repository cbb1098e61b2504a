/*
 * Holds an id with parentID, level and childCount, which callers can use to arrange items into a
 * hierarchy, plus a name and caption. Nothing here keeps childCount in step with the items that
 * name this id as parent.
 */
package com.tortalix.pregnancyandroid.model;

public class MenstrualHealthItem {
    private Integer id;
    /**
     * A boxed Integer that may be null when unset. Compare it with equals, not ==, because == on
     * Integer compares references outside the small cached range -128 to 127.
     */
    private Integer parentID;
    private Integer level;
    private Integer childCount;
    private String itemName;
    private String itemCaption;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParentID() {
        return parentID;
    }

    public void setParentID(Integer parentID) {
        this.parentID = parentID;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getChildCount() {
        return childCount;
    }

    public void setChildCount(Integer childCount) {
        this.childCount = childCount;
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
}
