/*
 * Builds "Screen Load" events that carry a page's name, id and type. The secondary constructor
 * copies these from a Page object. The companion object holds prebuilt instances for common pages
 * behind read-only getters. Two nested objects hold further instances for the event-details and
 * get-started page groups. Because this is a data class, two events built from the same three
 * values compare equal.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.event.EventData

/**
 * Tracks the load of a screen for the given page.
 */
data class ScreenLoadEvent(val pageName: String,
                           val pageId: String,
                           val pageType: String) : EventData {

    /**
     * Reads the three values from the Page once, when the event is built.
     */
    constructor(page: Page) : this(
            pageName = page.pageName,
            pageId = page.pageId,
            pageType = page.pageType
    )

    override fun getName() = "Screen Load"

    /**
     * Each private instance is created once, when the companion is first used. The public getters
     * return that same object on every call rather than building a new event.
     */
    companion object {
        private val SCAN_PAGE = ScreenLoadEvent(Page.ScanPage)
        private val HOME_PAGE = ScreenLoadEvent(Page.HomePage)
        private val MY_REGISTRY_PAGE = ScreenLoadEvent(Page.MyRegistryPage)
        private val EDIT_ITEM_PAGE = ScreenLoadEvent(Page.EditItemPage)
        private val MANAGE_EXISTING_REGISTRY_PAGE = ScreenLoadEvent(Page.ManageExistingRegistryPage)
        private val BROWSE_PAGE = ScreenLoadEvent(Page.BrowsePage)
        private val LENS_PAGE = ScreenLoadEvent(Page.LensPage)
        private val NUTRITION_FACTS_PAGE = ScreenLoadEvent(Page.NutritionFactsPage)

        val scanPage: ScreenLoadEvent
            get() = SCAN_PAGE

        val homePage: ScreenLoadEvent
            get() = HOME_PAGE

        val myRegistryPage: ScreenLoadEvent
            get() = MY_REGISTRY_PAGE

        val editItemPage: ScreenLoadEvent
            get() = EDIT_ITEM_PAGE

        val manageExistingRegistryPage: ScreenLoadEvent
            get() = MANAGE_EXISTING_REGISTRY_PAGE

        val browsePage: ScreenLoadEvent
            get() = BROWSE_PAGE

        val lensPage: ScreenLoadEvent
            get() = LENS_PAGE

        val nutritionFactsPage: ScreenLoadEvent
            get() = NUTRITION_FACTS_PAGE
    }

    /**
     * Holds instances built from the Page.EventDetailsPage pages. Each one is created once, when
     * this object is first accessed.
     */
    object SearchPages {

        val yourNamePage: ScreenLoadEvent = ScreenLoadEvent(
                Page.EventDetailsPage.YourNamePage
        )

        val partnerNamePage: ScreenLoadEvent = ScreenLoadEvent(
                Page.EventDetailsPage.PartnerNamePage
        )

        val eventDatePage: ScreenLoadEvent = ScreenLoadEvent(
                Page.EventDetailsPage.EventDatePage
        )

        val eventLocationPage: ScreenLoadEvent = ScreenLoadEvent(
                Page.EventDetailsPage.EventLocationPage
        )


        val miscNamePage: ScreenLoadEvent = ScreenLoadEvent(
                Page.EventDetailsPage.MiscNamePage
        )


        val schoolNamePage: ScreenLoadEvent = ScreenLoadEvent(
                Page.EventDetailsPage.SchoolNamePage
        )


        val summaryPage: ScreenLoadEvent = ScreenLoadEvent(
                Page.EventDetailsPage.SummaryPage
        )
    }

    /**
     * Holds instances built from the Page.GetStartedPage pages. Each one is created once, when
     * this object is first accessed.
     */
    object ItemPages {

        val welcomePage: ScreenLoadEvent = ScreenLoadEvent(
                Page.GetStartedPage.WelcomePage
        )

        val helloPage: ScreenLoadEvent = ScreenLoadEvent(
                Page.GetStartedPage.HelloPage
        )

        val enterNamePage: ScreenLoadEvent = ScreenLoadEvent(
                Page.GetStartedPage.EnterNamePage
        )

        val registryTypePage: ScreenLoadEvent = ScreenLoadEvent(
                Page.GetStartedPage.RegistryTypePage
        )

        val newRegistryConfirmationPage: ScreenLoadEvent = ScreenLoadEvent(
                Page.GetStartedPage.NewRegistryConfirmationPage
        )
    }
}
