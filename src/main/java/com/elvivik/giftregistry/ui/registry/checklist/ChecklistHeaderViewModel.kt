/*
 * Builds the data-bound fields of a checklist section header once, at construction, from its
 * ChecklistHeaderData. When the checked count equals the total, it uses the completed label and
 * green text. Otherwise it uses a checked-of-total count label and gray text. Clicks are forwarded
 * to the supplied callback.
 */
package com.elvivik.giftregistry.ui.registry.checklist

import android.databinding.BaseObservable
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText

internal class ChecklistHeaderViewModel(
    headerData: ChecklistHeaderData,
    private val onClick: (View) -> Unit
) : BaseObservable() {
    val headerText = headerData.title

    val progressLabel = if (headerData.checkedCount == headerData.totalCount) {
        ResourceText(R.string.checklist_completed)
    } else {
        ResourceText(R.string.checklist_completed_count, headerData.checkedCount, headerData.totalCount)
    }

    val textColorRes = if (headerData.checkedCount == headerData.totalCount) {
        R.color.green
    } else {
        R.color.medium_gray
    }

    val descriptionLabel = if (headerData.collapsed) {
        ResourceText(R.string.checklist_header_description_collapsed, headerData.title)
    } else {
        ResourceText(R.string.checklist_header_description_expanded, headerData.title)
    }

    /**
     * Exposed as isCollapsed to Java and data binding callers.
     */
    @get:JvmName("isCollapsed") val collapsed = headerData.collapsed

    val clickListener = View.OnClickListener { view -> onClick(view) }
}
