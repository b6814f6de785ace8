package com.prirovia.permissions;

import android.content.pm.PackageManager;

/**
 * A class to provide utility methods related to permissions.
 */
public abstract class PermissionUtil {


    /**
     * Returns true if the array of {@link PackageManager} permission integer constants represents
     * that each permission was granted.
     *
     * @param grantResults the permission integers, either
     *                     {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}
     * @return whether every permission was granted
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            // An empty array is treated as not granted. Android delivers empty result arrays when
            // a request is interrupted, so a cancelled dialog counts as a denial.
            return false;
        }

        // A single denied entry fails the whole set. For example, storage with READ granted and
        // WRITE denied returns false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


}
