package ug.gorillahead.com.crimepreventer.service;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Posts a crime report: district, position, reporter, details, Base64 image and crime type.
 */
public interface NewFeedAPI {

    @FormUrlEncoded
    @POST("/makereport")
    void insertFeed(@Field("location") String location, @Field("lat") String lat, @Field("lon") String lon,
                  @Field("user_id") String user_id , @Field("details") String details,
                  @Field("media_path") String media_path, @Field("crime_category") String crime_category, Callback<Response> response);
}
