/*
 * Shows checklist categories in a RecyclerView, grouped under header rows that can be collapsed
 * and expanded. updateGroups flattens the groups into one list of header and row entries and tags
 * each row with its place in its group. Rows of collapsed groups are kept aside in a map keyed by
 * group title instead of in the list. Clicking a header moves its rows between that map and the
 * list and reports the exact inserted or removed range.
 */
package com.elvivik.giftregistry.ui.registry.checklist

import android.content.res.Resources
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.checklist.ChecklistCategory
import com.elvivik.giftregistry.binding.BindingRecyclerAdapter
import com.elvivik.giftregistry.binding.BindingViewHolder
import com.elvivik.giftregistry.common.Either
import com.elvivik.giftregistry.extensions.removeRange

class ChecklistAdapter(
  private val checkboxListener: (ChecklistCategory) -> Unit,
  private val rowClickListener: (ChecklistCategory) -> Unit
) : BindingRecyclerAdapter() {

  /**
   * Left entries are group headers and Right entries are category rows; each header is directly
   * followed by its rows unless the group is collapsed.
   */
  private val items = mutableListOf<Either<ChecklistHeaderData, Pair<ChecklistCategory, GroupPosition>>>()

  /**
   * Stays "NO_ID" until updateGroups runs, and each row view model receives it.
   */
  private var registryId = "NO_ID"

  /**
   * groupName to children of the groups whose rows are currently hidden
   */
  private val expandedGroups = mutableMapOf<String, List<Either<ChecklistHeaderData, Pair<ChecklistCategory, GroupPosition>>>>()

  fun updateGroups(groupedCategories: List<Pair<String, List<ChecklistCategory>>>, id: String) {
    items.clear()

    // Groups collapsed before the refresh are matched by title so they start collapsed again.
    val restoreExpansionState = expandedGroups.keys.toList()
    expandedGroups.clear()

    groupedCategories.forEach { (groupName, categories) ->
      val completed = categories.count { it.checked }
      val collapsedByDefault = groupName in restoreExpansionState

      val categoryRowModels = categories.mapIndexed { index, category ->
        val groupPosition = when (index) {
          0 -> GroupPosition.FIRST
          categories.size - 1 -> GroupPosition.LAST
          else -> GroupPosition.MIDDLE
        }
        Either.Right<ChecklistHeaderData, Pair<ChecklistCategory, GroupPosition>>(Pair(category, groupPosition))
      }

      items.add(Either.Left(ChecklistHeaderData(groupName, completed, categories.size, collapsedByDefault)))

      // Rows of a collapsed group are stored aside so that expanding it can insert them after the
      // header.
      if (collapsedByDefault) {
        expandedGroups[groupName] = categoryRowModels
      } else {
        items.addAll(categoryRowModels)
      }
    }
    this.registryId = id

    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  // data binding variable ids of the header and the row layouts
  override fun getVariableId(position: Int): Int = items[position].fold(
    left = { 113 },
    right = { 127 }
  )

  override fun createItemData(holder: BindingViewHolder, position: Int, resources: Resources): Any = items[position]
    .fold(
      { header ->
        val onClickListener: (View) -> Unit = {
          val adapterPosition = holder.adapterPosition

          if (header.collapsed) {
            // If nothing is stored for this title, no rows are inserted and the range is empty.
            val froodyCollapsedGroup = expandedGroups.remove(header.title).orEmpty()
            items.addAll(adapterPosition + 1, froodyCollapsedGroup)
            notifyItemRangeInserted(adapterPosition + 1, froodyCollapsedGroup.size)
          } else {
            /**
             * Removes the children from the data container (list of items that we feed to the RV) & sets
             * the expandedGroups entry of the children
             */
            val range = (adapterPosition + 1).rangeTo(adapterPosition + header.totalCount)
            // The range covers totalCount rows after the header; for a header at 4 with totalCount
            // 3, this removes 5..7.
            val collapsedItem = items.removeRange(range)
            expandedGroups[header.title] = collapsedItem

            notifyItemRangeRemoved(range.start, range.count())
          }

          val updatedData = header.copy(collapsed = !header.collapsed)
          announceHeaderState(it, updatedData)

          items[adapterPosition] = Either.Left(updatedData)
          notifyItemChanged(adapterPosition)
        }
        // The handler captures this header. After a click, the entry is replaced by a copy with
        // collapsed flipped and rebound, so the next click sees the new state.
        ChecklistHeaderViewModel(header, onClickListener)
      },
      { categoryItem ->
        ChecklistCategoryRowViewModel(
          categoryItem.first,
          categoryItem.second,
          checkboxListener,
          rowClickListener,
          registryId
        )
      }
    )

  override fun getLayoutId(position: Int) =
    items[position].fold(
      { R.layout.item_checklist_header_row },
      { R.layout.item_checklist }
    )

  /**
   * This receives the already toggled header, so it announces the new state.
   */
  private fun announceHeaderState(view: View, header: ChecklistHeaderData) {
    if (header.collapsed) {
      view.announceForAccessibility("${header.title} collapsed")
    } else {
      view.announceForAccessibility("${header.title} expanded")
    }
  }
}
