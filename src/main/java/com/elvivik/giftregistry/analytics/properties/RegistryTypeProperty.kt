/*
 * Reports a RegistryType by its constant name, lower-cased except for the first letter.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.event.EventProperty

class RegistryTypeProperty(private val type: RegistryType) : EventProperty {

    override val name: String
        get() = "Registry Type"

    /**
     * For example, a constant named ABC_DEF gives "Abc_def", and underscores are kept.
     */
    override val value: String
        get() = type.name.toLowerCase().capitalize()
}
