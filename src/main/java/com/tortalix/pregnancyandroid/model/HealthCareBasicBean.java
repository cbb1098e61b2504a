/*
 * Holds an id, a code and a name as plain strings with get and set access; nothing is checked, so
 * each stays null until set.
 */
package com.tortalix.pregnancyandroid.model;

public class HealthCareBasicBean {
    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
