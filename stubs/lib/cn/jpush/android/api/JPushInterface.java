/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api; the served SDK needs its
 * native push service, which does not run here). Only the members the app calls: the device's
 * registration id, made once and kept, and the screen resume/pause reports, which have nowhere
 * to go without the push service.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /**
     * Does nothing here; JPush's own call reports usage statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
