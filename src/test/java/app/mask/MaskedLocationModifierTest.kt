/*
 * Checks under Robolectric that marked composables reach the SDK as screen rectangles. Each
 * rectangle is shifted by the host View's screen origin, and a later mark under the same id
 * replaces an earlier one. One provider is kept across scenes, and a removed mark is absent from
 * new snapshots but not from ones taken before.
 */
package app.mask

import android.graphics.Rect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.userexperior.UserExperior
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaskedLocationModifierTest {
  @Test
  fun marksReportScreenRectsToTheSdkOnce() {
    val view = hostView()
    val (vx, vy) = IntArray(2).also(view::getLocationOnScreen)
    val scene = scene(view) {
      MarkedBox("card", 16, 100, 120, 40)
      // The id is used twice: only the later box, at 50, 60, is expected in the mask.
      MarkedBox("twice", 0, 0, 10, 10)
      MarkedBox("twice", 50, 60, 10, 10)
    }
    scene.render()
    val provider = UserExperior.maskLocationProvider
    assertSame(MaskLocationStore.instance, provider)
    val mask = snapshotMask()
    // Nonzero, unequal offsets make a missing or swapped offset fail the checks below.
    assertTrue(vx != 0 && vy != 0 && vx != vy)
    assertTrue(Rect(vx + 16, vy + 100, vx + 136, vy + 140) in mask)
    assertTrue(Rect(vx + 50, vy + 60, vx + 60, vy + 70) in mask)
    assertFalse(Rect(vx, vy, vx + 10, vy + 10) in mask)
    scene.close()
    // A second scene in the same View must leave the registered provider as it was.
    scene(view) { MarkedBox("other", 0, 0, 10, 10) }.apply { render() }.close()
    assertSame(provider, UserExperior.maskLocationProvider)
  }

  @Test
  fun leavingTheCompositionDropsTheRectButNotFromAnEarlierMask() {
    val view = hostView()
    val (vx, vy) = IntArray(2).also(view::getLocationOnScreen)
    var shown by mutableStateOf(true)
    val scene = scene(view) { if (shown) MarkedBox("leaving", 5, 7, 30, 20) }
    scene.render()
    val earlier = snapshotMask()
    shown = false
    scene.render()
    val rect = Rect(vx + 5, vy + 7, vx + 35, vy + 27)
    // A snapshot taken before the removal still holds the rect.
    assertTrue(rect in earlier)
    assertFalse(rect in snapshotMask())
    scene.close()
  }
}
