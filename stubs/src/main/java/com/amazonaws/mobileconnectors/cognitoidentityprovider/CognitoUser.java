/*
 * Stand-in for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser of the AWS
 * Cognito Identity Provider SDK: one user of the stand-in CognitoUserPool, named by username or by
 * email. Sign-in checks the stored password and makes the user the pool's signed-in user; details
 * and password changes need that sign-in. Callbacks run on the main thread after the caller
 * returns.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;

import java.util.Map;
import java.util.UUID;

public class CognitoUser {

    private static final String USER_NOT_FOUND = "User does not exist.";
    private static final String INCORRECT_PASSWORD = "Incorrect username or password.";
    private static final String NOT_AUTHENTICATED = "User is not authenticated";

    private final CognitoUserPool pool;
    private final String userId;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    /**
     * @return the username or email this user was named by; null for a pool's current user when
     * no one is signed in.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Asks the handler for the authentication details; continuing the continuation signs in.
     */
    public void getSessionInBackground(final AuthenticationHandler callback) {
        pool.post(new Runnable() {
            @Override
            public void run() {
                callback.getAuthenticationDetails(new AuthenticationContinuation(CognitoUser.this, callback), userId);
            }
        });
    }

    /**
     * Signs in with the details, called by AuthenticationContinuation.continueTask. On success the
     * user is the pool's signed-in user and the session holds a new access token.
     */
    public void authenticate(final AuthenticationDetails authenticationDetails, final AuthenticationHandler callback) {
        pool.post(new Runnable() {
            @Override
            public void run() {
                String username = pool.findUsername(authenticationDetails.getUserId());
                if (username == null) {
                    callback.onFailure(new Exception(USER_NOT_FOUND));
                } else if (!pool.getAccount(username).password.equals(authenticationDetails.getPassword())) {
                    callback.onFailure(new Exception(INCORRECT_PASSWORD));
                } else {
                    pool.setCurrentUsername(username);
                    callback.onSuccess(new CognitoUserSession(UUID.randomUUID().toString()), null);
                }
            }
        });
    }

    /**
     * Returns the stored attributes of the signed-in user.
     */
    public void getDetailsInBackground(final GetDetailsHandler callback) {
        pool.post(new Runnable() {
            @Override
            public void run() {
                String username = signedInUsername();
                if (username == null) {
                    callback.onFailure(new Exception(NOT_AUTHENTICATED));
                    return;
                }
                CognitoUserAttributes attributes = new CognitoUserAttributes();
                for (Map.Entry<String, String> attribute : pool.getAccount(username).attributes.entrySet()) {
                    attributes.addAttribute(attribute.getKey(), attribute.getValue());
                }
                callback.onSuccess(new CognitoUserDetails(attributes));
            }
        });
    }

    /**
     * Starts a password reset: the handler gets a continuation that takes the code and the new
     * password.
     */
    public void forgotPasswordInBackground(final ForgotPasswordHandler callback) {
        pool.post(new Runnable() {
            @Override
            public void run() {
                if (pool.findUsername(userId) == null) {
                    callback.onFailure(new Exception("Username/client id combination not found."));
                } else {
                    callback.getResetCode(new ForgotPasswordContinuation(CognitoUser.this, callback));
                }
            }
        });
    }

    /**
     * Sets the new password of a reset. Any non-empty verification code is accepted.
     */
    public void confirmPasswordInBackground(final String verificationCode, final String newPassword,
                                            final ForgotPasswordHandler callback) {
        pool.post(new Runnable() {
            @Override
            public void run() {
                String username = pool.findUsername(userId);
                if (username == null) {
                    callback.onFailure(new Exception("Username/client id combination not found."));
                } else if (verificationCode == null || verificationCode.isEmpty()) {
                    callback.onFailure(new Exception("Invalid verification code provided, please try again."));
                } else {
                    CognitoUserPool.Account account = pool.getAccount(username);
                    account.password = newPassword;
                    pool.putAccount(username, account);
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Changes the password of the signed-in user when the old one matches.
     */
    public void changePasswordInBackground(final String oldUserPassword, final String newUserPassword,
                                           final GenericHandler callback) {
        pool.post(new Runnable() {
            @Override
            public void run() {
                String username = signedInUsername();
                if (username == null) {
                    callback.onFailure(new Exception(NOT_AUTHENTICATED));
                    return;
                }
                CognitoUserPool.Account account = pool.getAccount(username);
                if (!account.password.equals(oldUserPassword)) {
                    callback.onFailure(new Exception(INCORRECT_PASSWORD));
                } else {
                    account.password = newUserPassword;
                    pool.putAccount(username, account);
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Ends this user's session, if it is the pool's signed-in user.
     */
    public void signOut() {
        if (signedInUsername() != null) {
            pool.setCurrentUsername(null);
        }
    }

    /**
     * @return this user's username when it is the pool's signed-in user, otherwise null.
     */
    private String signedInUsername() {
        String username = pool.findUsername(userId);
        return username != null && username.equals(pool.getCurrentUsername()) ? username : null;
    }
}
