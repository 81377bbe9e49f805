/*
 * Carries one order's buyer, price, payment and till fields as Gson reads them from the voa
 * object. The class has no setters and no logic, so every value stays the server's text. A key
 * missing from the JSON leaves its field null, since no field has a starting value, and its getter
 * then returns null.
 */
package com.wt.successpro.model;

/**
 * The "voa" order of order_details, as OrderDetailActivity and Cash2Fragment read it.
 */
public class OrderModel {
    private String id;
    private String uid;
    private String username;
    private String userid;
    private String vip_type;
    private String bang_name;
    private String bang_type;
    private String mobile;
    private String wx_number;
    private String card_status;
    private String balance_benjin;
    /**
     * Money amounts are kept as text, so any sum or difference between the total, coupon, red and
     * paid prices has to be parsed by the reader.
     */
    private String total_price;
    private String coupon_id;
    private String coupon_price;
    private String red_price;
    private String pay_price;
    /**
     * pay_type is stored as sent; this class doesn't map it to a title.
     */
    private String pay_type;
    private String order_number;
    private String order_screen;
    private String remark;
    private String shouyin_title;
    private String xs_name;
    private String sy_title;
    private String fuwu_number;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getVip_type() {
        return vip_type;
    }

    public String getBang_name() {
        return bang_name;
    }

    public String getBang_type() {
        return bang_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWx_number() {
        return wx_number;
    }

    public String getCard_status() {
        return card_status;
    }

    public String getBalance_benjin() {
        return balance_benjin;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getRed_price() {
        return red_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_screen() {
        return order_screen;
    }

    public String getRemark() {
        return remark;
    }

    public String getShouyin_title() {
        return shouyin_title;
    }

    public String getXs_name() {
        return xs_name;
    }

    public String getSy_title() {
        return sy_title;
    }

    public String getFuwu_number() {
        return fuwu_number;
    }

    public String getCreate_time() {
        return create_time;
    }
}
