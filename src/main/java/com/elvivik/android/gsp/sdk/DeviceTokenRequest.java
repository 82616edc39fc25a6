/*
 * Request body pairing an access token with device data, a key alias and client credentials; the
 * SerializedName annotations give Gson the snake_case JSON keys, and the final fields are set once
 * in the constructor.
 */
package com.elvivik.android.gsp.sdk;

import com.google.gson.annotations.SerializedName;

class DeviceTokenRequest {

    @SerializedName("access_token")
    final String accessToken;

    @SerializedName("device_data")
    final String deviceData;

    @SerializedName("key_alias")
    final String keyAlias;

    @SerializedName("client_credential")
    final ClientCredentials clientCredential;

    DeviceTokenRequest(final String accessToken,
            final String deviceData,
            final String keyAlias,
            final ClientCredentials clientCredential) {
        this.accessToken = accessToken;
        this.deviceData = deviceData;
        this.keyAlias = keyAlias;
        this.clientCredential = clientCredential;
    }
}
