/*
 * Lets the user pick one of the coupons usable for a purchase and hands the choice back to the
 * calling screen. onCreate reads the member id and total price from the launching intent, wires an
 * empty list into CouponAdapter, and posts both values with request code 15. The reply arrives in
 * handler, which either fills the shared arrayList or shows the empty panel and starts a countdown
 * that reports to handler_code. Tapping a row returns that coupon's id and value with result code
 * 4 and closes the screen.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.wt.successpro.R;
import com.wt.successpro.adapter.CouponAdapter;
import com.wt.successpro.model.CouponModel;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.Time;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_data_content)
    TextView textDataContent;
    @BindView(R.id.text_data_time)
    TextView textDataTime;
    /**
     * Backing list shared with the adapter; it is filled in place and the adapter notified, so the
     * adapter must keep this same instance.
     */
    private ArrayList<CouponModel> arrayList;
    private CouponAdapter adapter;
    private String vipid;
    /**
     * Order total sent to the server; it is 0 when the launching intent carries no "sumprice"
     * extra.
     */
    private double sumprice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_coupon);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        AppManager.getAppManager().addActivity(this);

        vipid = getIntent().getStringExtra("vipid");
        sumprice = getIntent().getDoubleExtra("sumprice", 0);
        imageBack.setOnClickListener(view -> finish());
        textTop.setText("选择优惠券");
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(llm);
        arrayList = new ArrayList<>();
        // The adapter receives arrayList itself, which is why the handler appends to it rather
        // than replacing it.
        adapter = new CouponAdapter(this, arrayList);
        recyclerMessage.setAdapter(adapter);
        // int what=15
        try {
            // The dialog stays up until handler dismisses it on the reply.
            blockDialog.show();
            postInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Positions index into arrayList, so they match only while the adapter shows that same
        // list.
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("coupon_id", arrayList.get(position).getId());
            intent.putExtra("coupon_price",arrayList.get(position).getVal1());
            // The caller has to check for result code 4 and read "coupon_id" and "coupon_price"
            // from the data intent; leaving by the back arrow sets no result.
            setResult(4, intent);
            finish();
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // The field is initialised while the activity is built on the main thread, so this handler
        // runs on the main looper and may touch views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = msg.obj.toString();
            // Every reply closes the dialog before its code is checked.
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_COUPON_LIST_CODE://可用优惠券列表
                    try {
                        JSONObject object = new JSONObject(json);
                        // Code 200 shows the list even when data holds no coupons; any other code
                        // shows the empty panel instead.
                        if (object.getInt("code") == 200){
                            recyclerMessage.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility(View.GONE);
                            String data = object.getString("data");
                            // org.json's getString turns a JSON null into the text "null", so this
                            // check skips parsing when the server sends no list.
                            if (!data.equals("null")){
                                // The anonymous TypeToken keeps the CouponModel element type,
                                // which the generic ArrayList would lose at runtime, so Gson
                                // builds real CouponModel objects.
                                ArrayList<CouponModel> list = gson.fromJson(data,new TypeToken<ArrayList<CouponModel>>(){}.getType());
                                arrayList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            recyclerMessage.setVisibility(View.GONE);
                            linearNoData.setVisibility(View.VISIBLE);
                            textDataContent.setText("暂无优惠券");
                            // handler_code reacts only to messages with code 234, the code handed
                            // to Time here, and reads the remaining count from arg1.
                            new Time(3,234,handler_code).start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler_code = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A nonzero arg1 updates the countdown label; 0 closes the screen without setting a
            // result.
            if (msg.what == 234) {
                int code = msg.arg1;
                if (code != 0){
                    textDataTime.setText(code+"秒后自动返回");
                }else {
                    finish();
                }
            }
        }
    };

    /**
     * Sends "vipid" and "sumprice" (a JSON number, e.g. 88.5) with the stored token; 15 is the
     * code handler switches on for this reply.
     */
    private void postInfo() throws JSONException{
        JSONObject object = new JSONObject();
        object.put("vipid",vipid);
        object.put("sumprice",sumprice);
        HttpUtils.getInstance().postJson("https://www.shop.example/app/Member/canuse_coupon", object.toString(), ConfigNet.GET_COUPON_LIST_CODE, Share.getToken(this), handler);
    }
}
