/*
 * Serializable holder with public id, title and content fields and no accessors.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class UMLicense implements Serializable {

    public Long id;
    public String title;
    public String content;
}
