/*
 * Handles the welcome screen's user actions and analytics. It keeps a nullable reference to the
 * attached WelcomeView and forwards clicks to it as commands. It logs screen loads, start clicks
 * and destination choices to the analytics tracker. Between detachView and the next attachView,
 * view commands are dropped but tracking still runs.
 */
package com.elvivik.giftregistry.ui.welcome

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.analytics.events.FindRegistryEvent
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.events.WelcomeStartEvent
import com.elvivik.giftregistry.analytics.properties.RoleProperty
import com.elvivik.giftregistry.analytics.properties.ScreenTypeProperty
import com.elvivik.giftregistry.analytics.properties.ViewDestinationProperty
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.giftregistry.ui.registry.home.AppSurface

class WelcomePresenter(
    private val analyticsManager: AnalyticsTracker
) : PresenterHooks<WelcomeView> {

  private var view: WelcomeView? = null

  override fun attachView(presentation: WelcomeView) {
    super.attachView(presentation)

    view = presentation
  }

  override fun detachView() {
    super.detachView()

    view = null
  }

  /**
   * Called from the fragment's onStart, so it logs each time the screen starts.
   */
  fun trackScreenView() {
    analyticsManager.track(ScreenLoadEvent.ItemPages.welcomePage)
  }

  fun onGettingStartedClicked() {
    // The view command goes out before the start event is tracked; with no view attached, only the
    // event is logged.
    view?.showGettingStarted()
    analyticsManager.track(WelcomeStartEvent())
  }

  fun onManageRegistryClicked() {
    // No event is logged here; the fragment's openUrl calls back into trackViewDestination.
    view?.openUrl(WEB_URL)
  }

  fun trackViewDestination(viewDestinationMethod: AppSurface) {
    analyticsManager.track(
        FindRegistryEvent(ScreenTypeProperty(Screen.WELCOME), RoleProperty.GiftGiverRole(),
            ViewDestinationProperty(viewDestinationMethod))
    )
  }

  companion object {

    private const val WEB_URL = "https://www.registry.example/gift-registry/?lnk=gnav_registries#grManage&ref=app_android_gg"
  }
}
