/*
 * Turns an auth token into a loaded guest, or resets the guest on sign-out, and reports each
 * outcome to analytics. getGuest requests a token and then fetches the profile through
 * applyReauthFlow, so a rejected session can run the reauth flow before the profile result
 * arrives. A successful Guest is pushed to the guest provider, analytics and the notification
 * manager. signOut undoes that shared state by switching to the anonymous guest. applyReauthFlow
 * is public so that other Singles can be wrapped with the same reauth handling.
 */
package com.elvivik.giftregistry.data.interactor

import android.support.v7.app.AppCompatActivity
import com.elvivik.android.gsp.sdk.AuthCanceledException
import com.elvivik.android.gsp.sdk.AuthInterceptor
import com.elvivik.android.gsp.sdk.GspAuth
import com.elvivik.giftregistry.analytics.AnalyticsTracker
import com.elvivik.giftregistry.analytics.events.LoginResponseEvent
import com.elvivik.giftregistry.analytics.properties.LoginTypeProperty.InitialLoginType
import com.elvivik.giftregistry.analytics.properties.LoginTypeProperty.ReauthLoginType
import com.elvivik.giftregistry.data.guest.AnonymousGuest
import com.elvivik.giftregistry.data.guest.Guest
import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.giftregistry.notifications.CarnivalManager
import com.elvivik.gram.api.gam.response.GuestProfile
import com.elvivik.gram.service.GamRepository
import com.elvivik.gram.error.gam.ProfileException
import com.elvivik.gram.result.Result
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Wrapper around the guest auth component. Allows for either fetching the guest or dealing with reauth flow.
 */
class GuestAuthManager(private val activity: AppCompatActivity,
                       private val auth: GspAuth,
                       private val sessionManager: GamRepository,
                       private val guestProvider: GuestProvider,
                       private val carnivalManager: CarnivalManager,
                       private val analyticsManager: AnalyticsTracker) {

    /**
     * The profile request starts only after a token is emitted. An error Result is turned into an
     * exception, so subscribers see it through onError and it is tracked as a failure, or as a
     * cancel if the user backed out of sign-in.
     */
    fun getGuest(): Single<Guest> {
        return auth.requestToken(activity)
                .flatMap(Function { token: String ->
                    getGuestProfile()
                        .map(Function<Result<GuestProfile, ProfileException>, Guest> {
                            when {
                                it.isError -> throw IllegalStateException("Invalid Profile")
                                else -> Guest(token, it.model!!)
                            }
                        })
                })
                .doOnSuccess(Consumer<Guest> {
                    // These side effects run only on success, before downstream subscribers
                    // receive the guest.
                    guestProvider.onGuestUpdated(it)
                    analyticsManager.setGuestProfile(it.guestProfile)
                    analyticsManager.trackEvent(LoginResponseEvent.SuccessResponse(InitialLoginType))
                    analyticsManager.trackSuccessfulLogin()
                    carnivalManager.setUserId(it.guestProfile.memberId)
                })
                .doOnError(Consumer<Throwable> {
                    when (it) {
                        is AuthCanceledException -> analyticsManager.trackEvent(LoginResponseEvent.CancelResponse(InitialLoginType))
                        else -> analyticsManager.trackEvent(LoginResponseEvent.FailureResponse(InitialLoginType))
                    }
                })
    }

    /**
     * Returns just the token, with no profile load, guest update or analytics.
     */
    fun getAuthToken(): Single<String> = auth.requestToken(activity)

    private fun getGuestProfile(): Single<Result<GuestProfile, ProfileException>> {
        return applyReauthFlow(sessionManager.getGuestProfile())
    }

    /**
     * The remote sign-out is not awaited and its errors are swallowed, so local state is reset
     * right away whether or not it succeeds.
     */
    fun signOut() {
        auth.signOut()
                .onErrorComplete().subscribe()
        analyticsManager.setGuestProfile(null)
        guestProvider.onGuestUpdated(AnonymousGuest.INSTANCE)
        carnivalManager.clearData()
    }

    /**
     * The Single becomes an Observable so the interceptor can be composed onto it. singleOrError
     * fails if the wrapped stream ends empty or emits more than one item.
     */
    fun <T> applyReauthFlow(source: Single<T>): Single<T> {
        return source.toObservable()
                .compose(AuthInterceptor.withReauthFlow(auth, activity))
                .doOnError(::logReauthCanceled)
                .singleOrError()
    }

    /**
     * Only cancellations are tracked here, tagged as a reauth login; other errors pass through
     * untracked.
     */
    private fun logReauthCanceled(authException: Throwable) {
        if (authException is AuthCanceledException) {
            analyticsManager.trackEvent(LoginResponseEvent.CancelResponse(ReauthLoginType))
        }
    }
}
