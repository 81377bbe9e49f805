/*
 * Shows the member behind a scanned code. onCreate splits the "id" extra into a user id and a
 * store id, shows the blocking dialog and calls postInfo, which posts both ids to the member info
 * endpoint. handler takes the reply and closes the dialog. On code 200 it loads the avatar and
 * fills the name, mobile and the two bang fields; any other code shows the server's msg as a
 * toast.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.wt.successpro.R;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.ToastUtil;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.CircleImageView;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class SaoResultActivity extends BaseActivity
{

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.image_login_bottom)
    ImageView imageLoginBottom;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_mobile)
    TextView textMobile;
    @BindView(R.id.text_bang_name)
    TextView textBangName;
    @BindView(R.id.text_bang_mobile)
    TextView textBangMobile;
    /**
     * Raw scanned text from the Intent extra; it may be null.
     */
    private String id = "";

    /**
     * Ids parsed from id in onCreate and posted by postInfo.
     */
    private String userid = "";
    private String storeid = "";

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // A reply that comes after the screen is gone is dropped: its views and dialog are gone.
            if (isDestroyed()) {
                return;
            }
            // Assumes the message carries a non-null obj whose text is the raw JSON body.
            String response = msg.obj.toString();
            Log.i("toby", "handleMessage: " + response);
            // Closed before parsing, so it goes away for error codes and bad JSON too.
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_CODE_RESULT_CODE) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String username = data.getString("username");
                        String mobile = data.getString("mobile");
                        String imgUrl = data.getString("imgurl");
                        String bang_name = data.getString("bang_name");
                        String bang_mobile = data.getString("bang_mobile");

                        // imgurl is appended to the host as is: "/img/a.png" gives the host
                        // followed by /img/a.png.
                        Glide.with(SaoResultActivity.this).load("https://www.shop-server.example" + imgUrl).into(imageHead);
                        textName.setText(username);
                        textMobile.setText(mobile);
                        // A JSON null reads as the text "null"; in that case the field keeps the
                        // layout's text.
                        if (!bang_name.equals("null")) {
                            textBangName.setText(bang_name);
                        }

                        if (!bang_mobile.equals("null")) {
                            textBangMobile.setText(bang_mobile);
                        }
                    } else {
                        ToastUtil.show(jsonObject.getString("msg"));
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
        setContentView(R.layout.ui_sao_result);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        AppManager.getAppManager().addActivity(this);
        relativeTop.setBackgroundColor(getResources().getColor(R.color.grey_qian));
        textTop.setText("扫描结果");
        id = getIntent().getStringExtra("id");
        // Expects a string like "a=USER&b=STORE": split on "=" gives ["a", "USER&b", "STORE"], so
        // userid is "USER" and storeid is "STORE". A null extra, or fewer than three parts, is not
        // a member's code: the screen says so and closes.
        String[] split = id == null ? new String[0] : id.split("=");
        if (split.length < 3) {
            ToastUtil.show("请扫描正确的二维码");
            finish();
            return;
        }
        // Only the part before the first "&" is taken as the user id.
        String[] users = split[1].split("&");
        userid = users[0];
        storeid = split[2];
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        try {
            blockDialog.show();
            postInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void postInfo() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userid", userid);
        jsonObject.put("storeid", storeid);
        // The reply goes straight to handler, tagged with GET_CODE_RESULT_CODE, which is the code
        // handler checks before parsing.
        HttpUtils.getInstance().postJson("https://www.shop-server.example/app/Member/get_vipinfo", jsonObject.toString(), ConfigNet.GET_CODE_RESULT_CODE, Share.getToken(this), handler);
    }
}
