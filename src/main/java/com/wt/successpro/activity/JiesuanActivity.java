/*
 * Settles a checkout. On opening, it asks the store-info endpoint for receipt images and shows the
 * one that matches the "content" extra. The settle button posts an add_order request built from
 * static state of CashFragment or Cash2Fragment. Each request reports back through the shared
 * handler under a ConfigNet code, and the handler dismisses blockDialog, which every request path
 * shows first. A successful order ends the screen with result code 5, while the back arrow and the
 * back key end it with 6, so the caller can tell them apart.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.wt.successpro.R;
import com.wt.successpro.fragment.Cash2Fragment;
import com.wt.successpro.fragment.CashFragment;
import com.wt.successpro.fragment.XiadanFragment;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.ToastUtil;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class JiesuanActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.image_alipay)
    ImageView imageAlipay;
    @BindView(R.id.text_jiesuan_content)
    TextView textJiesuanContent;
    @BindView(R.id.btn_jiesuan)
    Button btnJiesuan;

    /**
     * Holds the "content" extra read in onCreate; the handler compares it with a fixed label to
     * choose which image URL to load.
     */
    private String content;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen is gone is dropped: its views and dialog are gone.
            if (isDestroyed()) {
                return;
            }
            // msg.what picks the branch, and both branches expect msg.obj to hold the JSON reply
            // text. A reply that fails to parse is only logged, so the screen stays open with its
            // current contents.
            String str = msg.obj.toString();
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_CASH_SUBMIT_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.getInt("code") == 200) {
                            Intent intent = new Intent();
                            // Result code 5 marks a placed order, as opposed to 6 when the user
                            // leaves via back.
                            setResult(5, intent);
                            finish();
                        } else {
                            ToastUtil.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_CODE_ER_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Log.e("AAAA", "二维码支付data=" + data.toString());
                            // Both image keys are read before the branch, so a reply missing
                            // either one throws JSONException and nothing is shown. An empty path
                            // skips the load and leaves the image view unchanged; otherwise the
                            // path is appended to the API host.
                            String wxImgUrl = data.getString("wxsk_ewmimg");
                            String zfbImgUrl = data.getString("zfbsk_ewmimg");
                            if (content.equals("支付宝")) {
                                textJiesuanContent.setText(content);
                                if (!zfbImgUrl.equals("")) {
                                    Glide.with(JiesuanActivity.this).load("https://api.shop.example" + zfbImgUrl).into(imageAlipay);
                                }
                            } else {
                                textJiesuanContent.setText(content);
                                if (!wxImgUrl.equals("")) {
                                    Glide.with(JiesuanActivity.this).load("https://api.shop.example" + wxImgUrl).into(imageAlipay);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_jiesuan);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        AppManager.getAppManager().addActivity(this);
        textTop.setText("结算");
        // Read before postInfo so the store-info reply has a value to compare against.
        content = getIntent().getStringExtra("content");
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                setResult(6, intent);
                finish();
            }
        });
        try {
            // The dialog stays up until the handler receives the store-info reply and dismisses
            // it.
            blockDialog.show();
            postInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        btnJiesuan.setOnClickListener((v) -> {
            try {
                // Shown on every path; when a confirmation dialog appears instead of a request,
                // that dialog's cancel button dismisses it.
                blockDialog.show();
                // apptype "2" uses Cash2Fragment state and postSubmit2, and any other value,
                // including a missing extra, uses CashFragment state and postSubmit. If either
                // new-customer flag is set, the user is asked to confirm before the request is
                // sent.
                if ("2".equals(getIntent().getStringExtra("apptype"))) {
                    if (XiadanFragment.isNewPersion) {
                        showDialog();
                    } else {
                        if (Cash2Fragment.isXinKe) {
                            //是新客
                            showDialog();
                        } else {
                            blockDialog.show();
                            postSubmit2();
                        }
                    }
                } else {
                    postSubmit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void postInfo() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(this));
        Log.e("AAAA", "请求二维码参数：" + jsonObject.toString());
        HttpUtils.getInstance().postJson("https://api.shop.example/app/Member/store_info", jsonObject.toString(), ConfigNet.GET_CODE_ER_CODE, Share.getToken(JiesuanActivity.this), handler);
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Confirm sends postSubmit2, the same request as the unflagged path. Cancel only dismisses
        // the block dialog and leaves the screen as it was.
        builder.setMessage("该订单为新客，是否结算？").setTitle("提示").setPositiveButton("确定", (dialog, which) -> {
            try {
                blockDialog.show();
                postSubmit2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }).setNegativeButton("取消", (dialog, which) -> {
            blockDialog.dismiss();
        }).show();
    }

    /**
     * Builds the order body from CashFragment statics with one "num_<id>" key per transit item
     * holding its sale number. For example, items with ids 7 and 9 give keys num_7 and num_9, and
     * a repeated id overwrites the earlier value.
     */
    private void postSubmit() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < CashFragment.transitList.size(); i++) {
            jsonObject.put("num_" + CashFragment.transitList.get(i).getId() + "", CashFragment.transitList.get(i).getSale_num());
        }
        jsonObject.put("login_id", Share.getUid(this));//UID
        jsonObject.put("vip_type", CashFragment.vip_type);
        // Only vip_type "1" sends the member uid; any other type sends "0".
        if (CashFragment.vip_type.equals("1")) {
            jsonObject.put("uid", CashFragment.uid);
        } else {
            jsonObject.put("uid", "0");
        }
        jsonObject.put("product_id", CashFragment.jsonArray);
        jsonObject.put("coupon_id", CashFragment.coupon_id);
        jsonObject.put("shouyin_type", CashFragment.shouyin_type);
        jsonObject.put("remark", CashFragment.remark);
        jsonObject.put("pay_type", CashFragment.pay_type);
        HttpUtils.getInstance().postJson("https://api.shop.example/app/Pay/add_order", jsonObject.toString(), ConfigNet.GET_CASH_SUBMIT_CODE, Share.getToken(JiesuanActivity.this), handler);
    }

    /**
     * Builds the same order body as postSubmit, but from Cash2Fragment, and adds fuwu_number plus
     * the order id for an existing order.
     */
    private void postSubmit2() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A new order counts each item by getSale_num. An existing order counts by getNum and adds
        // orderId as "id" so the request names that order.
        if (Cash2Fragment.isNewOrder) {
            for (int i = 0; i < Cash2Fragment.transitList.size(); i++) {
                jsonObject.put("num_" + Cash2Fragment.transitList.get(i).getId() + "", Cash2Fragment.transitList.get(i).getSale_num());
            }
        } else {
            for (int i = 0; i < Cash2Fragment.transitList.size(); i++) {
                jsonObject.put("num_" + Cash2Fragment.transitList.get(i).getId() + "", Cash2Fragment.transitList.get(i).getNum());
            }
            jsonObject.put("id", Cash2Fragment.orderId);
        }
        jsonObject.put("login_id", Share.getUid(this));
        jsonObject.put("vip_type", Cash2Fragment.vip_type);
        if (Cash2Fragment.vip_type.equals("1")) {
            jsonObject.put("uid", Cash2Fragment.uid);
        } else {
            jsonObject.put("uid", "0");
        }
        jsonObject.put("fuwu_number", Cash2Fragment.fuwu_number);
        jsonObject.put("product_id", Cash2Fragment.jsonArray);
        jsonObject.put("coupon_id", Cash2Fragment.coupon_id);
        jsonObject.put("shouyin_type", Cash2Fragment.shouyin_type);
        jsonObject.put("remark", Cash2Fragment.remark);
        jsonObject.put("pay_type", Cash2Fragment.pay_type);

        // These fields are added only when the stored app type is not "1". Work type "2" sends
        // is_shouyin 2 and is_sale 0, work type "1" sends 1 and 1, and any other work type adds
        // neither field.
        if (!"1".equals(Share.getAppType(context))) {//专业版
            if ("2".equals(Share.getWorkType(context))) {//收银员
                jsonObject.put("is_shouyin", "2");
                jsonObject.put("is_sale", "0");
            } else if ("1".equals(Share.getWorkType(context))) {
                jsonObject.put("is_shouyin", "1");
                jsonObject.put("is_sale", "1");
            }
        }
        Log.e("AAAA", "支付宝付款参数" + jsonObject.toString());
        HttpUtils.getInstance().postJson("https://api.shop.example/app/Pay/add_order", jsonObject.toString(), ConfigNet.GET_CASH_SUBMIT_CODE, Share.getToken(JiesuanActivity.this), handler);
    }

    @Override
    public void onBackPressed() {
        // The back key gives the same result code 6 as the back arrow, so the caller sees both
        // exits the same way.
        Intent intent = new Intent();
        setResult(6, intent);
        finish();
    }

}
