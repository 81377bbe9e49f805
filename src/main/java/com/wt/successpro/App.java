package com.wt.successpro;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.wt.successpro.utils.HttpUtils;

import java.io.InputStream;

/**
 * The app's Application: keeps the application context for helpers that take none, such as
 * ToastUtil.show(String), and has Glide load pictures through HttpUtils' client.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpUtils.getInstance().client()));
    }

    public static Context getContext() {
        return context;
    }
}
