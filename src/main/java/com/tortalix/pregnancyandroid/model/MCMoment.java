/*
 * Holds one dated entry as a boxed id beside unparsed strings: a title, a summary, photos, a
 * preview and an occurrence date.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class MCMoment implements Serializable, Cloneable {
    private Integer id;
    private String title;
    private String summary;
    /**
     * A single String rather than a list, so however several photos are packed into it is decided
     * by the code that sets and reads it.
     */
    private String photos;
    private String preview;
    private String occurtDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getOccurtDate() {
        return occurtDate;
    }

    public void setOccurtDate(String occurtDate) {
        this.occurtDate = occurtDate;
    }

    @Override
    public MCMoment clone() throws CloneNotSupportedException {
        // Every field is an immutable String or Integer, so this field copy behaves like an
        // independent one under its setters.
        return (MCMoment) super.clone();
    }
}
