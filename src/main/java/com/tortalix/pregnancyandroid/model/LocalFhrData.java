/*
 * Re-exposes the library's LocalFhrData under this package by subclassing it without adding
 * members.
 */
package com.tortalix.pregnancyandroid.model;

public class LocalFhrData extends com.selrozo.fm.api.entity.LocalFhrData {
}
