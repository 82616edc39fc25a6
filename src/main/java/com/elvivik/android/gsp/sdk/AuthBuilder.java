package com.elvivik.android.gsp.sdk;

import static com.elvivik.android.gsp.sdk.Preconditions.checkArgument;
import static com.elvivik.android.gsp.sdk.Preconditions.checkNotNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * Collects settings for GspAuth. build() requires redirectUri, clientId, clientSecret and prefs;
 * every other setting is optional.
 */
public final class AuthBuilder {

  private static final String KEY_DEVICE_ID = "key_device_id";
  private static final String GLOBAL_PREFS_KEY = "auth";
  private static final okhttp3.HttpUrl DEFAULT_BASE_URL = okhttp3.HttpUrl.get("https://auth.example");

  private okhttp3.HttpUrl baseUrl = DEFAULT_BASE_URL;
  private String socialUri;
  private String authUrl;
  private String tokenUrl;
  private String deviceId;
  private SharedPreferences globalPrefs;
  private SharedPreferences prefs;
  private OkHttpClient httpClient;
  private String userAgent;
  private Uri redirectUri;
  private String clientId;
  private String clientSecret;
  private Integer actionBarColor;
  private String ffid;
  private String gspRef;
  private boolean disableBiometrics;
  /**
   * Used unless biometricsOptInUiParams() is called, and that setter also accepts null.
   */
  private OptInDialogConfig biometriscOptInUiParams = OptInDialogConfig.builder().build();

  OkHttpClient getHttpClient() {
    return httpClient;
  }

  String getUserAgent() {
    return userAgent;
  }

  String getSocialUri() {
    return socialUri;
  }

  String getAuthUrl() {
    return authUrl;
  }

  String getTokenUrl() {
    return tokenUrl;
  }

  String getDeviceId() {
    return deviceId;
  }

  SharedPreferences getGlobalPrefs() {
    return globalPrefs;
  }

  SharedPreferences getPrefs() {
    return prefs;
  }

  Uri getRedirectUri() {
    return redirectUri;
  }

  String getClientId() {
    return clientId;
  }

  String getClientSecret() {
    return clientSecret;
  }

  Integer getActionBarColor() {
    return actionBarColor;
  }

  String getFfid() {
    return ffid;
  }

  String getGspRef() {
    return gspRef;
  }
  boolean getDisableBiometrics() {
    return disableBiometrics;
  }

  OptInDialogConfig getBiometricsOptInUiParams() {
    return biometriscOptInUiParams;
  }

  /**
   * The base Url used for constructing all Urls.
   *
   * @return The base Url.
   */
  okhttp3.HttpUrl getBaseUrl() {
    return baseUrl;
  }

  /**
   * Set the social migration platform, used to build the socialUri.
   *
   * @param platform The platform name.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder socialMigrationPlatform(final String platform) {
    // A null platform leaves any earlier socialUri as it was instead of clearing it.
    if (platform == null) {
      return this;
    }
    this.socialUri =
        "https://social.example/socialmigration/0?platform=" + platform;
    return this;
  }

  /**
   * Moves legacy entries. Auth state and fingerprint token go from global prefs into instance
   * prefs, and the dialog opt-in flag goes from instance prefs to global. Each value is copied
   * before its old entry is removed.
   */
  private void migratePreferences(SharedPreferences globalPrefs, SharedPreferences prefs) {

    SharedPreferences.Editor instanceEditor = prefs.edit();
    if (globalPrefs.contains("key_auth_state")) {
      // Staged in the instance editor and written by the apply() at the end, while the global
      // entry is removed at once.
      instanceEditor.putString("key_auth_state", globalPrefs.getString("key_auth_state", null));
      globalPrefs.edit().remove("key_auth_state").apply();
    }
    if (prefs.contains("key_gsp_dialog_opt_in")) {
      // The flag becomes global, so when several instances hold it, the last one migrated wins.
      boolean oldValue = prefs.getBoolean("key_gsp_dialog_opt_in", false);
      globalPrefs
          .edit()
          .putBoolean("key_gsp_dialog_opt_in", oldValue)
          .apply();
      instanceEditor.remove("key_gsp_dialog_opt_in");
    }
    if (globalPrefs.contains("key_gsp_fingerprint_token")) {
      instanceEditor.putString(
          "key_gsp_fingerprint_token",
          globalPrefs.getString("key_gsp_fingerprint_token", null));
      globalPrefs.edit().remove("key_gsp_fingerprint_token").apply();
    }
    // Writes all staged instance changes in one edit.
    instanceEditor.apply();
  }

  /**
   * Set the Preferences to use.
   *
   * @param context An Android context.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder prefs(final Context context, final String instanceKey) {
    // A null argument throws IllegalArgumentException with this message.
    checkArgument(context != null, "context cannot be null");
    checkArgument(instanceKey != null, "instanceKey cannot be null");

    // global prefs is used to store the deviceId
    this.globalPrefs = context.getSharedPreferences(GLOBAL_PREFS_KEY, Context.MODE_PRIVATE);
    // The device id is shared by every instance and is made only when global prefs lack one.
    this.deviceId = globalPrefs.getString(KEY_DEVICE_ID, null);

    if (this.deviceId == null) {

      // no device Id found -- generate a new one and save in prefs
      this.deviceId = UUID.randomUUID().toString();
      globalPrefs.edit().putString(KEY_DEVICE_ID, this.deviceId).apply();
    }

    // Each instanceKey gets its own preferences file. Migration runs on every call, but entries
    // already moved are no longer found, so repeat runs change nothing.
    this.prefs = context.getSharedPreferences(instanceKey, Context.MODE_PRIVATE);

    // check for legacy data to migrate
    migratePreferences(globalPrefs, this.prefs);
    return this;
  }

  /**
   * Set the {@link OkHttpClient} to use.
   *
   * @param httpClient An {@link OkHttpClient}.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder httpClient(final OkHttpClient httpClient) {
    this.httpClient = httpClient;
    return this;
  }

  /**
   * The String for the user-agent HTTP header.
   *
   * @param userAgent The user-agent value.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder userAgent(final String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

  /**
   * The base Url used for constructing all Urls.
   *
   * @param baseUrl The base Url.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder baseUrl(final String baseUrl) {
    // A null value throws NullPointerException before conversion. build() appends endpoint paths
    // to this value's text directly, so a base ending in "/api/" gives
    // "/api/gsp/oauth_tokens/v2/tokens".
    this.baseUrl = okhttp3.HttpUrl.get(checkNotNull(baseUrl, "baseUrl can not be null"));
    return this;
  }

  /**
   * The base Url used for constructing all Urls.
   *
   * @param baseUrl The base Url.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder baseUrl(final okhttp3.HttpUrl baseUrl) {
    this.baseUrl = checkNotNull(baseUrl, "baseUrl can not be null");
    return this;
  }

  /**
   * Set the socialUri to use.
   *
   * @param socialUri The socialUri.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder socialUri(final String socialUri) {
    // Unlike socialMigrationPlatform(), null here is an error rather than a no-op.
    checkArgument(socialUri != null, "socialUri cannot be null");
    this.socialUri = socialUri;
    return this;
  }

  /**
   * Set the redirect Uri to use.
   *
   * @param redirectUri The redirect Uri.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder redirectUri(final String redirectUri) {
    checkArgument(redirectUri != null, "redirectUri cannot be null");
    // Only null is rejected; the text is parsed with no further check.
    this.redirectUri = Uri.parse(redirectUri);
    return this;
  }

  /**
   * Set the client Id to use.
   *
   * @param clientId The client Id.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder clientId(final String clientId) {
    checkArgument(clientId != null, "clientId cannot be null");
    this.clientId = clientId;
    return this;
  }

  /**
   * Set the client secret to use.
   *
   * @param clientSecret The client secret.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder clientSecret(final String clientSecret) {
    checkArgument(clientSecret != null, "clientSecret cannot be null");
    this.clientSecret = clientSecret;
    return this;
  }

  /**
   * The color of the action bar for the embedded UI.
   *
   * @param actionBarColor The color.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder actionBarColor(final int actionBarColor) {
    // Stored boxed, so null in the field means no color was set.
    this.actionBarColor = actionBarColor;
    return this;
  }

  /**
   * Optional ffid value.
   * @param ffid The ffid
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder ffid(final String ffid) {
    this.ffid = ffid;
    return this;
  }

  /**
   * Optional gspRef code.
   * @param gspRef The gspRef code
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder gspRef(final String gspRef) {
    this.gspRef = gspRef;
    return this;
  }

  /**
   * Disable biometric auth.
   * @param disableBiometrics true to disable biometrics
   * @return This object, suitable for chaining methods
   */
  public AuthBuilder disableBiometrics(final boolean disableBiometrics) {
    this.disableBiometrics = disableBiometrics;
    return this;
  }

  /**
   * Set customer customized params for biometrics Opt-in UI.
   * @param biometriscOptInUiParams Customer customized params for biometrics Opt-In UI.
   * @return This object, suitable for chaining methods.
   */
  public AuthBuilder biometricsOptInUiParams(final OptInDialogConfig biometriscOptInUiParams) {
    // Null is accepted and replaces the default value.
    this.biometriscOptInUiParams = biometriscOptInUiParams;
    return this;
  }

  /**
   * Create the {@link GspAuth} instance.
   *
   * @return A newly-constructed {@link GspAuth} with this configuration.
   */
  public GspAuth build() {

    // Checks run in this order, so only the first missing value is reported. httpClient and
    // userAgent may remain null.
    checkNotNull(redirectUri, "You need to set a redirect Uri");
    checkNotNull(clientId, "You must set a clientId");
    checkNotNull(clientSecret, "You must set a clientSecret");
    checkNotNull(prefs, "You must set prefs instances");

    // The URLs are fixed at build time. Changing baseUrl afterwards affects only a later build().
    this.authUrl = baseUrl + "gsp/authentications/v1/auth_codes";
    this.tokenUrl = baseUrl + "gsp/oauth_tokens/v2/tokens";
    final GspAuth auth = new GspAuth(this);
    // Every build() call stores its new instance through GspAuth.storeAuthInstance before
    // returning it.
    GspAuth.storeAuthInstance(auth);
    return auth;
  }

  @Override
  public String toString() {
    return "AuthBuilder{" +
        "baseUrl=" + baseUrl +
        ", socialUri='" + socialUri + '\'' +
        ", authUrl='" + authUrl + '\'' +
        ", tokenUrl='" + tokenUrl + '\'' +
        ", deviceId='" + deviceId + '\'' +
        ", globalPrefs=" + globalPrefs +
        ", prefs=" + prefs +
        ", redirectUri=" + redirectUri +
        ", clientId='" + clientId + '\'' +
        ", clientSecret='" + clientSecret + '\'' +
        ", actionBarColor=" + actionBarColor +
        ", ffid='" + ffid + '\'' +
        ", gspRef='" + gspRef + '\'' +
        ", disableBiometrics=" + disableBiometrics +
        ", biometriscOptInUiParams=" + biometriscOptInUiParams +
        '}';
  }
}
