package com.wt.successpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.wt.successpro.activity.DataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ShopTest {

    /**
     * setupActivity runs the screen through create, start and resume, but the profile arrives by
     * network. Waiting until the nickname field has text makes sure the reply was applied before
     * the test reads the fields. A stored empty nickname would make this wait time out after 10 s.
     */
    static DataActivity profile() {
        DataActivity data = Robolectric.setupActivity(DataActivity.class);
        EditText name = data.findViewById(R.id.edit_data_nickname);
        waitFor(() -> name.getText().length() > 0);
        return data;
    }

    @Test
    public void editsNicknameAndMobile() {
        login("cash1", "123456");
        DataActivity data = profile();
        assertEquals("cash1", text(data, R.id.edit_data_nickname));
        assertEquals("13800000002", text(data, R.id.edit_data_mobile));
        type(data, R.id.edit_data_nickname, "小李");
        type(data, R.id.edit_data_mobile, "13800000099");
        // A successful submit finishes the screen, so waiting for isFinishing covers the request
        // and its reply before the toast is read.
        data.findViewById(R.id.btn_data_submit).performClick();
        waitFor(data::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A new screen loads the profile from the server again, so these checks prove the edit was
        // stored and not just left in the old screen's fields.
        DataActivity again = profile();
        assertEquals("小李", text(again, R.id.edit_data_nickname));
        assertEquals("13800000099", text(again, R.id.edit_data_mobile));
    }

    @Test
    public void avatarFromCameraAndGalleryIsUploadedAndSaved() throws Exception {
        login("cash1", "123456");
        DataActivity data = profile();
        ShadowActivity shadow = shadowOf(data);

        data.findViewById(R.id.image_data_head).performClick();
        // The avatar tap opens a popup rather than a screen, so the popup is taken from the
        // application's shadow as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.wt.successpro.provider", output.getAuthority());
        // No camera runs here, so the test plays its part. It writes a PNG into the EXTRA_OUTPUT
        // Uri and then answers RESULT_OK with an empty Intent, because a capture answer leaves the
        // picture in that Uri.
        try (OutputStream out = data.getContentResolver().openOutputStream(output)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> "1".equals(icon(data)));

        data.findViewById(R.id.image_data_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(data.getCacheDir(), "gallery.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> "2".equals(icon(data)));

        data.findViewById(R.id.btn_data_submit).performClick();
        waitFor(data::isFinishing);
        // shop() queries member uid 2 with its own token. An imgurl ending in /2.jpg shows the
        // submit saved the second upload, not the first.
        assertTrue(shop("/app/member/index", "{\"uid\":\"2\"}").getJSONObject("data").getString("imgurl").endsWith("/2.jpg"));
    }

    private static Bitmap picture() {
        // A 40x30 single-colour ARGB_8888 bitmap, written out as a full-quality PNG for both
        // picks.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        return bitmap;
    }

    /** The upload id DataActivity keeps for its next submit. */
    private static String icon(DataActivity data) {
        // The screen exposes no getter for the id, so reflection reads the private field "icon". A
        // renamed field fails with an AssertionError, and a field of another type fails with a
        // ClassCastException.
        try {
            Field icon = DataActivity.class.getDeclaredField("icon");
            icon.setAccessible(true);
            return (String) icon.get(data);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
