/*
 * Retrofit interface that form-posts a category_id to /listingsById and passes the parsed JSON
 * reply to the callback.
 */
package ug.gorillahead.com.crimepreventer.service;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ListingsAPI {

    @FormUrlEncoded
    @POST("/listingsById")
    void getListings(@Field("category_id") String CategoryId, Callback<JsonElement> cb);
}
