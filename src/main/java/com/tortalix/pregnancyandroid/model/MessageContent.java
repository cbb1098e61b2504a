/*
 * Defines integer codes for actions and display formats, and a public-field record for one message
 * content item.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class MessageContent implements Serializable {

    /**
     * Action codes are grouped by hundreds.
     */
    public final static int action_web = 100;
    public final static int action_inspect = 101;
    public final static int action_vaccine = 102;


    public final static int action_fm_main = 201;
    public final static int action_fm_detail = 202;
    public final static int action_fm_coupon = 203;
    public final static int action_fm_interpret = 204;

    public final static int action_community_main = 301;
    public final static int action_community_detail = 302;





    /**
     * Format codes reuse the numbers 100, 101 and 102 already taken by action_web, action_inspect
     * and action_vaccine, so a bare value only has meaning next to the field it came from;
     * displayFormate and actionMoudle are plain Integers bound to neither set.
     */
    public final static int format_text = 100;
    public final static int format_img_text = 101;
    public final static int format_icon = 102;


    public Long id;
    public String createDate;
    public String lastModify;
    public Integer activity;
    public Long gravidaClassID;
    public String title;
    public String summary;
    public Integer displayFormate;
    public String imageUrl;
    public Integer actionMoudle;
    public String actionParam;
}
