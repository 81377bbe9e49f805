/*
 * Callback interface with a single no-argument touch notification method.
 */
package com.branetra.pullrefresh_lib;

public interface MyOnTouchLisener {
    void  onMyTouchLisener();
}
