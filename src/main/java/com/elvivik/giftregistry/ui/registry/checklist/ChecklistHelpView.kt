package com.elvivik.giftregistry.ui.registry.checklist

/**
 * Implemented by the help dialog; close() dismisses it.
 */
interface ChecklistHelpView {
  /**
   * Close the dialog
   */
  fun close()
}
