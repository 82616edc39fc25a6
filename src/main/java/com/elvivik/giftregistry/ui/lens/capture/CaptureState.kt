/*
 * Three fixed capture-screen states, each setting camera visibility, shutter availability and
 * loading indicator together.
 */
package com.elvivik.giftregistry.ui.lens.capture

sealed class CaptureState(val cameraVisible: Boolean, val shutterEnabled: Boolean, val loadingVisible: Boolean) {
    object Ready : CaptureState(true, true, false)

    object ShutterDisabled : CaptureState(true, false, false)

    object Loading : CaptureState(false, false, true)
}
