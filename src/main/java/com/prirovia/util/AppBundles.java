/*
 * Maps each constant to a fixed lowercase string key, returned by getKey. Code that reads the key
 * depends on the string, not on the constant name, so renaming a constant keeps its key but
 * editing a string changes it.
 */
package com.prirovia.util;

public enum AppBundles {
    INBOX                   ("inbox"),
    USER                    ("user"),
    SKIP_TUTORIAL           ("skip_tutorial"),
    TEST_TYPE               ("test_type"),
    USER_PROFILE_OBJ        ("user_profile_obj"),
    DATE                    ("date"),
    IS_FROM_PROFILE_TEST_SCREEN    ("is_from_profile_test_screen"),
    PROVIDER                ("provider"),
    DISPLAY_NAME            ("display_name"),
    EMAIL                   ("email"),
    IS_CONNECTED            ("is_connected"),
    MESSAGE                 ("message"),
    TITLE                   ("title"),
    URL                     ("url"),
    SHOW_CROSS              ("show_cross"),
    STATE                   ("state")
    ;

    /**
     * The empty default is always overwritten by the constructor.
     */
    private String _message_key = "";

    AppBundles(String key) {
        _message_key = key;
    }

    public String getKey() {
        return _message_key;
    }
}
