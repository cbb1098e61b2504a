/*
 * Stores rows in the HighRiskNotification table, using only columns inherited from
 * TitleNotification.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Table;

@Table(name = "HighRiskNotification")
public class HighRiskNotification extends TitleNotification {
}
