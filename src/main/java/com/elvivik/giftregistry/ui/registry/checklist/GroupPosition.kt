/*
 * A row's place in its group; one-row groups are FIRST.
 */
package com.elvivik.giftregistry.ui.registry.checklist

enum class GroupPosition {
  FIRST,
  MIDDLE,
  LAST
}
