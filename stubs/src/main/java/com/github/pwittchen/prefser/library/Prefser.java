// Stand-in for Prefser (com.github.pwittchen:prefser, not served): values as Gson JSON in the
// app's default SharedPreferences.
package com.github.pwittchen.prefser.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class Prefser {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public Prefser(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public <T> T get(String key, Class<T> classOfT, T defaultValue) {
        String json = preferences.getString(key, null);
        return json == null ? defaultValue : gson.fromJson(json, classOfT);
    }

    /**
     * Stores every value as Gson text, unlike Prefser, which stores primitives and Strings
     * natively.
     */
    public <T> void put(String key, T value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

}
