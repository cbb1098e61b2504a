/*
 * Table for TitleNotification rows of push type visit; adds no columns.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Table;

@Table(name = "VisitNotification")
public class VisitNotification extends TitleNotification {
}
