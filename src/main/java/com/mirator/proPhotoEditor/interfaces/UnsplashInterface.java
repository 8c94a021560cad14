package com.mirator.proPhotoEditor.interfaces;

import com.mirator.proPhotoEditor.network.SearchResponse2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Unsplash photo search. A null orientation is left out of the request.
 */
public interface UnsplashInterface {
    @GET("search/photos")
    Call<SearchResponse2> searchPhotos(@Query("query") String query, @Query("page") int page,
                                       @Query("per_page") int perPage, @Query("orientation") String orientation);
}
