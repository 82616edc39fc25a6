/*
 * Context shortcuts for the app-wide dependency component, held by the application object, and for
 * two flags read from the AccessibilityManager system service.
 */
package com.elvivik.giftregistry.extensions

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.elvivik.giftregistry.RegistryApplication
import com.elvivik.giftregistry.di.component.AppComponent

/**
 * Throws ClassCastException when the application context is not a RegistryApplication.
 */
val Context.appComponent: AppComponent
    get() = (applicationContext as RegistryApplication).registryAppComponent

val Context.isAccessibilityEnabled: Boolean
    get() = (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled

val Context.isTouchExplorationEnabled: Boolean
    get() = (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled
