/*
 * Stand-in for the date picker library's DateType (not served by any registry here): which parts
 * of a date the picker offers.
 */
package com.codbking.widget.bean;

public enum DateType {
    /** Year, month and day. */
    TYPE_YMD,
    /** Year and month. */
    TYPE_YM
}
