/*
 * Comment post that adds a comment string and another gravida's ID and nick to the author, date
 * and photo fields inherited from CommunityPost.
 */
package com.tortalix.pregnancyandroid.model;

public class CommunityComment extends CommunityPost {
    private String comment;
    /**
     * Boxed Integer, so it is null when no other gravida is set.
     */
    private Integer otherGravidaID;
    private String otherNick;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getOtherGravidaID() {
        return otherGravidaID;
    }

    public void setOtherGravidaID(Integer otherGravidaID) {
        this.otherGravidaID = otherGravidaID;
    }

    public String getOtherNick() {
        return otherNick;
    }

    public void setOtherNick(String otherNick) {
        this.otherNick = otherNick;
    }
}
