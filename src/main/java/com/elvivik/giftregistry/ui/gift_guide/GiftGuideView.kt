/*
 * Declares the screen operations a gift guide presenter can call on its view, from choosing
 * wedding or baby content to dialogs, navigation and the search hint.
 */
package com.elvivik.giftregistry.ui.gift_guide

import com.elvivik.gram.model.rules.EthnioScreener
import com.elvivik.giftregistry.view.gift_guide.GiftGuideRegistryGuidanceViewModel

interface GiftGuideView {

    fun showWeddingGuide()

    fun showBabyGuide()

    fun showFeedbackDialog(screener: EthnioScreener)

    fun openRegistryWebView(dynamicUrl: String, registryId: String, registryType: String)

    fun showGuidance(viewModel: GiftGuideRegistryGuidanceViewModel)

    fun navigateBack()

    fun showSearchHint()
}
