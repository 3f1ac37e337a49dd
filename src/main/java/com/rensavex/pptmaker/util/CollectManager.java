/*
 * Each key holds a JSON array. list parses it into a fresh mutable list, and add rewrites the
 * whole array.
 */
package com.rensavex.pptmaker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rensavex.pptmaker.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The saved lessons ("videos") and templates ("mobans"), newest first, kept in SharedPreferences.
 */
public final class CollectManager {
    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("collect", Context.MODE_PRIVATE);
    }

    public static <T> List<T> list(String key, Class<T[]> type) {
        // A missing key reads as [], so list returns an empty list and never null.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(prefs().getString(key, "[]"), type)));
    }

    public static <T> void add(String key, T item, Class<T[]> type) {
        Gson gson = new Gson();
        List<T> items = list(key, type);
        // Duplicates are matched by equal JSON, so saving the same template twice moves it to the
        // front and adds no second copy.
        items.removeIf(old -> gson.toJson(old).equals(gson.toJson(item)));
        items.add(0, item);
        prefs().edit().putString(key, gson.toJson(items)).apply();
    }
}
