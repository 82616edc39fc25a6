package com.elvivik.gram.api.rules.request

/**
 * Request for HomeFeed Ethnio rule qualification
 * @param card_tap_count number of cards tapped
 * @param scroll_depth how far the screen was scrolled
 * @param page_view_count number of page views
 */
class HomeFeedEthnioQualificationRequest(registry_id: String,
                                         val card_tap_count: Int,
                                         val scroll_depth: Int,
                                         val page_view_count: Int):
        EthnioQualificationRequest(registry_id, "homeFeed") {
}
