/*
 * Stores rows in the InspectNotification table, using only columns inherited from
 * PlanItemNotification.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Table;

@Table(name = "InspectNotification")
public class InspectNotification extends PlanItemNotification {
}
