/*
 * The CameraImageSource singleton reports "Camera" under "Image Source" through this sealed base.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

sealed class ImageSourceProperty(override val value: String) : EventProperty {

    override val name: String
        get() = "Image Source"

    object CameraImageSource : ImageSourceProperty("Camera")
}
