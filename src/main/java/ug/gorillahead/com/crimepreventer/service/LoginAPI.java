/*
 * Retrofit interface whose authUser form-posts fullname, email and contact to /register, the path
 * RegisterAPI also uses, and passes the raw Response to the callback.
 */
package ug.gorillahead.com.crimepreventer.service;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface LoginAPI {
    @FormUrlEncoded
    @POST("/register")
    void authUser(@Field("fullname") String fullname, @Field("email") String email,
                  @Field("contact") String contact, Callback<Response> response);
}
