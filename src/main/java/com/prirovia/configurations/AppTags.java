/*
 * Holds one public static string constant, "Inbox", readable without creating an instance.
 */
package com.prirovia.configurations;

public class AppTags {
    public static final String TAG_INBOX = "Inbox";
}
