/*
 * Callback pair that receives a ServerResponse for either a successful or a failed server
 * exchange.
 */
package com.prirovia.network;

import com.prirovia.api.response.ServerResponse;

public interface ServerConnectListener {

    void onSuccess(ServerResponse response);

    void onFailure(ServerResponse response);
}
