package com.elvivik.giftregistry.ui.registry.checklist

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.checklist.ChecklistCategory
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.ResourceText

/**
 * Every value is read from category on each access, so it follows the category this row was built
 * with.
 */
data class ChecklistCategoryRowViewModel(
  val category: ChecklistCategory,
  private val categoryGroupPosition: GroupPosition,
  private val checkboxListener: (ChecklistCategory) -> Unit,
  private val rowClickListener: (ChecklistCategory) -> Unit,
  private val registryId: String
) {
  /**
   * Each access builds a new listener passing this row's category to the adapter's callback.
   */
  val checkboxClickListener
    get() = View.OnClickListener { checkboxListener(category) }

  /**
   * Name of this checklist category
   */
  val subCategoryName
    get() = category.subCategoryName

  /**
   * Checked state
   */
  val isChecked
    get() = category.checked

  /**
   * Show the last added item if available
   */
  val imageUrl
    get() = category.lastUpdatedItem?.imageUrl ?: category.imageUrl

  /**
   * Show the additional items count text
   */
  val additionalItemsText
    get() = category.run {
      // The last updated item is shown on its own, so it is not counted: 4 items gives 3
      // additional.
      if (itemCount > 1) {
        PluralText(R.plurals.checklist_additional_items_count, itemCount - 1, itemCount - 1)
      } else null
    }

  /**
   * Show the additional items if count is more than 1
   */
  val hasMultipleItems
    get() = category.itemCount > 1

  /**
   * Item description
   */
  val descriptionText
    get() = category.run {
      // Same rule as additionalItemsText: itemCount 1 or less uses the plain description without a
      // count.
      if (itemCount > 1) {
        ResourceText(
          R.string.checklist_browse_additional_description,
          subCategoryName,
          lastUpdatedDescription,
          itemCount - 1
        )
      } else {
        ResourceText(R.string.checklist_browse_description, subCategoryName)
      }
    }

  /**
   * Item description for when this checklist category has multiple
   */
  val lastUpdatedDescription
    get() = category.lastUpdatedItem?.description ?: ""

  /**
   * True only when a description exists; lastUpdatedDescription shows an empty string otherwise.
   */
  val hasLastUpdatedDescription
    get() = category.lastUpdatedItem?.description != null

  /**
   * Show last-updated info
   */
  val hasUpdateInfo
    get() = hasLastUpdatedDescription || registryId == "NO_ID"

  /**
   * Background color resource
   */
  val backgroundColorRes
    get() = if (category.checked) R.color.wash_gray else R.color.just_white

  /**
   * Text color resource
   */
  val textColorRes
    get() = if (category.checked) R.color.medium_dark_grey else R.color.dark_gray

  /**
   * Overlay color resource
   */
  val overlayColorRes
    get() = if (category.checked) R.color.checked_item_overlay else 0

  /**
   * Whether this is not the last element in its group
   */
  val hasNext
    get() = !(categoryGroupPosition == GroupPosition.LAST)

  /**
   * First in group
   */
  val isFirst
    get() = categoryGroupPosition == GroupPosition.FIRST

  /**
   * Last in group
   */
  val isLast
    get() = categoryGroupPosition == GroupPosition.LAST

  /**
   * View on click listener
   */
  val rowClickListenerView
    get() = View.OnClickListener { rowClickListener(category) }
}
