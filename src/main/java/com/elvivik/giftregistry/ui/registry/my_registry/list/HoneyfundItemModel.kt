/*
 * Wraps one Honeyfund external item for data binding. It holds a label, the note in curly quotes,
 * and a note description that is built only when the note has non-whitespace text. Its click
 * listener hands the fund to the supplied callback.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.mapping.toHoneyfundLabel
import com.elvivik.gram.model.externalitem.ExternalItem

/**
 * View model for a single Honeyfund item
 */
class HoneyfundItemModel(
    val fund: ExternalItem.Honeyfund,
    val clickListener: (ExternalItem) -> Unit) {

    val title: ResourceText = fund.toHoneyfundLabel()
    /**
     * A null note counts as having no note.
     */
    val hasNote = fund.note?.isNotBlank() ?: false
    val noteText = "\u201c${fund.note}\u201d"
    val noteDescription = if (hasNote) ResourceText(R.string.my_registry_item_description_note, fund.note ?: "") else null
    val onClickListener = View.OnClickListener { clickListener(fund) }
}
