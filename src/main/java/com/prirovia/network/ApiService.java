/*
 * Retrofit interface whose annotations turn each method into an HTTP call: login posts form
 * fields, and the two message methods GET a page of InboxResponse, using paths from
 * AppWebServices.
 */
package com.prirovia.network;

import com.prirovia.api.response.InboxResponse;
import com.prirovia.api.response.model.login.LoginResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {


    // Login USER
    @FormUrlEncoded
    @POST(AppWebServices.API_USER_LOGIN)
    Call<LoginResponse> login(@Field("username") String mail,
                              @Field("password") String password,
                              @Field("brand") String brand,
                              @Field("userinfo") boolean userinfo);

    /**
     * The page number is substituted into the {page_number} path segment, and each map entry
     * becomes a request header.
     */
    @GET(AppWebServices.API_USER_MESSAGE)
    Call<InboxResponse> getMessages(
            @HeaderMap Map<String, String> headers, @Path(value = "page_number") String pageNo);

    /**
     * Same shape as getMessages, but on the refresh path.
     */
    @GET(AppWebServices.API_USER_REFRESH_MESSAGE)
    Call<InboxResponse> getRefreshMessages(
            @HeaderMap Map<String, String> headers, @Path(value = "page_number") String pageNo);


}
