/*
 * Holds two String signatures, alipaySignture and wxPaySignture, set and returned unchanged;
 * nothing here checks, parses or combines them.
 */
package com.tortalix.pregnancyandroid.model;

public class Recharge {
    private String alipaySignture;
    private String wxPaySignture;

    public String getAlipaySignture() {
        return alipaySignture;
    }

    public void setAlipaySignture(String alipaySignture) {
        this.alipaySignture = alipaySignture;
    }

    public String getWxPaySignture() {
        return wxPaySignture;
    }

    public void setWxPaySignture(String wxPaySignture) {
        this.wxPaySignture = wxPaySignture;
    }
}
