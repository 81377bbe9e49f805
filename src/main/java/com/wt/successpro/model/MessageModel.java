/*
 * Holds one list row as Gson fills it from the server's JSON. One class serves many lists, so most
 * fields stay null for any given list. Every field is a String: counts, prices and times arrive as
 * text, and readers format or parse them, as GoodsAdapter does with sale_num. Only some fields
 * have setters; the rest change only through parsing.
 */
package com.wt.successpro.model;

/**
 * One Gson row model for the server's lists: goods, members, orders, refund reasons, day counts
 * and pay types. Fields are named as the JSON keys; type is the row's local mark ("1" = chosen).
 */
public class MessageModel {
    private String id;
    private String uid;
    private String title;
    /**
     * Rows whose JSON lacks a type key still hold "", which "1".equals treats as not chosen.
     */
    private String type = "";
    private String username;
    private String userid;
    private String bang_name;
    private String mobile;
    private String card_status;
    private String balance_benjin;
    private String sell_price;
    private String total_stock;
    /**
     * GoodsAdapter parses this with Integer.parseInt and writes it back with setSale_num, so for
     * goods it has to hold whole-number text.
     */
    private String sale_num;
    private String num;
    private String sale_price;
    private String days;
    private String counts;
    private String sum_price;
    /**
     * CheckAdapter passes this text to TimeUtils.longTimeToString.
     */
    private String create_time;
    private String pay_price;
    /**
     * CheckAdapter shows rows with vip_type "2" as non-members.
     */
    private String vip_type;
    private String jiesuan_status;
    private String num_title;
    private String order_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getBang_name() {
        return bang_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCard_status() {
        return card_status;
    }

    public String getBalance_benjin() {
        return balance_benjin;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getTotal_stock() {
        return total_stock;
    }

    public void setTotal_stock(String total_stock) {
        this.total_stock = total_stock;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getDays() {
        return days;
    }

    public String getCounts() {
        return counts;
    }

    public String getSum_price() {
        return sum_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getVip_type() {
        return vip_type;
    }

    public String getJiesuan_status() {
        return jiesuan_status;
    }

    public String getNum_title() {
        return num_title;
    }

    public String getOrder_number() {
        return order_number;
    }
}
