/*
 * Resolves every endpoint setting through one lookup by key, which throws when the key is found
 * nowhere. The properties are read once, when the module is constructed with the default argument,
 * from the class loader resource. A missing resource leaves them empty, so each lookup then needs
 * a system property override.
 */
package com.elvivik.giftregistry.data.factory

import java.util.Properties

/**
 * Base URLs and keys of the hosts the app calls, read from the setting assets/endpoints.properties.
 * A system property giftregistry.<key> overrides a key; ${base_url} in a value is replaced by the
 * base_url setting.
 */
class EndpointModule(private val settings: Properties = load()) {

    fun getApiUrl(): String = setting("api_url")

    fun getApiKey(): String = setting("api_key")

    fun getGrwsApiKey(): String = setting("grws_api_key")

    fun getProfileUrl(): String = setting("profile_url")

    fun getProfileApiKey(): String = setting("profile_api_key")

    fun getRedSkyUrl(): String = setting("red_sky_url")

    fun getRedOakUrl(): String = setting("red_oak_url")

    fun getEGifterUrl(): String = setting("egifter_url")

    fun getEGifterApiKey(): String = setting("egifter_api_key")

    fun getTypeAheadUrl(): String = setting("type_ahead_url")

    fun getPinterestUrl(): String = setting("pinterest_url")

    fun getScene7Url(): String = setting("scene7_url")

    fun getGspUrl(): String = setting("gsp_url")

    fun getAuthRedirectUri(): String = setting("auth_redirect_uri")

    fun getClientVersion(): String = setting("client_version")

    fun getPushAppKey(): String = setting("push_app_key")

    private fun setting(key: String): String {
        // The override is read again on every call, so a system property set after construction
        // still takes effect.
        val value = System.getProperty(PREFIX + key) ?: settings.getProperty(key)
            ?: throw IllegalStateException("No setting $key in $FILE")
        // base_url is looked up the same way but is optional; when it is absent the placeholder is
        // simply removed. With base_url set to x, the value "${base_url}/api" becomes "x/api".
        return value.replace("\${base_url}", System.getProperty(PREFIX + "base_url") ?: settings.getProperty("base_url", ""))
    }

    companion object {
        const val FILE = "assets/endpoints.properties"
        const val PREFIX = "giftregistry."

        fun load(): Properties {
            val properties = Properties()
            // use closes the stream after loading. A null class loader or a missing resource skips
            // loading without an error.
            EndpointModule::class.java.classLoader?.getResourceAsStream(FILE)?.use { properties.load(it) }
            return properties
        }
    }
}
