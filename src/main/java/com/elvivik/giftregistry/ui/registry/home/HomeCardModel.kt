/*
 * Describes the home registry card as one of four fixed states, each passing visibility, texts and
 * flags to a shared base constructor. The init block turns the active and loading flags into
 * button visibility, a no-action flag and a color, so subclasses never set those directly. Click
 * callbacks are wrapped once into listeners that a view can bind without null checks. Only
 * PrivateRegistry carries callbacks; the three objects are shared singletons.
 */
package com.elvivik.giftregistry.ui.registry.home

import android.support.annotation.ColorRes
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText

sealed class HomeCardModel(
    val visible: Boolean,
    val title: ResourceText? = null,
    val description: ResourceText? = null,
    val loading: Boolean = false,
    active: Boolean = false,
    primaryClick: (() -> Unit)? = null,
    secondaryClick: (() -> Unit)? = null
) {
    /**
     * A hidden card with no texts; both flags are false, so noAction is true and the color is
     * green.
     */
    object EmptyRegistry : HomeCardModel(false)

    @ColorRes
    val colorRes: Int

    val primaryVisible: Boolean
    val secondaryVisible: Boolean
    val noAction: Boolean
    val primaryClickListener: View.OnClickListener
    val secondaryClickListener: View.OnClickListener

    private val loadingState = loading

    init {
        primaryVisible = active && !loading
        secondaryVisible = active && !loading
        noAction = !active && !loading
        // Active is tested first, so a card that is both active and loading would be orange with
        // both buttons hidden. PrivateRegistry gives orange, LoadingRegistry gives teal and
        // PublicRegistry gives green.
        colorRes = when {
            active -> R.color.attention_orange_dark
            loading -> R.color.registry_teal_dark
            else -> R.color.green_dark
        }

        // Listeners are always set; a missing callback makes the click a no-op.
        primaryClickListener = View.OnClickListener { primaryClick?.invoke() }

        secondaryClickListener = View.OnClickListener { secondaryClick?.invoke() }
    }

    object LoadingRegistry : HomeCardModel(
        true,
        ResourceText(R.string.home_registry_public_loading_title),
        loading = true
    )

    object PublicRegistry : HomeCardModel(
        true,
        ResourceText(R.string.home_registry_public_title),
        ResourceText(R.string.home_registry_public_description)
    )

    class PrivateRegistry (
        showInfoListener: () -> Unit,
        makePublicListener: () -> Unit
    ) : HomeCardModel(
        true,
        ResourceText(R.string.home_registry_private_title),
        ResourceText(R.string.home_registry_private_description),
        active = true,
        primaryClick = showInfoListener,
        secondaryClick = makePublicListener
    )
}
