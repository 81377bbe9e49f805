/*
 * Shows the signed-in account's name, optional worker number and avatar, and links to account
 * data, password change and logout. getSuccessView inflates and binds the layout, wires the three
 * clicks, then sets isPrepared. onResume calls loadData, which once prepared and visible posts the
 * stored uid with the token; the handler fills the views from the reply. Logout asks for
 * confirmation, clears the stored uid, opens LoginActivity and calls AppManager's
 * finishAllActivity.
 */
package com.wt.successpro.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.wt.successpro.R;
import com.wt.successpro.activity.DataActivity;
import com.wt.successpro.activity.ForgetActivity;
import com.wt.successpro.activity.LoginActivity;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.ToastUtil;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.CircleImageView;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.ConstantUtils;
import com.wt.successpro.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment {

    @BindView(R.id.image_user_head)
    CircleImageView imageUserHead;
    @BindView(R.id.text_user_nickname)
    TextView textUserNickname;
    @BindView(R.id.text_user_number)
    TextView textUserNumber;
    @BindView(R.id.relative_user_data)
    RelativeLayout relativeUserData;
    @BindView(R.id.relative_user_pwd)
    RelativeLayout relativeUserPwd;
    @BindView(R.id.realtive_user_out)
    RelativeLayout realtiveUserOut;

    /**
     * Receives the profile reply; only messages tagged GET_USER_CODE are parsed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.obj.toString();
            Log.i("appdev", "handleMessage: " + result);
            blockDialog.dismiss();
            if (msg.what == ConfigNet.GET_USER_CODE) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // On any code other than 200 the server's msg text is shown as a toast and the
                    // views keep their previous content.
                    if (obj.getInt("code") == 200) {
                        JSONObject jsonData = obj.getJSONObject("data");
                        Log.e("AAAA","data="+ jsonData.toString());
                        String userName = jsonData.getString("account");
                        String mobile = jsonData.getString("mobile");
                        String worker_number = jsonData.getString("worker_number");
                        String imgUrl = jsonData.getString("imgurl");
                        textUserNickname.setText(userName);

                        // A JSON null worker number reads back as the text "null", so the number
                        // view is hidden in that case.
                        if (!worker_number.equals("null")) {
                            textUserNumber.setText(worker_number);
                            textUserNumber.setVisibility(View.VISIBLE);
                        } else {
                            textUserNumber.setVisibility(View.GONE);

                        }

                        // The reply can arrive after the fragment has left its activity; Glide
                        // needs that activity as context, so the avatar is skipped when it is
                        // null.
                        if(getActivity() !=null){
                            // imgurl holds a path that is joined to the server base address; the
                            // launcher icon is shown while loading and if loading fails.
                            Glide.with(getActivity()).load("https://www.server.example" + imgUrl).
                                    placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).
                                    into(imageUserHead);

                        }
                    } else {
                        ToastUtil.show(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    protected Object requestData() {
        return ConstantUtils.STATE_SUCCESSED;
    }

    @Override
    protected void setActionBar() {

    }

    @Override
    protected View getSuccessView() {
        View contentView = View.inflate(getActivity(), R.layout.fragment_user, null);
        ButterKnife.bind(this, contentView);
        setListener();
        isPrepared = true;
        return contentView;
    }

    private void setListener() {
        /**
         * 退出登录
         */
        realtiveUserOut.setOnClickListener(v ->{show();} );

        /**
         * 账号资料
         */
        relativeUserData.setOnClickListener(v ->{startActivity(new Intent(getActivity(), DataActivity.class));});

        /**
         * 修改密码
         */
        relativeUserPwd.setOnClickListener(v ->{startActivity(new Intent(getActivity(), ForgetActivity.class));});
    }

    @Override
    protected void loadData() {
        // Does nothing until the view is built and the fragment is visible.
        if (!isPrepared || !isVisable) {


            return;
        } else {
            StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.red));
            StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
            try {
                postUser();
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
     * Sends only the stored uid, with the token, and tags the reply GET_USER_CODE for the handler.
     */
    private void postUser() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("uid", Share.getUid(getActivity()));
        HttpUtils.getInstance().postJson("https://www.server.example/App/Member/index", object.toString(), ConfigNet.GET_USER_CODE,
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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Confirms logout; the positive button clears the stored uid to an empty string and starts
     * LoginActivity before finishAllActivity is called, while the negative button just closes the
     * dialog.
     */
    private void show() {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否退出登录？")
                .setTitle("提示")
                .setPositiveButton("确定", (dialog, which) -> {
                    Share.setUid(getActivity(), "");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    AppManager.getAppManager().finishAllActivity();
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .show();

    }
}
