/*
 * Holds one fixed user-facing message shown when a network request fails.
 */
package com.prirovia.util;

public class AppStrings {
    public static final String NETWORK_ERROR_MESSAGE = "Please check your internet connection or try again later.";
}
