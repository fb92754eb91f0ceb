// Stand-in for Jetpack Compose's Android platform local: the host View, provided by the host as an
// Android ComposeView does. The desktop artifacts have none.
package androidx.compose.ui.platform

import android.view.View
import androidx.compose.runtime.staticCompositionLocalOf

val LocalView = staticCompositionLocalOf<View> { error("CompositionLocal LocalView not present") }
