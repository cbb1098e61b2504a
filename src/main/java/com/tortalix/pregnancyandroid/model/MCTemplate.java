/*
 * Wraps a single template name string, null until set.
 */
package com.tortalix.pregnancyandroid.model;

public class MCTemplate {
    private String templateName;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
