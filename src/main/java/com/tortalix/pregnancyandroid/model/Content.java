/*
 * Bean tying a content string to a service ID and a gravida ID, with an int content type and an
 * int record number.
 */
package com.tortalix.pregnancyandroid.model;

public class Content {
    private Integer serviceID;
    private Integer gravidaID;
    private String content;
    /**
     * contentType and recNo are primitive ints that default to 0, whereas the boxed IDs default to
     * null.
     */
    private int contentType;
    private int recNo;

    public Integer getServiceID() {
        return serviceID;
    }

    public void setServiceID(Integer serviceID) {
        this.serviceID = serviceID;
    }

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getRecNo() {
        return recNo;
    }

    public void setRecNo(int recNo) {
        this.recNo = recNo;
    }
}
