// Stand-in for the session-replay SDK's snapshot mask: the set of regions to mask in one frame.
package com.userexperior.bridge.model

class SnapshotMask(val locations: Set<*>, val flag: Boolean)
