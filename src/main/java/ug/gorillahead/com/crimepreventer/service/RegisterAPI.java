package ug.gorillahead.com.crimepreventer.service;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Posts a new user's names, email and password to the register path.
 */
public interface RegisterAPI {

    @FormUrlEncoded
    @POST("/register")
    void insertUser(@Field("firstname") String firstname, @Field("othername") String othername,
                    @Field("email") String email, @Field("password") String password, Callback<Response> response);
}
