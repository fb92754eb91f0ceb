/*
 * Keeps mask rectangles keyed by identifier, and gives the snapshot bridge the current rectangles
 * as a SnapshotMask.
 */
package app.mask;

import android.graphics.Rect;

import com.userexperior.bridge.model.MaskLocationProvider;
import com.userexperior.bridge.model.SnapshotMask;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class MaskLocationStore implements MaskLocationProvider {
    public static volatile MaskLocationStore instance;
    public final ConcurrentHashMap<String, Rect> locations = new ConcurrentHashMap<>();

    @Override
    public SnapshotMask provideSnapshotMask() {
        // Copying into a HashSet merges equal rectangles, and later map changes do not alter the
        // set.
        return new SnapshotMask(new HashSet<>(this.locations.values()), false);
    }
}
