package ug.gorillahead.com.crimepreventer.service;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The location form field is sent twice, once from location and once from location2, so the server
 * gets two values under one key.
 */
public interface NewFeedAPI {

    @FormUrlEncoded
    @POST("/makereport")
    void insertFeed(@Field("location") String location, @Field("lat") String lat, @Field("lon") String lon,
                  @Field("user_id") String user_id , @Field("details") String details,
                  @Field("media_path") String media_path, @Field("location") String location2, Callback<Response> response);
}
