package app.mask

import ai.misarix.sdk.observability_compose.asMaskLocation
import ai.misarix.sdk.observability_compose.locationOnScreen
import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalView
import com.userexperior.UserExperior

/**
 * Modifier body that tracks the on-screen position of a composable and registers it
 * with [UserExperior] as a masked region.
 *
 * Internally:
 * 1. Registers a [MaskLocationStore] as the SDK's location provider on first use (once per process).
 * 2. Combines the host view's on-screen location with the composable's
 *    [LayoutCoordinates.positionInRoot] on every `onGloballyPositioned` callback.
 * 3. Stores the resulting rectangle in [MaskLocationStore] keyed by [maskId].
 *
 * Usage: apply after the composable you want to mask.
 * ```
 * Button(
 *     modifier = Modifier
 *         .padding(16.dp)
 *         .markAsMaskedLocation("secure-button"),
 *     onClick = { /* ... */ }
 * ) {
 *     Text("Secure Button")
 * }
 * ```
 *
 * @param maskId Identifier for this masked region.
 */
class MaskedLocationModifier(private val maskId: String) {

  @Composable
  fun compose(modifier: Modifier): Modifier {
    // The null check outside the lock skips locking once the store exists; the second check inside
    // stops two racing first calls from each creating a store and registering it with the SDK.
    if (MaskLocationStore.instance == null) {
      synchronized(MaskLocationStore::class.java) {
        if (MaskLocationStore.instance == null) {
          MaskLocationStore.instance = MaskLocationStore()
          UserExperior.setMaskLocationProvider(MaskLocationStore.instance)
        }
      }
    }

    // Not null here, since the block above assigns it whenever it was null.
    val store = MaskLocationStore.instance!!
    // Read during composition, because the positioning callback below cannot read composition
    // locals.
    val view = LocalView.current

    // The returned handle is disposed when the composable leaves the composition.
    DisposableEffect(Unit) { createEffect(store, maskId) }

    return modifier.then(
        modifier.onGloballyPositioned { coords -> recordMaskLocation(view, store, maskId, coords) }
    )
  }

  companion object {
    private fun createEffect(store: MaskLocationStore, maskId: String): DisposableEffectResult {
      return MaskLocationHandle(store, maskId)
    }

    private fun recordMaskLocation(view: View, store: MaskLocationStore, maskId: String, layoutCoordinates: LayoutCoordinates) {
      // Screen origin is the host view's screen position plus the node's root offset: view at (0,
      // 72) and node at (16, 100) gives (16, 172).
      val viewLocation = view.locationOnScreen()
      val position = layoutCoordinates.positionInRoot()
      val mask = layoutCoordinates.asMaskLocation(
          id = maskId,
          origin = Offset(
              x = viewLocation.x + position.x,
              y = viewLocation.y + position.y
          )
      )
      // A later callback with the same identifier replaces the earlier rect, so marks sharing an
      // id keep only the last position.
      store.locations[mask.identifier] = mask.toRect()
      Log.d("UESDKPluginCompose", "Store Platform Mask location with identifier: ${mask.identifier}")
    }
  }
}
