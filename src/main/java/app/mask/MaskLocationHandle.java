package app.mask;

import android.util.Log;

import androidx.compose.runtime.DisposableEffectResult;

public final class MaskLocationHandle implements DisposableEffectResult {
    public final String identifier;
    public final MaskLocationStore store;
    public MaskLocationHandle(MaskLocationStore maskLocationStore, String str) {
        this.store = maskLocationStore;
        this.identifier = str;
    }
    @Override
    public final void dispose() {
        MaskLocationStore maskLocationStore = this.store;
        String str = this.identifier;
        // Disposing drops this identifier's mask location from the shared store; an identifier
        // already removed is a no-op, but a null one throws.
        maskLocationStore.locations.remove(str);
        Log.d("UESDKPluginCompose", "Remove Platform Mask location with identifier: " + str);
    }
}
