/*
 * Holds one menu entry: an int type and event key, a title and summary, an image URL, and a click
 * URL with a parameter string. Nothing is validated, so callers must handle null strings.
 */
package com.tortalix.pregnancyandroid.model;

public class HomeMenu {
    private int type;
    /**
     * A primitive int, so an entry whose key was never set reads 0 rather than null, and 0 cannot
     * be told apart from an explicit 0.
     */
    private int eventKey;
    private String title;
    private String summary;
    private String imageUrl;
    private String clickUrl;
    private String clickParam;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEventKey() {
        return eventKey;
    }

    public void setEventKey(int eventKey) {
        this.eventKey = eventKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickParam() {
        return clickParam;
    }

    public void setClickParam(String clickParam) {
        this.clickParam = clickParam;
    }
}
