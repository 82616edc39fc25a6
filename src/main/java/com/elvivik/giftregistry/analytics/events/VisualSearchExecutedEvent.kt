/*
 * Reports a completed visual search as "Visual Search Executed", recording the image source, the
 * result count and the annotations.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.event.EventData
import com.elvivik.giftregistry.analytics.properties.AnnotationsProperty
import com.elvivik.giftregistry.analytics.properties.ImageSourceProperty
import com.elvivik.giftregistry.analytics.properties.ResultCountProperty

class VisualSearchExecutedEvent(
  private val imageSource: ImageSourceProperty,
  private val resultCount: ResultCountProperty,
  private val annotations: AnnotationsProperty
) : EventData {

  override fun getName(): String {
    return "Visual Search Executed"
  }

  /**
   * The map is typed Map<String, String>, so all three properties supply String values, and the
   * result count is reported as text.
   */
  override fun getAttributes(): Map<String, String> {
    return mapOf(
      imageSource.name to imageSource.value,
      resultCount.name to resultCount.value,
      annotations.name to annotations.value
    )
  }
}
