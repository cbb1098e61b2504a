/*
 * Holds a title, summary, icon URL and target URL as strings. It is Serializable, so it can travel
 * inside a serialized MCChildren wikis list.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class MCWiki implements Serializable {
    /**
     * No field is checked, so any may be null.
     */
    private String wikiTitle;
    private String wikiSummary;
    private String wikiIconUrl;
    private String wikiUrl;

    public String getWikiTitle() {
        return wikiTitle;
    }

    public void setWikiTitle(String wikiTitle) {
        this.wikiTitle = wikiTitle;
    }

    public String getWikiSummary() {
        return wikiSummary;
    }

    public void setWikiSummary(String wikiSummary) {
        this.wikiSummary = wikiSummary;
    }

    public String getWikiIconUrl() {
        return wikiIconUrl;
    }

    public void setWikiIconUrl(String wikiIconUrl) {
        this.wikiIconUrl = wikiIconUrl;
    }

    public String getWikiUrl() {
        return wikiUrl;
    }

    public void setWikiUrl(String wikiUrl) {
        this.wikiUrl = wikiUrl;
    }
}
