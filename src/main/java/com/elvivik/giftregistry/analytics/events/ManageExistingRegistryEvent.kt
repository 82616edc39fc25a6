/*
 * Reports opening an existing registry as "Manage Existing Registry", with the registry's type
 * name and ID taken from its summary.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.gram.model.grws.RegistrySummary

class ManageExistingRegistryEvent(val registry: RegistrySummary) : EventData {

  override fun getName() = "Manage Existing Registry"

  override fun getAttributes(): Map<String, Any> {
    return mapOf("Registry Type" to getRegistryType(registry),
        "Registry ID" to registry.id)
  }

  /**
   * Resolves the RegistryType from the summary and turns it into its lower-case name form via
   * RegistryType.toLowerName.
   */
  private fun getRegistryType(registrySummary: RegistrySummary): String =
      RegistryType.toLowerName(RegistryType.fromRegistry(registrySummary))
}
