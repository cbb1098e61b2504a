/*
 * ActiveAndroid table mapping that adds no columns to those inherited from LinkNotification.
 */
package com.tortalix.pregnancyandroid.model;

import com.activeandroid.annotation.Table;

@Table(name = "AdvertisementNotification")
public class AdvertisementNotification extends LinkNotification {
}
