package com.syteza.ngaripatient.http;

import java.io.Serializable;

/**
 * A dictionary entry: an area code (key), its name (text) and the full area name.
 */
public class DicItem implements Serializable {
    public String key;
    public String text;
    public String fullArea;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
