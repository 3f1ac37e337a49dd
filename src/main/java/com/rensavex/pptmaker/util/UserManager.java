/*
 * One shared instance stores the user as JSON under a single key. Every read parses a new User, so
 * changes stick only after saveUser.
 */
package com.rensavex.pptmaker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rensavex.pptmaker.App;
import com.rensavex.pptmaker.loginAndVip.model.User;

/**
 * The logged-in user, kept in SharedPreferences across restarts; null when nobody is logged in.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.instance.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public User getCurrentUser() {
        // With nothing saved, the default null makes Gson return null. Saving null writes "null",
        // which also reads back as null.
        return new Gson().fromJson(prefs().getString("user", null), User.class);
    }

    public void saveUser(User user) {
        prefs().edit().putString("user", new Gson().toJson(user)).apply();
    }
}
