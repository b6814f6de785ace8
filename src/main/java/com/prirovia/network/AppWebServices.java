/*
 * Base URLs and relative endpoint paths read by ApiService's annotations; Retrofit fills each
 * {page_number} segment from a @Path argument.
 */
package com.prirovia.network;

public interface AppWebServices {

    String BASE_URL = "BASE_URL/";
    String BASE_URL_HTTPS = "BASE_URL/api";
    String API_USER_LOGIN = "services/auth/login";
    String API_USER_MESSAGE = "URL_SLUG/{page_number}";
    String API_USER_REFRESH_MESSAGE = "URL_SLUG/{page_number}/URL_SLUG";
}
