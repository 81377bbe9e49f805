/*
 * Persists login and user details as strings in one private SharedPreferences file named by LOGIN,
 * with one key per getter/setter pair. Each setter opens an editor, writes its single key and
 * calls apply, which updates the in-memory copy at once and writes to disk in the background, so a
 * get right after a set already sees the new value. Getters return a default when their key is
 * absent: an empty string for most, and "0" for app type, work type and username. Every method is
 * static and uses its Context only to reach the preferences file.
 */
package com.wt.successpro.weight;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Share {

    /**
     * Preferences file name used by every method; changing it would make all previously saved
     * values unreachable, because reads would open a different file.
     */
    private static String LOGIN = "login";

    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);

        // Returns "" both when no token was saved and when an empty token was saved, so callers
        // cannot tell those two cases apart.
        return sp.getString("token", "");
    }

    public static void setToken(Context context, String data) {
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        // Passing null removes the key, so the next getToken call returns "" again.
        spe.putString("token", data);
        // apply reports no result; the disk write happens after this method has already returned.
        spe.apply();
    }

    public static String getUid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);

        return sp.getString("uid", "");
    }

    public static void setUid(Context context, String data) {
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("uid", data);
        spe.apply();
    }

    public static String getMobile(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);

        return sp.getString("mobile", "");
    }

    public static void setMobile(Context context, String data) {
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("mobile", data);
        spe.apply();
    }

    public static String getPwd(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);

        return sp.getString("password", "");
    }

    public static void setPwd(Context context, String data) {
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("password", data);
        spe.apply();
    }

    public static String getName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);

        return sp.getString("name", "");
    }

    public static void setName(Context context, String data) {
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("name", data);
        spe.apply();
    }

    public static String getCity_id(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);

        return sp.getString("city_id", "");
    }

    public static void setCity_id(Context context, String data) {
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("city_id", data);
        spe.apply();
    }

    public static String getCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);

        return sp.getString("city", "");
    }

    public static void setCity(Context context, String data) {
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("city", data);
        spe.apply();
    }

    public static String getReal(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);

        // Reads the key "pay"; setReal writes that same key, so the pair stays consistent with
        // each other.
        return sp.getString("pay", "");
    }

    public static void setReal(Context context, String data) {
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("pay", data);
        spe.apply();
    }

    public static String getAppType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);

        // Defaults to "0" rather than "", so an unset app type reads the same as one explicitly
        // saved as "0".
        return sp.getString("app_type", "0");
    }

    public static void setAppType(Context context, String data) {
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("app_type", data);
        spe.apply();
    }

    public static String getWorkType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
        String work_type = sp.getString("work_type", "0");
        // Logs every read at error level under the tag AAAA, including the default "0" when
        // nothing was saved.
        Log.e("AAAA","取出的work_type="+work_type);

        return work_type;
    }

    public static void setWorkType(Context context, String data) {
        // The log line runs before the write, so it records the value passed in, including null,
        // which removes the key.
        Log.e("AAAA","保存的work_type="+data);
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("work_type", data);
        spe.apply();
    }

    public static String getUserName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
        // This key is separate from the "name" key that getName reads, and its default is "0"
        // rather than "".
        String username = sp.getString("username", "0");
        Log.e("AAAA","取出的 username="+username);
        return username;
    }
    public static void setUserName(Context context, String username) {
        Log.e("AAAA","保存的 username="+username);
        SharedPreferences.Editor spe = context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE).edit();

        spe.putString("username", username);
        spe.apply();
    }
}
