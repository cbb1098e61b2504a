package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Column;

/**
 * A notification about one plan item (inspection or vaccine).
 */
public abstract class PlanItemNotification extends TitleNotification {
    @Column(name = "planItemID")
    private Integer planItemID;

    public Integer getPlanItemID() {
        return planItemID;
    }

    public void setPlanItemID(Integer planItemID) {
        this.planItemID = planItemID;
    }
}
