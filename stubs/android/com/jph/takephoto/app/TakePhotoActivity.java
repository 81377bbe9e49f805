/*
 * Stand-in for the photo picker library's TakePhotoActivity (not served by any registry here):
 * an Activity that gives its subclass a TakePhoto and calls takeSuccess with each picked picture.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;

import com.jph.takephoto.model.TResult;

import java.io.IOException;

public class TakePhotoActivity extends Activity {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this);
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            TResult result = getTakePhoto().result(requestCode, resultCode, data);
            if (result != null) {
                takeSuccess(result);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
