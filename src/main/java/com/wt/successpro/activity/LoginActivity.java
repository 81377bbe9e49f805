/*
 * Logs a user in and routes them to MainActivity. On creation it requests an API token with fixed
 * credentials and stores it. The login button checks the form and a drawn captcha, then posts the
 * account; a successful reply stores uid, user name, work type and app type before a check_apptype
 * request decides whether to proceed. All three replies arrive through one handler keyed by
 * ConfigNet codes, and a stored non-empty uid skips the form entirely.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.successpro.R;
import com.wt.successpro.utils.CodeUtils;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.ToastUtil;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.image_login_bottom)
    ImageView imageLoginBottom;
    @BindView(R.id.edit_login_account)
    EditText editLoginAccount;
    @BindView(R.id.edit_login_pwd)
    EditText editLoginPwd;
    @BindView(R.id.edit_login_code)
    EditText editLoginCode;
    @BindView(R.id.image_login_code)
    ImageView imageLoginCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.text_login_forget)
    TextView textLoginForget;
    /**
     * Provides the captcha bitmap and the code that the typed text is compared with.
     */
    private CodeUtils codeUtils;
    private String account = "";
    private String password = "";
    private String codeStr;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = msg.obj.toString();
            Log.i("LoginDebug", "handleMessage: " + msg.what);
            switch (msg.what) {
                // The token reply is handled quietly: it dismisses no dialog, and a non-200 code
                // leaves the stored token unchanged.
                case ConfigNet.GET_TOKEN_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.getInt("code") == 200) {
                            String token = jsonObject.getString("token");
                            Share.setToken(LoginActivity.this, token);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_LOGIN_CODE:
                    blockDialog.dismiss();
                    try {
                        Log.e("AAAA", "str=" + str);
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.getInt("code") == 200) {
                            // uid, work_type and title come from "data", but app_type is read from
                            // the top level. A missing key throws, the exception is only logged,
                            // and no check_apptype request is sent.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String uid = data.getString("id");
                            //销售类型
                            String sale_type = data.getString("work_type");
                            //用户名
                            String username = data.getString("title");
                            Share.setUserName(context, username);
                            Log.e("AAAA", "title=" + Share.getUserName(context));
                            // An empty work type or app type leaves the previously stored value in
                            // place, and the app-type check below reads that value.
                            if (!TextUtils.isEmpty(sale_type)) {
                                Share.setWorkType(LoginActivity.this, sale_type);
                            }

                            String appType = jsonObject.getString("app_type");
                            Share.setUid(LoginActivity.this, uid);
                            if (!TextUtils.isEmpty(appType)) {
                                Share.setAppType(LoginActivity.this, appType);
                            }
                            // checkAppType shows the block dialog again, so it stays up until the
                            // second reply arrives.
                            checkAppType(uid);
                        } else {
                            ToastUtil.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.CHECK_APPTYPE_CODE:
                    blockDialog.dismiss();
                    try {
                        Log.e("AAAA", "apptype--str=" + str);
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.getInt("code") == 200) {
                            String appType = jsonObject.getString("app_type");
                            Share.setAppType(context, appType);
                            // App type "1" with work type "1" is refused: the uid is cleared so
                            // the next launch shows the form again, and this screen stays open.
                            // Every other combination only logs and then goes on to MainActivity.
                            if ("1".equals(appType)) {
                                Log.e("AAAA", "通用版");
                                if ("1".equals(Share.getWorkType(context))) {//销售
                                    Log.e("AAAA", "销售");
                                    ToastUtil.show("没有登录权限！");
                                    Share.setUid(context, "");
                                    return;
                                } else if ("2".equals(Share.getWorkType(context))) {//收银员
                                    Log.e("AAAA", "收银员");
                                } else {//老板
                                    Log.e("AAAA", "商家本人");
                                }
                            } else {
                                Log.e("AAAA", "专业版");
                                if ("1".equals(Share.getWorkType(context))) {//销售
                                    Log.e("AAAA", "销售");
                                } else if ("2".equals(Share.getWorkType(context))) {//收银员
                                    Log.e("AAAA", "收银员");
                                } else {//老板
                                    Log.e("AAAA", "商家本人");
                                }
                            }
                            Log.e("AAAA", "跳转到首页");
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.red));
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        codeUtils = CodeUtils.getInstance();
        imageLoginCode.setImageBitmap(codeUtils.createBitmap());
        // Tapping the captcha redraws it, so a code typed earlier no longer matches.
        imageLoginCode.setOnClickListener(v -> imageLoginCode.setImageBitmap(codeUtils.createBitmap()));
        btnLogin.setOnClickListener(v -> {
            String code = codeUtils.getCode();
            codeStr = editLoginCode.getText().toString();
            account = editLoginAccount.getText().toString();
            password = editLoginPwd.getText().toString();
            if (account.equals("")) {
                ToastUtil.show("账号不能为空");
            } else if (password.equals("")) {
                ToastUtil.show("密码不能为空");
            } else {
                // The captcha is compared ignoring case, so "aB3x" matches "AB3X". An empty
                // account or password is reported before the captcha is checked.
                if (code.equalsIgnoreCase(codeStr)) {
                    try {
                        blockDialog.show();
                        postLogin();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show("验证码错误");
                }
            }
        });
        textLoginForget.setOnClickListener(v -> {
            startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
        });
        // A uid stored from an earlier login skips the form. onCreate still runs to the end, so
        // the token request below is sent anyway.
        if (!Share.getUid(this).equals("")) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        try {
            postCode();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts fixed account and password fields with a header value instead of a stored token. The
     * reply is handled under GET_TOKEN_CODE and saved through Share.setToken.
     */
    private void postCode() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", "YOUR_API_ACCOUNT");
        jsonObject.put("password", "YOUR_API_PASSWORD");
        HttpUtils.getInstance().postJsonWithHeader("https://api.shop.example/App/Token/token", jsonObject.toString(), ConfigNet.GET_TOKEN_CODE, "header-token", handler);
    }

    /**
     * Sends whatever token is stored when the button is pressed; the token from postCode replaces
     * it only after that reply has been handled.
     */
    private void postLogin() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", account);
        jsonObject.put("password", password);
        HttpUtils.getInstance().postJson("https://api.shop.example/App/Public/login", jsonObject.toString(), ConfigNet.GET_LOGIN_CODE, Share.getToken(LoginActivity.this), handler);
    }

    /**
     * Asks the server for the app type of the uid just stored; the reply is handled under
     * CHECK_APPTYPE_CODE.
     */
    private void checkAppType(String uid) {
        blockDialog.show();
        try {
            JSONObject jsonObject = new JSONObject();
            Log.e("AAAA", "UID=" + uid);
            jsonObject.put("uid", uid);
            HttpUtils.getInstance().postJson("https://api.shop.example/App/Public/check_apptype", jsonObject.toString(), ConfigNet.CHECK_APPTYPE_CODE, Share.getToken(LoginActivity.this), handler);
        } catch (Exception e) {
        }
    }
}
