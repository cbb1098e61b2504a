/*
 * Gives concrete notification subclasses three mapped string fields. Being abstract and carrying
 * no @Table, it is never stored on its own and names no table of its own.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Column;

/**
 * A notification that opens a page: title, url and preview image columns.
 */
public abstract class LinkNotification extends BaseNotification {
    @Column(name = "title")
    private String title;
    /**
     * Kept as plain text; nothing here checks that it forms a valid URL or that it is non-null.
     */
    @Column(name = "url")
    private String url;
    @Column(name = "imagePreview")
    private String imagePreview;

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

    public String getImagePreview() {
        return imagePreview;
    }

    public void setImagePreview(String imagePreview) {
        this.imagePreview = imagePreview;
    }
}
