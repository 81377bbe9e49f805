/*
 * Lets the user pick one member from a paged, searchable list fetched from the server, and hands
 * the pick back to the calling screen as a result. postInfo sends the current keywords and page to
 * the member list endpoint, asking for ten rows per page. The reply reaches handler, which appends
 * rows to arrayList (the list the adapter also holds) and works out how many pages there are.
 * Pull-down refresh and each edit of the keyword box reset page to 1 and empty the list before
 * posting; pull-up asks for the next page. Tapping an unmarked row returns its details with result
 * code 2, and the right-hand text returns type "2" with blank details.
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
import android.view.View;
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
import com.wt.successpro.adapter.PeopleAdapter;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PeopleActivity extends BaseActivity
{

    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null until then.
     */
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
    @BindView(R.id.edit_people_keyword)
    EditText editPeopleKeyword;
    /**
     * Rows shown by the list; the same object is given to the adapter, so every change here is
     * followed by a notify call.
     */
    private ArrayList<MessageModel> arrayList;
    private PeopleAdapter adapter;
    /**
     * Page to request next, starting at 1; refresh and search reset it, and load-more adds one.
     */
    private int page = 1;
    /**
     * Total page count, set only from a page-1 reply; see the worked number in handler.
     */
    int page_all = 1;

    /**
     * Search text sent with each request, updated from the keyword box on each edit.
     */
    private String keywords = "";
    /** Counts the page-1 requests, so that only the latest search's replies are shown. */
    private int search = 0;

    /**
     * Footer text; being public and static, it is shared by all instances and readable from other
     * classes, and handler switches it between the load-more and end-of-list wordings.
     */
    public static String content = "上拉加载更多";
    @BindView(R.id.text_people_more)
    TextView textPeopleMore;
    @BindView(R.id.text_data_content)
    TextView textDataContent;

    /**
     * Details of the row last picked, copied from its model in the item click and sent back in the
     * result Intent.
     */
    private String username = "", uiserid = "", bang_name = "", uid = "", card_status = "", benjin = "";

    /**
     * Parses a member list reply on the main thread; postInfo hands it only the replies to the
     * newest search.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Assumes the message carries a non-null obj whose text is the raw JSON body.
            String response = msg.obj.toString();
            // The blocking dialog is shown only for the first load, but it is dismissed on every
            // reply.
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_VIP_LIST_CODE) {
                // Both pull states are closed before the reply is parsed so the header and footer
                // stop spinning on any reply.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // count is read before code is checked, so a reply without it throws
                    // JSONException and is only logged; the list stays as it was.
                    int count = jsonObject.getInt("count");
                    textPeopleMore.setVisibility(View.VISIBLE);
                    if (code == 200) {
                        String data = jsonObject.getString("data");
                        if (page == 1) {
                            // Ceiling division by the page size of ten: count 25 gives 25 / 10 = 2
                            // with remainder 5, so page_all is 3. Later pages reuse this value.
                            page_all = count / 10;
                            if (count % 10 != 0) {
                                page_all = page_all + 1;
                            }
                        }
                        // With count 0, page_all is 0, so page 1 already counts as the last page.
                        if (page >= page_all) {
                            content = "已经到底了";
                            textPeopleMore.setText("已经到底了");
                        } else {
                            content = "上拉加载更多";
                            textPeopleMore.setText("上拉加载更多");
                        }
                        // org.json's getString turns a JSON null into the text "null", which is
                        // why a string compare detects an empty result.
                        if (!data.equals("null")) {
                            refreshView.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility(View.GONE);
                            ArrayList<MessageModel> arrayLists = gson.fromJson(data, new TypeToken<ArrayList<MessageModel>>() {
                            }.getType());
                            // Rows are appended, so a page-1 request relies on the list having
                            // been cleared before posting.
                            arrayList.addAll(arrayLists);
                            // Clears the picked mark ("1") on every row, old and new, so after any
                            // load no row is marked.
                            for(int i =0;i<arrayList.size();i++) {
                                arrayList.get(i).setType("");
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page leaves the rows already shown in place; only an
                            // empty first page swaps to the no-data view.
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
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_peopel);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        AppManager.getAppManager().addActivity(this);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(linearLayoutManager);
        arrayList = new ArrayList<>();
        adapter = new PeopleAdapter(this, arrayList);
        recyclerMessage.setAdapter(adapter);

        // A tap on an unmarked row marks it, unmarks the rest, copies its details into the fields
        // and finishes with result code 2 and type "1". A tap on a marked row unmarks it and
        // clears the fields, and the screen stays open.
        adapter.setOnItemClickListener((view, position) -> {
               if(arrayList.get(position).getType().equals("")) {
                   for (int i = 0; i < arrayList.size(); i++) {
                       if (i == position) {
                           username = arrayList.get(i).getUsername();
                           bang_name = arrayList.get(i).getBang_name();
                           uiserid = arrayList.get(i).getUserid();
                           uid = arrayList.get(i).getId();
                           card_status = arrayList.get(i).getCard_status();
                           arrayList.get(i).setType("1");
                           benjin = arrayList.get(i).getBalance_benjin();
                       } else {
                           arrayList.get(i).setType("");
                       }
                   }
                   Intent intent = new Intent();
                   intent.putExtra("type", "1");
                   intent.putExtra("uiserid", uiserid);
                   intent.putExtra("username", username);
                   intent.putExtra("bang_name", bang_name);
                   intent.putExtra("card_status", card_status);
                   intent.putExtra("benjin", benjin);
                   intent.putExtra("uid", uid);
                   setResult(2, intent);
                   finish();
               }else{
                   for (int i = 0; i < arrayList.size(); i++) {
                       if (i == position) {
                           username ="";
                           bang_name = "";
                           uiserid = "";
                           uid = "";
                           card_status = "";
                           arrayList.get(i).setType("");
                       }
                   }
               }
                adapter.notifyDataSetChanged();
        });
        // Finishes with result code 2, type "2" and blank details, passing the current uid field.
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                intent.putExtra("uiserid", "");
                intent.putExtra("username", "");
                intent.putExtra("bang_name", "");
                intent.putExtra("card_status", "");
                intent.putExtra("uid", uid);
                setResult(2, intent);
                finish();
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // Refresh starts from page 1 with an empty list, so the next reply fills the list
                // afresh instead of adding to old rows.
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
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                // Load-more asks for the next page; its reply is appended to the rows already
                // shown.
                page++;
                try {
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        editPeopleKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs on every edit, so each keystroke starts a new page-1 request; postInfo drops
                // the replies to earlier keystrokes.
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                // keywords is set before postInfo, which reads it into the request.
                keywords = editPeopleKeyword.getText().toString();
                try {
                    postInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerMessage.setNestedScrollingEnabled(false);

        try {
            // The first load shows the blocking dialog; handler dismisses it when the reply
            // arrives.
            blockDialog.show();
            postInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts one page request with the user's uid, the keywords, the page and a page size of ten
     * (sent as a string); the reply is routed to handler on the main thread.
     */
    private void postInfo() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(this));
        jsonObject.put("keywords", keywords);
        jsonObject.put("page", page);
        jsonObject.put("num", "10");
        // A page-1 request starts a new search; a reply to an earlier search is dropped.
        if (page == 1) {
            search++;
        }
        // sent keeps this request's search number for the check when its reply comes back.
        int sent = search;
        // The wrapping Handler is built on the calling main thread, so its callback compares
        // search on the same thread that changes it; returning true ends the message there.
        HttpUtils.getInstance().postJson("https://www.shop-server.example/app/Member/vip_list", jsonObject.toString(), ConfigNet.GET_VIP_LIST_CODE, Share.getToken(this), new Handler(msg -> {
            if (sent == search) {
                handler.handleMessage(msg);
            }
            return true;
        }));
    }
}
