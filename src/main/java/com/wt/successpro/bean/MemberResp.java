/*
 * Holds one service desk's values as given to the constructor. Only the id and num_title can be
 * read back; the other stored fields stay inside the object.
 */
package com.wt.successpro.bean;

/**
 * A service desk of get_num_list.
 */
public class MemberResp {
    private String id;
    private String merchant_id;
    private String num_title;
    private String status;
    private String update_time;

    public MemberResp(String id, String merchant_id, String num_title, String status, String create_time, String update_time) {
        this.id = id;
        this.merchant_id = merchant_id;
        this.num_title = num_title;
        this.status = status;
        this.update_time = update_time;
    }

    public String getId() {
        return id;
    }

    public String getNum_title() {
        return num_title;
    }
}
