/*
 * Reports a camera permission outcome as "Camera Permission", pairing the permission property with
 * a role property.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.PermissionProperty
import com.elvivik.giftregistry.analytics.properties.RoleProperty

class CameraPermissionEvent(
  private val permissionProperty: PermissionProperty,
  private val role: RoleProperty = RoleProperty.RegistrantRole()
) : EventData {
  override fun getName() = "Camera Permission"

  /**
   * When the caller passes no role, it defaults to RegistrantRole. Each entry is keyed by its
   * property's own name.
   */
  override fun getAttributes(): Map<String, Any> {
    return mapOf(
      role.name to role.value,
      permissionProperty.name to permissionProperty.value)
  }
}
