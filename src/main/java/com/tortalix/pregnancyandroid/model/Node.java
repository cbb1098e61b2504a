/*
 * Mutable holder for an int id, an int code, a text label and a checked flag; the flag starts
 * false and changes only through setChecked.
 */
package com.tortalix.pregnancyandroid.model;

public class Node {
    private int id;
    private int code;
    private String text;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
