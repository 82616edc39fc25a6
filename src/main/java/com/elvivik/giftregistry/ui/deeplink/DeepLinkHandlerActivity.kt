/*
 * Entry activity for deep links: it injects its handler, attaches itself as navigator, then feeds
 * in the intent's URI. Whichever screen is chosen replaces this activity, and onDestroy detaches
 * the handler.
 */
package com.elvivik.giftregistry.ui.deeplink

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.elvivik.giftregistry.ui.onboarding.OnboardingActivity
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

class DeepLinkHandlerActivity : AppCompatActivity(), DeepLinkNavigator {

    @Inject
    internal lateinit var deepLinkHandler: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        // Attach must come first, since the handler drops any URI that arrives before it
        // subscribes.
        deepLinkHandler.attach(this)
        deepLinkHandler.handleUri(intent.data)
    }

    override fun onDestroy() {
        deepLinkHandler.detach()
        super.onDestroy()
    }

    override fun openOnboarding() {
        val intent = OnboardingActivity.newIntent(this).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The activity finishes as the target starts, so going back does not return here.
        finish()
        startActivity(intent)
    }

    override fun openHome() {
        val intent = RegistryHomeActivity.createIntent(this).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        finish()
        startActivity(intent)
    }
}
