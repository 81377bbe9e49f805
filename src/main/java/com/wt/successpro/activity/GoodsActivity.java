/*
 * Lists products from the server in pages of ten, filtered by a search keyword, and returns the
 * items the user selects to the calling screen. postInfo builds each request from the shared page
 * and keywords fields. Pull-to-refresh, load-more and every keyword edit update those fields first
 * and then call postInfo. handler parses the reply and appends it to arrayList, which the adapter
 * displays, and it recomputes the total page count whenever page 1 arrives. The confirm control
 * serializes the adapter's selection into the result intent.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetra.pullrefresh_lib.PullToRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.wt.successpro.R;
import com.wt.successpro.adapter.GoodsAdapter;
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

public class GoodsActivity extends BaseActivity {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.edit_goods_keyword)
    EditText editGoodsKeyword;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.image_select)
    CheckBox imageSelect;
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
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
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
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.text_data_content)
    TextView textDataContent;
    private GoodsAdapter adapter;
    private ArrayList<String> strings;
    private ArrayList<String> getStrings;
    /**
     * page is the page number to request next. page_all is the total number of pages, derived from
     * the server's count only on page-1 replies.
     */
    private int page = 1;
    int page_all = 1;
    private String keywords = "";
    /** Counts the page-1 requests, so that only the latest search's replies are shown. */
    private int search = 0;
    /**
     * The adapter receives this same list object, so the list is cleared and appended in place
     * rather than replaced. notifyDataSetChanged is what makes each change visible.
     */
    private ArrayList<MessageModel> arrayList;
    @BindView(R.id.text_people_more)
    TextView textPeopleMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_goods);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        AppManager.getAppManager().addActivity(this);
        // Both lists come from the starting intent and pass to the adapter unchanged.
        // getStringArrayListExtra returns null when an extra is absent.
        strings = getIntent().getStringArrayListExtra("strings");
        getStrings = getIntent().getStringArrayListExtra("getStrings");
        imageBack.setOnClickListener(v -> finish());
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(linearLayoutManager);
        arrayList = new ArrayList<>();
        adapter = new GoodsAdapter(this, arrayList, strings, getStrings);
        recyclerMessage.setAdapter(adapter);
        // A view holds a single click listener, so this one is replaced by the listener set
        // further down, which returns the selection.
        textRight.setOnClickListener(v -> {
            finish();
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh restarts at page 1 and empties the list, so the reply replaces the
                // shown items instead of extending them.
                page = 1;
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
                // Load-more requests the next page and keeps the existing items, so the reply is
                // appended to them.
                page++;
                try {
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        editGoodsKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, even a single character, resets to page 1 and sends a new request
                // with the current keyword. An emptied field sends an empty keyword.
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                keywords = editGoodsKeyword.getText().toString();
                try {
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        textRight.setOnClickListener(v->{
            // With nothing selected, a toast asks the user to choose goods. Otherwise the selected
            // items go back as JSON under "goods" with result code 3.
            if (adapter.getSelectedItem().size() ==0){
                ToastUtil.show("请选择商品");
            }else{
                Intent intent = new Intent();
                intent.putExtra("goods", gson.toJson(adapter.getSelectedItem()));
                setResult(3, intent);
                finish();
            }

        });
        try {
            // Only the first load shows the blocking dialog, but handler dismisses it on every
            // reply.
            blockDialog.show();
            postInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = msg.obj.toString();
            Log.i("debug", "handleMessage: " + json);
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_GOODS_LIST_CODE:
                    // Both the refresh and the load-more indicators end before the reply is parsed,
                    // so neither keeps running after an error reply. count is read before the code
                    // check, so a reply without count throws and skips the empty-state handling.
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        textPeopleMore.setVisibility(View.VISIBLE);
                        int count = jsonObject.getInt("count");
                        if (code == 200) {
                            String data = jsonObject.getString("data");
                            if (page == 1) {
                                // The total number of pages is count divided by ten, rounded up.
                                // For count 25, integer division gives 2 with remainder 5, so
                                // page_all becomes 3. For count 0, page_all stays 0, so page 1
                                // already shows the end-of-list text.
                                page_all = count / 10;
                                if (count % 10 != 0) {
                                    page_all++;
                                }
                            }
                            if (page >= page_all) {
                                textPeopleMore.setText("已经到底了");
                            } else {
                                textPeopleMore.setText("上拉加载更多");
                            }
                            // getString returns a JSON null in data as the text "null". On page 1
                            // that case shows the no-data view; on later pages the list is left as
                            // it is.
                            if (!data.equals("null")) {
                                refreshView.setVisibility(View.VISIBLE);
                                linearNoData.setVisibility(View.GONE);
                                ArrayList<MessageModel> list = gson.fromJson(data, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList.addAll(list);
                                // The loop covers the whole list, not just the new page, so every
                                // item already shown has its sale_num reset to "1" after each
                                // load.
                                for (int i = 0; i < arrayList.size(); i++) {
                                    arrayList.get(i).setSale_num("1");
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                if (page == 1) {
                                    refreshView.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (page == 1) {
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void postInfo() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(this));
        jsonObject.put("keywords", keywords);
        jsonObject.put("page", page);
        // The page size sent here must stay at ten, because handler divides count by ten to get
        // page_all.
        jsonObject.put("num", "10");
        // A page-1 request starts a new search; a reply to an earlier search is dropped.
        if (page == 1) {
            search++;
        }
        int sent = search;
        HttpUtils.getInstance().postJson("https://www.app-host.example/app/Member/product_list", jsonObject.toString(), ConfigNet.GET_GOODS_LIST_CODE, Share.getToken(this), new Handler(msg -> {
            if (sent == search) {
                handler.handleMessage(msg);
            }
            return true;
        }));
    }
}
