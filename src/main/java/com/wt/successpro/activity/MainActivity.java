/*
 * Hosts the app's main screen: a view pager driven by a bottom radio group, where each checked
 * button selects a fixed page index. On creation it binds the views, registers itself with
 * AppManager and builds the pager. It then picks which bottom buttons to show and which page to
 * open from the stored app type and work type. The pager and three of the buttons sit in static
 * fields, so the static changeFragment methods can switch pages from elsewhere, but only after
 * initView has run. The back key opens an exit confirmation.
 */
package com.wt.successpro.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.successpro.R;
import com.wt.successpro.adapter.MainPagerAdapter;
import com.wt.successpro.fragment.CashFragment;
import com.wt.successpro.weight.AppManager;
import com.wt.successpro.weight.NoScrollViewPager;
import com.wt.successpro.weight.Share;

public class MainActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.bottom_cash)
    RadioButton bottomCash;
    /**
     * Static, like the pager and the cash2 and xiadan buttons below, so the static page-switch
     * methods can reach it; all four are assigned by findViewById in initView, not by ButterKnife.
     */
    static RadioButton bottomCount;
    @BindView(R.id.bottom_user)
    RadioButton bottomUser;
    static NoScrollViewPager viewpager;
    private Context mContext;
    private MainPagerAdapter adapter;
    static RadioButton  bottomCash2;
    static RadioButton  bottomXiadan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Order matters here: the static views are looked up before anything uses them, and
     * bottomCount is checked before the group listener is attached, so that first check does not
     * run the listener.
     */
    private void initView() {
        bottomCash2 = findViewById(R.id.bottom_cash2);
        bottomXiadan = findViewById(R.id.bottom_xiadan);
        bottomCount = findViewById(R.id.bottom_count);
        Log.i("toby", "initView: "+isNavigationBarShow());
        AppManager.getAppManager().addActivity(this);
        viewpager = findViewById(R.id.viewpager);
        adapter = new MainPagerAdapter(getSupportFragmentManager(), "");
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(0);
        viewpager.setCurrentItem(0);
        bottomCount.setChecked(true);
        // Maps each button to a page: count 0, cash 1, cash2 2, xiadan 3, user 4. Every case
        // except xiadan also sets CashFragment.type to "1" before switching. Passing false
        // switches without the scroll animation.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            switch (i) {
                case R.id.bottom_cash:
                    CashFragment.type = "1";
                    viewpager.setCurrentItem(1, false);
                    break;
                case R.id.bottom_cash2:
                    CashFragment.type = "1";
                    viewpager.setCurrentItem(2, false);
                    break;
                case R.id.bottom_count:
                    CashFragment.type = "1";
                    viewpager.setCurrentItem(0, false);
                    break;
                case R.id.bottom_xiadan:
                    viewpager.setCurrentItem(3, false);
                    break;
                case R.id.bottom_user:
                    CashFragment.type = "1";
                    viewpager.setCurrentItem(4, false);
                    break;
                default:
                    break;
            }
        });


        //首先 判断本地类型 通用版 
        if ("1".equals(Share.getAppType(mContext))) {
            Log.e("AAAA","通用版,下方显示收银按钮");
            bottomXiadan.setVisibility(View.GONE);
            bottomCash2.setVisibility(View.GONE);
            bottomCash.setVisibility(View.VISIBLE);
            viewpager.setCurrentItem(1, false);
            bottomCash.setChecked(true);
        } else {


            // Any other app type hides cash and cash2 and shows xiadan, whose label depends on the
            // work type.
            Log.e("AAAA","专业版 ，收银的地方改为下单。");

            //判断配送类型
            bottomXiadan.setVisibility(View.VISIBLE);
            bottomCash.setVisibility(View.GONE);
            bottomCash2.setVisibility(View.GONE);
            bottomCash2.setVisibility(View.GONE);
            bottomXiadan.setVisibility(View.VISIBLE);
            // For work type "2" or "1" the pager is set to page 2, but checking bottomXiadan then
            // runs the listener's bottom_xiadan case, which moves it to page 3. For any other work
            // type nothing here changes the page, so it stays on page 0 with bottomCount checked.
            if ("2".equals(Share.getWorkType(mContext))) {
                bottomCash2.setText("收银");
                bottomXiadan.setText("收银");
                viewpager.setCurrentItem(2, false);
                bottomXiadan.setChecked(true);
            } else if ("1".equals(Share.getWorkType(mContext))) {
                bottomCash2.setText("下单");
                bottomXiadan.setText("下单");
                viewpager.setCurrentItem(2, false);
                bottomXiadan.setChecked(true);
            }

        }




    }



    /**
     * From API 17 it compares the full display height with the usable height; for example 1920
     * real against 1794 usable gives true. Older devices count as having an on-screen bar only
     * when they have neither a permanent menu key nor a hardware back key. The result is only
     * logged.
     */
    public boolean isNavigationBarShow() {

        if(Build.VERSION.SDK_INT >= 17){
            Display display = getWindowManager().getDefaultDisplay();

            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return  realSize.y!=size.y;
        }else{
            boolean menu=ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if(!menu&&!back){
                return true;
            }else{
                return false;
            }
        }

    }



    /**
     * Returning true consumes the back key, so the activity is not finished directly and the
     * dialog decides instead; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming clears the stored uid, finishes every activity registered with AppManager and
     * then this one; cancelling only closes the dialog.
     */
    private void show() {
        new AlertDialog.Builder(this)
                .setMessage("是否退出APP？")
                .setTitle("提示")
                .setPositiveButton("确定", (dialog, which) -> {
                    Share.setUid(mContext, "");
                    AppManager.getAppManager().finishAllActivity();
                    MainActivity.this.finish();
                })

                .setNegativeButton("取消", (dialog, which) -> {

                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Static, so it throws a NullPointerException if called before any MainActivity has run
     * initView. It shows cash2 in place of xiadan and checks it. When that changes the checked
     * button, the listener's bottom_cash2 case sets page 2 after the page i set here.
     */
    public static void changeFragment(int i) {
        viewpager.setCurrentItem(i, false);
        bottomCash2.setVisibility(View.VISIBLE);
        bottomXiadan.setVisibility(View.GONE);
        bottomCash2.setChecked(true);
        bottomXiadan.setChecked(false);
    }

    /**
     * Shows xiadan in place of cash2 and checks it. When that changes the checked button, the
     * listener's bottom_xiadan case sets page 3 after page i.
     */
    public static void changeFragment2(int i) {
        viewpager.setCurrentItem(i, false);
        bottomCash2.setVisibility(View.GONE);
        bottomXiadan.setVisibility(View.VISIBLE);
        bottomCash2.setChecked(false);
        bottomXiadan.setChecked(true);
    }


    /**
     * Runs the same steps as changeFragment2.
     */
    public static void changeFragment3(int i) {
        viewpager.setCurrentItem(i, false);
        bottomCash2.setVisibility(View.GONE);
        bottomXiadan.setVisibility(View.VISIBLE);
        bottomCash2.setChecked(false);
        bottomXiadan.setChecked(true);

    }


    //  收银下单后进入统计页面
    public static void changeFragment4(int i) {
        Log.e("AAAA","收银下单后进入统计");
        viewpager.setCurrentItem(i, false);
        bottomCash2.setVisibility(View.GONE);
        bottomXiadan.setVisibility(View.VISIBLE);
        bottomCount.setChecked(true);
    }


}
