package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class CommunityComment implements Serializable {
    private Integer id;
    private String nick;
    private String headPhoto;
    private Integer level;
    private String comment;
    private String createDate;
    private Integer otherGravidaID;
    private String otherNick;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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
