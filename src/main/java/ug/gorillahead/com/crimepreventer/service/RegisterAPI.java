package ug.gorillahead.com.crimepreventer.service;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Posts to the same makereport path as NewFeedAPI, with user fields instead of report fields.
 */
public interface RegisterAPI {

    @FormUrlEncoded
    @POST("/makereport")
    void insertUser(@Field("firstname") String firstname, @Field("othername") String othername,
                    @Field("email") String email, @Field("password") String password, Callback<Response> response);
}
