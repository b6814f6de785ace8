package com.prirovia.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP client of the app's web services (ApiService on AppWebServices.BASE_URL). Constructing one
 * makes no network call.
 */
public class RestClient {

    private final OkHttpClient okHttpClient;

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
}
