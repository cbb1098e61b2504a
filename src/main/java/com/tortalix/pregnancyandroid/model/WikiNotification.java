/*
 * Table for LinkNotification rows of push type wiki; adds no columns.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Table;

@Table(name = "WikiNotification")
public class WikiNotification extends LinkNotification {
}
