/*
 * Base for CommunityHead and CommunityComment, so topics and comments share one set of author,
 * level, date and photo accessors. Every field is a boxed Integer or a String, so any may be null.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * A topic or a comment in the community: who wrote it, when, and its photos.
 */
public abstract class CommunityPost implements Serializable {
    /**
     * The same id field serves topics and comments, so an id alone does not say which kind of post
     * it is; the subclass does.
     */
    private Integer id;
    private String nick;
    private String headPhoto;
    private Integer level;
    private String createDate;
    /**
     * photos and photoPreviews are single strings; nothing here splits them or checks that they
     * list the same number of items.
     */
    private String photos;
    private String photoPreviews;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getPhotoPreviews() {
        return photoPreviews;
    }

    public void setPhotoPreviews(String photoPreviews) {
        this.photoPreviews = photoPreviews;
    }
}
