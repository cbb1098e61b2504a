/*
 * Table for PlanItemNotification rows of push type VACCINE; adds no columns.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Table;

@Table(name = "VaccineNotification")
public class VaccineNotification extends PlanItemNotification {
}
