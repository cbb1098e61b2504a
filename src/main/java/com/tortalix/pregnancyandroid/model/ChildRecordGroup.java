/*
 * Public fields group a list of MCAction records under one Integer type.
 */
package com.tortalix.pregnancyandroid.model;

import java.util.List;

public class ChildRecordGroup {
    public Integer type;
    public List<MCAction> list;
}
