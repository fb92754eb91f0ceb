package ai.misarix.sdk.observability_compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.mask.MaskedLocationModifier
import android.view.View
import com.userexperior.bridge.location.UEPlatformMask

/**
 * Mark [this] composable as a location to mask in the session replay.
 *
 * The on-screen bounds of the marked composable are reported to the SDK. The position is
 * updated whenever the composable is globally repositioned.
 *
 * Usage:
 * ```
 * Box(
 *   modifier = Modifier
 *     .size(width = 200.dp, height = 60.dp)
 *     .markAsMaskedLocation(id = "credit-card-field")
 * ) {
 *   Text("SENSITIVE DATA")
 * }
 * ```
 *
 * @param id Key used to store this composable's bounds in the mask location store.
 */
fun Modifier.markAsMaskedLocation(id: String): Modifier = composed {
  // composed lets each call site read LocalView and run its own DisposableEffect.
  MaskedLocationModifier(id).compose(this)
}

/**
 * Absolute screen location of this view's top-left corner in pixels.
 */
fun View.locationOnScreen() = IntArray(2).also { getLocationOnScreen(it) }.let { (x, y) -> Offset(x.toFloat(), y.toFloat()) }

/**
 * Converts [LayoutCoordinates] to a [UEPlatformMask] at [origin] with the layout's size.
 *
 * @param id Identifier for the masked composable.
 */
internal fun LayoutCoordinates.asMaskLocation(id: String, origin: Offset): UEPlatformMask {
  // Width and height are the layout size in pixels, matching the pixel origin, so the whole rect
  // is in screen pixels.
  return UEPlatformMask(
    id,
    origin.x,
    origin.y,
    size.width,
    size.height
  )
}
