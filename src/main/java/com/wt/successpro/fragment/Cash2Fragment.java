/*
 * Builds and settles one sales order on a cashier screen, keeping the order's lines in the static
 * transitList, the customer in uid and vip_type, the coupon in coupon_id and coupon_price, and the
 * chosen service number in fuwu_number. State arrives three ways: EventBus events through onEvent
 * (any Boolean clears the form, a JSONObject loads an existing order), picker activities through
 * onActivityResult, and server replies through handler. The settlement and order buttons check
 * that state, rebuild jsonArray and call postSubmit, which turns those fields into the order
 * request. The work type read from Share decides which buttons show. setListener, reached from
 * getSuccessView, must run before onEvent or loadData, because it creates transitList and ints.
 */
package com.wt.successpro.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.wt.successpro.R;
import com.wt.successpro.activity.CouponActivity;
import com.wt.successpro.activity.GoodsActivity;
import com.wt.successpro.activity.JiesuanActivity;
import com.wt.successpro.activity.MainActivity;
import com.wt.successpro.activity.PeopleActivity;
import com.wt.successpro.activity.SaoResultActivity;
import com.wt.successpro.activity.SendCouponActivity;
import com.wt.successpro.adapter.DialogAdapter;
import com.wt.successpro.bean.MemberResp;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.model.OrderModel;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.ToastUtil;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.ConstantUtils;
import com.wt.successpro.weight.Share;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most order fields are public statics, so they outlive any one instance and are shared with every
 * reader of Cash2Fragment; only totals, dialogs and the service-number list are per instance.
 */
public class Cash2Fragment extends BaseFragment {

    @BindView(R.id.linear_cash_people)
    LinearLayout linearCashPeople;
    @BindView(R.id.linear_cash_add)
    LinearLayout linearCashAdd;
    @BindView(R.id.image_cash_sao)
    ImageView imageCashSao;
    /**
     * Request code for the scanner. onActivityResult also uses the literal codes 2 (person), 3
     * (goods), 4 (coupon) and 5 (settlement), so this value must stay distinct from those.
     */
    private int REQUEST_CODE_SCAN = 100;
    @BindView(R.id.text_cash_username)
    TextView textCashUsername;
    @BindView(R.id.text_cash_number)
    TextView textCashNumber;
    @BindView(R.id.text_cash_name)
    TextView textCashName;
    @BindView(R.id.relative_cash_coupon)
    RelativeLayout relativeCashCoupon;
    @BindView(R.id.linear_cash_view)
    LinearLayout linearCashView;
    @BindView(R.id.relative_cash_send)
    RelativeLayout relativeCashSend;
    @BindView(R.id.text_cash_send)
    TextView textCashSend;
    @BindView(R.id.text_cash_total)
    TextView textCashTotal;
    @BindView(R.id.text_cash_pay)
    TextView textCashPay;
    @BindView(R.id.linear_cash_coupon)
    LinearLayout linearCashCoupon;
    @BindView(R.id.linear_cash_type)
    RelativeLayout linearCashType;
    @BindView(R.id.text_cash_type)
    TextView textCashType;
    @BindView(R.id.btn_cash_ka)
    Button btnCashKa;
    @BindView(R.id.btn_cash_jie)
    Button btnCashJie;
    /**
     * Shown only for work type "1", in place of the two settlement buttons btnCashKa and
     * btnCashJie.
     */
    @BindView(R.id.btn_cash2_xiadan)
    Button xiadanBtn;
    /**
     * Made visible once in setListener for work type "2" and hidden for every other type.
     */
    @BindView(R.id.shouyin_type_layout)
    LinearLayout shouyinLayout;
    @BindView(R.id.edit_cash_remark)
    EditText editCashRemark;
    @BindView(R.id.text_cash_coupon)
    TextView textCashCoupon;
    @BindView(R.id.image_coupon_close)
    ImageView imageCouponClose;
    @BindView(R.id.xsry_tv)
    TextView xsryTv;
    @BindView(R.id.back_iv)
    ImageView backImg;
    /**
     * Visible only while the screen holds an existing order, that is, while isNewOrder is false.
     */
    @BindView(R.id.cancle_btn)
    Button cancleBtn;
    /**
     * Shows the num_title of the chosen service number, or "0" when none is chosen; tapping it
     * opens the service-number popup.
     */
    @BindView(R.id.fwtk_tv)
    TextView fwtk_tv;

    /**
     * Set true by a have_number reply with code 202. While it is true, settlement asks for
     * confirmation through showDialog before postSubmit runs. A successful submit or settlement
     * clears it.
     */
    public static boolean isXinKe = false;
    /**
     * False by default and after a loaded order, true after a reset event. It picks sale_num and
     * sell_price (new) or num and sale_price (existing) for totals and request quantities, and
     * decides whether postSubmit sends the order id.
     */
    public static boolean isNewOrder;
    /**
     * Product ids of the current lines. Each button rebuilds it just before submitting, and
     * postSubmit sends it as product_id.
     */
    public static JSONArray jsonArray;
    /**
     * Request fields for postSubmit, where the empty string means not chosen; with vip_type "1" or
     * empty, an empty uid blocks every settlement button.
     */
    public static String uid = "", coupon_id = "", remark = "", shouyin_type = "", pay_type = "", vip_type = "";
    /**
     * "1" makes loadData clear the form. Each navigation to another screen sets "2", so returning
     * keeps what was entered; a finished submit or settlement sets "1" again.
     */
    public static String type = "1";
    /**
     * "0" for a new order, the loaded model's id otherwise. postSubmit sends it only for existing
     * orders, and deleteOrder posts it as order_id.
     */
    public static String orderId = "0";

    /**
     * Sent as is_sale with every order; setListener derives it from the work type once.
     */
    public static int is_sale;      //工作类型为销售时为1，否则为0

    /**
     * "-1" means no service number has been accepted yet, and every settlement path refuses with a
     * toast while it holds that value.
     */
    public static String fuwu_number = "-1";

    /**
     * String tokens taken from the running counter itemIndex, one per added line. Each drawn row
     * captures ints.get(i) and its delete removes that token, so ints must hold at least as many
     * entries as transitList whenever rows are drawn, or get throws.
     */
    private List<String> ints;
    /**
     * Counter behind ints. Only onEvent's order branch resets it to 0; goods results keep counting
     * up from its current value.
     */
    static int itemIndex;
    /**
     * Ids and sale_num values of the current lines, handed to GoodsActivity as the extras
     * "strings" and "getStrings".
     */
    private ArrayList<String> strings, getStrings;
    /**
     * The dialog most recently built by either dialog_Explain overload; its own listeners dismiss
     * it.
     */
    private Dialog dialog_tips;
    /**
     * Created in setListener. The goods result replaces it with a new list, while resets and
     * loaded orders clear it in place.
     */
    public static ArrayList<MessageModel> transitList;
    /**
     * Service numbers from the get_num_list reply. They back the popup adapter and getNumTitle,
     * and loadData asks for them only while this list is empty.
     */
    private List<MemberResp> memberList = new ArrayList<>();
    private double total_price = 0, coupon_price = 0;
    /**
     * Balance shown in the card-payment dialog. It is taken from the person result or from the
     * loaded order, and the reset event empties it.
     */
    public String benjin = "";

    @Override
    protected Object requestData() {
        // Reports success with no loading step; this screen fetches its data in loadData and in
        // its listeners instead.
        return ConstantUtils.STATE_SUCCESSED;
    }

    @Override
    protected void setActionBar() {
    }

    @Override
    protected View getSuccessView() {
        // Registration pairs with the unregister in onDestroy, so events reach this fragment from
        // view creation until it is destroyed.
        EventBus.getDefault().register(this);
        View view = View.inflate(getActivity(), R.layout.fragment_cash2, null);
        ButterKnife.bind(this, view);
        // Runs after bind because it touches bound views, and it creates transitList and ints,
        // which onEvent and loadData use.
        setListener();
        // loadData returns early until this flag and isVisable are both true.
        isPrepared = true;
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    //接收重置事件或订单数据
    @Subscribe
    public void onEvent(Object event) {
        // Any Boolean, true or false, clears the form back to a new order. This class posts true
        // itself after a successful submit, delete or settlement, and its own registration
        // delivers that event here too.
        if (event instanceof Boolean) {
            benjin = "";
            // "0" matches getNumTitle's fallback for no service number, while fuwu_number goes
            // back to "-1" below.
            fwtk_tv.setText("0");
            orderId = "0";
            isNewOrder = true;
            uid = "";
            pay_type = "";
            remark = "";
            coupon_id = "";
            vip_type = "";
            jsonArray = new JSONArray();
            textCashName.setText("");
            textCashNumber.setText("");
            textCashUsername.setText("");
            textCashPay.setText("¥ 0");
            shouyin_type = "";
            textCashType.setText("");
            textCashCoupon.setText("");
            editCashRemark.setText("");
            linearCashCoupon.setVisibility(View.VISIBLE);
            vip_type = "";
            fuwu_number = "-1";
            // Work types "1" and "2" switch the buttons; any other value leaves their visibility
            // as it was.
            if ("1".equals(Share.getWorkType(mContext))) {
                xsryTv.setText(Share.getUserName(mContext));

                xiadanBtn.setVisibility(View.VISIBLE);
                btnCashKa.setVisibility(View.GONE);
                btnCashJie.setVisibility(View.GONE);
            } else if ("2".equals(Share.getWorkType(mContext))) {
                xsryTv.setText("");

                xiadanBtn.setVisibility(View.GONE);
                btnCashKa.setVisibility(View.VISIBLE);
                btnCashJie.setVisibility(View.VISIBLE);
            }
            // Clearing first makes addTransitData2 take its empty-list branch, which zeroes the
            // coupon and both totals.
            transitList.clear();
            addTransitData2();

        } else if (event instanceof JSONObject) {
            // Expects the keys voa (the order) and son_list (its lines, or the literal text
            // "null"). A missing key throws JSONException, which is caught below and leaves every
            // field set before it unchanged.
            isNewOrder = false;
            JSONObject result = (JSONObject) event;
            // 此处解析对象
            try {
                String json = result.getString("voa");
                OrderModel model = gson.fromJson(json, OrderModel.class);

                String son = result.getString("son_list");
                transitList.clear();
                // A son_list of "null" leaves the order with no lines.
                if (!son.equals("null")) {
                    ArrayList<MessageModel> list = gson.fromJson(son, new TypeToken<ArrayList<MessageModel>>() {
                    }.getType());
                    if (null != list && list.size() > 0) {
                        // Tokens restart at "0", one per loaded line. ints itself is not cleared,
                        // so these are appended after any earlier tokens.
                        itemIndex = 0;
                        for (int i = 0; i < list.size(); i++) {
                            transitList.add(list.get(i));
                            ints.add(itemIndex++ + "");
                        }

                    }
                }
                // Draws rows and totals from num × sale_price before the order's own fields are
                // applied below.
                addTransitData2();
                orderId = model.getId();
                textCashUsername.setText(model.getUsername());
                textCashNumber.setText(model.getUserid());
                textCashName.setText(model.getBang_name());
                // Overwrites the formatted total that addTransitData2 just set with the order's
                // total_price text, as is.
                textCashTotal.setText(model.getTotal_price() + "");
                textCashType.setText("");
                // coupon_price and total_price must be numeric strings; Double.parseDouble throws
                // NumberFormatException otherwise, and JSONException is the only exception caught
                // here.
                coupon_price = Double.parseDouble(model.getCoupon_price());
                total_price = Double.parseDouble(model.getTotal_price());

                benjin = model.getBalance_benjin();
                Log.e("AAAA", "点击人员收到的本金为：" + benjin);

                editCashRemark.setText(model.getRemark() == null ? "" : model.getRemark());
                xsryTv.setText(model.getXs_name() == null ? "" : model.getXs_name());
                uid = model.getUid();
                vip_type = model.getVip_type();
                fuwu_number = model.getFuwu_number();
                // Only a real service number updates fwtk_tv. Empty, "0" or "-1" leave the text as
                // it was.
                if (!(TextUtils.isEmpty(fuwu_number)
                        || "0".equals(fuwu_number)
                        || "-1".equals(fuwu_number))) {
                    fwtk_tv.setText(getNumTitle(fuwu_number));
                }
                shouyin_type = "";
                if (model.getRemark() != null) {
                    remark = model.getRemark();
                }
                pay_type = "";
                if ("1".equals(Share.getWorkType(mContext))) {
                    //销售
                    xiadanBtn.setVisibility(View.VISIBLE);
                    btnCashKa.setVisibility(View.GONE);
                    btnCashJie.setVisibility(View.GONE);
                } else if ("2".equals(Share.getWorkType(mContext))) {
                    //收银
                    xiadanBtn.setVisibility(View.GONE);

                    btnCashJie.setVisibility(View.VISIBLE);
                    btnCashKa.setVisibility(View.VISIBLE);
                    // The card button stays only when vip_type and card_status are both "1";
                    // either check alone hides it. For example, vip_type "1" with card_status "0"
                    // hides it.
                    if (!"1".equals(model.getVip_type())) {
                        //非会员禁卡扣
                        btnCashKa.setVisibility(View.GONE);
                    }

                    if (!"1".equals(model.getCard_status())) {
                        //卡状态禁卡扣
                        btnCashKa.setVisibility(View.GONE);
                    }

                }

                coupon_id = model.getCoupon_id();
                coupon_price = Double.parseDouble(model.getCoupon_price());
                // The coupon counts only with an id and a positive price. The amount due stops at
                // zero: a total of 30 with a 50 coupon shows "¥ 0".
                if (!TextUtils.isEmpty(coupon_id) && coupon_price > 0) {
                    imageCouponClose.setVisibility(View.VISIBLE);
                    double money = total_price - coupon_price;
                    if (money > 0) {
                        textCashPay.setText("¥ " + String.format("%.2f", money));
                    } else {
                        textCashPay.setText("¥ 0");
                    }
                    textCashCoupon.setText("¥ " + String.format("%.2f", coupon_price));
                } else {
                    // An order without a coupon shows none, whatever the order before it had.
                    imageCouponClose.setVisibility(View.GONE);
                    textCashCoupon.setText("");
                    // coupon_price is still subtracted here; it is nonzero only when the order has
                    // a positive coupon price but no coupon id.
                    textCashPay.setText("¥ " + String.format("%.2f", total_price - coupon_price));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every event. Events that are neither Boolean nor JSONObject leave isNewOrder as
        // it was and only refresh this button.
        if (isNewOrder) {
            cancleBtn.setVisibility(View.GONE);
        } else {
            cancleBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //初始化列表
    @Override
    protected void loadData() {
        // Both flags must be set, by getSuccessView and by the base class, before anything below
        // runs.
        if (!isPrepared || !isVisable) {
            return;
        }
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        // Unlike the reset event, this clear leaves orderId, isNewOrder, fuwu_number, benjin,
        // fwtk_tv and xsryTv untouched.
        if (type.equals("1")) {
            uid = "";
            pay_type = "";
            remark = "";
            coupon_id = "";
            vip_type = "";
            jsonArray = new JSONArray();
            textCashName.setText("");
            textCashNumber.setText("");
            textCashUsername.setText("");
            textCashPay.setText("¥ 0");
            shouyin_type = "";
            textCashType.setText("");
            textCashCoupon.setText("");
            editCashRemark.setText("");
            linearCashCoupon.setVisibility(View.VISIBLE);
            vip_type = "";
            transitList.clear();
            if ("1".equals(Share.getWorkType(mContext))) {
                btnCashKa.setVisibility(View.GONE);
            } else {
                btnCashKa.setVisibility(View.VISIBLE);
            }
            // Renders from sale_num and sell_price. With the list just cleared, this zeroes the
            // coupon and both totals.
            addTransitData();
        }
        try {
            // Service numbers are fetched once. If the reply lists none, memberList stays empty
            // and the next loadData asks again.
            if (null == memberList || memberList.size() <= 0) {
                get_num_list();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        // Share.getWorkType must not return null here, since equals is called on its result.
        if (Share.getWorkType(mContext).equals("1")) {
            is_sale = 1;
        } else {
            is_sale = 0;
        }
        if (Share.getWorkType(mContext).equals("2")) {
            shouyinLayout.setVisibility(View.VISIBLE);
            //收银
            xiadanBtn.setVisibility(View.GONE);
            btnCashKa.setVisibility(View.VISIBLE);
            btnCashJie.setVisibility(View.VISIBLE);
        } else {
            shouyinLayout.setVisibility(View.GONE);
            //销售
            xiadanBtn.setVisibility(View.VISIBLE);
            btnCashKa.setVisibility(View.GONE);
            btnCashJie.setVisibility(View.GONE);
        }

        // Both lists are created here. onEvent and loadData would hit null if they ran before
        // setListener.
        ints = new ArrayList<>();
        transitList = new ArrayList<>();

        //商品列表
        linearCashAdd.setOnClickListener(view -> {
            // type "2" keeps the form intact when loadData runs on return from the picker.
            type = "2";
            strings = new ArrayList<>();
            getStrings = new ArrayList<>();
            // Passes the current ids and quantities. The picked goods come back as request code 3.
            for (int i = 0; i < transitList.size(); i++) {
                strings.add(transitList.get(i).getId());
                getStrings.add(transitList.get(i).getSale_num());
            }
            Intent intent = new Intent(getActivity(), GoodsActivity.class);
            intent.putStringArrayListExtra("strings", strings);
            intent.putStringArrayListExtra("getStrings", getStrings);

            startActivityForResult(intent, 3);
        });
        relativeCashSend.setOnClickListener(view -> {
            type = "2";
            startActivity(new Intent(getActivity(), SendCouponActivity.class));
        });

        // Needs a chosen customer and a positive total. The chosen coupon returns as request code
        // 4, with sumprice sent as a double.
        relativeCashCoupon.setOnClickListener(view -> {
            type = "2";
            if (uid.equals("")) {
                ToastUtil.show("请先选择客户");
            } else {
                if (total_price > 0) {
                    Intent intent = new Intent(getActivity(), CouponActivity.class);
                    intent.putExtra("vipid", uid);
                    intent.putExtra("sumprice", total_price);
                    startActivityForResult(intent, 4);
                    // Runs right after the picker starts, and empties the coupon text only when no
                    // coupon is currently applied.
                    if ("".equals(coupon_id) || !(coupon_price > 0)) {
                        textCashCoupon.setText("");
                    }
                } else {
                    ToastUtil.show("请先添加商品");
                }
            }
        });

        //人员
        linearCashPeople.setOnClickListener(view -> {
            // The new customer's result comes back as code 2. Only the coupon id and text are
            // dropped here; coupon_price is zeroed only if PeopleActivity returns data.
            type = "2";
            startActivityForResult(new Intent(getActivity(), PeopleActivity.class), 2);
            textCashCoupon.setText("");
            coupon_id = "";
        });

        //扫码
        imageCashSao.setOnClickListener(view -> {
            type = "2";
            // Requests camera and storage permissions. Once granted, the scanner opens with
            // REQUEST_CODE_SCAN; if denied, the app's system settings page opens instead.
            AndPermission.with(this)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setPlayBeep(true);//是否播放扫描声音
                        config.setShake(true);//是否震动
                        config.setDecodeBarCode(false);//是否扫描条形码
                        config.setReactColor(R.color.white);//设置扫描框四个角的颜色
                        config.setFrameLineColor(R.color.white);//设置扫描框边框颜色
                        config.setFullScreenScan(true);//是否全屏扫描
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    })

                    .onDenied(permissions -> {
                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
                    .start();
        });

        //现金结算
        btnCashJie.setOnClickListener(view -> {
            // The cash path sets pay_type "1" and rebuilds jsonArray from scratch, so ids from an
            // earlier attempt do not pile up.
            pay_type = "1";
            remark = editCashRemark.getText().toString();
            jsonArray = new JSONArray();
            // Because "" matches this first test, the else-if below runs only for vip_type "2";
            // any other vip_type makes the press do nothing.
            if (vip_type.equals("1") || vip_type.equals("")) {
                //会员不可为空
                if (uid.equals("")) {
                    ToastUtil.show("请选择客户");
                } else {
                    if (transitList.size() > 0) {
                        // After the customer and line checks pass, only work type "2" goes on; for
                        // other types the press has no effect.
                        if (Share.getWorkType(mContext).equals("2")) {
                            if (null == shouyin_type || "".equals(shouyin_type)) {
                                ToastUtil.show("请选择收银方式");
                            } else {
                                if ("-1".equals(fuwu_number)) {
                                    ToastUtil.show("请选择服务号");
                                } else {
                                    for (int i = 0; i < transitList.size(); i++) {
                                        // Every line id must parse as an int; a non-numeric id
                                        // throws NumberFormatException here.
                                        jsonArray.put(Integer.parseInt(transitList.get(i).getId()));
                                    }
                                    // A type label equal to one of these two is handed to
                                    // JiesuanActivity with result code 5; any other label is
                                    // submitted from here.
                                    if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                                        type = "2";
                                        Intent intent = new Intent(getActivity(), JiesuanActivity.class);
                                        intent.putExtra("apptype", "2");
                                        intent.putExtra("content", textCashType.getText().toString());
                                        startActivityForResult(intent, 5);
                                    } else {
                                        //弹框提醒
                                        try {
                                            // A new person (XiadanFragment.isNewPersion) or a new
                                            // guest (isXinKe) goes through showDialog, which
                                            // submits on confirm. Otherwise the busy dialog shows
                                            // and the order is submitted at once.
                                            if (XiadanFragment.isNewPersion) {
                                                showDialog();
                                            } else {
                                                if (isXinKe) {
                                                    showDialog();
                                                } else {
                                                    blockDialog.show();
                                                    postSubmit();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.show("请添加要结算的商品");
                    }
                }
            } else if (vip_type.equals("2") || vip_type.equals("")) {
                //会员可为空
                if (transitList.size() > 0) {
                    if (Share.getWorkType(mContext).equals("2")) {
                        if (null == shouyin_type || "".equals(shouyin_type)) {
                            ToastUtil.show("请选择收银方式");
                        } else {
                            if ("-1".equals(fuwu_number)) {
                                ToastUtil.show("请选择服务号");
                            } else {
                                for (int i = 0; i < transitList.size(); i++) {
                                    jsonArray.put(Integer.parseInt(transitList.get(i).getId()));
                                }
                                if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                                    type = "2";
                                    Intent intent = new Intent(getActivity(), JiesuanActivity.class);
                                    intent.putExtra("apptype", "2");
                                    intent.putExtra("content", textCashType.getText().toString());
                                    startActivityForResult(intent, 5);
                                } else {
                                    //弹框提醒
                                    try {
                                        if (XiadanFragment.isNewPersion) {
                                            showDialog();
                                        } else {
                                            if (isXinKe) {
                                                showDialog();
                                            } else {
                                                blockDialog.show();
                                                postSubmit();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.show("请添加要结算的商品");
                }
            }
        });

        fwtk_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow1(v);
            }
        });

        //卡扣结算
        btnCashKa.setOnClickListener(view -> {
            // The card path sets pay_type "2". It has no work-type check and, for members, tests
            // fuwu_number before the line count.
            pay_type = "2";
            remark = editCashRemark.getText().toString();
            jsonArray = new JSONArray();
            if (vip_type.equals("1") || vip_type.equals("")) {
                //会员不可为空
                if (uid.equals("")) {
                    ToastUtil.show("请选择客户");
                } else {
                    if ("-1".equals(fuwu_number)) {
                        ToastUtil.show("请选择服务号");
                    } else {
                        if (transitList.size() > 0) {
                            for (int i = 0; i < transitList.size(); i++) {
                                jsonArray.put(Integer.parseInt(transitList.get(i).getId()));
                            }
                            // The label has just been set to the card label, so the comparison
                            // below is false and the else branch is the one that runs.
                            textCashType.setText("卡扣结算");
                            if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                                type = "2";
                                Intent intent = new Intent(getActivity(), JiesuanActivity.class);
                                intent.putExtra("apptype", "2");
                                intent.putExtra("content", textCashType.getText().toString());
                                startActivityForResult(intent, 5);
                            } else {
                                // Card orders are therefore submitted with an empty shouyin_type.
                                shouyin_type = "";
                                //弹框提醒
                                //卡扣
                                if (XiadanFragment.isNewPersion) {
                                    showDialog();
                                } else {
                                    if (isXinKe) {
                                        showDialog();
                                    } else {
                                        // The due amount reaches the dialog as Double text, not
                                        // two decimals: total 40 with coupon 5 gives "35.0".
                                        double money = total_price - coupon_price;
                                        dialog_Explain(money + "", benjin);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show("请添加要结算的商品");
                        }
                    }
                }
            } else if (vip_type.equals("2") || vip_type.equals("")) {
                //会员可为空
                if (transitList.size() > 0) {
                    if ("-1".equals(fuwu_number)) {
                        ToastUtil.show("请选择服务号");
                    } else {
                        for (int i = 0; i < transitList.size(); i++) {
                            jsonArray.put(Integer.parseInt(transitList.get(i).getId()));
                        }
                        textCashType.setText("卡扣结算");
                        if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                            type = "2";
                            Intent intent = new Intent(getActivity(), JiesuanActivity.class);
                            intent.putExtra("apptype", "2");
                            intent.putExtra("content", textCashType.getText().toString());
                            startActivityForResult(intent, 5);
                        } else {
                            shouyin_type = "";
                            //弹框提醒
                            //卡扣
                            if (XiadanFragment.isNewPersion) {
                                showDialog();
                            } else {
                                if (isXinKe) {
                                    showDialog();
                                } else {
                                    double money = total_price - coupon_price;
                                    dialog_Explain(money + "", benjin);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.show("请添加要结算的商品");
                }
            }
        });

        //取消优惠券
        imageCouponClose.setOnClickListener(view -> {
            // Dropping the coupon shows the full total as due, for example "¥ 40.00".
            coupon_id = "";
            coupon_price = 0;
            textCashCoupon.setText("");
            textCashPay.setText("¥ " + String.format("%.2f", total_price));
        });

        //收银方式
        linearCashType.setOnClickListener(view -> {
            try {
                // The busy dialog shows before the request; handler dismisses it on every reply,
                // whatever the code.
                blockDialog.show();
                postType();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        //下单
        xiadanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order button for work type "1". It checks only the customer, service number
                // (members) and lines; no cashier type is required.
                pay_type = "1";
                remark = editCashRemark.getText().toString();
                jsonArray = new JSONArray();
                if (vip_type.equals("1") || vip_type.equals("")) {
                    //会员不可为空
                    if (uid.equals("")) {
                        ToastUtil.show("请选择客户");
                    } else {
                        if ("-1".equals(fuwu_number)) {
                            ToastUtil.show("请选择服务号");
                        } else {
                            if (transitList.size() > 0) {
                                for (int i = 0; i < transitList.size(); i++) {
                                    jsonArray.put(Integer.parseInt(transitList.get(i).getId()));
                                }
                                if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                                    type = "2";
                                    Intent intent = new Intent(getActivity(), JiesuanActivity.class);
                                    intent.putExtra("content", textCashType.getText().toString());
                                    startActivityForResult(intent, 5);
                                } else {
                                    try {
                                        blockDialog.show();
                                        postSubmit();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ToastUtil.show("请添加要结算的商品");

                            }
                        }
                    }

                } else if (vip_type.equals("2") || vip_type.equals("")) {
                    //会员可为空
                    if (transitList.size() > 0) {
                        for (int i = 0; i < transitList.size(); i++) {
                            jsonArray.put(Integer.parseInt(transitList.get(i).getId()));
                        }
                        if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                            type = "2";
                            Intent intent = new Intent(getActivity(), JiesuanActivity.class);
                            intent.putExtra("content", textCashType.getText().toString());
                            startActivityForResult(intent, 5);
                        } else {
                            try {
                                blockDialog.show();
                                postSubmit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ToastUtil.show("请添加要结算的商品");
                    }
                } else {
                    ToastUtil.show("请添加要结算的商品");
                }
            }
        });

        //返回
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.changeFragment2(3);
            }
        });

        //删除订单按钮
        if (isNewOrder) {
            //新单  不显示
            cancleBtn.setVisibility(View.GONE);
        } else {
            //已经有了订单号的  显示
            cancleBtn.setVisibility(View.VISIBLE);
        }
        // The visibility above is read from isNewOrder at setup, which is false until a reset
        // event arrives; onEvent keeps it current afterwards.
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除订单
                showCancleDialog();
            }
        });
    }

    /**
     * Confirm shows the busy dialog and posts the current orderId; the reply is handled in
     * handler's DELETE_ORDER_CODE branch.
     */
    public void showCancleDialog() {
        new AlertDialog.Builder(mContext)
                .setMessage("是否删除该订单？")
                .setTitle("提示")
                .setPositiveButton("确定", (dialog, which) -> {
                    blockDialog.show();
                    deleteOrder(orderId);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    blockDialog.dismiss();
                })
                .show();
    }

    //新客提示
    public void showDialog() {
        // Confirm submits the order; cancel only dismisses blockDialog.
        new AlertDialog.Builder(mContext)
                .setMessage("该订单为新客，是否结算？")
                .setTitle("提示")
                .setPositiveButton("确定", (dialog, which) -> {
                    try {
                        blockDialog.show();
                        postSubmit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    blockDialog.dismiss();
                })
                .show();
    }


    //结算方式
    private void postType() throws JSONException {
        // Sends an empty JSON body. The reply's data array is opened in dialog_Explain(String)
        // through the GET_TYPE_CODE branch.
        JSONObject json = new JSONObject();
        HttpUtils.getInstance().postJson("https://www.cashier-shop.example/app/Member/paytype_list", json.toString(), ConfigNet.GET_TYPE_CODE, Share.getToken(getActivity()), handler);
    }

    //创建订单
    private void postSubmit() throws JSONException {
        JSONObject json = new JSONObject();
        if (isNewOrder) {
            for (int i = 0; i < transitList.size(); i++) {
                //新单取销售数量
                json.put("num_" + transitList.get(i).getId(), transitList.get(i).getSale_num());
            }
        } else {
            for (int i = 0; i < transitList.size(); i++) {
                //已有订单取订单数量
                json.put("num_" + transitList.get(i).getId(), transitList.get(i).getNum());
            }
            json.put("id", orderId);
        }

        json.put("login_id", Share.getUid(getActivity()));
        json.put("vip_type", vip_type);
        // Only members send their uid; everyone else sends "0".
        if ("1".equals(vip_type)) {
            json.put("uid", uid);
        } else {
            json.put("uid", "0");
        }

        json.put("product_id", jsonArray);
        json.put("fuwu_number", fuwu_number);
        json.put("is_sale", is_sale);
        // coupon_id is left out of the body entirely when empty.
        if (!"".equals(coupon_id)) {
            json.put("coupon_id", coupon_id);
        }
        json.put("shouyin_type", shouyin_type);

        // is_shouyin mirrors the work type; any other type leaves the key out.
        if ("2".equals(Share.getWorkType(mContext))) {
            json.put("is_shouyin", "2");
        } else if ("1".equals(Share.getWorkType(mContext))) {
            json.put("is_shouyin", "1");
        }
        json.put("remark", remark);
        json.put("pay_type", pay_type);
        // The reply is handled in the GET_CASH_SUBMIT_CODE branch of handler.
        HttpUtils.getInstance().postJson("https://www.cashier-shop.example/app/Pay/add_order", json.toString(), ConfigNet.GET_CASH_SUBMIT_CODE, Share.getToken(getActivity()), handler);
    }


    /*
     * 删除订单
     * */
    private void deleteOrder(String orderId) {
        JSONObject json = new JSONObject();
        try {
            // If put throws, the exception is printed and no request is sent.
            json.put("order_id", orderId);
            Log.e("AAAA", "删除订单参数：" + json.toString());
            HttpUtils.getInstance().postJson("https://www.cashier-shop.example/App/Member/delete_order", json.toString(), ConfigNet.DELETE_ORDER_CODE, Share.getToken(mContext), handler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void get_num_list() throws JSONException {
        JSONObject json = new JSONObject();
        // Sends the logged-in uid. The reply fills memberList through the GET_NUM_LIST_CODE
        // branch.
        json.put("uid", Share.getUid(mContext));
        HttpUtils.getInstance().postJson("https://www.cashier-shop.example/App/Member/get_num_list", json.toString(), ConfigNet.GET_NUM_LIST_CODE, Share.getToken(getActivity()), handler);
    }

    public void have_number() {
        try {
            JSONObject json = new JSONObject();
            // Sends the candidate ls_fuwu_number. fuwu_number changes only when the
            // HAVE_NUMBER_CODE reply carries code 200 or 202, and any exception here is ignored.
            json.put("fuwu_number", ls_fuwu_number);
            HttpUtils.getInstance().postJson("https://www.cashier-shop.example/App/Member/have_number", json.toString(), ConfigNet.HAVE_NUMBER_CODE, Share.getToken(getActivity()), handler);
        } catch (Exception e) {
        }
    }

    //结算方式弹框
    private void dialog_Explain(String s) {
        // s must be a JSON array of objects with title and id. Picking a row sets shouyin_type to
        // that id and textCashType to that title.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_list, null);
        dialog_tips = new AlertDialog.Builder(getActivity()).create();
        dialog_tips.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown; setting the view afterwards replaces that content.
        dialog_tips.show();
        dialog_tips.setContentView(view);
        dialog_tips.setCanceledOnTouchOutside(true);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog_tips.getWindow().getAttributes();
        // The dialog spans the full display width.
        lp.width = display.getWidth();
        lp.y = display.getHeight();
        dialog_tips.getWindow().setAttributes(lp);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_message);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        final ArrayList<MessageModel> list_discount = new ArrayList<>();
        final DialogAdapter adapter = new DialogAdapter(getActivity(), list_discount);
        recyclerView.setAdapter(adapter);
        try {
            // A parse error stops the loop; rows already added stay in the list.
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                MessageModel model = new MessageModel();
                model.setTitle(array.getJSONObject(i).getString("title"));
                model.setId(array.getJSONObject(i).getString("id"));
                list_discount.add(model);
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.setOnItemClickListener((view1, position) -> {
            shouyin_type = list_discount.get(position).getId();
            textCashType.setText(list_discount.get(position).getTitle());
            dialog_tips.dismiss();
        });
    }


    /*
     *  卡扣弹框
     * */
    private void dialog_Explain(String s, String benjin) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_kakou, null);
        dialog_tips = new AlertDialog.Builder(getActivity()).create();
        dialog_tips.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_tips.show();
        dialog_tips.setContentView(view);
        // Outside touches do not close the card dialog; only the close icon or the confirm button
        // does.
        dialog_tips.setCanceledOnTouchOutside(false);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog_tips.getWindow().getAttributes();
        // Integer division happens first: a 1083-pixel display gives 1083 / 5 = 216, then × 4 =
        // 864.
        lp.width = display.getWidth() / 5 * 4;
        dialog_tips.getWindow().setAttributes(lp);


        ImageView close = view.findViewById(R.id.close_iv);
        Button btnSure = view.findViewById(R.id.btn_sure);
        TextView tv_balance = view.findViewById(R.id.text_dialog_balance);
        TextView tv_pay = view.findViewById(R.id.text_dialog_pay);
        // Both values appear as passed, with no formatting; benjin may be empty after a reset.
        tv_balance.setText("¥ " + benjin);
        tv_pay.setText("¥ " + s);

        // Confirm dismisses, shows the busy dialog and submits; any exception from postSubmit is
        // ignored.
        btnSure.setOnClickListener(v -> {
            dialog_tips.dismiss();
            try {
                blockDialog.show();
                postSubmit();
            } catch (Exception e) {
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_tips.dismiss();
            }
        });

    }

    //初始化销售内容
    private void addTransitData() {
        // Rows are rebuilt from scratch on each call, and the total is summed from sale_num ×
        // sell_price.
        linearCashView.removeAllViews();
        total_price = 0;
        // With no lines, the coupon is dropped and both totals read "¥ 0.00".
        if (transitList.size() == 0) {
            //添加商品为空的时候将优惠券字段置为空
            coupon_id = "";
            coupon_price = 0;
            total_price = 0;
            textCashCoupon.setText("");
            textCashPay.setText("¥ " + String.format("%.2f", total_price));
            textCashTotal.setText("¥ " + String.format("%.2f", total_price));
        }
        for (int i = 0; i < transitList.size(); i++) {
            final MessageModel model = transitList.get(i);
            // sale_num must parse as an int and sell_price as a double, or the rebuild throws
            // partway through.
            total_price = total_price + Integer.parseInt(model.getSale_num()) * Double.parseDouble(model.getSell_price());

            View childLayout = getLayoutInflater().inflate(R.layout.item_cash, null);
            ImageView jian = childLayout.findViewById(R.id.image_cash_jian);
            ImageView jia = childLayout.findViewById(R.id.image_cash_jia);
            TextView number = childLayout.findViewById(R.id.text_cash_count);
            TextView pro = childLayout.findViewById(R.id.text_cash_pro);
            TextView price = childLayout.findViewById(R.id.text_cash_price);
            ImageView delete = childLayout.findViewById(R.id.image_cash_delete);

            // The row's delete removes this token, so the token moves with the row object rather
            // than its index.
            final String id = ints.get(i);

            number.setText(model.getSale_num());
            price.setText(model.getSell_price());
            pro.setText(model.getTitle());

            // The tag holds the index so the listener finds its line at click time; rows are
            // rebuilt after every change, so tags stay current.
            jian.setTag(i);
            jia.setTag(i);
            jian.setOnClickListener(v -> {
                int position = (int) v.getTag();
                int count = Integer.parseInt(transitList.get(position).getSale_num());
                // A count of 1 or less is left unchanged, so the minus button stops at 1 and never
                // removes the line.
                if (count > 1) {
                    count = count - 1;
                    transitList.get(position).setSale_num(count + "");
                }
                changeCountNum();
                addTransitData();
            });

            // Plus has no upper bound and skips changeCountNum, since a higher total cannot fall
            // below the coupon.
            jia.setOnClickListener(v -> {
                int position = (int) v.getTag();
                int count = Integer.parseInt(transitList.get(position).getSale_num()) + 1;
                transitList.get(position).setSale_num(count + "");
                addTransitData();
            });

            delete.setOnClickListener(v -> {
                // The line is removed by object, not by index, then the coupon is checked against
                // the smaller total.
                transitList.remove(model);
                ints.remove(id);
                changeCountNum();
                addTransitData();
            });
            linearCashView.addView(childLayout);
        }
        textCashTotal.setText("¥ " + String.format("%.2f", total_price));
        // Unlike onEvent, there is no floor at zero here: a total of 10 with a 15 coupon shows "¥
        // -5.00".
        double money = total_price - coupon_price;
        textCashPay.setText("¥ " + String.format("%.2f", money));
    }

    //初始化订单内容
    private void addTransitData2() {
        // Same as addTransitData, but for existing orders, using num × sale_price; its buttons
        // change num.
        linearCashView.removeAllViews();
        total_price = 0;
        if (transitList.size() == 0) {
            //添加商品为空的时候将优惠券字段置为空
            coupon_id = "";
            coupon_price = 0;
            total_price = 0;
            textCashCoupon.setText("");
            textCashPay.setText("¥ " + String.format("%.2f", total_price));
            textCashTotal.setText("¥ " + String.format("%.2f", total_price));
        }

        for (int i = 0; i < transitList.size(); i++) {
            final MessageModel model = transitList.get(i);
            total_price = total_price + Integer.parseInt(model.getNum()) * Double.parseDouble(model.getSale_price());

            View childLayout = getLayoutInflater().inflate(R.layout.item_cash, null);
            ImageView jian = childLayout.findViewById(R.id.image_cash_jian);
            ImageView jia = childLayout.findViewById(R.id.image_cash_jia);
            TextView number = childLayout.findViewById(R.id.text_cash_count);
            TextView pro = childLayout.findViewById(R.id.text_cash_pro);
            TextView price = childLayout.findViewById(R.id.text_cash_price);
            ImageView delete = childLayout.findViewById(R.id.image_cash_delete);

            final String id = ints.get(i);

            number.setText(model.getNum());
            price.setText(model.getSale_price());
            pro.setText(model.getTitle());
            jian.setTag(i);
            jia.setTag(i);
            jian.setOnClickListener(v -> {
                int position = (int) v.getTag();
                int count = Integer.parseInt(transitList.get(position).getNum());
                if (count > 1) {
                    count = count - 1;
                    transitList.get(position).setNum(count + "");
                }
                changeCountNum();
                addTransitData2();
            });

            jia.setOnClickListener(v -> {
                int position = (int) v.getTag();
                int count = Integer.parseInt(transitList.get(position).getNum()) + 1;
                transitList.get(position).setNum(count + "");
                addTransitData2();
            });

            delete.setOnClickListener(v -> {
                transitList.remove(model);
                ints.remove(id);
                changeCountNum();
                addTransitData2();
            });
            linearCashView.addView(childLayout);
        }

        textCashTotal.setText("¥ " + String.format("%.2f", total_price));
        double money = total_price - coupon_price;
        textCashPay.setText("¥ " + String.format("%.2f", money));
    }

    private void changeCountNum() {
        // Recomputes the total in float from whichever fields isNewOrder selects, without touching
        // total_price.
        float t = 0;
        if (isNewOrder) {
            for (MessageModel model : transitList) {
                t = t + (float) (Integer.parseInt(model.getSale_num()) * Double.parseDouble(model.getSell_price()));
            }
        } else {
            for (MessageModel model : transitList) {
                t = t + (float) (Integer.parseInt(model.getNum()) * Double.parseDouble(model.getSale_price()));
            }
        }
        // The coupon is dropped once the lines total less than it: a 20 coupon with lines now
        // totalling 15 clears coupon_price and coupon_id.
        if (t < coupon_price) {
            coupon_price = 0;
            textCashCoupon.setText("");
            imageCouponClose.setVisibility(View.GONE);
            // This shows the total from before the change; the rebuild that every caller runs next
            // rewrites it.
            textCashPay.setText("¥ " + String.format("%.2f", total_price - coupon_price));
            coupon_id = "";
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan branch alone checks resultCode; codes 2, 3 and 4 act whenever data is non-null.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                type = "2";
                String content = data.getStringExtra("codedContent");
                // The scanned text must contain both "userid=" and "storeid=", and is then passed
                // whole to SaoResultActivity.
                if (content.contains("userid=") && content.contains("storeid=")) {
                    Intent intent = new Intent(getActivity(), SaoResultActivity.class);
                    intent.putExtra("id", content);
                    startActivity(intent);
                } else {
                    ToastUtil.show("请扫描正确的二维码");
                }
            }
        } else if (requestCode == 2) {
            if (data != null) {
                vip_type = data.getStringExtra("type");
                // A non-member drops the coupon, hides the coupon row and card button, and clears
                // name and number; uid is not changed here.
                if (vip_type.equals("2")) {
                    coupon_id = "";
                    coupon_price = 0;
                    textCashPay.setText("¥ " + String.format("%.2f", total_price - coupon_price));
                    linearCashCoupon.setVisibility(View.GONE);
                    textCashUsername.setText("非会员");
                    btnCashKa.setVisibility(View.GONE);
                    textCashName.setText("");
                    textCashNumber.setText("");
                } else {
                    linearCashCoupon.setVisibility(View.VISIBLE);
                    String bhao = data.getStringExtra("uiserid");
                    String username = data.getStringExtra("username");
                    String bang_name = data.getStringExtra("bang_name");
                    String card_status = data.getStringExtra("card_status");
                    benjin = data.getStringExtra("benjin");
                    Log.e("AAAA", "选择人员返回：benjin=" + benjin);
                    // card_status "0" hides the card button, and "1" shows it except for work type
                    // "1"; other values leave it as it was.
                    if (card_status.equals("0")) {
                        btnCashKa.setVisibility(View.GONE);
                    } else if (card_status.equals("1")) {
                        if ("1".equals(Share.getWorkType(mContext))) {
                            btnCashKa.setVisibility(View.GONE);
                        } else {
                            btnCashKa.setVisibility(View.VISIBLE);
                        }
                    }
                    coupon_id = "";
                    coupon_price = 0;
                    textCashCoupon.setText("");
                    imageCouponClose.setVisibility(View.GONE);
                    textCashPay.setText("¥ " + String.format("%.2f", total_price - coupon_price));
                    uid = data.getStringExtra("uid");
                    textCashName.setText(bang_name);
                    if ("1".equals(Share.getWorkType(mContext))) {
                        xsryTv.setText(Share.getUserName(mContext));
                    } else if ("2".equals(Share.getWorkType(mContext))) {
                        xsryTv.setText("");
                    }
                    textCashNumber.setText(bhao);
                    textCashUsername.setText(username);
                }
            }
        } else if (requestCode == 3) {
            if (data != null) {
                // The picked goods replace every current line. Each good fills both
                // sale_num/sell_price and num/sale_price, so either renderer can draw it, and a
                // missing sale_num becomes "1".
                transitList = new ArrayList<>();
                String goods = data.getStringExtra("goods");
                try {
                    JSONArray jsonArray = new JSONArray(goods);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // One token is appended per returned good, and ints is not cleared, so it
                        // keeps growing across picks.
                        ints.add(itemIndex++ + "");
                        MessageModel model = new MessageModel();
                        model.setTitle(jsonArray.getJSONObject(i).getString("title"));
                        try {
                            model.setSale_num(jsonArray.getJSONObject(i).getString("sale_num"));
                        } catch (Exception e) {
                            model.setSale_num("1");
                        }
                        model.setId(jsonArray.getJSONObject(i).getString("id"));
                        model.setSell_price(jsonArray.getJSONObject(i).getString("sell_price"));
                        model.setTotal_stock(jsonArray.getJSONObject(i).getString("total_stock"));

                        try {
                            model.setNum(jsonArray.getJSONObject(i).getString("sale_num"));
                        } catch (Exception e) {
                            model.setNum("1");
                        }
                        model.setSale_price(jsonArray.getJSONObject(i).getString("sell_price"));
                        transitList.add(model);
                        // Rows are redrawn after each added good; the last pass draws them all.
                        if (isNewOrder) {
                            addTransitData();
                        } else {
                            addTransitData2();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 4) {
            if (data != null) {
                coupon_id = data.getStringExtra("coupon_id");
                // coupon_price must be numeric text. The due amount stops at zero, as in onEvent.
                coupon_price = Double.parseDouble(data.getStringExtra("coupon_price"));
                imageCouponClose.setVisibility(View.VISIBLE);

                double money = total_price - coupon_price;

                if (money > 0) {
                    textCashPay.setText("¥ " + String.format("%.2f", money));
                } else {
                    textCashPay.setText("¥ 0");
                }
                textCashCoupon.setText("¥ " + String.format("%.2f", coupon_price));
            }
        } else if (requestCode == 5) {
            // Code 5 acts only when the result code is also 5. It clears the form, switches screen
            // and posts true, which resets the form again through onEvent.
            if (resultCode == 5) {
                if (data != null) {
                    isXinKe = false;
                    type = "1";
                    loadData();
                }
                if ("1".equals(Share.getWorkType(mContext))) {
                    MainActivity.changeFragment2(3);
                } else if ("2".equals(Share.getWorkType(mContext))) {
                    MainActivity.changeFragment2(3);
                }
                EventBus.getDefault().post(true);
            }
        }
    }

    /**
     * Runs for every server reply. msg.what selects the request, msg.obj must be non-null, and
     * blockDialog is dismissed first whatever the outcome.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.obj.toString();
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_CASH_SUBMIT_CODE:
                    //创建订单
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.getInt("code") == 200) {
                            isXinKe = false;
                            // Only cash or card submissions go on to reset; a 200 reply with any
                            // other pay_type only clears isXinKe.
                            if (pay_type.equals("1") || pay_type.equals("2")) {
                                //现金结算和卡扣结算
                                type = "1";
                                ToastUtil.show(json.getString("msg"));
                                if ("1".equals(Share.getWorkType(mContext))) {
                                    MainActivity.changeFragment2(3);
                                } else if ("2".equals(Share.getWorkType(mContext))) {
                                    MainActivity.changeFragment2(3);
                                } else {
                                    MainActivity.changeFragment2(3);
                                }
                                EventBus.getDefault().post(true);
                                // type was just set to "1", so loadData clears the form, provided
                                // the view is prepared and visible.
                                loadData();
                            }
                        } else {
                            ToastUtil.show(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case ConfigNet.GET_TYPE_CODE:
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.getInt("code") == 200) {
                            // The data value is passed on as text and parsed as an array in
                            // dialog_Explain.
                            String data = json.getString("data");
                            dialog_Explain(data);
                        } else {
                            ToastUtil.show(json.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case ConfigNet.GET_NUM_LIST_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 200) {
                            // data must be an object holding a list array, and each item needs all
                            // six keys; a missing key throws, leaving memberList with only the
                            // items read before it.
                            JSONObject m = new JSONObject(jsonObject.getString("data"));
                            JSONArray array = new JSONArray(m.get("list").toString());
                            if (array.length() > 0) {
                                memberList.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject json = new JSONObject(array.get(i).toString());
                                    MemberResp item = new MemberResp(json.getString("id"),
                                            json.getString("merchant_id"),
                                            json.getString("num_title"),
                                            json.getString("status"),
                                            json.getString("create_time"),
                                            json.getString("update_time"));
                                    memberList.add(item);
                                }
                                // For an existing order, fwtk_tv is refreshed now that titles are
                                // known, since getNumTitle returns "0" while memberList is empty.
                                if (!isNewOrder) {
                                    //非新单
                                    if (!"-1".equals(fuwu_number)) {
                                        fwtk_tv.setText(getNumTitle(fuwu_number));
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.HAVE_NUMBER_CODE:
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        // 200 accepts the number, 202 accepts it and marks a new guest, and any
                        // other code keeps the old fuwu_number and resets the candidate to "-1".
                        if (code == 200) {
                            fuwu_number = ls_fuwu_number;
                            fwtk_tv.setText(getNumTitle(fuwu_number));
                            isXinKe = false;
                        } else if (code == 202) {
                            //新客
                            isXinKe = true;
                            fuwu_number = ls_fuwu_number;
                            fwtk_tv.setText(getNumTitle(fuwu_number));
                        } else {
                            isXinKe = false;
                            ls_fuwu_number = "-1";
                            ToastUtil.show("该服务台号已经有人排队，请选择其他服务台");
                        }
                    } catch (Exception e) {
                    }
                    break;
                case ConfigNet.DELETE_ORDER_CODE:
                    //删除订单
                    Log.e("AAAA", "删除订单返回=" + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        // A successful delete resets the form the same way a finished submit does.
                        if (json.getInt("code") == 200) {
                            ToastUtil.show(json.getString("msg"));
                            if ("1".equals(Share.getWorkType(mContext))) {
                                MainActivity.changeFragment2(3);
                            } else if ("2".equals(Share.getWorkType(mContext))) {
                                MainActivity.changeFragment2(3);
                            } else {
                                MainActivity.changeFragment2(3);
                            }
                            EventBus.getDefault().post(true);
                            loadData();
                        } else {
                            ToastUtil.show(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * Candidate service number picked in the popup; it is copied into fuwu_number only when the
     * have_number reply accepts it.
     */
    private String ls_fuwu_number = "-1";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the bound fields again against the view the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Kept as a field so that the adapter's row clicks can dismiss it.
     */
    PopupWindow popupWindow;

    /**
     * The popup matches the anchor's width and wraps its height; a new adapter over memberList is
     * created for each opening.
     */
    public void showPopupWindow1(View view) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_show_fuwunumber, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        BaseAdapter baseAdapter = new BaseAdapter(mContext);
        recyclerView.setAdapter(baseAdapter);
        popupWindow = new PopupWindow(contentView, view.getWidth(), ViewGroup
                .LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // 设置可以获得焦点
        popupWindow.setFocusable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 在view下方显示
        popupWindow.showAsDropDown(view);
    }

    /**
     * Linear search of memberList by id. It returns "0" for empty input, an empty list or no
     * match, and the last match wins on duplicate ids: ids "3" and "5" titled "A" and "B" give "B"
     * for "5".
     */
    public String getNumTitle(String fuwu_number) {
        String numTitle = "0";
        if (TextUtils.isEmpty(fuwu_number)) {
            numTitle = "0";
        } else {
            if (null != memberList && memberList.size() > 0) {
                for (int i = 0; i < memberList.size(); i++) {
                    if (fuwu_number.equals(memberList.get(i).getId())) {
                        numTitle = memberList.get(i).getNum_title();
                    }
                }
            }
        }
        return numTitle;
    }

    /**
     * One row per memberList entry, read straight from the fragment's list.
     */
    public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

        Context context;

        public BaseAdapter(Context context) {
            this.context = context;
        }

        @Override
        public BaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseAdapter.ViewHolder holder = new BaseAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_textview, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The captured position indexes memberList at click time; this holds because the list
            // does not change while the popup is open.
            holder.textView.setText(memberList.get(position).getNum_title());

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // The click only proposes the number; have_number's reply decides whether
                    // fuwu_number and fwtk_tv change.
                    ls_fuwu_number = memberList.get(position).getId();
                    have_number();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return memberList == null ? 0 : memberList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text_view)
            TextView textView;

            /**
             * The field is filled by the generated ViewHolder binding.
             */
            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
