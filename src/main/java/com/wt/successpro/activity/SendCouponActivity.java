/*
 * Shows a list of five blank rows built locally through SendCouponAdapter; no request is made. The
 * back arrow and the right-hand text both close the screen.
 */
package com.wt.successpro.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.successpro.R;
import com.wt.successpro.adapter.SendCouponAdapter;
import com.wt.successpro.model.MessageModel;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.weight.AppManager;

import java.util.ArrayList;

public class SendCouponActivity extends BaseActivity {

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
    private ArrayList<MessageModel> arrayList;
    private SendCouponAdapter adapter;

    /**
     * Passed to the adapter for row clicks; it reads the clicked view's id and does nothing
     * further with it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            v.getId();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_send_coupon);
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
        // The adapter gets the same list object, so rows added below show up after a notify.
        adapter = new SendCouponAdapter(this, arrayList, clickListener);
        recyclerMessage.setAdapter(adapter);
        // Fills the list with five empty MessageModel objects, notifying the adapter after each
        // add.
        for (int i = 0; i < 5; i++) {
            MessageModel messageModel = new MessageModel();
            arrayList.add(messageModel);
            adapter.notifyDataSetChanged();
        }
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
