/*
 * Immutable data for one thumbnail: the image URL, the resolvable description and the click
 * action.
 */
package com.elvivik.giftregistry.ui.images

import com.elvivik.giftregistry.binding.Resolvable

class ThumbnailItem(val url: String, val description: Resolvable, val onClick: () -> Unit)
