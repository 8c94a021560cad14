package com.mirator.proPhotoEditor.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The shared Retrofit of the photo search, built on first use with this client and Gson.
 */
public class ApiClient {
    /**
     * The setting "unsplash.baseUrl" points the search at another server; unset, the search uses
     * its default address.
     */
    public static String baseUrl = System.getProperty("unsplash.baseUrl");
    public static Retrofit retrofit = null;
    public static OkHttpClient client = new OkHttpClient();
    public static Gson gson = new Gson();
}
