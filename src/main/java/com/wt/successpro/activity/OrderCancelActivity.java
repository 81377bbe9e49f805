/*
 * Lets the user cancel an order by entering a refund amount, picking one reason from a
 * server-supplied grid and optionally typing a note. The order id and paid amount arrive as intent
 * extras. On creation the screen requests the reason list, and the submit button posts the
 * cancellation. Both requests share one Handler, which tells the replies apart by msg.what and
 * closes the blocking dialog. On a successful cancel it finishes this screen and the order detail
 * screen. The selected reason lives in reason_id and in each item's type flag.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.wt.successpro.R;
import com.wt.successpro.adapter.ReasonAdapter;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.ToastUtil;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancelActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.text_order_pay)
    TextView textOrderPay;
    @BindView(R.id.edit_cancel_price)
    EditText editCancelPrice;
    @BindView(R.id.edit_cancel_reason)
    EditText editCancelReason;
    @BindView(R.id.btn_cancel_sure)
    Button btnCancelSure;
    private ReasonAdapter adapter;
    /**
     * Backs the adapter and is filled only by the reason reply; an item's type is "1" when it is
     * selected and "" otherwise.
     */
    private ArrayList<MessageModel> arrayList;
    /**
     * Form state: pay_price and order_id come from the intent, reason_id is set by a reason tap,
     * and return_price and reason are read on submit.
     */
    private String pay_price = "";
    private String reason_id = "";
    private String order_id = "";
    private String return_price = "";
    private String reason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_order_cancel);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        AppManager.getAppManager().addActivity(this);
        textTop.setText("取消订单");
        order_id = getIntent().getStringExtra("order_id");
        pay_price = getIntent().getStringExtra("pay_price");
        textOrderPay.setText("¥" + pay_price);

        imageBack.setOnClickListener(view -> finish());
        recyclerMessage.setHasFixedSize(true);

        //第一个参数是context上下文，第二个参数为列数。如果是水平滑动就改为setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);

        arrayList = new ArrayList<>();

        //创建适配器
        adapter = new ReasonAdapter(this, arrayList);

        //设置适配器
        recyclerMessage.setAdapter(adapter);

        //设置item点击事件
        adapter.setOnItemClickListener((view, position) -> {
            if (arrayList.get(position).getType().equals("")) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == position) {
                        reason_id = arrayList.get(position).getId();
                        arrayList.get(i).setType("1");

                    } else {
                        arrayList.get(i).setType("");
                    }
                }
            } else {

                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == position) {
                        reason_id = "";
                        arrayList.get(i).setType("");
                    }
                }

            }
            adapter.notifyDataSetChanged();

        });


        // The dialog is shown before the request and dismissed by the handler when any reply
        // arrives.
        try {
            blockDialog.show();
            postInfo();
        } catch (JSONException e) {
            e.printStackTrace();

        }


        // Submitting needs a refund amount and a selected reason, while the typed note may be
        // empty; failing either check shows a toast and sends nothing.
        btnCancelSure.setOnClickListener(view -> {
            reason = editCancelReason.getText().toString();
            return_price = editCancelPrice.getText().toString();
            if (return_price.equals("")){
                ToastUtil.show("请输入退款金额");
                return;
            }
            if (reason_id.equals("")){
                ToastUtil.show("请选择退款原因");
                return;
            }
            try{
                blockDialog.show();
                postCancel();
            }catch (JSONException e){
                e.printStackTrace();
            }
        });

        // Limits the refund amount to two decimal places.
        editCancelPrice.setFilters(new InputFilter[]{inputFilter});

    }



    /**
     * Rejects input that would give more than two digits after the dot, unless it is inserted
     * before the dot. diff is the count of existing decimals minus one. With "12.3", diff is 0, so
     * a typed "5" is kept and gives "12.35". With "12.35", diff is 1, so a typed "5" is cut to
     * subSequence(0, 0), and nothing is inserted. Returning null keeps the input as typed. Text
     * that ends in a dot splits into one part, so the first decimal is always allowed.
     */
    private InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        String dValue = dest.toString();
        String[] splitArray = dValue.split("\\.");
        if (splitArray.length > 1) {
            String dotValue = splitArray[1];
            int diff = dotValue.length() + 1 - 2;
            if (diff > 0) {
                if (dend <= dValue.indexOf(".")) {
                    return null;
                }
                return source.subSequence(start, end - diff);
            }
        }
        return null;
    };

    //取消订单
    private void postCancel() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(this));
        jsonObject.put("return_price", return_price);
        jsonObject.put("reason_id", reason_id);
        jsonObject.put("reason", reason);
        jsonObject.put("order_id", order_id);

        HttpUtils.getInstance().postJson("https://www.shop.example/app/Member/return_order", jsonObject.toString(), ConfigNet.GET_ORDER_CANCEL_CODE, Share.getToken(this), handler);

    }

    /**
     * Created on the main thread with the activity, so replies are handled there; msg.obj is read
     * as the response text. The reason reply appends the parsed list to arrayList only when code
     * is 200 and data is not the text "null". The cancel reply shows the server's msg as a toast
     * whether or not it succeeded.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strInfo = msg.obj.toString();
            Log.i("toby", "handleMessage: " + strInfo);
            blockDialog.dismiss();
            switch (msg.what) {

                case ConfigNet.GET_CANCEL_REASON_CODE://获取获取基础信息
                    try {
                        JSONObject objectAll = new JSONObject(strInfo);
                        int code = objectAll.getInt("code");
                        if (code == 200) {
                            String str = objectAll.getString("data");
                            if (!str.equals("null")) {
                                //将请求获取的进行gson解析
                                ArrayList<MessageModel> arrayModels = gson.fromJson(str, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());

                                arrayList.addAll(arrayModels);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case ConfigNet.GET_ORDER_CANCEL_CODE://取消订单
                    try {
                        JSONObject objectAll = new JSONObject(strInfo);
                        int code = objectAll.getInt("code");
                        // On success this screen finishes and AppManager is asked to finish
                        // OrderDetailActivity as well.
                        if (code == 200) {
                            ToastUtil.show(objectAll.getString("msg"));
                            finish();
                            AppManager.getAppManager().finishActivity(OrderDetailActivity.class);

                        } else {
                            ToastUtil.show(objectAll.getString("msg"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    //基础信息请求
    private void postInfo() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(this));

        HttpUtils.getInstance().postJson("https://www.shop.example/app/Member/return_reason", jsonObject.toString(), ConfigNet.GET_CANCEL_REASON_CODE, Share.getToken(this), handler);

    }
}
