/*
 * Base for feed card renderers: the host assigns navigation, card and layout-variable hooks before
 * use, and the adapter calls onAttach/onDetach.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.net.Uri
import com.elvivik.a.card.Card

abstract class FeedCardHost {
    lateinit var navigateDeepLink: (uri: Uri) -> Unit
    lateinit var card: Card
    lateinit var updateLayoutVariable: (variableId: Int, value: Any) -> Unit
    open fun onAttach() = Unit
    open fun onDetach() = Unit
}
