// Stand-in for the session-replay SDK's interface through which it asks for the regions to mask.
package com.userexperior.bridge.model

interface MaskLocationProvider {
  fun provideSnapshotMask(): SnapshotMask
}
