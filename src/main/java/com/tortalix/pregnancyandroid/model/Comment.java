/*
 * Mutable comment record: an Integer level, the text, a creation date and a gravida mobile string,
 * all stored as given.
 */
package com.tortalix.pregnancyandroid.model;

public class Comment {
    /**
     * Boxed, so a missing level is null rather than 0, and unboxing it then throws
     * NullPointerException.
     */
    private Integer commentLevel;
    private String commentText;
    /**
     * Dates stay raw strings; no parsing or format check happens here.
     */
    private String createDate;
    private String gravidaMobile;

    public Integer getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(Integer commentLevel) {
        this.commentLevel = commentLevel;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGravidaMobile() {
        return gravidaMobile;
    }

    public void setGravidaMobile(String gravidaMobile) {
        this.gravidaMobile = gravidaMobile;
    }
}
