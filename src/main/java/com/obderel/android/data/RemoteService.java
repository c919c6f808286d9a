/*
 * Builds a Retrofit with Gson conversion and RxJava call adapters at construction, then turns API
 * interfaces into working implementations through create.
 */
package com.obderel.android.data;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base URL is the system property obderel.api.url, which a run
 * or a test points at the server; without it, the server on this machine's port 8080.
 */
public class RemoteService {
    public static final String BASE_URL_PROPERTY = "obderel.api.url";

    private final Retrofit retrofit;

    public RemoteService() {
        // Read once per instance; changing the property later doesn't affect an instance already
        // built.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        // Retrofit needs a base URL ending in a slash, so one is added when missing; a value
        // ending in api becomes api/.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> api) {
        return retrofit.create(api);
    }
}
