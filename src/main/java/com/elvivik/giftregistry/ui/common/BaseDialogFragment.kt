/*
 * Dialog base that injects its dependencies on attach and keeps a reference to the host activity
 * only when that host is a BaseActivity.
 */
package com.elvivik.giftregistry.ui.common

import android.content.Context
import android.support.v4.app.DialogFragment
import dagger.android.support.AndroidSupportInjection

open class BaseDialogFragment : DialogFragment() {
    private var activity: BaseActivity? = null
    private val viewCache: HashMap<*, *>? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are set before the superclass's
        // attach work.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        if(context is BaseActivity) {
            activity = context
        }
    }

    fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
