/*
 * Resets an account password using a mobile number, a verification code and a password typed
 * twice. The code link sends the number to the server. On a 200 reply it starts a countdown, and
 * the link stays unclickable until handler_code receives zero seconds. The confirm button checks
 * the four fields in a fixed order and then posts them. On a 200 reply the stored uid is cleared
 * and the app goes back to LoginActivity. Both requests answer through handler, and the message
 * what values GET_CODE_CODE and GET_FORGET_CODE tell the two replies apart.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.successpro.R;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.Time;
import com.wt.successpro.utils.ToastUtil;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.text_forget_code)
    TextView textForgetCode;
    @BindView(R.id.btn_forget_sure)
    Button btnForgetSure;
    @BindView(R.id.image_login_bottom)
    ImageView imageLoginBottom;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.edit_forget_mobile)
    EditText editForgetMobile;
    @BindView(R.id.edit_forget_code)
    EditText editForgetCode;
    @BindView(R.id.edit_forget_pwd)
    EditText editForgetPwd;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.edit_forget_pwd_new)
    EditText editForgetPwdNew;
    /**
     * The click listeners copy these from the EditTexts just before a request is built, so
     * postCode and postForget send what was typed at the moment of the tap.
     */
    private String mobile = "";
    private String t_password = "";
    private String password = "";
    private String yzm = "";
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_forget);
        // Binding must run after setContentView and before any listener is attached, because every
        // bound field is null until then.
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        AppManager.getAppManager().addActivity(this);

        textTop.setText("修改密码");
        imageBack.setOnClickListener(v -> finish());
        // Only an empty mobile field is rejected here. The number's format is left to the server,
        // whose msg is toasted on a non-200 reply.
        textForgetCode.setOnClickListener(v -> {
            mobile = editForgetMobile.getText().toString();
            if (mobile.equals("")) {
                ToastUtil.show("请输入手机号");
            } else {
                try {
                    postCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        btnForgetSure.setOnClickListener(v -> {
            mobile = editForgetMobile.getText().toString();
            password = editForgetPwd.getText().toString();
            t_password = editForgetPwdNew.getText().toString();
            yzm = editForgetCode.getText().toString();
            // The checks run in order: empty mobile, empty password, then a mismatch between the
            // two password fields, then an empty code. For example, password "abc" with
            // confirmation "abd" stops at the mismatch toast even when the code is blank, because
            // the code is checked only once the passwords match.
            if (mobile.equals("")) {
                ToastUtil.show("请输入手机号");
            } else if (password.equals("")){
                ToastUtil.show("密码不能为空");
            }else if(password.equals(t_password)) {
                if (yzm.equals("")) {
                    ToastUtil.show("验证码不能为空");
                } else {
                    try {
                        // The progress dialog is shown only before this request, but handler
                        // dismisses it on every reply, including replies to postCode.
                        blockDialog.show();
                        postForget();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                ToastUtil.show("两次密码输入不一致");
            }

        });
    }
    private void postCode() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("type", "3");
        HttpUtils.getInstance().postJson("https://www.app-host.example/app/public/yzm", jsonObject.toString(), ConfigNet.GET_CODE_CODE, Share.getToken(this), handler);
    }
    private void postForget() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The uid and the token come from Share storage. The server receives both the password and
        // its confirmation, even though they were already compared here.
        jsonObject.put("uid", Share.getUid(this));
        jsonObject.put("mobile", mobile);
        jsonObject.put("password", password);
        jsonObject.put("t_password", t_password);
        jsonObject.put("yzm", yzm);
        HttpUtils.getInstance().postJson("https://www.app-host.example/app/Public/forget", jsonObject.toString(), ConfigNet.GET_FORGET_CODE, Share.getToken(this), handler);

    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each reply is parsed as JSON with an integer code and a string msg. A missing field
            // throws JSONException, which is only printed, so the user sees no feedback for that
            // reply.
            String json = msg.obj.toString();
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_CODE_CODE:
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        String message = object.getString("msg");
                        if (code == 200) {
                            // The link becomes unclickable once the countdown starts. Only
                            // handler_code makes it clickable again, when a zero second count
                            // arrives.
                            new Time(60, 234, handler_code).start();
                            textForgetCode.setClickable(false);
                        } else {
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_FORGET_CODE:
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        String message = object.getString("msg");
                        if (code == 200) {
                            // The stored uid is blanked before the tracked activities are finished
                            // and the login screen is started, so the next screen begins with no
                            // stored user id.
                            Share.setUid(ForgetActivity.this,"");
                            AppManager.getAppManager().finishAllActivity();
                            Intent intent = new Intent(ForgetActivity.this,LoginActivity.class);
                            startActivity(intent);
                            finish();
                            ToastUtil.show(message);
                        } else {
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler_code = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 234) {
                int seconds = msg.arg1;
                if (seconds != 0) {
                    textForgetCode.setText(seconds + "S");
                    textForgetCode.setBackgroundResource(R.drawable.btn_grey);
                    textForgetCode.setTextColor(getResources().getColor(R.color.grey_shen));
                } else {
                    textForgetCode.setText("获取验证码");
                    textForgetCode.setClickable(true);
                    textForgetCode.setBackgroundResource(R.drawable.btn_red);
                    textForgetCode.setTextColor(getResources().getColor(R.color.white));
                }

            }
        }
    };
}
