/*
 * Checks whether the current guest already has a registry of the same type as the one held by
 * RegistryDetailStore, and reports the answer to a DuplicateRegistryCallback. checkForDuplicates
 * reads the stored detail, resolves the guest, fetches that member's registry summaries and
 * handles the result on the main thread. Each completed check dismisses the view and, unless no
 * detail was stored, calls one callback method. Failures and cancellation are reported as
 * onNoDuplicates.
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.check

import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.data.interactor.RegistryService
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.data.registry.RegistryDetailStore
import com.elvivik.giftregistry.ui.common.presenter.PresenterHooks
import com.elvivik.gram.error.grws.GrwsException
import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistrySummary
import com.elvivik.gram.result.Result

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CheckForDuplicateRegistryPresenter(private val guestProvider: GuestProvider,
                                         private val registryDetailProvider: RegistryDetailStore,
                                         private val registryInteractor: RegistryService)
    : PresenterHooks<CheckDuplicateView> {

    private var view: CheckDuplicateView? = null

    private var registryDetail: RegistryDetail? = null

    private var callback: DuplicateRegistryCallback? = null

    /**
     * Cleared rather than disposed in dispose, so the same container accepts the next check after
     * a restart.
     */
    private val disposables = CompositeDisposable()

    /**
     * The service the presenter should call to retrieve registry summaries
     */
    fun getRegistryInteractor() : RegistryService {
        return registryInteractor
    }

    /**
     * Sets the listener to pass events to
     */
    fun setCallback(listener : DuplicateRegistryCallback?) {
        this.callback = listener
    }

    override fun attachView(presentation: CheckDuplicateView) {
        super.attachView(presentation)
        view = presentation
    }

    override fun detachView() {
        super.detachView()
        view = null
    }

    /**
     * Fetch guest profile, retrieve registry summaries, and check for duplicates of type in progress
     */
    fun checkForDuplicates() {
        // Captured when the check starts; a null detail makes a successful result report nothing.
        registryDetail = registryDetailProvider.getRegistryDetail()

        // If the guest stream completes without emitting, the anonymous guest's member id is used
        // for the lookup.
        disposables.add(guestProvider.observable()
                .defaultIfEmpty(AnonymousGuest.INSTANCE)
                .flatMapSingle { guest -> registryInteractor.getRegistrySummaries(guest.guestProfile.memberId) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> handleSummariesResult(result) }, { error -> handleError(error) }))
    }

    fun dispose() {
        disposables.clear()
    }

    /* UI Actions */

    fun onCancelClicked() {
        view?.dismissView()
        // A cancel is reported the same way as a failed check, as no duplicates.
        callback?.onNoDuplicates()
    }

    /* private */

    private fun handleSummariesResult(result: Result<List<RegistrySummary>, GrwsException>) {
        view?.dismissView()

        if (result.isError) {
            // Code 3100 and every other error code both end in onNoDuplicates; only the other
            // codes are logged.
            if(result.error!!.containsErrorCode("3100")) {
                // This error code is treated as there being no duplicates.
                callback?.onNoDuplicates()
            } else {
                timber.log.Timber.d(result.error, ERROR_MESSAGE)
                callback?.onNoDuplicates()
            }
        } else {
            val summaries = result.model!!
            registryDetail?.let {
                // find duplicates of type for selected registry event
                val type = RegistryType.fromRegistry(it)
                // For example, a stored detail of type A and summaries of types A, B, A yield the
                // two A summaries, which are passed to onDuplicatesFound.
                val duplicates = summaries.filter { match -> RegistryType.fromRegistry(match) == type }
                if (duplicates.isNotEmpty()) {
                    callback?.onDuplicatesFound(type, duplicates)
                } else {
                    callback?.onNoDuplicates()
                }
            }
        }
    }

    private fun handleError(error: Throwable) {
        timber.log.Timber.d(error, ERROR_MESSAGE)
        // Stream errors, such as a failing guest or summaries request, are logged and treated as
        // no duplicates.
        view?.dismissView()
        callback?.onNoDuplicates()
    }

    companion object {
        private const val ERROR_MESSAGE = "Failed to check for duplicate registry."
    }
}
