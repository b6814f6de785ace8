/*
 * PermissionsClass casts the calling Activity to this type to report each outcome, with its
 * request code and a message.
 */
package com.prirovia.permissions;

public interface PermissionResultCallBack {
    void isPermissionGranted(
            boolean isPermissionGranted, int request_Code, String response);

}
