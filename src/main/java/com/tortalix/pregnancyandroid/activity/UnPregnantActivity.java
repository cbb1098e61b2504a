package com.tortalix.pregnancyandroid.activity;

/**
 * Sets up the preparing state: last period, cycle and period length (see AlreadyPregnantActivity).
 */
public class UnPregnantActivity extends AlreadyPregnantActivity {
    @Override
    protected int state() {
        return 0;
    }
}
