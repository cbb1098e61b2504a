/*
 * Serializable rule pairing an ID, an Integer coin value and a Double amount; all are boxed, so
 * any may be null.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class CoinRule implements Serializable {
    private Integer id;
    private Integer coinValue;
    /**
     * Double, so fractional amounts are held in binary floating point and may not be exact.
     */
    private Double amount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCoinValue() {
        return coinValue;
    }

    public void setCoinValue(Integer coinValue) {
        this.coinValue = coinValue;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
