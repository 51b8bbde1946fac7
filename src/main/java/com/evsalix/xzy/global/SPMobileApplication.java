/*
 * Keeps the login user in memory and in private preferences, so a login survives a restart.
 * setLoginUser stores the user as a Java-serialized, Base64 string under one key, and onCreate
 * reads it back into loginUser. getInstance returns null until onCreate has run.
 */
package com.evsalix.xzy.global;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evsalix.xzy.model.person.SPUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The application: holds the login user, kept in preferences so it survives a restart.
 */
public class SPMobileApplication extends Application {

    private static final String PREFS = "sp_mobile";
    private static final String KEY_LOGIN_USER = "login_user";

    private static SPMobileApplication instance;

    private SPUser loginUser;
    private int joinActivity;

    public static SPMobileApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the saved user is read, so the two are ready together.
        instance = this;
        loginUser = readLoginUser();
    }

    public SPUser getLoginUser() {
        return loginUser;
    }

    /** Pass null to log out. */
    public void setLoginUser(SPUser user) {
        loginUser = user;
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
        if (user == null) {
            // Removing the key makes readLoginUser find null on the next launch, which reads as
            // logged out.
            editor.remove(KEY_LOGIN_USER);
        } else {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(user);
                out.close();
                // NO_WRAP keeps the text on one line, and readLoginUser decodes it with the same
                // flag.
                editor.putString(KEY_LOGIN_USER, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // apply writes in the background, but loginUser changed above, so getLoginUser shows the
        // new user at once.
        editor.apply();
    }

    public boolean isLogined() {
        return loginUser != null;
    }

    /** Records how the app was entered (801: a bargain deep link). */
    public void setJoinActivity(int joinActivity) {
        this.joinActivity = joinActivity;
    }

    private SPUser readLoginUser() {
        String saved = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_LOGIN_USER, null);
        if (saved == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)));
            return (SPUser) in.readObject();
        } catch (Exception e) {
            // A damaged value, or one that no longer reads back as an SPUser, reads as logged out.
            return null;
        }
    }
}
