/*
 * Shows one order's details. onCreate reads the order id and uid from the launching intent, sets
 * up an empty record list and shows the blocking dialog. postInfo then sends both values as JSON
 * to the detail endpoint, with the stored token and this activity's handler. When a reply with the
 * detail request code and code 200 arrives, the handler fills the views from the parsed order,
 * stores the paid amount and appends any child records to the list. The refund click and the
 * handler share id and pay_price, so the refund screen gets an empty amount until a reply has been
 * processed.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.wt.successpro.R;
import com.wt.successpro.adapter.OrderDetailAdapter;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.model.OrderModel;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.TimeUtils;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：订单详情页
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.text_detail_number)
    TextView textDetailNumber;
    @BindView(R.id.text_order_time)
    TextView textOrderTime;
    @BindView(R.id.text_detail_username)
    TextView textDetailUsername;
    @BindView(R.id.text_detail_card)
    TextView textDetailCard;
    @BindView(R.id.text_detail_name)
    TextView textDetailName;
    @BindView(R.id.text_detail_phone)
    TextView textDetailPhone;
    @BindView(R.id.text_detail_wei)
    TextView textDetailWei;
    @BindView(R.id.text_detail_total)
    TextView textDetailTotal;
    @BindView(R.id.text_detail_coupon)
    TextView textDetailCoupon;
    @BindView(R.id.text_detail_kakou)
    TextView textDetailKakou;
    @BindView(R.id.text_detail_pay)
    TextView textDetailPay;
    @BindView(R.id.text_detail_type)
    TextView textDetailType;
    @BindView(R.id.text_detail_red)
    TextView textDetailRed;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.relative_detail_kakou)
    RelativeLayout relativeDetailKakou;
    @BindView(R.id.text_detail_shouyin)
    TextView textDetailShouyin;
    @BindView(R.id.text_detail_remark)
    TextView textDetailRemark;
    @BindView(R.id.text_order_type)
    TextView textOrderType;
    @BindView(R.id.xiaoshourenyuan_layout)
    RelativeLayout xsryLayout;
    @BindView(R.id.text_detail_xiaoshourenyuan)
    TextView xsryTv;
    @BindView(R.id.text_detail_shouyinrenyuan)
    TextView syryTv;

    /**
     * Order id from the "id" extra; it is sent in the request and passed to the refund screen as
     * "order_id", and stays null if the extra is absent.
     */
    private String id;
    /**
     * The empty default lasts only until onCreate overwrites it with the "uid" extra, which is
     * null when the extra is missing.
     */
    private String uid = "";
    /**
     * Created empty in onCreate and given to the adapter; the handler adds the parsed child
     * records here and then calls notifyDataSetChanged.
     */
    private ArrayList<MessageModel> arrayList;
    private OrderDetailAdapter adapter;
    /**
     * Holds the paid amount from the last successful response; the header's 退款 hands it to the
     * refund screen.
     */
    private String pay_price = "";
    private String workType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_order_detail);
        ButterKnife.bind(this);
        workType = Share.getWorkType(context);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        AppManager.getAppManager().addActivity(this);
        textTop.setText("订单详情");
        textRight.setText("退款");
        // The lambda reads id and pay_price at click time, not when it is set, so a tap sends
        // whatever the handler has stored by then.
        textRight.setOnClickListener(v -> startActivity(new Intent(this, OrderCancelActivity.class)
                .putExtra("order_id", id).putExtra("pay_price", pay_price)));
        imageBack.setOnClickListener(v -> finish());

        // Both extras must be read before postInfo runs below, because it copies them into the
        // request body.
        id = getIntent().getStringExtra("id");
        uid = getIntent().getStringExtra("uid");

        // Tells RecyclerView that adapter changes do not change the view's own size, so updates
        // can skip a full layout of the parent.
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);
        arrayList = new ArrayList<MessageModel>();
        adapter = new OrderDetailAdapter(this, arrayList);
        recyclerMessage.setAdapter(adapter);

        try {
            // The dialog stays up until some message reaches handleMessage, which dismisses it
            // whatever the message's what value.
            blockDialog.show();
            postInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"uid": uid, "id": id} and posts it tagged with GET_CHECK_DETAIL_CODE, which
     * handleMessage later matches against msg.what. JSONObject.put with a null value removes the
     * key, so a missing extra is simply left out of the body.
     */
    private void postInfo() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("id", id);
        HttpUtils.getInstance().postJson(ConfigNet.GET_CHECK_DETAIL, jsonObject.toString(), ConfigNet.GET_CHECK_DETAIL_CODE, Share.getToken(this), handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The body is read from msg.obj for every message, before the what check.
            String body = msg.obj.toString();
            Log.i("sam", "handleMessage: " + body);
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_CHECK_DETAIL_CODE) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // The scroll view becomes visible for any parsable reply, even when code is
                    // not 200; in that case the fields keep their previous text.
                    scrollView.setVisibility(View.VISIBLE);
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Log.e("AAAA", "data=====" + data.toString());

                        // voa carries the order as JSON text; getString also returns a nested
                        // object's JSON text, so gson can parse it either way.
                        String voa = data.getString("voa");
                        OrderModel model = gson.fromJson(voa, OrderModel.class);
                        textDetailName.setText(model.getBang_name());
                        //vip_type：2 非会员
                        if (model.getVip_type().equals("2")) {
                            textDetailUsername.setText("非会员");
                        } else {
                            textDetailUsername.setText(model.getUsername());
                        }
                        textDetailWei.setText(model.getWx_number());
                        textDetailPhone.setText(model.getMobile());
                        textDetailCard.setText(model.getUserid());
                        pay_price = model.getPay_price();
                        textDetailCoupon.setText("¥" + model.getCoupon_price());
                        textDetailPay.setText("¥" + model.getPay_price());
                        textDetailTotal.setText("¥" + model.getTotal_price());
                        textDetailRed.setText("¥" + model.getRed_price());
                        textDetailNumber.setText("订单号： " + model.getOrder_number());
                        textDetailRemark.setText(model.getRemark());
                        textDetailShouyin.setText(model.getShouyin_title());

                        // Values other than "1" or "2" leave the view's existing text; the same
                        // holds for bang_type below.
                        if (model.getOrder_screen().equals("1")) {
                            textDetailType.setText("PC端开单");
                        } else if (model.getOrder_screen().equals("2")) {
                            textDetailType.setText("APP端开单");
                        }

                        if (model.getBang_type().equals("1")) {
                            textOrderType.setText("销售分红");
                        } else if (model.getBang_type().equals("2")) {
                            textOrderType.setText("股东分红");
                        }

                        // pay_type "2" shows the kakou row with the paid amount, "1" hides it, and
                        // any other value leaves the row as it was.
                        if (model.getPay_type().equals("1")) {
                            relativeDetailKakou.setVisibility(View.GONE);
                        } else if (model.getPay_type().equals("2")) {
                            relativeDetailKakou.setVisibility(View.VISIBLE);
                            textDetailKakou.setText("¥" + model.getPay_price());
                        }
                        textOrderTime.setText(TimeUtils.longTimeToString(model.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

                        // getString turns a JSON null into the text "null", which marks an absent
                        // list; an array comes back as JSON text for gson to parse.
                        String son_list = data.getString("son_list");
                        if (!son_list.equals("null")) {
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // gson builds MessageModel objects rather than generic maps.
                            java.lang.reflect.Type type = new TypeToken<ArrayList<MessageModel>>() {
                            }.getType();
                            ArrayList<MessageModel> models = gson.fromJson(son_list, type);
                            // Appends to the list from onCreate, which starts empty; onCreate
                            // sends only one request.
                            arrayList.addAll(models);
                            adapter.notifyDataSetChanged();
                        }
                        // The salesperson row shows on every code 200 reply, and an empty name or
                        // title leaves that view's existing text.
                        xsryLayout.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(model.getXs_name())){
                            xsryTv.setText(model.getXs_name());
                        }
                        if(!TextUtils.isEmpty(model.getSy_title())){
                            syryTv.setText(model.getSy_title());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
