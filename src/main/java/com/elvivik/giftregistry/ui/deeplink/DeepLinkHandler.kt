/*
 * Routes an incoming deep link to onboarding or home once the registry list is known. attach zips
 * the first registry list with URIs passed to handleUri, maps the pair to a request and sends it
 * to the navigator. URIs go through a subject that keeps nothing, so a URI given before attach is
 * dropped.
 */
package com.elvivik.giftregistry.ui.deeplink

import android.net.Uri
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity
import com.elvivik.giftregistry.data.interactor.RegistryService
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

internal class DeepLinkHandler(private val registryInteractor: RegistryService) {

    private val uriSubject = PublishSubject.create<Uri>()
    private val disposables = CompositeDisposable()
    private var navigator: DeepLinkNavigator? = null

    fun handleUri(uri: Uri) {
        Timber.i("Processing DeepLink: $uri")
        uriSubject.onNext(uri)
    }

    fun attach(navigator: DeepLinkNavigator) {
        this.navigator = navigator

        // The registry source yields one item and completes, so zip pairs it with only the first
        // URI; later URIs go unhandled.
        disposables.add(Observable.zip(
            registryInteractor.observeRegistryItems().take(1).toObservable(),
            uriSubject,
            BiFunction(this::onLatestRegistryInfoAndDeepLink))
            .subscribe(Consumer(this::onHandleDeepLinkRequest), Consumer<Throwable> { e ->
                Timber.w(e, "Unable to Process DeepLink Request")
            }))
    }

    fun detach() {
        disposables.clear()
        navigator = null
    }

    private fun onLatestRegistryInfoAndDeepLink(list: List<ActiveRegistryInfoEntity>, uri: Uri): DeepLinkRequest {
        // With no registries, every link goes to onboarding.
        if (list.isEmpty()) {
            return DeepLinkRequest(DeepLinkTarget.ON_BOARDING)
        }
        val targetHost = uri.host
        return when (targetHost?.toLowerCase()) {
            "home" -> DeepLinkRequest(DeepLinkTarget.HOME)
            else -> DeepLinkRequest(DeepLinkTarget.ON_BOARDING)
        }
    }

    private fun onHandleDeepLinkRequest(request: DeepLinkRequest) {
        Timber.i("Navigating DeepLink ${request.deepLinkTarget}")
        when (request.deepLinkTarget) {
            DeepLinkTarget.HOME -> navigator?.openHome()
            else -> navigator?.openOnboarding()
        }
    }
}
