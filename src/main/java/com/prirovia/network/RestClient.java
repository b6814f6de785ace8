package com.prirovia.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for ApiService on AppWebServices.BASE_URL, with Gson converting the responses.
 * Constructing one makes no network call and does not parse the base URL; the Retrofit instance
 * is built on the first getApiService call.
 */
public class RestClient {

    private final OkHttpClient okHttpClient;
    private ApiService apiService;

    /**
     * A client whose requests carry only the headers each call declares.
     */
    public RestClient() {
        this(false);
    }

    /**
     * @param withHeaders when true, every request also asks for a JSON answer (Accept header).
     */
    public RestClient(boolean withHeaders) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (withHeaders) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header("Accept", "application/json")
                            .build();
                    return chain.proceed(request);
                }
            });
        }
        okHttpClient = builder.build();
    }

    /**
     * @return the endpoints, built once on AppWebServices.BASE_URL. Retrofit rejects a base URL
     * that is not an absolute http or https URL ending with "/" (IllegalArgumentException).
     */
    public synchronized ApiService getApiService() {
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppWebServices.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
