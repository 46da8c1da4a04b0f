/*
 * Retrofit interface that form-posts one listing_id to /listingDetails and passes the parsed JSON
 * reply to the callback.
 */
package ug.gorillahead.com.crimepreventer.service;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ListingDetailsAPI {

    @FormUrlEncoded
    @POST("/listingDetails")
    void getListingDetails(@Field("listing_id") String listingId, Callback<JsonElement> cb);
}
