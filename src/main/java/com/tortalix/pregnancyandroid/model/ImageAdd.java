/*
 * Pairs an int type with a path in public fields, without accessors.
 */
package com.tortalix.pregnancyandroid.model;

public class ImageAdd {
    public int type;
    public String path;
}
