package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.EditText;

import com.wt.successpro.activity.GoodsActivity;
import com.wt.successpro.activity.LoginActivity;
import com.wt.successpro.activity.MainActivity;
import com.wt.successpro.activity.PeopleActivity;
import com.wt.successpro.utils.CodeUtils;
import com.wt.successpro.utils.HttpUtils;
import com.wt.successpro.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Each test runs the app against a fresh shop server stand-in on a free port, with shop.server
 * pointing the app at it.
 */
public abstract class ShopTest {
    protected ShopServer server;
    /** What the stand-in printed: the SMS codes it "sent". */
    protected final ByteArrayOutputStream sms = new ByteArrayOutputStream();

    @Before
    public void startServer() throws IOException {
        server = new ShopServer(0, new PrintStream(sms, true));
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
    }

    /** Main screens started by main(); destroyed after each test, so their pages leave EventBus. */
    private static final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @After
    public void stopServer() {
        for (ActivityController<MainActivity> main : mains) {
            main.pause().stop().destroy();
        }
        mains.clear();
        server.stop();
        System.clearProperty("shop.server");
    }

    /** Runs the main looper until ok holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier ok) {
        long deadline = System.currentTimeMillis() + 10_000;
        ShadowLooper.idleMainLooper();
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper until every request of the app has had its reply. */
    protected static void answered() {
        waitFor(() -> HttpUtils.getInstance().client().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the launcher screen and waits for the token it fetches. */
    protected static LoginActivity startLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> !Share.getToken(login).isEmpty());
        return login;
    }

    /**
     * Logs out whoever is stored, then logs in on the login screen with the captcha shown; answers
     * the intent of the screen it opens.
     */
    protected static Intent login(String account, String password) {
        Share.setUid(RuntimeEnvironment.getApplication(), "");
        LoginActivity login = startLogin();
        type(login, R.id.edit_login_account, account);
        type(login, R.id.edit_login_pwd, password);
        type(login, R.id.edit_login_code, CodeUtils.getInstance().getCode());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps a dialog's positive button. */
    protected static void confirm(android.app.Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Posts json to a path of the stand-in with a token of its own, as a check of its records. */
    protected JSONObject shop(String path, String json) throws IOException, JSONException {
        String token = new JSONObject(post("/app/token/token", "{\"account\":\"YOUR_API_ACCOUNT\",\"password\":\"YOUR_API_PASSWORD\"}", ""))
                .getString("token");
        return new JSONObject(post(path, json, token));
    }

    private String post(String path, String json, String token) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", token);
        http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Starts the screen that from started for a result, as the system would. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    /** Hands the result of the finished screen child back to from. */
    protected static void back(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** On a cashier page, chooses the member at position of the customer list (at -1, a walk-in customer). */
    protected static void customer(Activity main, View page, int position) {
        page.findViewById(R.id.linear_cash_people).performClick();
        PeopleActivity people = open(main, PeopleActivity.class);
        RecyclerView list = people.findViewById(R.id.recycler_message);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        if (position < 0) {
            people.findViewById(R.id.text_right).performClick();
        } else {
            rows(list).get(position).performClick();
        }
        back(main, people);
    }

    /** On a cashier page, taps 添加商品 and waits for the goods screen's first page. */
    protected static GoodsActivity openGoods(Activity main, View page) {
        page.findViewById(R.id.linear_cash_add).performClick();
        GoodsActivity goods = open(main, GoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.recycler_message);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        return goods;
    }

    /** On a cashier page, checks the goods at these positions of the first page, the n-th of them tapped up n times. */
    protected static void goods(Activity main, View page, int... positions) {
        GoodsActivity goods = openGoods(main, page);
        RecyclerView list = goods.findViewById(R.id.recycler_message);
        for (int i = 0; i < positions.length; i++) {
            rows(list).get(positions[i]).findViewById(R.id.check_goods).performClick();
            for (int up = 0; up < i; up++) {
                rows(list).get(positions[i]).findViewById(R.id.image_goods_jia).performClick();
            }
        }
        goods.findViewById(R.id.text_right).performClick();
        back(main, goods);
    }

    /** The text a TextView under root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The class name of the next screen that activity started; null when none. */
    protected static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** On a cashier page, chooses the pay type at position of the shop's list. */
    protected static void payType(View page, int position) {
        page.findViewById(R.id.linear_cash_type).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_message);
        waitFor(() -> types.getAdapter().getItemCount() == 4);
        rows(types).get(position).performClick();
    }

    /** Lets the main looper draw frames, so that lists lay out their rows. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The rows a list shows now. */
    protected static List<View> rows(RecyclerView list) {
        settle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Picks day in the date dialog that is showing (its wheels: year, month, day) and taps 确定. */
    protected static void pickDate(LocalDate day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        collect(root, views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : views) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            }
        }
        wheels.get(0).setValue(day.getYear());
        wheels.get(1).setValue(day.getMonthValue());
        wheels.get(2).setValue(day.getDayOfMonth());
        for (View view : views) {
            if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
                view.performClick();
            }
        }
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** Scrolls list to its last row and drags pull up, so that it loads the next page. */
    protected static void pullUp(RecyclerView list, View pull) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        drag(pull, -600);
    }

    /** Drags a finger over the view by dy pixels (down: positive) and lifts it. */
    protected static void drag(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, 100, 300 + dy * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /** Logs in with account and starts the main screen it opens. */
    protected static MainActivity main(String account) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login(account, "123456")).setup();
        mains.add(main);
        return main.get();
    }

    protected static String uid() {
        return Share.getUid(RuntimeEnvironment.getApplication());
    }
}
