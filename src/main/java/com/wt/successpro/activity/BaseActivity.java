package com.wt.successpro.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.wt.successpro.weight.BlockDialog;

/**
 * Base of the app's screens: gives each subclass its progress dialog, a Gson and itself as
 * context.
 */
public class BaseActivity extends AppCompatActivity {
    protected BlockDialog blockDialog;
    protected Gson gson;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        gson = new Gson();
        blockDialog = new BlockDialog(this);
    }

    /** The progress dialog goes with the screen, so that a later reply's dismiss finds no gone window. */
    @Override
    protected void onDestroy() {
        blockDialog.dismiss();
        super.onDestroy();
    }
}
