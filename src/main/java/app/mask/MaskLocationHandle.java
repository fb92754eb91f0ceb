/*
 * Removes its entry from the shared MaskLocationStore when the Compose effect is disposed, so that
 * region is no longer masked in later snapshots.
 */
package app.mask;

import android.util.Log;

import androidx.compose.runtime.DisposableEffectResult;

public final class MaskLocationHandle implements DisposableEffectResult {
    public final String identifier;
    public final MaskLocationStore store;
    public MaskLocationHandle(MaskLocationStore store, String identifier) {
        this.store = store;
        this.identifier = identifier;
    }
    @Override
    public void dispose() {
        // Removing an absent identifier does nothing, so a repeated dispose is harmless.
        store.locations.remove(identifier);
        Log.d("UESDKPluginCompose", "Remove Platform Mask location with identifier: " + identifier);
    }
}
