/*
 * Turns one RegistryItem into ready-made values for a registry list row: quantity text and color,
 * note, alert, retailer and group-gift text, price model and click listeners. Each value is
 * computed once from the item when the model is built. Both click listeners hand that same item
 * back to the callbacks passed in.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.extensions.toPriceModel
import com.elvivik.giftregistry.view.PriceViewModel
import java.text.NumberFormat
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class RegistryItemViewModel(
    val item: RegistryItem,
    private val editable: Boolean,
    val clickListener: (RegistryItem) -> Unit,
    val replaceClickListener: (RegistryItem) -> Unit
) {
    private val zone = ZoneId.of("America/Chicago")

    val quantityText =
        when {
            // For example, 0 of 3 purchased shows the wanted count, 1 of 3 shows both counts, and
            // 3 of 3 or more shows the plain purchased text.
            item.purchasedQuantity == 0 -> ResourceText(R.string.item_wanted_count, item.requestedQuantity)
            item.purchasedQuantity < item.requestedQuantity ->
                ResourceText(R.string.item_purchased_count, item.purchasedQuantity, item.requestedQuantity)
            else -> ResourceText(R.string.item_purchased)
        }

    val quantityColor = if (item.purchasedQuantity == 0) {
        R.color.medium_gray
    } else {
        R.color.green
    }

    val hasNote = !item.note.isNullOrBlank()
    val noteText = "\u201c" + item.note + "\u201d"

    val alertState = item.isAlertState
    val itemAlertText = when (item.itemAlert) {
        "ITEMGOINGAWAY" -> ResourceText(R.string.item_alert_discontinued)
        "SUGGEST", "LINK", "ITEMGONE" -> ResourceText(R.string.item_alert_unavailable)
        else -> null
    }
    val externalItem = item.isExternalItem
    val externalItemText = if (item.isExternalItem) ResourceText(R.string.external_item_added_from, item.externalRetailer ?: "") else null
    /**
     * True only for prefilled items added less than seven days ago, measured in the fixed Chicago
     * zone; a missing timestamp gives false.
     */
    val addedRecently = item.prefilled && item.itemAddedTimestamp?.plusDays(7L)?.isAfter(LocalDateTime.now(zone)) ?: false

    val alertDescription: ResourceText? =
        if (alertState) {
            // An itemAlert value that none of the branches match leaves itemAlertText null, so a
            // fallback is passed instead.
            ResourceText(R.string.my_registry_item_description_alert, itemAlertText ?: "")
        } else {
            null
        }

    val noteDescription: ResourceText? =
        if (hasNote) {
            ResourceText(R.string.my_registry_item_description_note, item.note ?: "")
        } else {
            null
        }

    val hasEGifter = item.eGifterItem != null
    /**
     * Zero when the item has no group gift.
     */
    val percentComplete = item.eGifterItem?.percentComplete ?: 0
    val contributedText = item.eGifterItem?.let {
        // For example, 25.00 formats as $25.00 and is shown as $25, while 25.50 keeps its cents.
        var formattedAmount = currencyFormat.format(it.totalCollected)
        if (formattedAmount.endsWith(".00")) {
            formattedAmount = formattedAmount.dropLast(3)
        }
        ResourceText(R.string.item_group_gift_contributed, formattedAmount)
    }

    val productImage: PriceViewModel =
        if (item.isExternalItem) {
            PriceViewModel.ExternalItemPriceViewModel
        } else {
            PriceViewModel.TargetPriceViewModel(item.toPriceModel(editable))
        }

    val placeholderImage = R.drawable.default_product_image

    val itemClickListener = View.OnClickListener {
        clickListener(item)
    }

    val replaceItemClickListener = View.OnClickListener {
        replaceClickListener(item)
    }
    companion object {
        private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)
    }
}
