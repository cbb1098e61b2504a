package com.tortalix.pregnancyandroid.activity;

/**
 * The app's H5 pages by code: the patient platform's H5WebActivity (same codes, 0 to 13).
 */
public class H5WebActivity extends com.syteza.ngaripatient.home.H5WebActivity {
}
