/*
 * Gson target for a biometrics token response; each field maps one snake_case JSON key.
 */
package com.elvivik.android.gsp.sdk;

import com.google.gson.annotations.SerializedName;

class BioTokenResponse {

  @SerializedName("biometrics_token")
  String biometricsToken;

  @SerializedName("expires_by")
  long expiresBy;

  @SerializedName("client_id")
  String clientId;
}
