/*
 * Shows and edits the signed-in member's profile: nickname, mobile, staff number and avatar. On
 * creation it posts the stored uid with request code 3 and fills the form from the reply. The
 * submit button copies the two edit boxes into mobile and account and posts them with code 4,
 * closing the screen on success. Tapping the avatar opens a popup that hands capture or gallery
 * picking to TakePhoto; the picked image is compressed and uploaded with code 5, and the returned
 * id is kept in icon so the next submit includes it. All three replies arrive in one handler that
 * switches on these codes.
 */
package com.wt.successpro.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.wt.successpro.R;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.utils.ProviderUtil;
import com.wt.successpro.utils.StatusBarHeightView;
import com.wt.successpro.utils.StatusBarUtil;
import com.wt.successpro.utils.ToastUtil;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.BitmapUtil;
import com.wt.successpro.weight.BlockDialog;
import com.wt.successpro.weight.CircleImageView;
import com.wt.successpro.weight.ConfigNet;
import com.wt.successpro.weight.NavigationBarUtil;
import com.wt.successpro.weight.Share;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending TakePhotoActivity supplies getTakePhoto and the takeSuccess callback used by the
 * avatar flow.
 */
public class DataActivity extends TakePhotoActivity {

    /**
     * Created in onCreate, shown before each request and dismissed by handler when any reply
     * arrives.
     */
    private BlockDialog blockDialog;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.image_login_bottom)
    ImageView imageLoginBottom;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.status_data)
    StatusBarHeightView statusData;
    @BindView(R.id.text_data_number)
    TextView textDataNumber;
    @BindView(R.id.image_data_head)
    CircleImageView imageDataHead;
    @BindView(R.id.edit_data_nickname)
    EditText editDataNickname;
    @BindView(R.id.edit_data_mobile)
    EditText editDataMobile;
    @BindView(R.id.btn_data_submit)
    Button btnDataSubmit;
    private PopupWindow popupWindow;
    /**
     * Filled from the edit boxes only when submit is tapped; postData reads these fields, not the
     * views.
     */
    private String mobile = "";
    private String account = "";
    /**
     * Empty until an avatar upload succeeds; postData adds "icon" only when this is non-empty, so
     * a submit without a new picture omits the key.
     */
    private String icon = "";
    /**
     * Images from the latest TakePhoto result.
     */
    private ArrayList<TImage> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so the view passed in is the content frame itself rather
        // than the layout inflated below.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        setContentView(R.layout.ui_user_data);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        AppManager.getAppManager().addActivity(this);
        textTop.setText("个人信息");
        imageBack.setOnClickListener(view -> finish());
        // Must exist before the first show below, and handler dismisses it on every reply.
        blockDialog = new BlockDialog(this);
        try {
            blockDialog.show();
            postUser();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Values are read at tap time, so edits made after the profile loads are sent; an empty
        // box sends an empty string.
        btnDataSubmit.setOnClickListener(view -> {
            mobile = editDataMobile.getText().toString();
            account = editDataNickname.getText().toString();
            try {
                blockDialog.show();
                postData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // Each tap builds a fresh popup in setPopupWindow.
        imageDataHead.setOnClickListener(view -> setPopupWindow());
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // The field is initialised while the activity is built on the main thread, so this runs on
        // the main looper and can update views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen is gone is dropped: its views and dialog are gone.
            if (isDestroyed()) {
                return;
            }
            // Every reply is logged under the tag "devlog" and closes the blocking dialog before
            // its code is checked.
            String json = msg.obj.toString();
            Log.i("devlog", "handleMessage: " + json);
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_USER_CODE:
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("code") == 200) {
                            JSONObject data = object.getJSONObject("data");
                            String account = data.getString("account");
                            String mobile = data.getString("mobile");
                            String worker = data.getString("worker_number");
                            String imgurl = data.getString("imgurl");
                            editDataNickname.setText(account);
                            // org.json returns the text "null" for a JSON null, so a member with
                            // no staff number gets the label hidden rather than showing "null".
                            if (!worker.equals("null")) {
                                textDataNumber.setText(worker);
                                textDataNumber.setVisibility(View.VISIBLE);
                            } else {
                                textDataNumber.setVisibility(View.GONE);
                            }
                            editDataMobile.setText(mobile);
                            // imgurl is a path relative to the server, so the host is prefixed
                            // before Glide loads it into the round avatar view.
                            Glide.with(DataActivity.this)
                                    .load("https://www.shop.example"+imgurl)
                                    .into(imageDataHead);
                        } else {
                            ToastUtil.show(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_USER_EDIT_CODE:
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("code") == 200) {
                            // Only code 200 closes the screen; any other code keeps it open with
                            // the server's message so the user can correct and resubmit.
                            finish();
                            ToastUtil.show(object.getString("msg"));
                        } else {
                            ToastUtil.show(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_PIC_CODE://上传头像
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("code") == 200) {
                            // The upload reply gives an id, saved for the next postData, and a
                            // relative picture path that is shown at once as a preview.
                            icon = object.getString("id");
                            String pic = object.getString("pic");
                            Glide.with(DataActivity.this)
                                    .load("https://www.shop.example"+pic)
                                    .into(imageDataHead);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Sends uid, mobile and account under code 4, plus icon only after a successful upload; for
     * example, once an upload has stored id "12", the body also carries "icon":"12".
     */
    private void postData() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(this));
        jsonObject.put("mobile", mobile);
        jsonObject.put("account", account);
        if (!icon.equals("")) {
            jsonObject.put("icon", icon);
        }
        HttpUtils.getInstance().postJson("https://www.shop.example/App/Member/edit_user", jsonObject.toString(), ConfigNet.GET_USER_EDIT_CODE, Share.getToken(this), handler);
    }

    /**
     * Asks for the profile of the stored uid; handler treats the reply as code 3 and fills the
     * form.
     */
    private void postUser() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(this));
        HttpUtils.getInstance().postJson("https://www.shop.example/App/Member/index", jsonObject.toString(), ConfigNet.GET_USER_CODE, Share.getToken(this), handler);
    }


    /**
     * Builds a bottom-anchored menu with camera, gallery and cancel buttons and dims the window to
     * half opacity while it shows; poponDismissListener restores full opacity however the popup
     * closes.
     */
    private void setPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(DataActivity.this);
        @SuppressLint("InflateParams") View menuView = inflater.inflate(R.layout.item_popupwindows, null);
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        setBackgroundAlpha(0.5f);
        // A background drawable is set so that, together with outside touch, tapping outside the
        // popup closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        Button camera = menuView.findViewById(R.id.item_popupwindows_camera);
        Button Photo = menuView.findViewById(R.id.item_popupwindows_Photo);
        Button cancelBtn = menuView.findViewById(R.id.item_popupwindows_cancel);
        TakePhoto takePhoto = getTakePhoto();
        // The capture target is named after the current time in milliseconds, e.g.
        // temp/<millis>.jpg on external storage, and its folder is created if missing.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        camera.setOnClickListener(v -> {
            //拍照
            takePhoto.onPickFromCapture(imageUri);
            popupWindow.dismiss();
        });
        Photo.setOnClickListener(v -> {
            //从相册选择
            popupWindow.dismiss();
            takePhoto.onPickFromGallery();
        });
        cancelBtn.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(new poponDismissListener());
        if (popupWindow.isShowing()) {
            setBackgroundAlpha(0.0f);
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(imageDataHead, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Changes the alpha of the whole activity window through its attributes: 0.5 dims it behind
     * the popup, 1 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * An inner class so it can call the activity's setBackgroundAlpha when the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // popupWindow隐藏时恢复亮度
            setBackgroundAlpha(1f);
        }
    }

    /**
     * TakePhoto calls this after a capture or gallery pick succeeds, and the images go straight to
     * compression and upload.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        images = result.getImages();
        compressPhotoSend(images);
    }

    /**
     * Compresses every image through BitmapUtil and collects the returned strings, but uploads
     * only the first one, under GET_PIC_CODE; handler then stores the returned id in icon.
     */
    private void compressPhotoSend(ArrayList<TImage> list) {
        ArrayList<String> listBase64 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listBase64.add(BitmapUtil.compressImageAndSave(getApplicationContext(),list.get(i).getOriginalPath(), false));
        }
        HttpUtils.getInstance().postImageOneNoProgress("https://www.shop.example/app/Public/uploads", listBase64.get(0), ConfigNet.GET_PIC_CODE, Share.getToken(this), handler);
    }
}
