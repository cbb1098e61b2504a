/*
 * Describes an entry tied to a start and end week, with strings for the important points, the
 * items, advice, a wiki entry and an alert date. The nested InspectWiki pairs a title with a URL,
 * but the wiki field here is a String, so any link between the two is made outside this class.
 */
package com.tortalix.pregnancyandroid.model;

public class InspectItem {
    /**
     * startWeek and endWeek are boxed and unchecked: either may be null, and nothing here enforces
     * startWeek <= endWeek.
     */
    private Integer startWeek;
    private Integer endWeek;
    private String important;
    private String items;
    private String advice;
    private String wiki;
    /**
     * Kept as text, unparsed, so no date arithmetic happens here.
     */
    private String alertDate;

    /**
     * A static nested class, so it can be created without an enclosing InspectItem.
     */
    public static class InspectWiki {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public Integer getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(Integer startWeek) {
        this.startWeek = startWeek;
    }

    public Integer getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(Integer endWeek) {
        this.endWeek = endWeek;
    }

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getWiki() {
        return wiki;
    }

    public void setWiki(String wiki) {
        this.wiki = wiki;
    }

    public String getAlertDate() {
        return alertDate;
    }

    public void setAlertDate(String alertDate) {
        this.alertDate = alertDate;
    }
}
