/*
 * Error codes, each carrying a string resource id, which value() returns. getError maps a position
 * back to a constant.
 */
package com.prirovia.util;

import com.prirovia.R;

public enum Errors {
    /**
     * Holds 0 instead of a resource id.
     */
    NO_ERROR(0),

    DOWNLOADING_ERROR(R.string.error_msg_unable_to_download),

    VERY_OLD_FILE_NOT_DECRYPTED(R.string.error_msg_decryption_failed);


    private int errorValue;

    public int value() {
        return this.errorValue;
    }

    private Errors(int value) {
        errorValue = value;
    }

    /**
     * Indexes by declaration order, not by value(); only 0 to 2 are valid, and reordering the
     * constants changes the result.
     */
    public static Errors getError(int ordinal) {
        return Errors.values()[ordinal];
    }

}
