/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.tortalix.pregnancyandroid.model;

public class PregnantMemberBasicInfo {
}
