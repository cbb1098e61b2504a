/*
 * Groups a list of PlanBody entries under one int startMonth via public fields.
 */
package com.tortalix.pregnancyandroid.model;

import java.util.List;

public class VaccineGroup {
    public int startMonth;
    public List<PlanBody> list;
}
