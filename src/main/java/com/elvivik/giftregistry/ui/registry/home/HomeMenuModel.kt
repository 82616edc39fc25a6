/*
 * Holds one Boolean per home menu entry, deciding which entries show. Callers set flags on a
 * Builder, where every flag starts false, then call build() to copy them into an immutable model.
 * Because it is a data class, two menus with the same flags are equal.
 */
package com.elvivik.giftregistry.ui.registry.home

data class HomeMenuModel(
    val signIn: Boolean,
    val signOut: Boolean,
    val registryDetail: Boolean,
    val shippingAddress: Boolean,
    val makeReturn: Boolean,
    val offers: Boolean,
    val manageDiffRegistry: Boolean,
    val findRegistry: Boolean,
    val shopYourRegistry: Boolean,
    val legal: Boolean,
    val startOver: Boolean
) {
    /**
     * The arguments are positional and all Boolean, so their order must match the primary
     * constructor exactly; a swap would still compile but would silently map flags to the wrong
     * entries.
     */
    private constructor(builder: Builder) : this(
        builder.signIn,
        builder.signOut,
        builder.registryDetail,
        builder.shippingAddress,
        builder.makeReturn,
        builder.offers,
        builder.manageDiffRegistry,
        builder.findRegistry,
        builder.shopYourRegistry,
        builder.legal,
        builder.startOver
    )

    class Builder {
        var signIn: Boolean = false
        var signOut: Boolean = false
        var registryDetail: Boolean = false
        var shippingAddress: Boolean = false
        var makeReturn: Boolean = false
        var offers: Boolean = false
        var manageDiffRegistry: Boolean = false
        var findRegistry: Boolean = false
        var shopYourRegistry: Boolean = false
        var legal: Boolean = false
        var startOver: Boolean = false

        fun build() = HomeMenuModel(this)
    }
}
