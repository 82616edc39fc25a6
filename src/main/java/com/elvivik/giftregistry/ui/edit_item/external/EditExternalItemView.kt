/*
 * Lists what the presenter asks of its screen: showing the view model, the note dialog and
 * messages, opening URLs, going back and reporting edit results.
 */
package com.elvivik.giftregistry.ui.edit_item.external

import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.edit_item.EditAction
import com.elvivik.giftregistry.ui.edit_item.ItemEvent

interface EditExternalItemView {
    fun showViewModel(viewModel: ExternalItemViewModel)
    fun showNoteDialog(note: String?)

    fun onEditResult(resultType: EditAction, editResult: ItemEvent)

    fun navigateBack()

    fun openUrl(url: String)

    fun showMessage(message: ResourceText)
}
