/*
 * Test helpers that put a View inside a Robolectric Activity, host a Compose scene in that View
 * through LocalView, place marked boxes at fixed spots, and read back the rectangles the SDK would
 * get. Callers use hostView first, pass its View to scene, render, then call snapshotMask.
 */
package app.mask

import ai.misarix.sdk.observability_compose.markAsMaskedLocation
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Constraints
import com.userexperior.UserExperior
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The host's part: an Activity whose content holds a View away from the screen's corner. */
fun hostView(): View {
  val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  val view = View(activity)
  // Margins of 10 and 30 keep the View off the corner with unequal x and y offsets, which the
  // tests rely on.
  val params = FrameLayout.LayoutParams(400, 300).apply { setMargins(10, 30, 0, 0) }
  activity.setContentView(FrameLayout(activity).apply { addView(view, params) })
  // Runs the main looper's queued work so the layout pass is done before callers read the View's
  // screen position.
  shadowOf(Looper.getMainLooper()).idle()
  return view
}

/** A Compose scene hosted in [view], as an Android ComposeView provides it. */
fun scene(view: View, content: @Composable () -> Unit) =
  ImageComposeScene(400, 300) { CompositionLocalProvider(LocalView provides view, content = content) }

/** A [width] x [height] composable at ([x], [y]) in the root, marked under [id]. */
@Composable
fun MarkedBox(id: String, x: Int, y: Int, width: Int, height: Int) = Layout(
  {},
  Modifier.layout { m, _ ->
    val p = m.measure(Constraints.fixed(width, height))
    // The mark comes after this modifier in the chain, so it sees only the placed child: for 16,
    // 100, 120, 40 the outer box is 136 by 140 and the 120 by 40 child sits at 16, 100.
    layout(x + width, y + height) { p.place(x, y) }
  }.markAsMaskedLocation(id)
) { _, c -> layout(c.minWidth, c.minHeight) {} }

/** The rectangles the SDK reads when it captures a frame. */
fun snapshotMask() = UserExperior.maskLocationProvider!!.provideSnapshotMask().locations
