package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Defaults to null rather than an empty list, so an absent list stays distinct from an empty one.
 */
data class Flagship(
    @JsonAdapter(FlagshipGsonAdapters.NullableArrayList::class)
    var experiments: ArrayList<Experiments>? = null,
) : RootNode {

    data class Experiments(
        var expError: ExpError? = null,
        val qualifiedContext: Int = 0,
        val qualifiedExperiment: String = "",
        val qualifiedPage: Int = 0,
        val qualifiedTreatment: String = "",
    ) : RecordNode {

        /**
         * Equality and hashing of this data class use only code and source; expErrorData is a body
         * property, so it is excluded, yet it is the only part Gson writes.
         */
        data class ExpError(
            @Transient val code: String = "",
            @Transient val source: String = "",
        ) : DataNode {
            // Code and source are transient; they are serialized through this nested object.
            @SerializedName("com.elvivik.firefly.apps.expError_data")
            private val expErrorData: ExpErrorData = ExpErrorData(code, source)
        }

        /**
         * Kept private to Experiments so the nested payload is built only through ExpError's
         * constructor.
         */
        private class ExpErrorData(
            val code: String = "",
            val source: String = "",
        )
    }

    data class ExperimentsViewed(
        val contextQualified: String = "",
        @JsonAdapter(FlagshipGsonAdapters.NullableArrayList::class)
        var treatmentDelivered: ArrayList<TreatmentDelivered>? = null,
        val treatmentErrorId: String = "",
        val treatmentId: String = "",
    ) : RecordNode {

        data class TreatmentDelivered(
            val key: String = "",
            val value: String = "",
        ) : DataNode
    }
}
