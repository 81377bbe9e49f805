/*
 * Stand-in for the photo picker library's TakePhoto (not served by any registry here): hands the
 * picking to the system's camera or gallery by intent, and turns their answer into a TResult
 * whose picture is a copy in the app's cache folder.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhoto {
    static final int CAPTURE = 1001;
    static final int GALLERY = 1002;
    private final Activity activity;
    private Uri captureUri;

    TakePhoto(Activity activity) {
        this.activity = activity;
    }

    public void onPickFromCapture(Uri outputUri) {
        captureUri = outputUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, CAPTURE);
    }

    public void onPickFromGallery() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), GALLERY);
    }

    /** The picked picture of a camera or gallery answer; null for any other answer. */
    TResult result(int requestCode, int resultCode, Intent data) throws IOException {
        Uri picked = requestCode == CAPTURE ? captureUri : requestCode == GALLERY && data != null ? data.getData() : null;
        if (resultCode != Activity.RESULT_OK || picked == null) {
            return null;
        }
        File copy = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(copy.getPath()));
        return new TResult(images);
    }
}
