package com.elvivik.giftregistry.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.elvivik.giftregistry.ui.choose_registry.ChooseRegistryActivity
import com.elvivik.giftregistry.ui.common.presenter.RegistryPresenter
import com.elvivik.giftregistry.ui.common.view.RegistryView
import com.elvivik.giftregistry.ui.onboarding.OnboardingActivity

abstract class PresenterActivity : BaseActivity(), RegistryView {
    companion object {
        private const val REQUEST_CODE_CHOOSE_REGISTRY = 61
    }

    abstract val presenter: RegistryPresenter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's view type must be one this activity implements; the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        (presenter as RegistryPresenter<RegistryView>).bindPresentation(this)

    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs after fragments have resumed, so the registry refreshes on every return to the
        // foreground.
        presenter.refreshRegistry()
    }

    override fun onPause() {
        super.onPause()
        // Pending item-add work is dropped whenever the activity leaves the foreground.
        presenter.clearItemAddDisposables()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindPresentation()
    }

    /**
     * Handles results from [ChooseRegistryActivity] if that activity
     * was launched to get the user to choose a registry. If the user cancels without
     * choosing a registry, the registry is cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            REQUEST_CODE_CHOOSE_REGISTRY -> {
                if(resultCode == Activity.RESULT_CANCELED) {
                    presenter.clearRegistry()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun showRegistryUnavailable(userHasRegistry: Boolean) {
        // Present the user a registry chooser so that they can re-associate a different registry.
        baseContext?.let { context ->
            ChooseRegistryActivity.newIntent(context).also {
                // This request code routes the result back to the clearRegistry branch in
                // onActivityResult.
                startActivityForResult(it, REQUEST_CODE_CHOOSE_REGISTRY)
            }
        }
    }

    override fun onCleared() {
        // Go back to onboarding and finish
        startActivity(Intent(this, OnboardingActivity::class.java))
        // Finishing removes this activity, so going back from onboarding does not return here.
        finish()
    }
}
