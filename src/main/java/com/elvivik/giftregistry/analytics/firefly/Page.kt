/*
 * Names the analytics pages as fixed name, id and type triples, and fromScreen maps each Screen to
 * one of them. The when has no else, so every Screen value must be mapped or compilation fails.
 * The nested GetStartedPage and EventDetailsPage families build their triple from a prefix:
 * EventDetailsPage.SummaryPage becomes name "event details: summary", id "eventdetails/summary"
 * and type "eventdetails". FireflyEventMapper.pageAppState then adds its own prefixes, so
 * GetStartedPage.WelcomePage ends up with view id "gift-registry/getstarted/welcome". Several
 * pages, such as LensPage and most GetStarted and EventDetails steps, are not reachable through
 * fromScreen.
 */
package com.elvivik.giftregistry.analytics.firefly

import com.elvivik.giftregistry.analytics.Screen

sealed class Page(val pageName: String, val pageId: String, val pageType: String) {
    companion object PageFactory {
        /**
         * WELCOME maps only to the first onboarding step and EVENT_DETAILS only to the summary
         * step, never to the other steps of those flows.
         */
        fun fromScreen(screen: Screen): Page {
            return when (screen) {
                Screen.WELCOME -> GetStartedPage.WelcomePage
                Screen.HOME -> HomePage
                Screen.BROWSE -> BrowsePage
                Screen.SCAN -> ScanPage
                Screen.LENS_RESULTS -> LensResultsPage
                Screen.PRODUCT_DETAIL -> ProductDetailPage
                Screen.EVENT_DETAILS -> EventDetailsPage.SummaryPage
                Screen.SEARCH_RESULTS -> SearchResultsPage
                Screen.EDIT_ITEM -> EditItemPage
                Screen.COLLECTION_DETAIL -> CollectionListingPage
                Screen.GIFT_GUIDE -> GiftGuidePage
            }
        }
    }

    object HomePage : Page("home", "home", "home")
    object BrowsePage : Page("browse", "browse/landing", "browse")
    object ScanPage : Page("scan", "scan/landing", "scan")
    object LensPage : Page("lens", "lens/landing", "lens")
    object LensResultsPage : Page("lens: results", "lens/results", "lens")
    object ProductDetailPage : Page("product detail", "pdp", "pdp")
    object EditItemPage : Page("edit item", "edititem", "edititem")
    object MyRegistryPage : Page("my registry", "myregistry/landing", "myregistry")
    object ViewChecklistPage : Page("view checklist", "viewchecklist", "checklist")
    object ManageExistingRegistryPage : Page("manage existing registry", "manageexistingregistry", "existingregistry")
    object SearchResultsPage : Page("search: results", "search/results", "search")
    object CollectionListingPage : Page("collection listing", "clp", "clp")
    object NutritionFactsPage : Page("nutrition facts", "nutritionfacts", "nutritionfacts")
    object GiftGuidePage : Page("gift guide", "giftguide", "giftguide")

    /**
     * All steps in this flow share the page type; the name and id carry the step.
     */
    sealed class GetStartedPage(pageName: String, pageId: String) : Page("get started: $pageName", "getstarted/$pageId", "getstarted") {
        object WelcomePage : GetStartedPage("welcome", "welcome")

        object HelloPage : GetStartedPage("hello there", "hello")

        object EnterNamePage : GetStartedPage("enter name", "yourname")

        object RegistryTypePage : GetStartedPage("registry type selection", "registrytype")

        object NewRegistryConfirmationPage : GetStartedPage("new registry confirmation", "confirmation")
    }

    sealed class EventDetailsPage(pageName: String, pageId: String) : Page("event details: $pageName", "eventdetails/$pageId", "eventdetails") {
        object YourNamePage : EventDetailsPage("your name", "name")
        object PartnerNamePage : EventDetailsPage("partner name", "partner")
        object EventDatePage : EventDetailsPage("event date", "date")
        object EventLocationPage : EventDetailsPage("event location", "location")
        object MiscNamePage : EventDetailsPage("misc name", "misc")
        object SchoolNamePage : EventDetailsPage("school name", "school")
        object SummaryPage : EventDetailsPage("summary", "summary")
    }
}
