// Stand-in for the session-replay SDK's masked region: an identifier and its screen-pixel bounds.
package com.userexperior.bridge.location

import android.graphics.Rect

data class UEPlatformMask(val identifier: String, val x: Float, val y: Float, val width: Int, val height: Int) {
  fun toRect() = Rect(x.toInt(), y.toInt(), (x + width).toInt(), (y + height).toInt())
}
