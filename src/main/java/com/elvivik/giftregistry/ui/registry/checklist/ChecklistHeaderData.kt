/*
 * Header row state; totalCount also sets how many rows a collapse removes.
 */
package com.elvivik.giftregistry.ui.registry.checklist

data class ChecklistHeaderData(
  val title: String,
  val checkedCount: Int,
  val totalCount: Int,
  val collapsed: Boolean
)
