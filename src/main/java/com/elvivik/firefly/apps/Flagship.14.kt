package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.SerializedName

// Nested click and link data holders: their values stay transient and are
// serialized through a nested data object under a qualified name.
class Flagship: RootNode {

    var location: Location? = Location()
    var lnk: Lnk? = Lnk()

    data class ContentClick(@Transient val column: String = "",
                            @Transient val component: String = "",
                            @Transient val componentType: String = "",
                            @Transient val container: String = "",
                            @Transient val contentType: String = "",
                            @Transient val linkName: String = "",
                            @Transient val row: String = "",
                            @Transient val position: String = "") : DataNode {
        // This private field is built once from the constructor values and is the only thing Gson
        // writes, under this qualified key.
        @SerializedName("com.elvivik.firefly.apps.contentClick_data")
        private val contentClickData = ContentClickData(column, component, componentType, container, contentType, linkName, row, position)
    }

    private class ContentClickData(val column: String = "",
                                     val component: String = "",
                                     val componentType: String = "",
                                     val container: String = "",
                                     val contentType: String = "",
                                     val linkName: String = "",
                                     val row: String = "",
                                     val position: String = "")

    data class ListClick(@Transient val position: String = "",
                         @Transient val listType: String = "") : DataNode {
        @SerializedName("com.elvivik.firefly.apps.listClick_data")
        private val listClickData = ListClickData(position, listType)
    }

    private class ListClickData(val position: String = "",
                                val listType: String = "")

    data class NavClick(@Transient val text: String = "",
                        @Transient val type: String = "") : DataNode {
        /**
         * For example, NavClick("Home", "tab") serializes as
         * {"com.elvivik.firefly.apps.navClick_data": {"text": "Home", "type": "tab"}}.
         */
        @SerializedName("com.elvivik.firefly.apps.navClick_data")
        private val navClickData = NavClickData(text, type)
    }

    private class NavClickData(val text: String = "",
                               val type: String = "")

    data class Promotions(@Transient val code: String = "") : DataNode {
        @SerializedName("com.elvivik.firefly.apps.promotions_data")
        private val promotionsData = PromotionsData(code)
    }

    private class PromotionsData(val code: String = "")

    data class Lnk(@Transient val recClick: RecClick? = null,
                   @Transient val contentClick: ContentClick? = null,
                   @Transient val listClick: ListClick? = null,
                   @Transient val navClick: NavClick? = null,
                   @Transient val promotions: Promotions? = null) : RecordNode {
        /**
         * Each nested click object serializes through its own wrapped field, so the output has one
         * qualified key per level. Null members are left out under Gson's default settings.
         */
        @SerializedName("com.elvivik.firefly.apps.lnk_data")
        private val lnkData = LnkData(recClick, contentClick, listClick, navClick, promotions)
    }

    /**
     * These vars are set only at construction, so the wrapper matches the immutable Lnk values.
     */
    private class LnkData(var recClick: RecClick? = null,
                          var contentClick: ContentClick? = null,
                          var listClick: ListClick? = null,
                          var navClick: NavClick? = null,
                          var promotions: Promotions? = null)

    data class CustomInteraction(@Transient val location: String = "",
                                 @Transient val value: String = "") : RecordNode {
        @SerializedName("com.elvivik.firefly.apps.customInteraction_data")
        private val customInteractionData = CustomInteractionData(location, value)
    }

    private class CustomInteractionData(val location: String = "",
                                        val value: String = "")
}
