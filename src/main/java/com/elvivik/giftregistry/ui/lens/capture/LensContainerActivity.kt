/*
 * Hosts the lens capture screen. onCreate first checks for camera permission and finishes at once
 * without it. Otherwise it inflates the single-pane layout, wires the navigation fragment manager
 * to its container and adds LensFragment as the base fragment on a fresh start. The binding is
 * nullable and is cleared in onDestroy.
 */
package com.elvivik.giftregistry.ui.lens.capture

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.FrameCoordinatorBinding
import com.elvivik.giftregistry.ui.binding.BindingFactory
import com.elvivik.giftregistry.ui.common.BaseActivity

class LensContainerActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, LensContainerActivity::class.java)
    }

    lateinit var container: BindingFactory

    private var binding: FrameCoordinatorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The return after finish is needed: finish only schedules the close, so without it the
        // layout and fragment would still be set up without camera access.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            timber.log.Timber.e("Cannot use LensContainerActivity without camera permission.")
            finish()
            return
        }

        binding = container.inflate(this, R.layout.activity_single_pane)

        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        navigationFragmentManager.setContainerId(R.id.container)

        if (savedInstanceState == null) {
            navigationFragmentManager.addAsBaseFragment(LensFragment.newInstance())
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }
}
