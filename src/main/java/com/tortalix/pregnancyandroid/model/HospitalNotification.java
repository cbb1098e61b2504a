/*
 * Stores rows in the HospitalNotification table, using only columns inherited from
 * TitleNotification.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Table;

@Table(name = "HospitalNotification")
public class HospitalNotification extends TitleNotification {
}
