/*
 * ActiveAndroid table for community comment notifications, taking all its columns from
 * TitleNotification.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Table;

@Table(name = "CommunityCommentNotification")
public class CommunityCommentNotification extends TitleNotification {
}
