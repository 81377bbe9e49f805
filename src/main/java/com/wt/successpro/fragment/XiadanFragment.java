/*
 * Shows the order list for the uid stored in Share in a pull-to-refresh RecyclerView, and opens an
 * order's details when a row or its detail view is tapped. postInfo() sends list requests with the
 * current page. Replies come back to the Handler, which parses the JSON, keeps only orders whose
 * getJiesuan_status() is "2" or "3", and appends them to arrayList, the list the adapter draws
 * from. Resume, pull-down refresh and a Boolean EventBus event each reset page to 1 and clear the
 * list before requesting, while pull-up raises page. A detail reply switches MainActivity's page
 * and posts the detail JSON on EventBus.
 */
package com.wt.successpro.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetra.pullrefresh_lib.PullToRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.wt.successpro.R;
import com.wt.successpro.activity.MainActivity;
import com.wt.successpro.adapter.XiadanAdapter;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.ConstantUtils;
import com.wt.successpro.weight.Share;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Handler below binds to the looper of the thread that constructs the fragment, so every reply
 * callback runs there and touches the same fields as the UI callbacks.
 */
public class XiadanFragment extends BaseFragment {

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
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.text_people_more)
    TextView textPeopleMore;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    /**
     * Bound to the text_record_search view; its click posts true on EventBus and then calls
     * MainActivity.changeFragment(2).
     */
    @BindView(R.id.text_record_search)
    TextView xinkaidanTv;

    /**
     * The adapter holds this same instance, so it is only cleared and appended in place, and it is
     * created only once, in setListener().
     */
    private ArrayList<MessageModel> arrayList;
    private XiadanAdapter adapter;
    private long start_time = 0;
    private long end_time = 0;
    /**
     * A 1-based page number sent with each list request; onLoadMore raises it before requesting,
     * and the Handler treats page 1 as a fresh list.
     */
    private int page = 1;
    /**
     * The upper page bound that page is compared with when the footer text is chosen.
     */
    int page_all = 1;
    /**
     * Static flag set from the tapped order's status just before its details are requested: true
     * for "3", false for anything else; a Boolean event resets it to false.
     */
    public static boolean isNewPersion = false;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.obj.toString();
            Log.e("AAAA", "handleMessage: " + result);
            // BaseFragment's blockDialog is dismissed before parsing, for either request code.
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_CHECK_LIST_CODE:
                    // Both spinners are stopped on any reply, success or not, because the same
                    // handler serves pull-down refresh and pull-up load-more.
                    if (refreshView != null) {
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (refreshView != null) {
                            if (code == 200) {
                                String data = object.getString("data");

                                // The footer text is set before the data is checked, so it changes
                                // even when the reply holds no rows.
                                if (page >= page_all) {
                                    textPeopleMore.setText("已经到底了");
                                } else {
                                    textPeopleMore.setText("上拉加载更多");

                                }

                                // org.json's getString turns a JSON null into the text "null", so
                                // this test tells a null data field apart from a list.
                                if (!data.equals("null")) {//有数据
                                    // Only the first page replaces the rows; later pages append
                                    // below what is already shown.
                                    if (page == 1) {
                                        arrayList.clear();
                                    }
                                    refreshView.setVisibility(View.VISIBLE);
                                    linearNoData.setVisibility(View.GONE);
                                    // Gson parses the data text into MessageModel objects; the
                                    // anonymous TypeToken keeps the generic element type that
                                    // would otherwise be erased.
                                    ArrayList<MessageModel> resultArr = gson.fromJson(data, new TypeToken<ArrayList<MessageModel>>() {
                                    }.getType());

                                    //只保留 2和3的订单
                                    ArrayList<MessageModel> orderArr = new ArrayList<>();
                                    if (resultArr != null) {
                                        if (resultArr.size() > 0) {
                                            Log.i("toby", "resultArr: " + resultArr.size());
                                            for (int i = 0; i < resultArr.size(); i++) {
                                                Log.i("toby", "getJiesuan_status: " + resultArr.get(i).getJiesuan_status());
                                                if (!"2".equals(resultArr.get(i).getJiesuan_status())
                                                        && !"3".equals(resultArr.get(i).getJiesuan_status())) {

                                                } else {
                                                    // contains() relies on MessageModel's equals and
                                                    // guards only against repeats within this one reply,
                                                    // not against rows already in arrayList.
                                                    if (!orderArr.contains(resultArr.get(i)))
                                                        orderArr.add(resultArr.get(i));
                                                }
                                            }
                                        }
                                    }


                                    arrayList.addAll(orderArr);
                                    Log.i("toby", "arrayList: " + arrayList.size());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty later page leaves the rows already shown in place.
                                    if (page == 1) {
                                        refreshView.setVisibility(View.GONE);
                                        linearNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {

                                // A non-200 code is treated like an empty first page; on later
                                // pages the screen is left as it was.
                                if (page == 1) {
                                    refreshView.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged; the spinners were already stopped
                        // above.
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_CHECK_DETAIL_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            // MainActivity is told to switch pages before the detail object is
                            // posted on the bus.
                            MainActivity.changeFragment3(2);
                            // Only the data field is posted, not the whole reply.
                            EventBus.getDefault().post(object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

    }


    /**
     * No data is fetched here; the list is requested in onResume() and in the refresh callbacks.
     */
    @Override
    protected Object requestData() {
        return ConstantUtils.STATE_SUCCESSED;
    }

    /**
     * Views must be bound before setListener() runs, because it configures them. The EventBus
     * registration here is paired with the unregister in onDestroy().
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_xiadan, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        setListener();
        imageBack.setVisibility(View.GONE);
        isPrepared = true;
        return view;
    }

    /**
     * This subscriber takes every bus event; only a Boolean triggers a reload. A JSONObject posted
     * for an order detail reply also arrives here and is ignored.
     */
    @Subscribe
    public void onEvent(Object object) {
        Log.e("AAAA","收到请求");
        if (object instanceof Boolean) {
            page = 1;
            arrayList.clear();
            isNewPersion = false;
            try {
                postInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus rejects registering a subscriber that is already registered, so this unregister
        // must match the register in getSuccessView().
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates arrayList and the adapter over it, then hooks row taps, the text_record_search click
     * and the pull-to-refresh callbacks; onResume() and the Handler both need the list this
     * creates.
     */
    private void setListener() {
        textTop.setText("收银列表");
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(manager);

        arrayList = new ArrayList<>();
        adapter = new XiadanAdapter(mContext, arrayList, clickListener);
        recyclerMessage.setAdapter(adapter);

        // The flag is set from the row's status before the detail request, so it is already in
        // place when the reply arrives.
        adapter.setOnItemClickListener((v, position) -> {
            if ("3".equals(arrayList.get(position).getJiesuan_status())) {
                isNewPersion = true;
            } else {
                isNewPersion = false;
            }
            postInfo(arrayList.get(position).getId(), arrayList.get(position).getUid());
        });

        // Posting true also reaches this fragment's own onEvent, which reloads page 1 before the
        // page switch.
        xinkaidanTv.setOnClickListener(v -> {
            EventBus.getDefault().post(true);
            MainActivity.changeFragment(2);
        });

        //下拉刷新
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Reset before the request so the Handler sees page 1 and clears the list again on
                // reply.
                page = 1;
                arrayList.clear();
                try {
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The increment happens before the request is sent; only a refresh, a resume or a
                // Boolean event sets it back to 1.
                page++;
                try {
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Requests one order's details by its id and uid; the reply reaches the Handler under
     * GET_CHECK_DETAIL_CODE.
     */
    private void postInfo(String id, String uid) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("id", id);
            HttpUtils.getInstance().postJson("https://shop.example/app/Member/order_details", object.toString(), ConfigNet.GET_CHECK_DETAIL_CODE, Share.getToken(mContext), handler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 注册view点击回调
     */
    private View.OnClickListener clickListener = v -> {
        if (v.getId() == R.id.text_check_detail) {
            int position = (int) v.getTag();
            if ("3".equals(arrayList.get(position).getJiesuan_status())) {
                isNewPersion = true;
            } else {
                isNewPersion = false;
            }
            postInfo(arrayList.get(position).getId(), arrayList.get(position).getUid());
        }
    };

    /**
     * Reloads the first page on every resume; this relies on setListener() having already created
     * arrayList.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        arrayList.clear();
        try {
            postInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setActionBar() {
        Log.e("AAAA", "setActionBar------");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Binds the fields to the view that BaseFragment returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the current year from the system clock by formatting the date and parsing the digits
     * back.
     */
    int getYear() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return Integer.parseInt(format.format(date));
    }

    /**
     * Parsing drops the zero padding, so the month comes back as 1 to 12, for example 3 rather
     * than "03" in March.
     */
    int getMonth() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return Integer.parseInt(format.format(date));
    }

    /**
     * roll changes only the day field and wraps within the month, so rolling back from day 1 gives
     * the last day: 31 for January, 28 or 29 for February.
     */
    public static int getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        return calendar.get(Calendar.DATE);
    }


    /**
     * Sends one page of the list request for the stored uid, with a fixed start_time, an end_time
     * built as year-month-lastDay (June gives the year followed by "-6-30"), and num as the text
     * "100"; the reply reaches the Handler under GET_CHECK_LIST_CODE.
     */
    public void postInfo() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("uid", Share.getUid(mContext));
        object.put("page", page);
        object.put("start_time", "2015-01-01");
        object.put("end_time", getYear() + "-" + getMonth() + "-" + getCurrentMonthLastDay());
        object.put("num", "100");

        HttpUtils.getInstance().postJson("https://shop.example/app/Member/order_list", object.toString(), ConfigNet.GET_CHECK_LIST_CODE, Share.getToken(mContext), handler);
    }


}
