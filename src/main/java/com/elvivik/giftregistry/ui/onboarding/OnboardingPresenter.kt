/*
 * Chooses where onboarding goes by reading stored registry data once per activity instance. On
 * resume it queries the registry store off the main thread and takes only the first result. It
 * then tells the view to show welcome, open registry home, or finish to a built registry detail.
 * attach must be called before onResume, and onPause cancels any pending query.
 */
package com.elvivik.giftregistry.ui.onboarding

import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.request.RegistryDetailFactory
import com.elvivik.giftregistry.ui.common.presenter.Presenter
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Default presenter for [OnboardingActivity].
 *
 * Responsible for performing analytics tracking and conditional navigation based on current user
 * registry states.
 */
class OnboardingPresenter(private val analytics: AnalyticsTracker,
                          private val registryInteractor: RegistryService): Presenter<OnboardingView> {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var view: OnboardingView? = null
    /**
     * Stays false until the database result or error arrives. The activity sets it true on
     * recreation so the query is skipped.
     */
    private var dbChecked = false

    fun setDbChecked(checked: Boolean) {
        dbChecked = checked
    }

    override fun attach(view: OnboardingView) {
        this.view = view
        analytics.trackAppOpen()
    }

    override fun onResume() {
        super.onResume()
        // check DB on first run only
        if (!dbChecked) {
            // check the database first to see if we have registry data
            val observable = registryInteractor.observeRegistryItems().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).take(1)
            disposables.add(observable
                .subscribe(this::navigateToHomeOrWelcome, this::handleDbError))
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels a query still in flight. Because dbChecked is then still false, the next
        // onResume runs the query again.
        disposables.clear()
    }

    override fun onDestroy() {
        view = null
        analytics.reset()
    }

    fun navigateToHomeOrWelcome(activeRegistryInfo: List<ActiveRegistryInfoEntity>) {
        // Set first so a later resume never repeats the navigation.
        dbChecked = true
        // if no registry data, just navigate to the welcome screen
        if (activeRegistryInfo.isEmpty()) {
            navigateToWelcome()
        } else {
            val firstRegistry = activeRegistryInfo.first()
            // "NO_ID" marks a registry without a usable id, so a detail is built from its first
            // name and type instead. requireNotNull throws IllegalArgumentException if either is
            // null.
            if (firstRegistry.id != "NO_ID") {
                view?.openRegistryHome(firstRegistry.id)
            } else {
                val detail = RegistryDetailFactory.createRegistryDetail(requireNotNull(firstRegistry.registrantFirstName), requireNotNull(firstRegistry.registryType))
                view?.finishToRegistryDetail(detail)
            }
        }
    }

    fun handleDbError(error: Throwable) {
        // An error also counts as checked, so the user lands on welcome and the query is not
        // retried.
        dbChecked = true
        Timber.e("DB error ${error.message}, going to welcome screen")
        navigateToWelcome()
    }

    private fun navigateToWelcome() = view?.showWelcome()
}
