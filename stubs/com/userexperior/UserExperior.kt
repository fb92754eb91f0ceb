// Stand-in for the session-replay SDK's main class: it keeps the mask location provider it is
// handed, which the host reads back as the SDK does when it captures a frame. No recording.
package com.userexperior

import com.userexperior.bridge.model.MaskLocationProvider

object UserExperior {
  var maskLocationProvider: MaskLocationProvider? = null
    private set

  fun setMaskLocationProvider(provider: MaskLocationProvider) {
    maskLocationProvider = provider
  }
}
