package com.wt.successpro.model;

/**
 * A coupon of canuse_coupon: val1 is its value as text, min_price the spend it needs.
 */
public class CouponModel {
    private String id;
    private String title;
    private String val1;
    private String min_price;
    private String end_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVal1() {
        return val1;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getEnd_time() {
        return end_time;
    }
}
