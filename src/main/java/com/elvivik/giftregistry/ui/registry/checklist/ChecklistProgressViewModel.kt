package com.elvivik.giftregistry.ui.registry.checklist

import com.elvivik.giftregistry.binding.ResourceText

/**
 * View model containing all the data required to populate the checklist header progress information
 */
data class ChecklistProgressViewModel(val progress: Int, val progressLabel: ResourceText)
