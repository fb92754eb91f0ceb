package app.mask;

import com.userexperior.bridge.model.MaskLocationProvider;
import com.userexperior.bridge.model.SnapshotMask;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class MaskLocationStore implements MaskLocationProvider {
    public static volatile MaskLocationStore instance;
    public final ConcurrentHashMap locations = new ConcurrentHashMap();

    @Override
    public final SnapshotMask provideSnapshotMask() {
        // Copies the current values into a new set, so later disposals don't alter a returned mask
        // and equal locations collapse.
        return new SnapshotMask(new HashSet(this.locations.values()), false);
    }
}
