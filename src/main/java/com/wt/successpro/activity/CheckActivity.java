/*
 * Shows a paged list of cashier order records between two dates and opens an order's detail when
 * it is tapped. onResume, pull-to-refresh, load-more, the search button and the this-month button
 * all end in postInfo. postInfo posts the uid, the date strings in start_times and end_times, the
 * page number and a page size of 15. The answer comes back to handler, which appends the parsed
 * records to arrayList and tells CheckAdapter to redraw. Refresh, search and this-month reset page
 * to 1 and clear the list before posting, while load-more only raises page. The date pickers keep
 * start_time and end_time as timestamps only to check that the end is not before the start.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.branetra.pullrefresh_lib.PullToRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.wt.successpro.R;
import com.wt.successpro.adapter.CheckAdapter;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.TimeUtils;
import com.wt.successpro.utils.ToastUtil;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.Share;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe：收银的流水
 */

public class CheckActivity extends BaseActivity {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.text_record_start)
    TextView textRecordStart;
    @BindView(R.id.relative_record_start)
    RelativeLayout relativeRecordStart;
    @BindView(R.id.text_record_end)
    TextView textRecordEnd;
    @BindView(R.id.relative_record_end)
    RelativeLayout relativeRecordEnd;
    @BindView(R.id.text_record_search)
    TextView textRecordSearch;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.text_check_ben)
    TextView textCheckBen;
    @BindView(R.id.text_data_content)
    TextView textDataContent;
    @BindView(R.id.text_data_time)
    TextView textDataTime;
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
     * Timestamps of the picked start and end days, 0 until a day is chosen. They are used only to
     * check the picked range and are never sent to the server.
     */
    private long start_time = 0;
    private long end_time = 0;
    /**
     * Date strings sent as start_time and end_time. They are first taken from the launching
     * intent, and later from the date text views or the current month.
     */
    private String start_times = "";
    private String end_times = "";
    /**
     * Total record count passed in the intent; handler divides it by the page size of 15 to get
     * page_all.
     */
    private int count;
    private  ArrayList<MessageModel> arrayList;
    private  CheckAdapter adapter;
    /**
     * 1-based page number sent with each request; load-more raises it and new queries reset it.
     */
    private  int page = 1;
    /**
     * Number of pages, computed on the first page's response; once page reaches it, the footer
     * says there is nothing more to load.
     */
    int page_all = 1;

    /**
     * Receives the HTTP result on the main thread, since it is created with the activity; msg.obj
     * is the response body and what tells which request it answers.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String obj = msg.obj.toString();
            Log.i("toby", "handleMessage: " + obj);
            // The blocking dialog is dismissed for any message, before what is checked.
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_CHECK_LIST_CODE) {
                // Both finish calls run on every list response, so the layout leaves whichever of
                // refresh or load-more started the request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                try {
                    JSONObject object = new JSONObject(obj);
                    int code = object.getInt("code");
                    if (code == 200) {

                        String data = object.getString("data");
                        Log.e("AAAA", "data=" + data);
                        // 获得page_all的值，用于判断是否继续获取下一页
                        if (page == 1) {
                            // Example: count 32 gives 32 / 15 = 2 with remainder 2, so page_all
                            // becomes 3; count 30 gives exactly 2; count 0 gives 0, so the first
                            // page already shows the end-of-list text.
                            page_all = count / 15;
                            if (count % 15 != 0) {
                                page_all += 1;
                            }
                        }
                        // 判断什么时候显示加载将更多
                        if (page >= page_all) {
                            textPeopleMore.setText("已经到底了");
                        } else {
                            textPeopleMore.setText("上拉加载更多");
                        }
                        // JSONObject.getString turns a JSON null into the text "null", which is
                        // how an empty result is recognised here.
                        if (!data.equals("null")) {

                            refreshView.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility(View.GONE);
                            // New records are appended, so earlier pages stay in the list during
                            // load-more; refresh and search clear it before posting instead.
                            ArrayList<MessageModel> list = gson.fromJson(data, new TypeToken<ArrayList<MessageModel>>() {
                            }.getType());
                            arrayList.addAll(list);
                            if("1".equals(Share.getAppType(context))){
                                //app类型为1时保留全部记录
                            }else{
                                //其他app
                                removeList();
                            }

                            adapter.notifyDataSetChanged();

                        } else {
                            // An empty later page leaves the records already shown in place; only
                            // an empty first page switches to the no-data view.
                            if (page == 1) {
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        // Any code other than 200 is handled the same way as an empty result.
                        if (page == 1) {
                            refreshView.setVisibility(View.GONE);
                            linearNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the list stays as it was.
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Binds views, reads the initial range and count from the intent and wires every listener. It
     * posts no request itself, because onResume runs right after and loads the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_check);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        AppManager.getAppManager().addActivity(this);
        textTop.setText("收银列表");
        start_times = getIntent().getStringExtra("start_times");
        end_times = getIntent().getStringExtra("end_times");
        // Defaults to 0 when the extra is absent, which also makes page_all 0.
        count = getIntent().getIntExtra("count",0);
        imageBack.setOnClickListener(v -> finish());

        // 设置RecyclerView的一些固定属性
        recyclerMessage.setHasFixedSize(true);
        // 设置为LinearLayoutManager()布局方式
        LinearLayoutManager layoutManager = new LinearLayoutManager(CheckActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);
        // 获取原始数据
        arrayList = new ArrayList<>();
        // arrayList is handed to the adapter, and every clear or addAll on it in this class is
        // followed by notifyDataSetChanged.
        adapter = new CheckAdapter(CheckActivity.this, arrayList, clickListener);
        recyclerMessage.setAdapter(adapter);
        // The non-empty check keeps a tap from reading a list that a new query has just cleared.
        adapter.setOnItemClickListener((view, position) -> {
            // 跳转详情
            if (null != arrayList && arrayList.size() > 0) {
                Intent intent = new Intent(CheckActivity.this, OrderDetailActivity.class);
                intent.putExtra("id", arrayList.get(position).getId());
                intent.putExtra("uid", arrayList.get(position).getUid());
                startActivity(intent);
            }
        });




        //选择开始时间
        relativeRecordStart.setOnClickListener(v -> {
            DatePickDialog dialog = new DatePickDialog(CheckActivity.this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            dialog.show();
            //设置点击确定按钮回调
            dialog.setOnSureLisener(date -> {
                // Formatting and then parsing with the day-only pattern drops the time of day, so
                // start is the timestamp of the chosen day's beginning.
                long start = TimeUtils.getStringToDate(new SimpleDateFormat("yyyy-MM-dd").format(date), "yyyy-MM-dd");
                // With no end picked yet, any start is accepted; otherwise a start after the end
                // is refused and the dialog stays open.
                if (0 == end_time) {
                    start_time = start;
                    textRecordStart.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    dialog.dismiss();
                } else {
                    if (end_time < start) {
                        ToastUtil.show("结束时间要大于当前时间");
                    } else {
                        start_time = start;
                        textRecordStart.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        dialog.dismiss();
                    }
                }

            });
        });

        relativeRecordEnd.setOnClickListener(v -> {
            DatePickDialog dialog = new DatePickDialog(CheckActivity.this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            dialog.show();
            //设置点击确定按钮回调
            dialog.setOnSureLisener(date -> {
                // 把结束的时间换成23点59分
                long end = TimeUtils.getStringToDate(new SimpleDateFormat("yyyy-MM-dd").format(date) + " 23:59", "yyyy-MM-dd HH:mm");
                // Comparing 23:59 of the end day with the start day's beginning lets both fields
                // hold the same day. start_time is 0 when no start is picked, so any end passes.
                if (end < start_time) {
                    ToastUtil.show("结束时间要大于当前时间");
                } else {
                    end_time = end;
                    textRecordEnd.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    dialog.dismiss();
                }
            });
        });
        //设置刷新
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //在这里刷新的请求，
                page = 1;
                // Clearing before the request means the handler's addAll rebuilds the list from
                // page 1 only.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                try {
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //这里执行加载更多的操作
                page += 1;
                try {
                    // postInfo reads the raised page, and handler appends its records below the
                    // current ones.
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        textRecordSearch.setOnClickListener(v -> {
            //点击查询按钮
            start_times = textRecordStart.getText().toString();
            end_times = textRecordEnd.getText().toString();
            // The query uses the texts shown in the date fields, not the timestamps, so both
            // fields must hold a picked day.
            if (start_times.equals("") || end_times.equals("")){
                ToastUtil.show("开始时间和结束时间不能为空");
            }else{
                page = 1;
                try {
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                    // Shown before posting; handler dismisses it when the response arrives.
                    blockDialog.show();
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        // Searches the current calendar month: the date fields are blanked and the range becomes
        // day 01 to the month's last day. Because getMonth returns an int, March gives "-3-01"
        // rather than "-03-01".
        textCheckBen.setOnClickListener(v -> {
            textRecordStart.setText("");
            textRecordEnd.setText("");
            start_times = getYear() + "-" + getMonth() + "-" + "01";
            end_times = getYear() + "-" + getMonth() + "-" + getCurrentMonthLastDay();
            page = 1;
            try {
                arrayList.clear();
                adapter.notifyDataSetChanged();
                blockDialog.show();
                postInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });

    }
    /**
     * Current year, read by formatting now with "yyyy" and parsing the digits.
     */
    int getYear(){
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        return Integer.parseInt(dateFormat.format(date));
    }

    /**
     * Current month from 1 to 12; parsing drops the leading zero that "MM" prints.
     */
    int getMonth(){
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        return Integer.parseInt(dateFormat.format(date));
    }
    /**
     * Passed to the adapter for clicks inside a row; the detail button's tag holds the row
     * position as an Integer.
     */
    private View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.text_check_detail:
                int i = (int) v.getTag();
                Intent intent  = new Intent(CheckActivity.this, OrderDetailActivity.class);
                if (null != arrayList && arrayList.size() > 0) {
                    // After a clear or filter, the tag may point past the end of the list, so such
                    // clicks are ignored.
                    if (i >= arrayList.size()){
                        return;
                    }
                    intent.putExtra("id", arrayList.get(i).getId());
                    intent.putExtra("uid",arrayList.get(i).getUid());
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    };
    /*
     * 取得当月天数
     * */
    public static int getCurrentMonthLastDay()
    {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll changes only the day field and wraps inside the month, so rolling day 1 back by one
        // lands on the last day without moving the month; in a 30-day month this returns 30.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }
    /**
     * Reloads on every resume, including the first start, so returning from the detail screen
     * shows fresh data. page is not reset here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        arrayList.clear();
        adapter.notifyDataSetChanged();
        try {
            blockDialog.show();
            postInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body and posts it with the user's token, and the reply reaches handler
     * under GET_CHECK_LIST_CODE. The page size "15" must match the divisor used for page_all.
     */
    private void postInfo() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("uid", Share.getUid(CheckActivity.this));
        object.put("start_time", start_times);
        object.put("end_time", end_times);
        object.put("page", page);
        object.put("num", "15");
        HttpUtils.getInstance().postJson("https://www.shop.example/app/Member/order_list", object.toString(), ConfigNet.GET_CHECK_LIST_CODE, Share.getToken(CheckActivity.this), handler);
    }
    /**
     * Keeps only records whose getJiesuan_status is "1". Each removal restarts the scan through a
     * recursive call, so when the outermost call returns no other record is left; the recursion
     * depth grows with the number of removed records.
     */
    public void removeList(){
        if (null != arrayList && arrayList.size() > 0) {
           for(int i=0;i<arrayList.size();i++){
               if(!"1".equals(arrayList.get(i).getJiesuan_status())){
                   arrayList.remove(i);
                   removeList();
               }
           }
        }
    }
}
