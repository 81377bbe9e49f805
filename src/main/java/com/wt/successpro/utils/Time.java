package com.wt.successpro.utils;

import android.os.Handler;

/**
 * A countdown: once a second it sends what to the handler with arg1 = the seconds left, from
 * the given number down to 0.
 */
public class Time {
    private final int seconds;
    private final int what;
    private final Handler handler;

    public Time(int seconds, int what, Handler handler) {
        this.seconds = seconds;
        this.what = what;
        this.handler = handler;
    }

    public void start() {
        for (int passed = 0; passed <= seconds; passed++) {
            handler.sendMessageDelayed(handler.obtainMessage(what, seconds - passed, 0), passed * 1000L);
        }
    }
}
