/*
 * Retrofit interface that form-posts a key_word to /searchlistings and passes the parsed JSON
 * reply to the callback.
 */
package ug.gorillahead.com.crimepreventer.service;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SearchAPI {

    @FormUrlEncoded
    @POST("/searchlistings")
    void searchListings(@Field("key_word") String Keyword, Callback<JsonElement> cb);
}
