/*
 * Stand-in for the date picker library's change listener (not served by any registry here).
 */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
