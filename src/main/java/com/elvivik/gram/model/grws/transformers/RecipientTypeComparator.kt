/*
 * Orders registrants with PRIMARY_REG types first, then LIST_OWNER, then every other type by
 * case-sensitive String order. Null registrants sort last.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.model.grws.Registrant
import java.util.Comparator

class RecipientTypeComparator : Comparator<Registrant> {

    companion object {
        private const val PRIMARY_REG = "PRIMARY_REG"
        private const val LIST_OWNER = "LIST_OWNER"
    }

    override fun compare(o1: Registrant?, o2: Registrant?): Int {
        if (o1 == null) {
            return if (o2 == null) 0 else 1
        } else if (o2 == null) {
            return -1
        }

        if (o1.type == PRIMARY_REG) {
            return if (o2.type == PRIMARY_REG) {
                0
            } else {
                -1
            }
        } else if (o2.type == PRIMARY_REG) {
            return 1
        }

        if (o1.type == LIST_OWNER) {
            return if (o2.type == LIST_OWNER) {
                0
            } else {
                -1
            }
        } else if (o2.type == LIST_OWNER) {
            return 1
        }

        // For example, the types CO_REG, LIST_OWNER and PRIMARY_REG sort as PRIMARY_REG,
        // LIST_OWNER, CO_REG. Equal types return 0, so a stable sort such as sortedWith keeps
        // their input order.
        return o1.type.compareTo(o2.type)
    }
}
