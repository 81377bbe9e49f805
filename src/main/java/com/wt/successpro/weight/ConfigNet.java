/*
 * Holds the server base address and one endpoint URL per request, each paired with an int code.
 * Every URL is built when the class loads by concatenating IP with a path, so changing IP moves
 * all endpoints at once. The codes run from 1 through 23 with no value repeated, so each code maps
 * to exactly one endpoint. Paths are used exactly as written, and their letter case differs
 * between entries, for example "/App/Public" beside "/app/Public".
 */
package com.wt.successpro.weight;

public class ConfigNet {
    /**
     * Base address shared by every endpoint below; it carries the scheme and no trailing slash, so
     * each path must begin with its own slash.
     */
    public static final String IP = "https://www.api-server.example";

    /**
     * Codes do not follow declaration order: login is 2 while token is 1, so look a code up by its
     * constant name, not by its position.
     */
    public static final String GET_LOGIN = IP + "/App/Public/login";
    public static final int GET_LOGIN_CODE = 2;

    /**
     * 登录注册
     */
    public static final String GET_TOKEN = IP + "/App/Token/token"; //token
    public static final int GET_TOKEN_CODE = 1;
    public static final String GET_CODE = IP + "/app/public/yzm"; //获取验证码
    public static final int GET_CODE_CODE = 6;
    public static final String GET_FORGET = IP + "/app/Public/forget";//用户重置密码
    public static final int GET_FORGET_CODE = 7;
    public static final String GET_PIC = IP + "/app/Public/uploads";//上传图片
    public static final int GET_PIC_CODE = 5;

    /**
     * 用户中心
     */
    public static final String GET_USER = IP + "/App/Member/index";//用户中心首页
    public static final int GET_USER_CODE = 3;
    public static final String GET_USER_EDIT = IP + "/App/Member/edit_user";//修改用户信息
    public static final int GET_USER_EDIT_CODE = 4;


    /**
     * 还车
     */
    public static final String GET_COUNT = IP + "/app/Member/tongji";//还车统计
    public static final int GET_COUNT_CODE = 8;
    public static final String GET_CHECK_LIST = IP + "/app/Member/order_list";//订单管理列表
    public static final int GET_CHECK_LIST_CODE = 9;
    public static final String GET_CHECK_DETAIL = IP + "/app/Member/order_details";//订单详情
    public static final int GET_CHECK_DETAIL_CODE = 10;
    public static final String GET_CANCEL_REASON = IP + "/app/Member/return_reason";//退车原因
    public static final int GET_CANCEL_REASON_CODE = 11;
    public static final String GET_ORDER_CANCEL = IP + "/app/Member/return_order"; //退车
    public static final int GET_ORDER_CANCEL_CODE = 12;

    /**
     * This group jumps from 12 to 16 because 13 to 15 are taken by the package-service constants
     * declared further down.
     */
    public static final String GET_CASH_SUBMIT = IP + "/app/Pay/add_order";
    public static final int GET_CASH_SUBMIT_CODE = 16;

    public static final String GET_CODE_ER = IP + "/app/Member/store_info";
    public static final int GET_CODE_ER_CODE = 17;
    public static final String GET_CODE_RESULT = IP + "/app/Member/get_vipinfo";
    public static final int GET_CODE_RESULT_CODE = 18;
    public static final String GET_TYPE = IP + "/app/Member/paytype_list";
    public static final int GET_TYPE_CODE = 19;

    public static final String GET_NUM_LIST = IP + "/App/Member/get_num_list";
    public static final int GET_NUM_LIST_CODE = 20;

    /**
     * 套餐服务
     */
    public static final String GET_VIP_LIST = IP + "/app/Member/vip_list";//vip列表
    public static final int GET_VIP_LIST_CODE = 13;
    public static final String GET_GOODS_LIST = IP + "/app/Member/product_list";//商品列表
    public static final int GET_GOODS_LIST_CODE = 14;
    public static final String GET_COUPON_LIST = IP + "/app/Member/canuse_coupon";//优惠券列表
    public static final int GET_COUPON_LIST_CODE = 15;
    /**
     * Codes 22, 21 and 23 appear out of numeric order; the highest code in use is 23, so a new
     * endpoint needs 24 or above to stay unique.
     */
    public static final String CHECK_APPTYPE = IP + "/App/Public/check_apptype";//接口判断是哪个app
    public static final int CHECK_APPTYPE_CODE = 22;
    public static final String HAVE_NUMBER = IP + "/App/Member/have_number";//工时数
    public static final int HAVE_NUMBER_CODE = 21;
    public static final String DELETE_ORDER = IP + "/App/Member/delete_order";//删除订单
    public static final int DELETE_ORDER_CODE = 23;
}
