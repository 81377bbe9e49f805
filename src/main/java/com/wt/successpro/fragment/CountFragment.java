/*
 * Shows monthly statistics for a chosen year and month: an order count, a total price and a
 * per-day list, fetched by posting a JSON request and drawn when the reply reaches the handler on
 * the main thread. getSuccessView inflates and binds the layout, then setListener builds the
 * shared list and adapter, seeds mYear and mMonth from the current date and wires the clicks, and
 * only then is isPrepared set. loadData, run from onResume, and a confirmed pick in the date
 * dialog both clear the list, show blockDialog and call postInfo. The handler fills the totals and
 * appends rows, and tapping a total or a row opens CheckActivity.
 */
package com.wt.successpro.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.google.gson.reflect.TypeToken;
import com.wt.successpro.R;
import com.wt.successpro.activity.CheckActivity;
import com.wt.successpro.adapter.CountAdapter;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.ConstantUtils;
import com.wt.successpro.weight.Share;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计 默认当前月份
 * 选择年月
 */
public class CountFragment extends BaseFragment {

    @BindView(R.id.text_count_year)
    TextView textCountYear;
    @BindView(R.id.text_count_mouth)
    TextView textCountMouth;
    @BindView(R.id.linear_count_time)
    LinearLayout linearCountTime;
    @BindView(R.id.text_count_price)
    TextView textCountPrice;
    @BindView(R.id.linear_count_price)
    LinearLayout linearCountPrice;
    @BindView(R.id.text_count_number)
    TextView textCountNumber;
    @BindView(R.id.linear_count_number)
    LinearLayout linearCountNumber;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    /**
     * Backing list shared by reference with the adapter; it is cleared before each request and
     * appended to in the handler, so a reload without the clear would show rows twice.
     */
    private ArrayList<MessageModel> arrayList;
    private CountAdapter adapter;
    /**
     * Year and month sent by postInfo; mMonth runs 1 to 12, not Calendar's zero-based month.
     */
    private int mYear;
    private int mMonth;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.obj.toString();
            Log.i("appdev", "handleMessage: " + result);
            // Dismissed before msg.what is checked, so the blocking dialog closes on any reply.
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_COUNT_CODE) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only code 200 updates the totals; any other code shows the no-data view and
                    // leaves the totals as they were.
                    if (obj.getInt("code") == 200) {
                        JSONObject jsonData = obj.getJSONObject("data");
                        Log.e("AAAA","统计数据："+ jsonData.toString());
                        String totalPrice = jsonData.getString("totalprice");
                        String orderNum = jsonData.getString("ordernum");
                        // A JSON null comes back from getString as the text "null", so an empty
                        // month shows 0 instead of the word null.
                        if (orderNum.equals("null")) {
                            textCountNumber.setText("0");
                        } else {
                            textCountNumber.setText(orderNum);
                        }
                        if (totalPrice.equals("null")) {
                            textCountPrice.setText("0");
                        } else {
                            textCountPrice.setText(totalPrice);
                        }

                        // The list is read as raw JSON text and handed to Gson, which turns it
                        // into MessageModel rows; adding them to arrayList is what the adapter
                        // sees after notifyDataSetChanged.
                        String list = jsonData.getString("list");
                        if (!list.equals("null")) {
                            recyclerMessage.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility(View.GONE);
                            ArrayList<MessageModel> modelList = gson.
                                    fromJson(list, new TypeToken<ArrayList<MessageModel>>() {
                                    }.getType());
                            arrayList.addAll(modelList);
                            adapter.notifyDataSetChanged();
                        } else {
                            recyclerMessage.setVisibility(View.GONE);
                            linearNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        recyclerMessage.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Returns the success state directly; nothing is fetched here, the request is made in
     * loadData.
     */
    @Override
    protected Object requestData() {
        return ConstantUtils.STATE_SUCCESSED;
    }

    @Override
    protected void setActionBar() {

    }

    /**
     * Binding must come before setListener, which uses the bound views, and isPrepared is set last
     * so loadData cannot run before the list and adapter exist.
     */
    @Override
    protected View getSuccessView() {
        View contentView = View.inflate(getActivity(), R.layout.fragment_count, null);
        ButterKnife.bind(this, contentView);
        setListener();
        isPrepared = true;
        return contentView;
    }

    private void setListener() {
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(manager);
        arrayList = new ArrayList<>();
        adapter = new CountAdapter(getActivity(), arrayList);
        recyclerMessage.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        // Year and month follow GMT+8 rather than the device zone, which matters near a month
        // boundary.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January gives 0 and is stored as 1.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        textCountYear.setText(mYear + "年");
        textCountMouth.setText(mMonth + "");

        /**
         * 已收金额
         */
        linearCountPrice.setOnClickListener(v -> {
            // Empty start and end times are passed, and count is parsed from the order-number
            // text, so it carries the value from the last reply or 0.
            Intent intent = new Intent(getActivity(), CheckActivity.class);
            intent.putExtra("start_times","");
            intent.putExtra("end_times",  "");
            intent.putExtra("count",Integer.parseInt(textCountNumber.getText().toString()));
            startActivity(intent);
        });
        /**
         * 总订数
         */
        linearCountNumber.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CheckActivity.class);
            intent.putExtra("start_times","");
            intent.putExtra("end_times",  "");
            intent.putExtra("count",Integer.parseInt(textCountNumber.getText().toString()));
            startActivity(intent);
        });

        /**
         * 选择日期
         */
        linearCountTime.setOnClickListener(v -> {
            DatePickDialog dialog = new DatePickDialog(getActivity());

            // The dialog picks a year and month only, with a year range of 5 set through
            // setYearLimt.
            dialog.setYearLimt(5);

            dialog.setTitle("选择时间");

            dialog.setType(DateType.TYPE_YM);

            dialog.setMessageFormat("yyyy-MM");

//显示时间回调
            dialog.setOnChangeLisener(null);
            dialog.show();

//确定按钮回调
            dialog.setOnSureLisener(date -> {
                // Formatting as yyyy-MM then splitting on the dash yields year and month text; a
                // month part of "03" parses to 3 for the request while the label keeps "03".
                String[] split = new SimpleDateFormat("yyyy-MM").format(date).split("-");
                mYear = Integer.parseInt(split[0]);
                mMonth = Integer.parseInt(split[1]);
                textCountYear.setText(split[0] + "年");
                textCountMouth.setText(split[1]);
                dialog.dismiss();
                // Cleared before the request because the handler appends to the list.
                arrayList.clear();
                try {
                    blockDialog.show();
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        });

        /**
         * 点击 跳转每天对账
         */
        adapter.setOnItemClickListener((view, position) -> {
            // The row's day is passed as both start and end, so CheckActivity is opened for that
            // single day, with the row's counts as the count.
            Intent intent = new Intent(getActivity(), CheckActivity.class);
            intent.putExtra("start_times",arrayList.get(position).getDays());
            intent.putExtra("end_times",  arrayList.get(position).getDays());
            intent.putExtra("count",Integer.parseInt(arrayList.get(position).getCounts()));
            startActivity(intent);
        });

    }

    @Override
    protected void loadData() {
        // Does nothing until the view is built and the fragment is visible; both flags must be
        // true.
        if (!isPrepared || !isVisable) {

            return;
        } else {
            // Status bar is turned red each time the page is shown.
            StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.red));
            StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
            arrayList.clear();
            try {
                blockDialog.show();
                postInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Builds the body from the stored uid and mYear and mMonth. is_shaixuan is set to "1" only
     * when the app type is not "1" and the work type is "1"; ythayixia is set to "1" whenever the
     * work type is "1". For example app type "2" with work type "1" sends both, app type "1" with
     * work type "1" sends only ythayixia, and any other work type sends neither. The reply is
     * tagged GET_COUNT_CODE, which the handler checks.
     */
    private void postInfo() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("uid", Share.getUid(getActivity()));
        object.put("year", mYear);
        object.put("month", mMonth);
        if (!"1".equals(Share.getAppType(mContext))&& "1".equals( Share.getWorkType(mContext))) {
            object.put("is_shaixuan","1");
        }
        if (Share.getWorkType(mContext).equals("1")){
            Log.e("AAAA","我是销售，传参数ythayixia 为1");
            object.put("ythayixia","1");
        }else{
            Log.e("AAAA","我是收银，不传参数ythayixia");
        }
        HttpUtils.getInstance().postJson("https://www.server.example/app/Member/tongji", object.toString(), ConfigNet.GET_COUNT_CODE,
                Share.getToken(getActivity()), handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields against the view the base class returns; getSuccessView also binds them
        // on the inflated content view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
