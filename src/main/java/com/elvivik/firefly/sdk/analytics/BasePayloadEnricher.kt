/*
 * Fills an analytics event payload, held as a Gson JsonObject, with values from the host app, the
 * SDK's stored preferences and the device. Each fill step looks up a named node, and it writes
 * through SdkUtils.putJsonProperty only when that node exists and already contains the key. The
 * shape of the payload is therefore set by whoever built it, and none of these fill steps adds a
 * key. The intercept override handles the application node, and subclasses call the other fill
 * methods with their own node names before calling it. updateEventCounts and setPage also write
 * back to FireflyPreferences, so they change state that later events see, and calling
 * updateEventCounts twice for one event counts that event twice.
 */
package com.elvivik.firefly.sdk.analytics

import elvoro.httpclient.interceptor.Interceptor
import com.google.gson.JsonObject
import com.elvivik.firefly.sdk.utility.FireflyPreferences
import com.elvivik.firefly.sdk.utility.InfoFormatter
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol
import com.elvivik.firefly.sdk.utility.SdkUtils

/**
 * Superclass for [Interceptor] payload enrichment objects
 * that add information from the SDK to
 * the Events by applying custom business logic and information from the host application.
 *
 * Requires host value inputs from a [RequiredAnalyticsProtocol] and
 * session information stored in the current [FireflyPreferences].
 *
 */

internal open class BasePayloadEnricher(
		private val analyticsProtocol: RequiredAnalyticsProtocol,
		private val sessionId: String,
		private val preferences: FireflyPreferences
): Interceptor {

	companion object {

	}

	/**
	 * Fills the name, version and framework version properties
	 * that the "application" node of the [JsonObject] already has.
	 */
	override fun intercept(jsonObject: JsonObject): JsonObject {

		// Gson's get returns null for an absent member, so each ?. step ends the chain quietly
		// when the application node is missing, while asJsonObject throws if the node exists but
		// is not an object. Example: with {"application":{"name":"x"}} only name is replaced by
		// applicationName, and none of the steps below adds version or any other key.
		jsonObject
				.get("application")
				?.asJsonObject
				?.let { application ->
					if (application.has("name")) application else null
				}
				?.let { applicationNameReference ->
					SdkUtils.putJsonProperty(
							applicationNameReference,
							"name",
							analyticsProtocol.applicationName
					)
				}
		// The node is fetched again for each key, so every key is checked on its own and one
		// missing key does not stop the others.
		jsonObject
				.get("application")
				?.asJsonObject
				?.let { application ->
					if (application.has("version")) application else null
				}
				?.let { applicationVersionReference ->
					SdkUtils.putJsonProperty(
							applicationVersionReference,
							"version",
							analyticsProtocol.applicationVersion
					)
				}
		// applicationVersion is filled from the same analyticsProtocol.applicationVersion value as
		// the version key above, so both carry the same text when both are present.
		jsonObject
				.get("application")
				?.asJsonObject
				?.let { application ->
					if (application.has("applicationVersion")) application else null
				}
				?.let { applicationApplicationVersionReference ->
					SdkUtils.putJsonProperty(
							applicationApplicationVersionReference,
							"applicationVersion",
							analyticsProtocol.applicationVersion
					)
				}
		// frameworkVersion gets a fixed literal rather than a value from analyticsProtocol, so it
		// only changes when this line is edited.
		jsonObject
				.get("application")
				?.asJsonObject
				?.let { application ->
					if (application.has("frameworkVersion")) application else null
				}
				?.let { applicationFrameworkVersion ->
					SdkUtils.putJsonProperty(
							applicationFrameworkVersion,
							"frameworkVersion",
							"0.1.9"
					)
				}

	// The same instance that was passed in is returned after being changed in place, so subclasses
	// that call super.intercept last return an object that also carries their own earlier edits.
	return jsonObject
	}
	/**
	 * Fills the properties that the "appState" node of the [JsonObject]
	 * already has with values from the SDK.
	 */
	fun setAppState(
			jsonObject: JsonObject,
			fireflyPropertyValues: InfoFormatter = InfoFormatter
	) {
		// Values come from fireflyPropertyValues, which defaults to the InfoFormatter object, and
		// callers may pass another instance. Each value expression sits inside the last let, so it
		// is computed only when its key is present in appState.
		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("appLaunch")) appState else null
				}
				?.let { appLaunchReference ->
					SdkUtils.putJsonProperty(
							appLaunchReference,
							"appLaunch",
							fireflyPropertyValues.getTrackingCount(preferences)
					)
				}

		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("appUse")) appState else null
				}
				?.let { appUseReference ->
					SdkUtils.putJsonProperty(
							appUseReference,
							"appUse",
							fireflyPropertyValues.getTrackingIdentifier(preferences)
					)
				}

		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("bluetoothPermissions")) appState else null
				}
				?.let { bluetoothPermissionsReference ->
					SdkUtils.putJsonProperty(
							bluetoothPermissionsReference,
							"bluetoothPermissions",
							fireflyPropertyValues.isBluetoothEnabled()
					)
				}

		// This lookup and the location, orientation, installed-apps, form-factor and screen-size
		// lookups pass analyticsProtocol.context to the formatter, while the bluetooth lookup
		// above takes no argument.
		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("cameraPermissions")) appState else null
				}
				?.let { cameraPermissionsReference ->
					SdkUtils.putJsonProperty(
							cameraPermissionsReference,
							"cameraPermissions",
							fireflyPropertyValues.hasCameraPermission(
									analyticsProtocol.context
							)
					)
				}

		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("locationPermissions")) appState else null
				}
				?.let { locationPermissionsReference ->
					SdkUtils.putJsonProperty(
							locationPermissionsReference,
							"locationPermissions",
							fireflyPropertyValues.getLocationAccuracy(
									analyticsProtocol.context
							)
					)
				}

		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("locationEnabled")) appState else null
				}
				?.let { locationEnabledReference ->
					SdkUtils.putJsonProperty(
							locationEnabledReference,
							"locationEnabled",
							fireflyPropertyValues.isLocationEnabled(
									analyticsProtocol.context
							)
					)
				}

		// In GuestEnricher these previous-page keys are filled before setPage stores this event's
		// page name and type into preferences.
		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("previousPageName")) appState else null
				}
				?.let { previousPageNameReference ->
					SdkUtils.putJsonProperty(
							previousPageNameReference,
							"previousPageName",
							fireflyPropertyValues.getTrackingToken(preferences)
					)
				}

		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("previousPageType")) appState else null
				}
				?.let { previousPageTypeReference ->
					SdkUtils.putJsonProperty(
							previousPageTypeReference,
							"previousPageType",
							fireflyPropertyValues.getTrackingStatus(preferences)
					)
				}

		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("previousSearchTerm")) appState else null
				}
				?.let { previousSearchTermReference ->
					SdkUtils.putJsonProperty(
							previousSearchTermReference,
							"previousSearchTerm",
							fireflyPropertyValues.getTrackingOwner(preferences)
					)
				}

		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("screenOrientation")) appState else null
				}
				?.let { screenOrientationReference ->
					SdkUtils.putJsonProperty(
							screenOrientationReference,
							"screenOrientation",
							fireflyPropertyValues.getOrientationName(
									analyticsProtocol.context
							)
					)
				}

		// In GuestEnricher updateEventCounts runs before this method, so the preference counts for
		// the current event are already stored when sessionHit is filled.
		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("sessionHit")) appState else null
				}
				?.let { sessionHitReference ->
					SdkUtils.putJsonProperty(
							sessionHitReference,
							"sessionHit",
							fireflyPropertyValues.getTrackingCounter(preferences)
					)
				}

		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("targetAppsInstalled")) appState else null
				}
				?.let { targetAppsInstalledReference ->
					SdkUtils.putJsonProperty(
							targetAppsInstalledReference,
							"targetAppsInstalled",
							fireflyPropertyValues.getInstalledKnownApps(
									analyticsProtocol.context
							)
					)
				}

		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("viewType")) appState else null
				}
				?.let { viewTypeReference ->
					SdkUtils.putJsonProperty(
							viewTypeReference,
							"viewType",
							fireflyPropertyValues.getFormFactor(
									analyticsProtocol.context
							)
					)
				}

		// viewId takes defaultSessionKey, a property of the formatter rather than a call, and
		// depends on neither preferences nor context.
		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("viewId")) appState else null
				}
				?.let { viewIdReference ->
					SdkUtils.putJsonProperty(
							viewIdReference,
							"viewId",
							fireflyPropertyValues.defaultSessionKey
					)
				}
	}

	/**
	 * Sets the id of the "application" node, derived from the
	 * session, if the node already has an id property.
	 */
	fun setId(
			jsonObject: JsonObject,
			fireflyPropertyValues: InfoFormatter = InfoFormatter
	) {

		// The id is qualifySession applied to the sessionId given to the constructor, so every
		// payload from one enricher instance gets the same input. The node here is always
		// application, unlike the other set methods, which take a node name.
		jsonObject
				.get("application")
				?.asJsonObject
				?.let { application ->
					if (application.has("id")) application else null
				}
				?.let { idReference ->
					SdkUtils.putJsonProperty(
							idReference,
							"id",
							fireflyPropertyValues.qualifySession(sessionId)
					)
				}
	}

	/**
	 * Fills the device properties that the given node of the
	 * [JsonObject] already has with values from the SDK.
	 */
	fun setDeviceInfo(
			deviceNodeName: String,
			jsonObject: JsonObject,
			fireflyPropertyValues: InfoFormatter = InfoFormatter
	) {

		// deviceNodeName lets each subclass point the same fill steps at its own node, for example
		// "device" or "guest". A name that is not in the payload makes every step here do nothing.
		jsonObject
				.get(deviceNodeName)
				?.asJsonObject
				?.let { deviceNode ->
					if (deviceNode.has("os")) deviceNode else null
				}
				?.let { osReference ->
					SdkUtils.putJsonProperty(
							osReference,
							"os",
							fireflyPropertyValues.getPlatform()
					)
				}

		jsonObject
				.get(deviceNodeName)
				?.asJsonObject
				?.let { deviceNode ->
					if (deviceNode.has("osBuild")) deviceNode else null
				}
				?.let { osBuildReference ->
					SdkUtils.putJsonProperty(
							osBuildReference,
							"osBuild",
							fireflyPropertyValues.getBuildDisplay()
					)
				}

		jsonObject
				.get(deviceNodeName)
				?.asJsonObject
				?.let { deviceNode ->
					if (deviceNode.has("osVersion")) deviceNode else null
				}
				?.let { osVersionReference ->
					SdkUtils.putJsonProperty(
							osVersionReference,
							"osVersion",
							fireflyPropertyValues.getOsVersion()
					)
				}

		jsonObject
				.get(deviceNodeName)
				?.asJsonObject
				?.let { deviceNode ->
					if (deviceNode.has("deviceType")) deviceNode else null
				}
				?.let { deviceTypeReference ->
					SdkUtils.putJsonProperty(
							deviceTypeReference,
							"deviceType",
							fireflyPropertyValues.getManufacturerModel()
					)
				}

		jsonObject
				.get(deviceNodeName)
				?.asJsonObject
				?.let { deviceNode ->
					if (deviceNode.has("screenSize")) deviceNode else null
				}
				?.let { screenSizeReference ->
					SdkUtils.putJsonProperty(
							screenSizeReference,
							"screenSize",
							fireflyPropertyValues.getScreenSize(
									analyticsProtocol.context
							)
					)
				}

		jsonObject
				.get(deviceNodeName)
				?.asJsonObject
				?.let { deviceNode ->
					if (deviceNode.has("preferredLanguage")) deviceNode else null
				}
				?.let { preferredLanguageReference ->
					SdkUtils.putJsonProperty(
							preferredLanguageReference,
							"preferredLanguage",
							fireflyPropertyValues.getLocaleString()
					)
				}

		// adId is read through preferences, so it reflects whatever the SDK has stored there.
		jsonObject
				.get(deviceNodeName)
				?.asJsonObject
				?.let { deviceNode ->
					if (deviceNode.has("adId")) deviceNode else null
				}
				?.let { adIdReference ->
					SdkUtils.putJsonProperty(
							adIdReference,
							"adId",
							fireflyPropertyValues.getDeviceAdvertisementId(preferences)
					)
				}
	}

	/**
	 * Fills the session, visitor id and new visitor properties that
	 * the given node of the [JsonObject] already has.
	 */
	fun setSession(
			sessionNodeName: String,
			jsonObject: JsonObject,
			fireflyPropertyValues: InfoFormatter = InfoFormatter
	) {
		// session receives the raw constructor sessionId, while setId writes a qualified form of
		// the same id into application.id.
		jsonObject
				.get(sessionNodeName)
				?.asJsonObject
				?.let { session ->
					if (session.has("session")) session else null
				}
				?.let { sessionReference ->
					SdkUtils.putJsonProperty(
							sessionReference,
							"session",
							sessionId
					)
				}

		// visitorId and newVisitor are both read through preferences on each call.
		jsonObject
				.get(sessionNodeName)
				?.asJsonObject
				?.let { session ->
					if (session.has("visitorId")) session else null
				}
				?.let { visitorIdReference ->
					SdkUtils.putJsonProperty(
							visitorIdReference,
							"visitorId",
							fireflyPropertyValues.generateSessionId(preferences)
					)
				}

		jsonObject
				.get(sessionNodeName)
				?.asJsonObject
				?.let { session ->
					if (session.has("newVisitor")) session else null
				}
				?.let { newVisitorReference ->
					SdkUtils.putJsonProperty(
							newVisitorReference,
							"newVisitor",
							fireflyPropertyValues.isTrackingEnabled(preferences)
					)
				}
	}

	/**
	 * Fills the system time and time zone properties that the
	 * given node of the [JsonObject] already has.
	 */
	fun setSystemTime(
			systemTimeNodeName: String,
			jsonObject: JsonObject,
			fireflyPropertyValues: InfoFormatter = InfoFormatter
	) {
		// All three time values come from formatter calls that take no argument, so they depend on
		// neither preferences nor context.
		jsonObject
				.get(systemTimeNodeName)
				?.asJsonObject
				?.let { systemTime ->
					if (systemTime.has("systemTime")) systemTime else null
				}
				?.let { systemTimeReference ->
					SdkUtils.putJsonProperty(
							systemTimeReference,
							"systemTime",
							fireflyPropertyValues.getUtilitiesPrefix()
					)
				}

		jsonObject
				.get(systemTimeNodeName)
				?.asJsonObject
				?.let { systemTime ->
					if (systemTime.has("currentTimezone")) systemTime else null
				}
				?.let { currentTimezoneReference ->
					SdkUtils.putJsonProperty(
							currentTimezoneReference,
							"currentTimezone",
							fireflyPropertyValues.formatTimestamp()
					)
				}

		jsonObject
				.get(systemTimeNodeName)
				?.asJsonObject
				?.let { systemTime ->
					if (systemTime.has("timezoneOffset")) systemTime else null
				}
				?.let { timezoneOffsetReference ->
					SdkUtils.putJsonProperty(
							timezoneOffsetReference,
							"timezoneOffset",
							fireflyPropertyValues.getTimeOffset()
					)
				}

	}

	/**
	 * Resets the stored page state when the session changes,
	 * counts app launch events and counts the hits of the session.
	 */
	fun updateEventCounts(
			eventTypeNodeName: String,
			jsonObject: JsonObject
	) {
		// When the stored session differs from this instance's sessionId, the per-session hit
		// count and the stored previous page name, type and search term are cleared before
		// anything else. Example: stored "a" and sessionId "b" set currentSession to "b" and
		// sessionHit to 0, and the increment at the end leaves sessionHit at 1.
		if (preferences.currentSession != sessionId) {
			preferences.currentSession = sessionId
			preferences.sessionHit = 0
			preferences.previousPageName = ""
			preferences.previousPageType = ""
			preferences.previousSearchTerm = ""
		}

		// Only the exact string appLaunch adds to the launch count, and the value is read with
		// asString. If the node or its eventType key is missing, the launch count is left alone,
		// but the session hit below is still added.
		jsonObject
			.get(eventTypeNodeName)
			?.asJsonObject
			?.let { eventTypeNode ->
				if (eventTypeNode.has("eventType")) eventTypeNode else null
			}
			?.let { eventTypeChecked ->
				eventTypeChecked
					.get("eventType")
					.let { eventTypeValue ->
						if (eventTypeValue.asString == "appLaunch") {
							preferences.appLaunchCount =
								preferences.appLaunchCount + 1
						}
					}
			}

		// Every call adds one hit, whatever the event type, and it runs after the reset above so
		// that the first event of a session reads 1.
		preferences.sessionHit =
			preferences.sessionHit + 1
	}

	/**
	 * Stores the page name and type of the "appState" node
	 * as the previous page in the [FireflyPreferences].
	 */
	fun setPage(jsonObject: JsonObject) {
		// Stores this event's pageName as the previous page for the next event. When the key is
		// absent, the earlier stored value stays, or the empty string set on a session change.
		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("pageName")) appState else null
				}
				?.let { pageNameJsonObject ->
					pageNameJsonObject
							.get("pageName")
							.let { pageNameJsonElement ->
								pageNameJsonElement
										.asString
										.let { pageName ->
											preferences.previousPageName = pageName
										}
							}
				}

		// pageType is handled independently, so a payload with only one of the two keys updates
		// only that stored value.
		jsonObject
				.get("appState")
				?.asJsonObject
				?.let { appState ->
					if (appState.has("pageType")) appState else null
				}
				?.let { pageTypeJsonObject ->
					pageTypeJsonObject
							.get("pageType")
							.let { pageTypeJsonElement ->
								pageTypeJsonElement
										.asString
										.let { pageType ->
											preferences.previousPageType = pageType
										}
							}
				}

	}
}
