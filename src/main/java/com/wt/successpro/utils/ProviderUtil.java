/*
 * Derives a name by appending ".provider" to the package name, so com.example becomes
 * com.example.provider.
 */
package com.wt.successpro.utils;

import android.content.Context;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }

}
