package com.wt.successpro;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for helpers that take none, such as
 * ToastUtil.show(String).
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
