/*
 * Runs a cashier screen where the user builds a cart of goods, picks a customer or a non-member,
 * optionally applies a coupon, picks a cashier method, and then settles by direct payment or by
 * card deduction. Activities started for a result supply the cart, the customer and the coupon.
 * onActivityResult copies their extras into public static fields, and postSubmit later turns those
 * fields into one JSON order. Server replies come back through handler, which shows the method
 * list, shows the card-deduction receipt, or resets the screen. The static type flag decides
 * whether loadData, which runs on every onResume, wipes this state, so each click that opens
 * another screen first sets it to "2".
 */
package com.wt.successpro.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.successpro.R;
import com.wt.successpro.activity.CouponActivity;
import com.wt.successpro.activity.GoodsActivity;
import com.wt.successpro.activity.JiesuanActivity;
import com.wt.successpro.activity.PeopleActivity;
import com.wt.successpro.activity.SaoResultActivity;
import com.wt.successpro.activity.SendCouponActivity;
import com.wt.successpro.adapter.DialogAdapter;
import com.wt.successpro.model.MessageModel;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 收银
 */
public class CashFragment extends BaseFragment {
    /**
     * Holds whichever of the two dialog_Explain dialogs was built last, so its item or button
     * listener can dismiss it.
     */
    private Dialog dialog_tips;

    @BindView(R.id.relative_cash_coupon)
    RelativeLayout relativeCashCoupon;
    @BindView(R.id.linear_cash_add)
    LinearLayout linearCashAdd;
    @BindView(R.id.relative_cash_send)
    RelativeLayout relativeCashSend;
    @BindView(R.id.linear_cash_type)
    RelativeLayout linearCashType;
    @BindView(R.id.image_cash_sao)
    ImageView imageCashSao;
    @BindView(R.id.image_coupon_close)
    ImageView imageCouponClose;
    @BindView(R.id.linear_cash_coupon)
    LinearLayout linearCashCoupon;
    @BindView(R.id.linear_cash_people)
    LinearLayout linearCashPeople;
    @BindView(R.id.text_cash_coupon)
    TextView textCashCoupon;
    @BindView(R.id.text_cash_send)
    TextView textCashSend;
    @BindView(R.id.text_cash_type)
    TextView textCashType;
    @BindView(R.id.text_cash_name)
    TextView textCashName;
    @BindView(R.id.text_cash_number)
    TextView textCashNumber;
    @BindView(R.id.text_cash_username)
    TextView textCashUsername;
    @BindView(R.id.text_cash_total)
    TextView textCashTotal;
    @BindView(R.id.text_cash_pay)
    TextView textCashPay;
    @BindView(R.id.btn_cash_ka)
    Button btnCashKa;
    @BindView(R.id.btn_cash_jie)
    Button btnCashJie;
    @BindView(R.id.linear_cash_view)
    LinearLayout linearCashView;
    @BindView(R.id.edit_cash_remark)
    EditText editCashRemark;


    /**
     * Request code for the scanner; the other requests use the literals 2 (customer), 3 (goods), 4
     * (coupon) and 5 (payment screen), and onActivityResult tells them apart by these values.
     */
    private int REQUEST_CODE_SCAN = 100;
    /**
     * Row keys kept in step with transitList: addTransitData reads ints.get(i) for row i, so ints
     * must have at least as many entries as transitList or that call throws.
     */
    private List<String> ints;
    /**
     * Integer product ids, rebuilt by the settle buttons just before postSubmit sends them as
     * product_id.
     */
    public static JSONArray jsonArray;


    /**
     * Sum of quantity times unit price over transitList, recomputed by addTransitData and used for
     * the displayed totals and for the coupon screen's sumprice extra.
     */
    private double total_price = 0;
    /**
     * Value of the applied coupon, or 0 when none; it is subtracted from total_price for the
     * amount to pay.
     */
    private double coupon_price = 0;
    /**
     * Checkout state kept in public static fields: it outlives this fragment instance and is
     * cleared only by loadData's reset branch or the receipt dialog's confirm button.
     */
    public static String coupon_id = "";
    public static String pay_type = "";
    public static String remark = "";
    public static String vip_type = "";

    public static String shouyin_type = "";
    /**
     * Counter that hands out a fresh key for each goods row parsed in onActivityResult; it is
     * never reset, so keys keep increasing across carts.
     */
    static int j;
    /**
     * Read by loadData: "1" clears the whole checkout on the next load, and any other value keeps
     * it.
     */
    public static String type = "1";//1 加载时重置收银信息，2 保留
    public static String uid = "";
    /**
     * The cart itself; each MessageModel carries id, title, sale_num and sell_price as strings,
     * and the totals parse sale_num as an int and sell_price as a double.
     */
    public static ArrayList<MessageModel> transitList;

    /**
     * Inflates the layout, binds the views and installs the listeners, then sets isPrepared so
     * loadData may run from then on.
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.fragment_cash, null);
        ButterKnife.bind(this, view);
        setListener();
        isPrepared = true;
        return view;

    }

    @Override
    protected void loadData() {
        // Both flags must be true; before the view exists, the reset below would touch unbound
        // views.
        if (!isPrepared || !isVisable) {
            return;
        }
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        // Type "1" is the state after a finished sale or a first visit; the same fields are
        // cleared again by the receipt dialog's confirm button.
        if (type.equals("1")) {
            uid = "";
            pay_type = "";
            remark = "";
            coupon_id = "";
            vip_type = "";
            jsonArray = new JSONArray();
            btnCashKa.setVisibility(View.VISIBLE);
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
            // Emptying the cart and redrawing also zeroes coupon_price and the totals through
            // addTransitData's empty-list branch.
            transitList.clear();
            addTransitData();
        }

    }


    private ArrayList<String> strings;
    private ArrayList<String> getStrings;

    /**
     * Must run before any result arrives, because it creates ints and transitList, which
     * onActivityResult and addTransitData use.
     */
    private void setListener() {
        ints = new ArrayList<>();
        transitList = new ArrayList<>();
        /**
         * 添加商品
         * */
        linearCashAdd.setOnClickListener(v -> {
            // Marks the checkout to be kept when onResume runs after the goods screen closes.
            CashFragment.type = "2";
            strings = new ArrayList<>();
            getStrings = new ArrayList<>();
            // Sends the current ids and quantities as two parallel lists, where index i of each
            // describes the same cart item.
            for (int i = 0; i < CashFragment.transitList.size(); i++) {
                strings.add(transitList.get(i).getId());
                getStrings.add(transitList.get(i).getSale_num());
            }
            Intent intent = new Intent(getActivity(), GoodsActivity.class);
            intent.putStringArrayListExtra("strings", strings);
            intent.putStringArrayListExtra("getStrings", getStrings);
            startActivityForResult(intent, 3);
        });

        /**
         * 赠送
         * */
        relativeCashSend.setOnClickListener(v -> {
            CashFragment.type = "2";
            startActivity(new Intent(getActivity(), SendCouponActivity.class));
        });

        /**
         * 选择优惠券
         * */
        relativeCashCoupon.setOnClickListener(v -> {
            CashFragment.type = "2";
            // A coupon needs a chosen customer and a positive total; the customer's uid and the
            // total are passed as vipid and sumprice.
            if (uid.equals("")) {
                ToastUtil.show("请先选择客户");
            } else {
                if (total_price > 0) {
                    Intent intent = new Intent(getActivity(), CouponActivity.class);
                    intent.putExtra("vipid", uid);
                    intent.putExtra("sumprice", total_price);
                    startActivityForResult(intent, 4);
                    // The label of a coupon still applied stays until another is chosen.
                    if ("".equals(coupon_id) || !(coupon_price > 0)) {
                        textCashCoupon.setText("");
                    }
                } else {
                    ToastUtil.show("请先添加商品");
                }
            }
        });

        /**
         * 选择客户
         * */
        linearCashPeople.setOnClickListener(v -> {
            // Picking a customer again drops any coupon, because a coupon belongs to one customer,
            // and the pay text goes back to the full total.
            CashFragment.type = "2";
            Intent intent = new Intent(getActivity(), PeopleActivity.class);
            startActivityForResult(intent, 2);
            textCashCoupon.setText("");
            coupon_id = "";
            coupon_price = 0.0;
            textCashPay.setText("¥ " + String.format("%.2f", total_price));
        });

        //扫一扫
        imageCashSao.setOnClickListener(v -> {
            CashFragment.type = "2";
            // The scanner opens only after camera and storage permissions are granted; on a
            // refusal, the app's system settings page opens instead.
            AndPermission.with(CashFragment.this)
                    //相机和存储权限
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        //扫码配置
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
        //点击卡扣
        btnCashKa.setOnClickListener(v -> {
            // Card deduction: pay_type "2" makes the handler show the balance receipt instead of
            // resetting at once. With an empty vip_type neither branch below runs and the click
            // does nothing.
            pay_type = "2";
            remark = editCashRemark.getText().toString();
            jsonArray = new JSONArray();
            // Member checkout needs a chosen customer, a non-empty cart and a cashier method,
            // checked in that order, with a toast for the first one missing.
            if (vip_type.equals("1")) {
                if (uid.equals("")) {
                    ToastUtil.show("请选择客户");
                } else {
                    if (CashFragment.transitList.size() > 0) {
                        if (shouyin_type.equals("")) {
                            ToastUtil.show("请选择收银方式");
                        } else {
                            // Each id must be an integer string, because Integer.parseInt throws
                            // on anything else.
                            for (int i = 0; i < CashFragment.transitList.size(); i++) {
                                jsonArray.put(Integer.parseInt(CashFragment.transitList.get(i).getId()));
                            }
                            // The choice depends on the method title picked in the method dialog.
                            // For these two titles, payment is collected in JiesuanActivity
                            // (request 5) and the fields are kept. Any other method posts the
                            // order at once behind the blocking dialog.
                            if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                                CashFragment.type = "2";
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
                        }
                    } else {
                        ToastUtil.show("请添加要结算的商品");
                    }
                }
            } else if (vip_type.equals("2")) {
                if (CashFragment.transitList.size() > 0) {
                    if (shouyin_type.equals("")) {
                        ToastUtil.show("请选择收银方式");
                    } else {
                        for (int i = 0; i < CashFragment.transitList.size(); i++) {
                            jsonArray.put(Integer.parseInt(CashFragment.transitList.get(i).getId()));
                        }
                        if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                            CashFragment.type = "2";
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
                    }
                } else {
                    ToastUtil.show("请添加要结算的商品");
                }
            }

        });
        //点击直接结算
        btnCashJie.setOnClickListener(v -> {
            // Direct payment: pay_type "1" makes a successful reply reset the screen immediately.
            pay_type = "1";
            remark = editCashRemark.getText().toString();
            jsonArray = new JSONArray();
            // An empty vip_type means no customer has been picked yet, so it takes the member
            // branch and stops at the uid check.
            if (vip_type.equals("1") || vip_type.equals("")) {
                if (uid.equals("")) {
                    ToastUtil.show("请选择客户");
                } else {
                    if (CashFragment.transitList.size() > 0) {
                        if (shouyin_type.equals("")) {
                            ToastUtil.show("请选择收银方式");
                        } else {
                            for (int i = 0; i < CashFragment.transitList.size(); i++) {
                                jsonArray.put(Integer.parseInt(CashFragment.transitList.get(i).getId()));
                            }
                            if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                                CashFragment.type = "2";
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
                        }
                    } else {
                        ToastUtil.show("请添加要结算的商品");
                    }
                }
            } else if (vip_type.equals("2")) {
                if (CashFragment.transitList.size() > 0) {
                    if (shouyin_type.equals("")) {
                        ToastUtil.show("请选择收银方式");
                    } else {
                        for (int i = 0; i < CashFragment.transitList.size(); i++) {
                            jsonArray.put(Integer.parseInt(CashFragment.transitList.get(i).getId()));
                        }
                        if (textCashType.getText().toString().equals("支付宝") || textCashType.getText().toString().equals("微信")) {
                            CashFragment.type = "2";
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
                    }
                } else {
                    ToastUtil.show("请添加要结算的商品");
                }
            }

        });
        //关闭优惠券
        imageCouponClose.setOnClickListener(v -> {
            // Removing the coupon restores the full total as the amount to pay.
            coupon_id = "";
            coupon_price = 0.0;
            textCashCoupon.setText("");
            textCashPay.setText("¥ " + String.format("%.2f", total_price));
        });
        //收银方式
        linearCashType.setOnClickListener(v -> {
            // The method list is fetched anew on each click; the reply opens the selection dialog
            // through handler.
            try {
                blockDialog.show();
                postType();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Receives the replies of postType and postSubmit; the what code says which request the body
     * in msg.obj belongs to.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String s = msg.obj.toString();
            Log.i("toby", "handleMessage: " + s);
            blockDialog.dismiss();
            // The what codes match the ones passed in postSubmit and postType. The
            // loading dialog is dismissed before either is handled.
            switch (msg.what) {
                case ConfigNet.GET_CASH_SUBMIT_CODE://添加订单
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only code 200 counts as success; otherwise the server's msg is shown and
                        // the state stays as it is.
                        if (jsonObject.getInt("code") == 200) {
                            // A direct payment is finished here, so type "1" with loadData clears
                            // the screen. A card deduction first shows the amount paid and the
                            // remaining balance from the data object.
                            if (pay_type.equals("1")) {
                                CashFragment.type = "1";
                                ToastUtil.show(jsonObject.getString("msg"));
                                loadData();
                            } else {
                                JSONObject object = jsonObject.getJSONObject("data");
                                String pay_price = object.getString("pay_price");
                                String balance_benjin = object.getString("balance_benjin");
                                dialog_Explain(pay_price, balance_benjin);
                            }
                        } else {
                            ToastUtil.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_TYPE_CODE://收银类型
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("code") == 200) {
                            // The data field is passed on as a JSON array text of entries with id
                            // and title.
                            dialog_Explain(jsonObject.getString("data"));
                        } else {
                            ToastUtil.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 获取收银方式
     */
    private void postType() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Posts an empty JSON body with the stored token; handler's switch expects the reply under
        // GET_TYPE_CODE.
        HttpUtils.getInstance().postJson("https://www.cashier.example/app/Member/paytype_list", jsonObject.toString(),
                ConfigNet.GET_TYPE_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * 提交
     */
    private void postSubmit() throws JSONException {
        // Quantities go as one key per item, "num_" plus the id. For example, id 7 with quantity 2
        // gives "num_7":"2", and if two items share an id, the later quantity replaces the earlier
        // one.
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < transitList.size(); i++) {
            jsonObject.put("num_" + transitList.get(i).getId(), transitList.get(i).getSale_num());
        }
        jsonObject.put("login_id", Share.getUid(getActivity()));
        jsonObject.put("vip_type", vip_type);
        // Only a member order carries the real customer uid; every other vip_type sends "0".
        if (vip_type.equals("1")) {
            jsonObject.put("uid", uid);
        } else {
            jsonObject.put("uid", "0");
        }
        jsonObject.put("product_id", jsonArray);
        jsonObject.put("fuwu_number", "1");
        // coupon_id is sent only when a coupon is applied.
        if (!coupon_id.equals(""))
            jsonObject.put("coupon_id", coupon_id);
        jsonObject.put("shouyin_type", shouyin_type);
        jsonObject.put("remark", remark);
        jsonObject.put("pay_type", pay_type);
        HttpUtils.getInstance().postJson("https://www.cashier.example/app/Pay/add_order", jsonObject.toString(),
                ConfigNet.GET_CASH_SUBMIT_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * 收银类型
     */
    private void dialog_Explain(String data) {
        // Builds the cashier-method picker. The dialog is stretched to the screen width with its y
        // offset set to the screen height, and its list is filled from the id and title of each
        // array entry.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_list, null);
        dialog_tips = new AlertDialog.Builder(getActivity()).create();
        dialog_tips.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_tips.show();
        dialog_tips.setContentView(view);
        dialog_tips.setCanceledOnTouchOutside(true);

        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();    //获取屏幕分辨率
        final WindowManager.LayoutParams attributes = dialog_tips.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        attributes.y = defaultDisplay.getHeight();
        dialog_tips.getWindow().setAttributes(attributes);//设置属性

        RecyclerView recyclerView = view.findViewById(R.id.recycler_message);//列表
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList<MessageModel> messageModels = new ArrayList<>();
        DialogAdapter adapter = new DialogAdapter(getActivity(), messageModels);
        recyclerView.setAdapter(adapter);
        // If the text is not a valid JSON array, or an entry lacks id or title, the list stops at
        // the entries parsed so far.
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                MessageModel messageModel = new MessageModel();
                messageModel.setTitle(array.getJSONObject(i).getString("title"));
                messageModel.setId(array.getJSONObject(i).getString("id"));
                messageModels.add(messageModel);
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Picking an entry stores its id for postSubmit and its title in textCashType, which the
        // settle buttons compare to choose the payment route.
        adapter.setOnItemClickListener((view1, position) -> {
            shouyin_type = messageModels.get(position).getId();
            textCashType.setText(messageModels.get(position).getTitle());
            dialog_tips.dismiss();
        });
    }

    /**
     * 显示扣卡成功Dialog
     */
    private void dialog_Explain(String pay_price, String balance_benjin) {
        // Shows the card-deduction receipt with the paid amount and the balance returned by
        // add_order.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_kakou, null);
        dialog_tips = new AlertDialog.Builder(getActivity()).create();
        dialog_tips.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_tips.show();
        dialog_tips.setContentView(view);
        dialog_tips.setCanceledOnTouchOutside(true);

        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();    //获取屏幕分辨率
        final WindowManager.LayoutParams attributes = dialog_tips.getWindow().getAttributes();
        // Integer division truncates before multiplying, so a 1080 px screen gives 1080 / 5 * 4 =
        // 864, while 1078 gives 215 * 4 = 860.
        attributes.width = defaultDisplay.getWidth() / 5 * 4;
        dialog_tips.getWindow().setAttributes(attributes);//设置属性
        Button btn_sure = view.findViewById(R.id.btn_sure);
        // The card is already charged: closing the dialog any other way confirms it as well.
        dialog_tips.setOnCancelListener(dialog -> btn_sure.performClick());
        TextView text_dialog_balance = view.findViewById(R.id.text_dialog_balance);
        TextView text_dialog_pay = view.findViewById(R.id.text_dialog_pay);
        text_dialog_balance.setText("¥ " + balance_benjin);
        text_dialog_pay.setText("¥ " + pay_price);
        // Clears the same fields as loadData's reset branch, without going through loadData or the
        // type flag.
        btn_sure.setOnClickListener(v -> {
            uid = "";
            pay_type = "";
            remark = "";
            coupon_id = "";
            jsonArray = new JSONArray();
            btnCashKa.setVisibility(View.VISIBLE);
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
            addTransitData();
            dialog_tips.dismiss();
        });

    }

    /**
     * 刷新商品列表及总价
     */
    private void addTransitData() {
        // Redraws every row from transitList and sums the total, so it must run after any change
        // to the cart or to a quantity.
        linearCashView.removeAllViews();
        total_price = 0;
        // An empty cart cannot keep a coupon, so the coupon and both totals are zeroed here.
        if (transitList.size() == 0) {
            coupon_id = "";
            coupon_price = 0.0;
            total_price = 0.0;
            textCashCoupon.setText("");
            textCashPay.setText("¥ " + String.format("%.2f", total_price));
            textCashTotal.setText("¥ " + String.format("%.2f", total_price));
        }
        for (int i = 0; i < transitList.size(); i++) {
            MessageModel model = transitList.get(i);
            // For example, sale_num "3" and sell_price "12.50" add 37.50, and a non-numeric value
            // throws here.
            total_price += Integer.parseInt(model.getSale_num()) * Double.parseDouble(model.getSell_price());
            View view = getLayoutInflater().inflate(R.layout.item_cash, null);
            ImageView image_cash_jian = view.findViewById(R.id.image_cash_jian);
            ImageView image_cash_jia = view.findViewById(R.id.image_cash_jia);
            TextView text_cash_count = view.findViewById(R.id.text_cash_count);
            TextView text_cash_pro = view.findViewById(R.id.text_cash_pro);
            TextView text_cash_price = view.findViewById(R.id.text_cash_price);
            ImageView image_cash_delete = view.findViewById(R.id.image_cash_delete);
            // The key is captured per row so that deleting the row also removes its entry from
            // ints.
            String key = ints.get(i);
            text_cash_count.setText(model.getSale_num());
            text_cash_price.setText(model.getSell_price());
            text_cash_pro.setText(model.getTitle());
            // The tag holds the row position, which stays valid because every change rebuilds all
            // the rows.
            image_cash_jian.setTag(i);
            image_cash_jia.setTag(i);
            image_cash_jian.setOnClickListener(v -> {
                int index = (int) v.getTag();
                int sale_num = Integer.parseInt(transitList.get(index).getSale_num());
                // The quantity never goes below 1; to remove an item, the delete button is used.
                if ((sale_num) > 1) {
                    transitList.get(index).setSale_num("" + (sale_num - 1));
                }
                // After the cart shrinks, changeCountNum runs first so that a coupon worth more
                // than the new sum is dropped before the totals are redrawn.
                changeCountNum();
                addTransitData();
            });
            image_cash_jia.setOnClickListener(v -> {
                int index = (int) v.getTag();
                int sale_num = Integer.parseInt(transitList.get(index).getSale_num());
                transitList.get(index).setSale_num("" + (sale_num + 1));
                addTransitData();
            });
            image_cash_delete.setOnClickListener(v -> {
                //删除数据
                transitList.remove(model);
                ints.remove(key);
                changeCountNum();
                addTransitData();
            });
            linearCashView.addView(view);
        }
        // The total shows the raw sum, and the amount to pay subtracts the coupon; with a total of
        // 37.50 and a coupon of 10, the screen shows ¥ 27.50.
        textCashTotal.setText("¥ " + String.format("%.2f", total_price));
        textCashPay.setText("¥ " + String.format("%.2f", total_price - coupon_price));
    }

    /**
     * 计算总价，低于优惠券金额时取消优惠券
     */
    private void changeCountNum() {
        // Recomputes the sum from the cart instead of reading total_price, which at this point
        // still holds the value from before the change.
        float sum = 0;
        for (MessageModel model : transitList) {
            sum += Integer.parseInt(model.getSale_num()) * Double.parseDouble(model.getSell_price());
        }
        // For example, with a 10 coupon, reducing 2 × 6 = 12 to 1 × 6 = 6 drops the coupon. The
        // pay text set here is then replaced by the addTransitData call that follows.
        if (sum < coupon_price) {
            coupon_price = 0.0;
            textCashCoupon.setText("");
            imageCouponClose.setVisibility(View.GONE);
            textCashPay.setText("¥ " + String.format("%.2f", total_price - coupon_price));
            coupon_id = "";
        }

    }

    //处理扫码、选择客户、商品、优惠券及结算的返回结果
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before onResume, so whatever the result sets here is what loadData sees next, which
        // keeps it while type is "2".
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                CashFragment.type = "2";
                String content = data.getStringExtra("codedContent");
                // Only content with both "userid=" and "storeid=" is accepted, and the whole text
                // is passed on as id.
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
                // A non-member cannot use a coupon or a card, so both controls are hidden and the
                // customer labels are cleared.
                if (vip_type.equals("2")) {
                    coupon_id = "";
                    coupon_price = 0.0;
                    textCashPay.setText("¥ " + String.format("%.2f", total_price - coupon_price));
                    linearCashCoupon.setVisibility(View.GONE);
                    textCashUsername.setText("非会员");
                    btnCashKa.setVisibility(View.GONE);
                    textCashName.setText("");
                    textCashNumber.setText("");
                } else {
                    linearCashCoupon.setVisibility(View.VISIBLE);
                    String uiserid = data.getStringExtra("uiserid");
                    String username = data.getStringExtra("username");
                    String bang_name = data.getStringExtra("bang_name");
                    String card_status = data.getStringExtra("card_status");
                    if (card_status.equals("0")) {
                        btnCashKa.setVisibility(View.GONE);
                    } else if (card_status.equals("1")) {
                        btnCashKa.setVisibility(View.VISIBLE);
                    }
                    coupon_id = "";
                    coupon_price = 0.0;
                    textCashCoupon.setText("");
                    imageCouponClose.setVisibility(View.GONE);
                    textCashPay.setText("¥ " + String.format("%.2f", total_price - coupon_price));
                    uid = data.getStringExtra("uid");
                    textCashName.setText(bang_name);
                    textCashNumber.setText(uiserid);
                    textCashUsername.setText(username);
                }

            }
        } else if (requestCode == 3) {
            if (data != null) {
                // A new list is created, so the goods screen must return the full selection, not
                // just the additions.
                CashFragment.transitList = new ArrayList<>();
                String goods = data.getStringExtra("goods");
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(goods);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ints.add("" + j++);
                        MessageModel shopVO = new MessageModel();
                        shopVO.setTitle(jsonArray.getJSONObject(i).getString("title"));
                        shopVO.setSale_num(jsonArray.getJSONObject(i).getString("sale_num"));
                        shopVO.setId(jsonArray.getJSONObject(i).getString("id"));
                        shopVO.setSell_price(jsonArray.getJSONObject(i).getString("sell_price"));
                        shopVO.setTotal_stock(jsonArray.getJSONObject(i).getString("total_stock"));
                        transitList.add(shopVO);
                        // Redrawn after each added item, so after a parse error the cart shows the
                        // items read before it.
                        addTransitData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == 4) {
            if (data != null) {
                coupon_id = data.getStringExtra("coupon_id");
                coupon_price = Double.parseDouble(data.getStringExtra("coupon_price"));
                imageCouponClose.setVisibility(View.VISIBLE);
                // The amount to pay is not shown below zero: a total of 8 with a coupon of 10
                // shows "¥ 0".
                double v = total_price - coupon_price;
                if (v > 0)
                    textCashPay.setText("¥ " + String.format("%.2f", v));
                else
                    textCashPay.setText("¥ " + 0);
                textCashCoupon.setText("¥ " + String.format("%.2f", coupon_price));
            }
        } else if (requestCode == 5) {
            // Only result code 5 with data counts as a finished payment, and it clears the
            // checkout through loadData.
            if (resultCode == 5) {
                if (data != null) {
                    CashFragment.type = "1";
                    loadData();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void setActionBar() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen goes through loadData, which clears or keeps the checkout
        // according to type.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Object requestData() {
        // Returns the success state constant with no request made.
        return ConstantUtils.STATE_SUCCESSED;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onBackPressed() {

        return false;
    }


}
