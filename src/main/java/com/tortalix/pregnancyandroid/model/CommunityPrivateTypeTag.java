/*
 * Serializable tag entry holding an icon URL, summary, tag name and title, all strings.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * @desc 社区专属标签
 */
public class CommunityPrivateTypeTag implements Serializable {
    public String iconUrl;
    public String summary;
    public String tagName;
    public String title;
}
