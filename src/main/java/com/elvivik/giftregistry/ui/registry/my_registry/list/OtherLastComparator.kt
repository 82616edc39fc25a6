package com.elvivik.giftregistry.ui.registry.my_registry.list

import com.elvivik.gram.model.grws.RegistryItem
import java.util.Comparator

/**
 * Comparator to sort category registry items alphabetically, but sort the "other" category to the bottom
 */
class OtherLastComparator : Comparator<Pair<String, List<RegistryItem>>?> {
    /**
     * Nulls sort after everything else. For example, [other, kitchen, bath] sorts to bath,
     * kitchen, other.
     */
    override fun compare(m1: Pair<String, List<RegistryItem>>?, m2: Pair<String, List<RegistryItem>>?): Int {
        when {
            m1 == null -> return if (m2 == null) 0 else 1
            m2 == null -> return -1
            // Matches "other" exactly and case-sensitively.
            m1.first == "other" ->
                return if (m2.first != "other") 1 else 0
            m2.first == "other" ->
                return -1
            else -> return m1.first.compareTo(m2.first)
        }
    }
}
