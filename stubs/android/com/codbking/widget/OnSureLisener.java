/*
 * Stand-in for the date picker library's sure listener (not served by any registry here).
 */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
