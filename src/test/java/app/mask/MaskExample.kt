/*
 * Demo that prints the SDK's mask before and after one marked box leaves the composition.
 */
package app.mask

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Marks two boxes, then takes one out. Run: mvn -q test -Dtest=MaskExample */
@RunWith(RobolectricTestRunner::class)
class MaskExample {
  @Test
  fun run() {
    var showPin by mutableStateOf(true)
    val scene = scene(hostView()) {
      MarkedBox("card", 16, 100, 120, 40)
      if (showPin) MarkedBox("pin", 50, 200, 60, 30)
    }
    scene.render()
    println("Masked: ${snapshotMask()}")
    // The state change makes the next render recompose without the pin, so its rect is gone from
    // the next snapshot.
    showPin = false
    scene.render()
    println("Masked after the pin left: ${snapshotMask()}")
    scene.close()
  }
}
