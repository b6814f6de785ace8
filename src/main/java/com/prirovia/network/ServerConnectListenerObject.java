/*
 * Like ServerConnectListener, but success carries an untyped Object and failure a Throwable.
 */
package com.prirovia.network;

public interface ServerConnectListenerObject {

    void onSuccess(Object response);

    void onFailure(Throwable response);
}
