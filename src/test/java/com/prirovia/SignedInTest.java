package com.prirovia;

import org.junit.Before;

/**
 * Base of the tests that need a signed-in user (ann.lee, whose email is EMAIL).
 */
public abstract class SignedInTest extends AppTest {

    protected static final String EMAIL = "ann.lee@example.com";

    @Before
    public void signIn() throws Exception {
        SignedInUser.signIn("ann.lee", "Secret123!");
    }
}
